package com.dorlavia.android.util.widget;

import android.content.Context;

import unnamed.AdSlot;

/**
 * The older screens' overlay that AdService places its banner in.
 */
public class BannerHost extends AdSlot {

	public BannerHost(Context context) {
		super(context);
	}
}
