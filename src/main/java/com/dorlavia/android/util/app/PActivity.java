package com.dorlavia.android.util.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dorlavia.android.util.widget.BannerHost;

import unnamed.PermissionRequests;
import unnamed.Services;

/**
 * Base activity: the Activity lifecycle reaches buildLayout, resumeAll, pauseAll and
 * releaseResources; menu item 100 opens the preferences; permission results go to
 * PermissionRequests.
 */
public abstract class PActivity extends Activity {

	public SharedPreferences preferences;
	private View overlayView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		buildLayout();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeAll();
	}

	@Override
	protected void onPause() {
		pauseAll();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	public void buildLayout() {
	}

	public void resumeAll() {
	}

	/** Pauses the older screens' ad services, if they were started; the screen resumes them. */
	public void pauseAll() {
		if (Services.getPrimaryService() != null) {
			Services.getPrimaryService().pause();
			Services.getSecondaryService().pause();
		}
	}

	/** Ends the older screens' ad services, if they were started. */
	public void releaseResources() {
		if (Services.getPrimaryService() != null) {
			Services.getPrimaryService().destroy();
			Services.getSecondaryService().destroy();
		}
	}

	/** Back leaves the screen only where this is true. */
	public boolean isBackEnabled() {
		return false;
	}

	@Override
	public void onBackPressed() {
		if (isBackEnabled()) {
			super.onBackPressed();
		}
	}

	public void addMenuItems(Menu menu) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		addMenuItems(menu);
		return menu.size() > 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 100) {
			openPreferences();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void openPreferences() {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionRequests.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	/** The view laid over the game, which hosts the banner. */
	public View getOverlayView() {
		if (overlayView == null) {
			overlayView = new BannerHost(this);
		}
		return overlayView;
	}
}
