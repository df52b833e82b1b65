// Stand-in for Google Mobile Ads' LoadAdError (not on Maven Central).
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public class LoadAdError {

	private final String message;
	private final ResponseInfo responseInfo;

	public LoadAdError(String message, ResponseInfo responseInfo) {
		this.message = message;
		this.responseInfo = responseInfo;
	}

	public String getMessage() {
		return message;
	}

	public ResponseInfo getResponseInfo() {
		return responseInfo;
	}
}
