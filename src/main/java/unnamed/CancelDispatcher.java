package unnamed;

import android.content.DialogInterface;

/**
 * Cancelling the permission rationale dialog (kind 1, the only kind here) counts as refusing.
 */
public final class CancelDispatcher implements DialogInterface.OnCancelListener {

	private final PermissionRationaleDialog rationale;

	public CancelDispatcher(PermissionRationaleDialog rationale, int kind) {
		this.rationale = rationale;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		rationale.notifyDenied();
	}
}
