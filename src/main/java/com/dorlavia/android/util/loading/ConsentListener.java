/*
 * Relays consent-form events to its LoadingActivity: showing marks SHOWN, and ending marks
 * TERMINATED and then either runs a deferred tryStartMain or, while the activity is not stopped,
 * loads ads.
 */
package com.dorlavia.android.util.loading;

public final class ConsentListener {

	
	public final LoadingActivity activity;
	
	public ConsentListener(LoadingActivity activity) {
		this.activity = activity;
	}

	public final boolean onConsentShown() {
		this.activity.consentStatus = LoadingActivity.ConsentStatus.SHOWN;
		return !this.activity.stopped;
	}

	public final void onConsentTerminated() {
		this.activity.consentStatus = LoadingActivity.ConsentStatus.TERMINATED;
		if (this.activity.launchPending) {
			// Passing false still starts, because consentStatus is already TERMINATED.
			this.activity.tryStartMain(false);
		} else if (!this.activity.stopped) {
			activity.loadAds(true);
			if (activity.adController != null) {
				activity.adController.dismiss();
			}
		}
	}
}
