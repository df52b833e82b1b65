package com.dorlavia.android.util.widget.preference;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import unnamed.OrientationChangeListener;
import unnamed.StringLookup;

/**
 * The older screens' orientation entry: the free OrientationPreference under the given key,
 * checked by default and applied when changed.
 */
public class OrientationPreference extends unnamed.OrientationPreference {

	public OrientationPreference(Context context, String key) {
		super(context);
		setKey(key);
		setTitle(StringLookup.getTitle(key));
		setDefaultValue(true);
		setOnPreferenceChangeListener(new OrientationChangeListener((Activity) context, PreferenceManager.getDefaultSharedPreferences(context)));
	}
}
