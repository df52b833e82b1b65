package unnamed;

import com.dorlavia.android.util.loading.LoadingActivity;

/**
 * Runs after the loading screen's delay; kind 2 starts the main activity unless the consent
 * form is showing.
 */
public final class DelayedRunnable implements Runnable {

	public final LoadingActivity activity;
	public final int kind;

	public DelayedRunnable(LoadingActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 2) {
			activity.tryStartMain(true);
		}
	}
}
