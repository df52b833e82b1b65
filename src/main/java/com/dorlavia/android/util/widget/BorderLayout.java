/*
 * The constructor stacks three FrameLayout areas vertically, and each setter swaps the single
 * child of one area, so a later call replaces the earlier view. AdSlot builds on this and puts its
 * top container in the top area.
 */
package com.dorlavia.android.util.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical layout of a top, a centre that takes the free height, and a bottom.
 */
public class BorderLayout extends LinearLayout {

	private final FrameLayout top;
	private final FrameLayout center;
	private final FrameLayout bottom;

	public BorderLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		top = new FrameLayout(context);
		center = new FrameLayout(context);
		bottom = new FrameLayout(context);
		addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 makes the centre take whatever height the wrap-content top and
		// bottom leave.
		addView(center, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTop(View view) {
		put(top, view);
	}

	public void setCenter(View view) {
		put(center, view);
	}

	public void setBottom(View view) {
		put(bottom, view);
	}

	private static void put(FrameLayout area, View view) {
		// Clearing first keeps at most one view in each area.
		area.removeAllViews();
		area.addView(view);
	}
}
