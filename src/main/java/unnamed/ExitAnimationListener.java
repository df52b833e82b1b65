/*
 * Closes the exit screen once the animation it listens to has ended; the start and repeat events
 * are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.dorlavia.android.util.loading.PLoadingBackActivity;

/**
 * Finishes the exit screen when its logo has shrunk away.
 */
public final class ExitAnimationListener implements Animation.AnimationListener {

	public final PLoadingBackActivity activity;

	public ExitAnimationListener(PLoadingBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * finish runs only at the animation's end, so the screen stays up while the animation plays.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
