package unnamed;

import android.content.Context;

/**
 * The game screen's context with the orientation it was laid out for.
 */
public final class ScreenLayout {

	public final Context context;
	public final OrientationData orientation;

	public ScreenLayout(Context context, OrientationData orientation) {
		this.context = context;
		this.orientation = orientation;
	}
}
