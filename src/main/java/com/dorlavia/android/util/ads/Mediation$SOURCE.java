package com.dorlavia.android.util.ads;

/**
 * The network that served an ad through mediation.
 */
public enum Mediation$SOURCE {
	GOOGLE, FACEBOOK, UNKNOWN
}
