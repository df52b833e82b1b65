// Stand-in for Google Mobile Ads' LoadAdError (not on Maven Central).
package com.google.android.gms.ads;

/** Why an ad failed to load: a code and a message. */
public class LoadAdError {

	private final int code;
	private final String message;
	private final ResponseInfo responseInfo;

	public LoadAdError(int code, String message, ResponseInfo responseInfo) {
		this.code = code;
		this.message = message;
		this.responseInfo = responseInfo;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ResponseInfo getResponseInfo() {
		return responseInfo;
	}
}
