package unnamed;

/**
 * The sound being played: its thread plays while state is PLAYING, waits while PAUSED and ends
 * at STOPPED.
 */
public final class Device {

	public static final int STOPPED = 0;
	public static final int PLAYING = 1;
	public static final int PAUSED = 2;

	public volatile int state = PLAYING;
}
