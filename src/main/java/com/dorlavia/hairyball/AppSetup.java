package com.dorlavia.hairyball;

import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.android.util.widget.BannerHost;

import unnamed.Services;

/**
 * Starts the ad services of the older screens and shows the banner over the game.
 */
public abstract class AppSetup {

	public static void init(PActivity activity) {
		Services.init(activity);
		Services.getPrimaryService().showBannerOnTop((BannerHost) activity.getOverlayView());
	}
}
