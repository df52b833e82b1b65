package com.dorlavia.android.util;

import android.graphics.Color;

import java.util.ResourceBundle;
import java.util.Set;

/**
 * A style: colours, sizes and resources by key, read from a plain bundle.
 */
public final class Style {

	/**
	 * The kinds of text whose typeface the style sets.
	 */
	public enum TYPE_TYPEFACE {
		BUTTON
	}

	public final ResourceBundle bundle;

	public Style(String bundleName) {
		this.bundle = ResourceBundle.getBundle(bundleName);
	}

	public boolean containsText(String key) {
		return bundle.containsKey(key);
	}

	public Set<String> keySet() {
		return bundle.keySet();
	}

	public String getText(String key) {
		return bundle.getString(key);
	}

	public int getColor(String key) {
		return Color.parseColor(getText(key));
	}
}
