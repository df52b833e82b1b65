/*
 * Rebuilds a RecordButtonSavedState from a parcel and makes empty arrays of it for the platform's
 * parcel machinery; kind is kept as given.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of RecordButtonSavedState (kind 18, the only kind).
 */
public final class CreatorFactory implements Parcelable.Creator<RecordButtonSavedState> {

	public final int kind;

	public CreatorFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public RecordButtonSavedState createFromParcel(Parcel parcel) {
		return new RecordButtonSavedState(parcel);
	}

	@Override
	public RecordButtonSavedState[] newArray(int size) {
		return new RecordButtonSavedState[size];
	}
}
