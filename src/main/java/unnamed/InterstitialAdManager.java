package unnamed;

import android.app.Activity;

import com.dorlavia.android.util.gps.AdPlacement;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Keeps one interstitial loaded (InterstitialLoadCallback records the outcome) and shows it.
 */
public final class InterstitialAdManager {

	public final Activity activity;
	public InterstitialAd interstitialAd;
	public boolean loading;
	public boolean loaded;

	public InterstitialAdManager(Activity activity) {
		this.activity = activity;
		load();
	}

	/** Starts a load unless an ad is loaded or loading. */
	public void load() {
		if (!loading && !loaded) {
			loading = true;
			InterstitialAd.load(activity, AdsConfig.settings.getString("google.ads.id.interstitial"),
					new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
		}
	}

	public static void reportLoadFailure(InterstitialAdManager manager, AdPlacement placement, String adapterClassName, LoadAdError error) {
		AdLog.log("Interstitial", "onAdFailedToLoad " + placement + " " + AdLog.mediationSource(adapterClassName) + ": " + error.getMessage());
	}

	/**
	 * Shows the loaded ad over the activity and tells callback when it closes; false when no ad is
	 * loaded. The next resume loads a new one.
	 */
	public boolean show(Activity activity, FullScreenContentCallback callback) {
		if (!loaded) {
			return false;
		}
		loaded = false;
		interstitialAd.setFullScreenContentCallback(callback);
		interstitialAd.show(activity);
		return true;
	}

	public boolean shouldShowWhenBack() {
		return show(activity, null);
	}

	public void showWhenPartner() {
		show(activity, null);
	}

	/** Whether an ad is ready for a partner's placement. */
	public boolean isPartnerAdSupport() {
		return loaded;
	}

	public void pause() {
		// Nothing runs between a load and a show.
	}

	public void resume() {
		load();
	}

	public void destroy() {
		interstitialAd = null;
		loaded = false;
	}
}
