package unnamed;

import java.util.TimerTask;

/**
 * The ball's shake: its samples, its intensity (0 still to 1 strongest) and the task that
 * lowers it.
 */
public final class ShakeAnimator {

	public final ShakeSamples samples = new ShakeSamples();
	public float intensity;
	public TimerTask task;
}
