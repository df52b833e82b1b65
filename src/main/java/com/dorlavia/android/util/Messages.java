package com.dorlavia.android.util;

import unnamed.ResourceStrings;

/**
 * The older screens' strings: the same bundle as ResourceStrings.
 */
public abstract class Messages {

	public static String get(String key) {
		return ResourceStrings.get(key);
	}
}
