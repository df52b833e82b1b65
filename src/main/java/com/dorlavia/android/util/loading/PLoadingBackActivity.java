/*
 * Shows the exit screen. Create keeps the logo view hidden and, in the free package, tries to show
 * an app-back ad. When that ad is not shown, or in any other package, animationPending makes the
 * next resume play the shrinking exit animation once.
 */
package com.dorlavia.android.util.loading;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dorlavia.android.util.gps.AdPlacement;

import unnamed.AdCallback;
import unnamed.AdContainer;
import unnamed.ExitAnimationListener;
import unnamed.PermissionResultHandler;

public class PLoadingBackActivity extends PermissionResultHandler {

	public AdContainer loadingView;
	public boolean animationPending;

	@Override
	public final void resume() {
		super.resume();
		if (animationPending) {
			// Cleared before playing so a later resume does not replay the animation.
			animationPending = false;
			playExitAnimation();
		}
	}

	
	@Override
	public final void create() {
		loadingView = new AdContainer(this);
		loadingView.setVisibility(View.GONE);
		setContentView(this.loadingView);
		
		if (getPackageName().endsWith(".free")) {
			loadAds(false);
			// without an ad to show, the exit animation runs on resume
			if (adController != null && !adController.showAppBack(this, AdPlacement.APP_BACK, new AdCallback(this))) {
				animationPending = true;			
			}	
		} else {
			animationPending = true;
		}
	}

	public final void playExitAnimation() {
		Animation animation = new ScaleAnimation(1.3f, 0.0f, 1.3f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(true);
		// Waits 500 ms, then shrinks the logo from 1.3, the scale the loading screen's grow
		// animation ends at, down to 0.
		animation.setStartOffset(500);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setDuration(500);
		animation.setAnimationListener(new ExitAnimationListener(this));
		// The view was created GONE, so it must be made visible for the animation to be seen.
		loadingView.setVisibility(View.VISIBLE);
		loadingView.logo.startAnimation(animation);
	}

}
