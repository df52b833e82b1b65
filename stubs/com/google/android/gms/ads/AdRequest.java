// Stand-in for Google Mobile Ads' AdRequest (not on Maven Central).
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** A request for one ad. */
public class AdRequest {

	/** Code of a load that could not reach the network. */
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	/** Builds an AdRequest. */
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** Why the request can't be served on this device: null while a network is connected. */
	public LoadAdError failure(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected() ? null
				: new LoadAdError(ERROR_CODE_NETWORK_ERROR, "Network error: no active network", null);
	}
}
