package unnamed;

import android.app.Activity;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavia.android.util.gps.AdPlacement;

/**
 * The ads of one screen: its banner and the shared interstitial.
 */
public final class AdController {

	public final BannerAdManager banner;
	public final InterstitialAdManager interstitials;

	public AdController(BannerAdManager banner, InterstitialAdManager interstitials) {
		this.banner = banner;
		this.interstitials = interstitials;
	}

	/** Loads the banner into the slot's bottom container. */
	public void attachView(AdSlot adSlot) {
		banner.loadBanner(adSlot, false);
	}

	/** Adds an entry showing the banner at the end of the preferences list. */
	public void attachPreferences(PreferenceScreen screen) {
		AdSlot adSlot = new AdSlot(screen.getContext());
		screen.addPreference(new Preference(screen.getContext()) {
			@Override
			public View getView(View convertView, ViewGroup parent) {
				return adSlot;
			}
		});
		banner.loadBanner(adSlot, false);
	}

	public void resume() {
		banner.resume();
		interstitials.resume();
	}

	public void pause() {
		banner.pause();
	}

	/** Stops the banner: no refresh, and a load still under way is dropped. */
	public void dismiss() {
		banner.destroy();
	}

	/** Shows the interstitial for the placement; false when none is loaded. */
	public boolean showAppBack(Activity activity, AdPlacement placement, AdCallback callback) {
		AdLog.log("Interstitial", "show " + placement);
		return interstitials.show(activity, callback);
	}
}
