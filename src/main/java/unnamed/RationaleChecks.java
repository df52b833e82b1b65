package unnamed;

import android.app.Activity;

/**
 * Whether the user should be told why a permission is needed, per API level (PermissionRequests
 * picks the one for the device); from API 23 on, all ask the activity.
 */
public abstract class RationaleChecks {

	public static boolean fromApi23(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	public static boolean fromApi31(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	public static boolean fromApi32(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}
}
