/*
 * Runs the action chosen by the kind given at construction when an entry is clicked. The actions
 * are wiping the stored value of every keyed entry and rebuilding the screen, sharing a store link
 * to this app through a chooser, or opening a link. Links are opened through view, which quietly
 * drops the click when no app can handle them.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceGroup;

import com.dorlavia.hairyball.free.Preferences;

/**
 * Clicks on the free Preferences' entries: kind 0 reset, 1 share, 2 follow us, 3 paid version.
 */
public class PreferenceClickListener implements Preference.OnPreferenceClickListener {

	private final Preferences activity;
	private final int kind;

	public PreferenceClickListener(Preferences activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String packageName = activity.getPackageName();
		switch (kind) {
			case 0:
				// One editor gathers every removal and apply writes them together. Only after that
				// is the screen rebuilt from the emptied values and handed to the ad controller
				// again.
				SharedPreferences.Editor editor = activity.sharedPreferences.edit();
				removeKeys(activity.getPreferenceScreen(), editor);
				editor.apply();
				activity.populatePreferences();
				activity.adController.attachPreferences(activity.getPreferenceScreen());
				break;
			case 1:
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, AppUtils.marketUri(activity, packageName).toString());
				activity.startActivity(Intent.createChooser(share, preference.getTitle()));
				break;
			case 2:
				view(Uri.parse(ResourceStrings.getString("url.follow.us", "structure")));
				break;
			case 3:
				// The paid package is this one cut before its last ".free", so a.b.free gives a.b.
				// A name without ".free" makes substring throw.
				view(AppUtils.marketUri(activity, packageName.substring(0, packageName.lastIndexOf(".free"))));
				break;
		}
		return true;
	}

	private void view(Uri uri) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			// nothing to open the link with
		}
	}

	/**
	 * Recurses into nested groups, so entries inside categories lose their values too. A group's
	 * own key is never removed.
	 */
	private static void removeKeys(PreferenceGroup group, SharedPreferences.Editor editor) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference preference = group.getPreference(i);
			if (preference instanceof PreferenceGroup) {
				removeKeys((PreferenceGroup) preference, editor);
			} else if (preference.hasKey()) {
				editor.remove(preference.getKey());
			}
		}
	}
}
