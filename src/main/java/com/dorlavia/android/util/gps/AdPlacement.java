package com.dorlavia.android.util.gps;

/**
 * Where in the app an ad is shown.
 */
public enum AdPlacement {
	APP_BACK, UNKNOWN
}
