package com.dorlavia.android.util.widget.preference;

import android.preference.PreferenceCategory;

import unnamed.ColorPreferenceActivity;
import unnamed.ResourceStrings;

/**
 * The older preference screen: the free ColorPreferenceActivity, built through buildPreferences
 * from an app category and a general category.
 */
public abstract class PPreferenceActivity extends ColorPreferenceActivity {

	protected final String orientationKey = "orientation.native";

	@Override
	public void createContent() {
		buildPreferences();
	}

	protected abstract void buildPreferences();

	public PreferenceCategory getAppCategory() {
		return addCategory("colors");
	}

	public PreferenceCategory getGeneralCategory() {
		return addCategory("miscellaneous");
	}

	private PreferenceCategory addCategory(String titleKey) {
		PreferenceCategory category = new PreferenceCategory(this);
		category.setTitle(ResourceStrings.get(titleKey));
		getPreferenceScreen().addPreference(category);
		return category;
	}

	/** Called once the entries are in place. */
	public void completePreferences() {
		configureList();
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
}
