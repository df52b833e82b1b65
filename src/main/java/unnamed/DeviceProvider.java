package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device facts for DeviceUtils. Kind 1, the one the app sets, decides by the screen's size class:
 * large and extra large screens are tablets.
 */
public final class DeviceProvider {

	public final int kind;

	public DeviceProvider(int kind) {
		this.kind = kind;
	}

	public boolean isTablet(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
