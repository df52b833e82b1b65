// Stand-in for Google Mobile Ads' ResponseInfo (not on Maven Central).
package com.google.android.gms.ads;

/** What served an ad response. */
public class ResponseInfo {

	private final String mediationAdapterClassName;

	public ResponseInfo(String mediationAdapterClassName) {
		this.mediationAdapterClassName = mediationAdapterClassName;
	}

	public String getMediationAdapterClassName() {
		return mediationAdapterClassName;
	}
}
