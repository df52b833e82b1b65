package com.dorlavia.android.util.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.WindowManager;

/**
 * Settings the screens apply when they are created: the orientation lock and the window flags.
 */
public abstract class ActivitySetup {

	/**
	 * While "orientation.native" is checked, locks the screen to the device's natural orientation,
	 * stored as "orientation.native.portrait".
	 */
	public static void configure(Activity activity) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		applyOrientation(activity, preferences, preferences.getBoolean("orientation.native", true));
	}

	public static void applyOrientation(Activity activity, SharedPreferences preferences, boolean locked) {
		if (!preferences.contains("orientation.native.portrait")) {
			// Worked out once, as the free Preferences does: portrait unless the display is at
			// least as wide as high.
			Display display = activity.getWindowManager().getDefaultDisplay();
			preferences.edit().putBoolean("orientation.native.portrait", display.getWidth() < display.getHeight()).apply();
		}
		int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		if (locked) {
			orientation = preferences.getBoolean("orientation.native.portrait", true)
					? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
		activity.setRequestedOrientation(orientation);
	}

	/** Keeps the screen on while the window is shown. */
	public static void configureWindow(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
