package com.dorlavia.android.util.widget.preference;

import android.content.Context;

import unnamed.ColorPreference;

/**
 * The older screens' colour entry: the free ColorPreference.
 */
public class ColorPickerPreference extends ColorPreference {

	public ColorPickerPreference(Context context, String key, int defaultColor) {
		super(context, key, defaultColor);
	}
}
