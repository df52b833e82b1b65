// Stand-in for Google Mobile Ads' AdView (not on Maven Central): a load ends in its listener being told.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view; loadAd tells its listener on the main looper that the ad loaded. */
public class AdView extends FrameLayout {

	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;
	private ResponseInfo responseInfo;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public ResponseInfo getResponseInfo() {
		return responseInfo;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			// The stand-in serves its own ads, so it names itself as the adapter.
			responseInfo = new ResponseInfo(AdView.class.getName());
			adListener.onAdLoaded();
		});
	}
}
