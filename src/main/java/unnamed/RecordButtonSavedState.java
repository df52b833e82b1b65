/*
 * Carries one int index through preference state saving: writeToParcel appends it after the base
 * state, and the Parcel constructor reads it back at the same point.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

public final class RecordButtonSavedState extends Preference.BaseSavedState {

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.index);
    }

    public int index;

    public RecordButtonSavedState(Parcelable superState) {
        super(superState);
    }

    public RecordButtonSavedState(Parcel parcel) {
        super(parcel);
        // Must come after super(parcel) so the read order matches writeToParcel.
        this.index = parcel.readInt();
    }

    public static final Parcelable.Creator<RecordButtonSavedState> CREATOR =
            new CreatorFactory(18);
}
