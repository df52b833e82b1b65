/*
 * Runs runtime permission requests and routes their results back to a PermissionGrantListener.
 * requestPermissions first settles what it can without asking: RECORD_AUDIO on a device without a
 * microphone is reported denied, and already granted permissions are reported granted, each
 * removed from the caller's list. What remains is either shown in a PermissionRationaleDialog,
 * when any permission needs a rationale, or requested through PermissionPrompter after the
 * listener is stored in pendingCallbacks under requestCode. onRequestPermissionsResult later takes
 * that listener out by the same code and reports each result.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class PermissionRequests {

	public static final String LOG_TAG = LogTags.of(PermissionRequests.class, "max-u ");

	/**
	 * Keyed by the boxed request code; reusing a code while a request is pending replaces the
	 * earlier listener in this map.
	 */
	public static final HashMap pendingCallbacks = new HashMap();

	/**
	 * The listener is taken out by requestCode and may be absent; results are still logged. If any
	 * permission was refused, one toast is shown.
	 */
	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		PermissionGrantListener permissionGrantListener = (PermissionGrantListener) PermissionRequests.pendingCallbacks.remove(requestCode);
		boolean allPermissionsGranted = true;
		// grantResults is indexed alongside permissions, so it must be at least as long; empty
		// arrays call nothing and show no toast.
		for (int i = 0; i < permissions.length; i++) {
			boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
			Log.i(LOG_TAG, "request permissions result : " + permissions[i] + " -> " + granted + " " + permissionGrantListener);
			if (permissionGrantListener != null) {
				permissionGrantListener.onPermissionResult(permissions[i], granted);
			}
			allPermissionsGranted &= granted;
		}
		if (!allPermissionsGranted) {
			Toast.makeText(activity, ResourceStrings.get("permissions.refused.toast"), Toast.LENGTH_LONG).show();
		}
	}

	public static void requestPermissions(Activity permissionResultHandler, PermissionGrantListener permissionListener, int requestCode, ArrayList permissions) {
		Iterator iterator = permissions.iterator();
		for (; iterator.hasNext(); ) {
			String permission = (String) iterator.next();
			if (android.Manifest.permission.RECORD_AUDIO.equals(permission)) {
				boolean hasSystemFeature = permissionResultHandler.getPackageManager().hasSystemFeature("android.hardware.microphone");
				if (!hasSystemFeature) {
					Analytics.instance.reportMissingMicrophone();
				}
				if (!hasSystemFeature) {
					permissionListener.onPermissionResult(permission, false);
					iterator.remove();
					continue;
				}
			}
			if (ContextPermissions.checkSelfPermission(permissionResultHandler, permission) == PackageManager.PERMISSION_GRANTED) {
				permissionListener.onPermissionResult(permission, true);
				iterator.remove();
			}
		}
		if (!permissions.isEmpty()) {
			// This becomes true if any remaining permission needs a rationale. The check runs in
			// the loop's update step after each next(), picks the RationaleChecks variant by SDK
			// level and gives false below API 23.
			boolean shouldShowRationale = false;
			String permission;
			// Notification permission needs no rationale before API 33
			for (Iterator iterator2 = permissions.iterator(); iterator2.hasNext(); shouldShowRationale |= (Build.VERSION.SDK_INT < 33 && TextUtils.equals(android.Manifest.permission.POST_NOTIFICATIONS, permission)) ? false : (Build.VERSION.SDK_INT >= 32) ? RationaleChecks.fromApi32(permissionResultHandler, permission) : (Build.VERSION.SDK_INT == 31) ? RationaleChecks.fromApi31(permissionResultHandler, permission) : (Build.VERSION.SDK_INT >= 23) && RationaleChecks.fromApi23(permissionResultHandler, permission)) {
				permission = (String) iterator2.next();
			}
			if (shouldShowRationale) {
				AlertDialog prompt = new PermissionRationaleDialog(permissionResultHandler, permissions, requestCode, permissionListener, permissions, permissionResultHandler).dialog;
				AppUtils.showPrompt(prompt);
			} else {
				// The listener is stored before the request goes out so the result callback can
				// find it by requestCode; the rationale branch above does not store it.
				PermissionRequests.pendingCallbacks.put(requestCode, permissionListener);
				Log.i(LOG_TAG, "request permissions : " + permissions);
				PermissionPrompter.request(permissionResultHandler, (String[]) permissions.toArray(new String[permissions.size()]), requestCode);
			}
		}
	}
}
