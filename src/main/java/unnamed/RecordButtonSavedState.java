package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

public final class RecordButtonSavedState extends Preference.BaseSavedState {

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt) {
        super.writeToParcel(paramParcel, paramInt);
        // The index follows the superclass state in the parcel, so reading it back must happen
        // after super(Parcel).
        paramParcel.writeInt(this.index);
    }

    public int index;

    public RecordButtonSavedState(Parcelable paramParcelable) {
        super(paramParcelable);
    }

    public RecordButtonSavedState(Parcel paramParcel) {
        super(paramParcel);
        this.index = paramParcel.readInt();
    }

    public static final Parcelable.Creator<RecordButtonSavedState> CREATOR =
            new CreatorFactory(18);
}
