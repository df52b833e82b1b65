// Stand-in for Google Mobile Ads' AdSize (not on Maven Central).
package com.google.android.gms.ads;

/** A banner size in dp; -1 as width is the full width. */
public class AdSize {

	public final int width;
	public final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
