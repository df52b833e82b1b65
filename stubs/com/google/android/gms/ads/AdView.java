// Stand-in for Google Mobile Ads' AdView (not on Maven Central): a load ends in its listener being told.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner view; loadAd tells its listener on the main looper that the ad loaded, or that it
 * failed when the device has no active network. It shows a
 * plain grey "Ad" mark in a box of the banner's height.
 */
public class AdView extends FrameLayout {

	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;
	private ResponseInfo responseInfo;

	public AdView(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("Ad");
		label.setTextColor(Color.GRAY);
		addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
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
		LoadAdError failure = request.failure(getContext());
		new Handler(Looper.getMainLooper()).post(() -> {
			if (failure != null) {
				adListener.onAdFailedToLoad(failure);
				return;
			}
			// The stand-in serves its own ads, so it names itself as the adapter.
			responseInfo = new ResponseInfo(AdView.class.getName());
			adListener.onAdLoaded();
		});
	}
}
