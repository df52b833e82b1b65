package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorlavia.android.util.loading.ConsentListener;

/**
 * Creates the screens' ad controllers around one shared interstitial, and asks for ad consent.
 * The ad network's consent form is not rebuilt: a plain dialog stands in for it.
 */
public final class AdManager {

	private static final String CONSENT_KEY = "ads.consent";
	private static AdManager instance;

	/** The activity the manager serves, between register and unregister. */
	public Activity current;
	public InterstitialAdManager interstitials;

	public static AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void register(Activity activity) {
		current = activity;
	}

	public void unregister(Activity activity) {
		if (current == activity) {
			current = null;
		}
	}

	/**
	 * Shows the consent form until the user answers; the answer is remembered, and then the
	 * listener is told at once unless showAgain is set.
	 */
	public void requestConsent(Activity activity, ConsentListener listener, boolean showAgain) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		if (!showAgain && preferences.contains(CONSENT_KEY)) {
			listener.onConsentTerminated();
			return;
		}
		DialogInterface.OnClickListener answer = (dialog, which) ->
				preferences.edit().putBoolean(CONSENT_KEY, which == DialogInterface.BUTTON_POSITIVE).apply();
		new AlertDialog.Builder(activity)
				.setMessage(ResourceStrings.getString("ads.consent.message"))
				.setPositiveButton(ResourceStrings.getString("authorized"), answer)
				.setNegativeButton(ResourceStrings.getString("refused"), answer)
				.setCancelable(false)
				.setOnDismissListener(dialog -> listener.onConsentTerminated())
				.show();
		listener.onConsentShown();
	}

	/** A controller whose banner comes from Google ads (true) or from InfoApps (false). */
	public AdController createController(boolean showAds, Activity activity) {
		if (interstitials == null) {
			interstitials = new InterstitialAdManager(activity);
		}
		return new AdController(new BannerAdManager(showAds, activity), interstitials);
	}
}
