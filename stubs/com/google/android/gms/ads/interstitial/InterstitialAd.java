// Stand-in for Google Mobile Ads' InterstitialAd (not on Maven Central): a load ends in its callback being told.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen ad. A load fails, as AdView's does, when the device has no active network. The
 * stand-in draws nothing: show tells the callback on the main looper that the ad was closed.
 */
public class InterstitialAd {

	private FullScreenContentCallback callback;

	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
		LoadAdError failure = request.failure(context);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (failure != null) {
				loadCallback.onAdFailedToLoad(failure);
			} else {
				loadCallback.onAdLoaded(new InterstitialAd());
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity) {
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
		}
	}
}
