package com.dorlavia.android.util;

/**
 * The kinds of text whose typeface the style sets.
 */
public enum Style$TYPE_TYPEFACE {
	BUTTON
}
