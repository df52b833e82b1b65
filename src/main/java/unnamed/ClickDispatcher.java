package unnamed;

import android.content.DialogInterface;

/**
 * Buttons of the permission rationale dialog (kind 2, the only kind here): authorize asks the
 * system, the listener registered under the request code; refuse reports the permissions denied.
 */
public final class ClickDispatcher implements DialogInterface.OnClickListener {

	private final PermissionRationaleDialog rationale;

	public ClickDispatcher(PermissionRationaleDialog rationale, int kind) {
		this.rationale = rationale;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			PermissionRequests.pendingCallbacks.put(rationale.requestCode, rationale.grantCallback);
			String[] permissions = (String[]) rationale.deniedPermissions.toArray(new String[0]);
			PermissionPrompter.request(rationale.resultCallback, permissions, rationale.requestCode);
		} else {
			rationale.notifyDenied();
		}
	}
}
