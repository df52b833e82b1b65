// Stand-in for Google Mobile Ads' AdRequest (not on Maven Central).
package com.google.android.gms.ads;

/** A request for one ad. */
public class AdRequest {

	/** Builds an AdRequest. */
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
