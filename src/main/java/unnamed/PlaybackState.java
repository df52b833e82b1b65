package unnamed;

/**
 * The one sound playing (device, null when none). The GL view's pause pauses it and keeps its
 * state in savedState, which the view's resume restores.
 */
public abstract class PlaybackState {

	public static volatile Device device;
	public static int savedState;

	public static void pause() {
		Device playing = device;
		if (playing != null) {
			savedState = playing.state;
			playing.state = Device.PAUSED;
		}
	}

	public static void stop() {
		Device playing = device;
		if (playing != null) {
			playing.state = Device.STOPPED;
		}
		device = null;
	}
}
