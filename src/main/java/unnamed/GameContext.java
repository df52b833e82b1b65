package unnamed;

import android.app.Application;
import android.widget.Toast;

/**
 * Static state of the game screen, filled by MainActivity.create.
 */
public abstract class GameContext {

	public static Application application;
	public static OrientationData orientation;
	public static Toast helpToast;
	public static Toast sdNotMountedToast;
	public static Toast pathNotCreatedToast;
	public static ScreenLayout screenLayout;

	/** Stops the sound and clears what MainActivity.create set. */
	public static void reset() {
		PlaybackState.stop();
		application = null;
		orientation = null;
		helpToast = null;
		sdNotMountedToast = null;
		pathNotCreatedToast = null;
		screenLayout = null;
	}
}
