package unnamed;

import java.util.TimerTask;

/**
 * Lowers a shake's intensity by a tenth on each run (every 200 ms) and cancels itself once it
 * is spent.
 */
public final class ShakeDecayTask extends TimerTask {

	public final ShakeAnimator animator;

	public ShakeDecayTask(ShakeAnimator animator) {
		this.animator = animator;
	}

	@Override
	public void run() {
		float intensity = animator.intensity - 0.1f;
		if (intensity > 0) {
			animator.intensity = intensity;
		} else {
			animator.intensity = 0;
			cancel();
		}
	}
}
