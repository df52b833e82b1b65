package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * The GL view's fingers: the touches of the current event in pointer order, and one reused
 * TouchPoint per pointer id.
 */
public final class TouchTracker {

	public final ArrayList<TouchPoint> touches = new ArrayList<>();
	public final SparseArray<TouchPoint> pointers = new SparseArray<>();
}
