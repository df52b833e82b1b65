/*
 * Wraps one banner manager and one interstitial manager created for an activity behind the
 * AdService interface. Pause, resume and destroy go to both managers, configuration changes go
 * only to the banner, and the partner and back-press calls go only to the interstitial. Banner
 * placement reaches the banner manager as a top-or-bottom flag, and the one-argument show methods
 * ask for a refreshed ad.
 */
package com.dorlavia.android.util.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.dorlavia.android.util.widget.BannerHost;
import unnamed.BannerAdManager;
import unnamed.InterstitialAdManager;

public class AdServiceImpl implements AdService {
	private final BannerAdManager adBannerManager;
	private final InterstitialAdManager adInterstitialManager;
	
	public AdServiceImpl(final Activity activity) {
		adBannerManager = new BannerAdManager(true, activity);
		adInterstitialManager = new InterstitialAdManager(activity);
	}
	
	@Override
	public void destroy() {
		adBannerManager.destroy();
		adInterstitialManager.destroy();
	}

	/**
	 * Calls a static method, so the result does not depend on this instance's managers.
	 */
	public int getMinHeightForAd(final Context context) {
		return BannerAdManager.getMinHeightForAd(context);
	}

	@Override
	public boolean isPartnerAdSupport() {
		return adInterstitialManager.isPartnerAdSupport();
	}

	@Override
	public void onConfigurationChanged(final Configuration configuration) {
		// The interstitial manager is not told of configuration changes.
		adBannerManager.onConfigurationChanged(configuration);	
	}

	@Override
	public void pause() {
		adBannerManager.pause();
		adInterstitialManager.pause();
	}

	@Override
	public void resume() {
		adBannerManager.resume();
		adInterstitialManager.resume();
	}


	public void showBannerOnBottom(final BannerHost bannerHost) {
		// Defaults isRefreshAd to true.
		showBannerOnBottom(bannerHost, true);
	}
	
	
	public void showBannerOnBottom(final BannerHost bannerHost, final boolean isRefreshAd) {
		// Passing false as the second argument selects bottom placement; showBannerOnTop passes
		// true.
		adBannerManager.show(bannerHost, false, isRefreshAd);
	}

	@Override
	public void showBannerOnTop(final BannerHost bannerHost) {
		showBannerOnTop(bannerHost, true);
	}
	
	
	public void showBannerOnTop(final BannerHost bannerHost, final boolean isRefreshAd) {
		adBannerManager.show(bannerHost, true, isRefreshAd);
	}
	
	@Override
	public boolean showInterstialWhenBack() {
		return adInterstitialManager.shouldShowWhenBack();
	}

	
	@Override
	public void showInterstialWhenPartner() {
		adInterstitialManager.showWhenPartner();
	}
}
