/*
 * Receives the result of an interstitial load for its InterstitialAdManager. Success stores the ad
 * and marks it loaded; failure reports the error with placement UNKNOWN and the mediation adapter
 * name. Both paths clear loading.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dorlavia.android.util.gps.AdPlacement;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAdManager owner;

    public InterstitialLoadCallback(InterstitialAdManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.owner.loading = false;
        // The adapter class name is null when the error carries no response info.
        InterstitialAdManager.reportLoadFailure(this.owner, AdPlacement.UNKNOWN,
                loadAdError.getResponseInfo() != null ? loadAdError.getResponseInfo().getMediationAdapterClassName() : null, loadAdError);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AdLog.log("Interstitial", "onAdLoaded " + interstitialAd);
        this.owner.interstitialAd = interstitialAd;
        this.owner.loading = false;
        this.owner.loaded = true;
    }
}
