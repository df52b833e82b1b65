package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.dorlavia.android.util.app.ActivitySetup;
import com.dorlavia.hairyball.free.R;

/**
 * Preference screen base: applies the orientation setting, shows the list layout and lets the
 * subclass fill it in createContent.
 */
public abstract class ColorPreferenceActivity extends PreferenceActivity {

	public static final int eyelidColor = Colors.eyelidDefault;
	public static final int lipColor = Colors.lipDefault;

	public final int layoutId = R.layout.preferences;
	public SharedPreferences sharedPreferences;
	public AdController adController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivitySetup.configure(this);
		super.onCreate(savedInstanceState);
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(layoutId);
		createContent();
	}

	/** The screen's ad controller follows it, as PermissionResultHandler's does. */
	@Override
	protected void onResume() {
		super.onResume();
		if (adController != null) {
			adController.resume();
		}
	}

	@Override
	protected void onPause() {
		if (adController != null) {
			adController.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (adController != null) {
			adController.dismiss();
		}
		super.onDestroy();
	}

	/** Builds the entries of the screen. */
	public abstract void createContent();

	/** Insets the entries from the screen's sides. */
	public void configureList() {
		int padding = DensityUtil.dp(8);
		getListView().setPadding(padding, 0, padding, 0);
	}

	/** Adds an entry titled by its key to the screen. */
	public Preference createPreference(int icon, String key) {
		Preference preference = new Preference(this);
		preference.setKey(key);
		preference.setTitle(StringLookup.getTitle(key));
		preference.setIcon(icon);
		getPreferenceScreen().addPreference(preference);
		return preference;
	}
}
