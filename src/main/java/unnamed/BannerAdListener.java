package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Told how a Google banner load ended: a loaded banner is attached; on a failure the manager
 * falls back to the InfoApps banner in the same place.
 */
public final class BannerAdListener extends AdListener {

	public final BannerAdManager manager;
	public final AdView adView;
	public final AdSlot adSlot;
	public final boolean showAtTop;

	public BannerAdListener(BannerAdManager manager, AdView adView, AdSlot adSlot, boolean showAtTop) {
		this.manager = manager;
		this.adView = adView;
		this.adSlot = adSlot;
		this.showAtTop = showAtTop;
	}

	@Override
	public void onAdLoaded() {
		AdLog.log("Banner", "onAdLoaded " + BannerAdManager.getMediationSource(manager, adView));
		manager.bannerListener.run();
	}

	@Override
	public void onAdFailedToLoad(LoadAdError error) {
		AdLog.log("Banner", "onAdFailedToLoad " + error.getMessage());
		manager.loading = false;
		manager.useGoogleAds = false;
		manager.loadBanner(adSlot, showAtTop);
	}
}
