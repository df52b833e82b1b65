package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.Preference;

import com.dorlavia.android.util.app.ActivitySetup;

/**
 * Applies the orientation setting to the screen as soon as it changes.
 */
public class OrientationChangeListener implements Preference.OnPreferenceChangeListener {

	private final Activity activity;
	private final SharedPreferences preferences;

	public OrientationChangeListener(Activity activity, SharedPreferences preferences) {
		this.activity = activity;
		this.preferences = preferences;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The new value is stored only after this returns, so it is passed on directly.
		ActivitySetup.applyOrientation(activity, preferences, (Boolean) newValue);
		return true;
	}
}
