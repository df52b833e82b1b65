package unnamed;

/**
 * The press timer: whether a finger is down on the GL view and since when (ms).
 */
public final class PressState {

	public boolean pressed;
	public long pressTime;
}
