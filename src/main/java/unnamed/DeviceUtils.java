package unnamed;

import android.content.Context;

/**
 * Device facts, from the provider that the Application sets at start.
 */
public abstract class DeviceUtils {

	public static DeviceProvider provider;

	public static boolean isTablet(Context context) {
		return provider.isTablet(context);
	}
}
