/*
 * Settings entry titled by the info key, with the app's version name as its summary.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;

import com.dorlavia.hairyball.free.BuildConfig;

/**
 * Shows the app's version.
 */
public class InfoPreference extends Preference {

	public InfoPreference(Context context) {
		super(context);
		setTitle(StringLookup.getTitle("info"));
		setSummary(BuildConfig.VERSION_NAME);
	}
}
