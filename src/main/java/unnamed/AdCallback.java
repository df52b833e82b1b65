package unnamed;

import com.dorlavia.android.util.loading.PLoadingBackActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Finishes the exit screen when its app-back ad closes; the ad is shown instead of the exit
 * animation.
 */
public final class AdCallback extends FullScreenContentCallback {

	public final PLoadingBackActivity activity;

	public AdCallback(PLoadingBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		activity.finish();
	}
}
