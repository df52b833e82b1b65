package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt: events and sessions are logged.
 */
public final class Analytics {

	public static final Analytics instance = new Analytics();
	public static final Analytics tracker = instance;

	public void logEvent(String category, String action) {
		Log.i("analytics", category + " " + action);
	}

	public void reportMissingMicrophone() {
		logEvent("device", "no microphone");
	}

	public void startSession(Activity activity) {
		logEvent("session", activity.getClass().getName());
	}
}
