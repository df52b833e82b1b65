package com.dorlavia.android.util.loading;

import android.content.Intent;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dorlavia.hairyball.free.MainActivity;

import unnamed.AdContainer;
import unnamed.AdManager;
import unnamed.DelayedRunnable;
import unnamed.PermissionResultHandler;

/**
 * Loading screen: grows the logo, requests consent and starts MainActivity after a delay.
 */
public abstract class LoadingActivity extends PermissionResultHandler {

	/**
	 * Where the loading screen's consent request stands.
	 */
	public enum ConsentStatus {
		REQUESTED, SHOWN, TERMINATED
	}

	public final Handler handler = new Handler();
	public AdContainer loadingView;
	
	public long displayDelay = 0L;
	public ConsentStatus consentStatus;
	public boolean stopped = false;
	public boolean launchPending;
	
	public boolean keepOpen = false;

	@Override
	public final void resume() {
		super.resume();
		// Once paused, the activity is finishing, so no animation is started.
		if (!stopped) {
			// Grows from 0 to 1.3 around the center in 500 ms; fill-after keeps the logo at 1.3.
			Animation animation = new ScaleAnimation(0, 1.3f, 0, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setFillAfter(true);
			animation.setInterpolator(new AccelerateInterpolator());
			animation.setDuration(500);
			loadingView.logo.startAnimation(animation);
		}
	}

	
	@Override
	public final void pause() {
		super.pause();
		stopped = true;
		// Leaving the screen ends it unless keepOpen is set, so returning to the app does not show
		// it again.
		if (!isFinishing() && !keepOpen) {
			finish();
		}
	}

	
	@Override
	public final void create() {
		if (getPackageName().endsWith(".free")) {
			AdManager.getInstance().register(this);
			AdManager.getInstance().unregister(this);
		}
		loadingView = new AdContainer(this);
		setContentView(this.loadingView);

		long delay = 2000L;
		displayDelay = delay;

		stopped = false;
		// With delay fixed at 2000, the runnable is posted after 2000 ms.
		handler.postDelayed(new DelayedRunnable(this, 2), delay != 2000L ? 500L : delay);

		// Set before the request, so a callback that runs during requestConsent is not overwritten
		// afterwards.
		this.consentStatus = ConsentStatus.REQUESTED;
		AdManager.getInstance().requestConsent(this, new ConsentListener(this), false);
	}

	/** Starts the main activity, or defers the start while the consent form is still open. */
	public final void tryStartMain(boolean canKeepOpen) {
		// Starts once consent is TERMINATED, or when canKeepOpen is true and the form is not SHOWN.
		// For example, REQUESTED with true starts; SHOWN defers.
		if (canKeepOpen && this.consentStatus != ConsentStatus.SHOWN || this.consentStatus == ConsentStatus.TERMINATED) {
			// Set before leaving, so a later onConsentTerminated does not load ads.
			stopped = true;
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			this.launchPending = true;
		}
	}

	/**
	 * Back is ignored while loading.
	 */
	@Override
	public final void onBackPressed() {
	}
}
