package com.dorlavia.android.util.loading;

/**
 * Where the loading screen's consent request stands.
 */
public enum PLoadingActivity$ConsentStatus {
	REQUESTED, SHOWN, TERMINATED
}
