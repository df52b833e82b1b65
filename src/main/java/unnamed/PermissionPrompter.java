package unnamed;

import android.app.Activity;

/**
 * Asks the system for permissions; the answer reaches the activity's onRequestPermissionsResult.
 */
public abstract class PermissionPrompter {

	public static void request(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
