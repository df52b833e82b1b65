// Stand-in for Google Mobile Ads' FullScreenContentCallback (not on Maven Central).
package com.google.android.gms.ads;

/** Told when a full-screen ad closes. */
public abstract class FullScreenContentCallback {

	public void onAdDismissedFullScreenContent() {
	}
}
