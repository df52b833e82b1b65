package unnamed;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels with the system display density.
 */
public abstract class DensityUtil {

	public static int dpToPx(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static int dp(int dp) {
		return dpToPx(dp);
	}
}
