package unnamed;

import android.content.Context;

/**
 * Whether the app holds a permission.
 */
public abstract class ContextPermissions {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
