package com.dorlavia.hairyball;

import android.content.SharedPreferences;

import unnamed.Analytics;

/**
 * The older screens' session tracking, over the same analytics stand-in as Analytics.tracker.
 */
public final class SessionTracker {

	private static SessionTracker instance;

	/** The analytics stand-in keeps no settings, so the preferences are not read. */
	public static void init(SharedPreferences preferences) {
		instance = new SessionTracker();
	}

	public static SessionTracker getInstance() {
		return instance;
	}

	public void resume() {
		Analytics.tracker.logEvent("session", "resume");
	}

	public void pause() {
		Analytics.tracker.logEvent("session", "pause");
	}
}
