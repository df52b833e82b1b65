package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;

/**
 * Store links and prompts.
 */
public abstract class AppUtils {

	/** The store page of a package. */
	public static Uri marketUri(Activity activity, String packageName) {
		return Uri.parse(ResourceStrings.getString("url.market", "structure") + packageName);
	}

	/** The maker's apps in the store. */
	public static Uri makerAppsUri() {
		return Uri.parse(ResourceStrings.getString("url.maker.apps", "structure"));
	}

	public static void showPrompt(AlertDialog prompt) {
		prompt.show();
	}
}
