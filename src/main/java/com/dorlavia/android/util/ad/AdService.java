package com.dorlavia.android.util.ad;

import android.content.res.Configuration;

import com.dorlavia.android.util.widget.BannerHost;

/**
 * The ads of the older screens: banner, interstitials and their lifecycle.
 */
public interface AdService {

	void destroy();

	boolean isPartnerAdSupport();

	void onConfigurationChanged(Configuration configuration);

	void pause();

	void resume();

	void showBannerOnTop(BannerHost bannerHost);

	boolean showInterstialWhenBack();

	void showInterstialWhenPartner();
}
