package com.dorlavia.android.util.ads;

/**
 * Ad mediation.
 */
public abstract class Mediation {

	/**
	 * The network that served an ad through mediation.
	 */
	public enum SOURCE {
		GOOGLE, FACEBOOK, UNKNOWN
	}
}
