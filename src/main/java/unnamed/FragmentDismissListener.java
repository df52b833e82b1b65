/*
 * Forwards a dialog's dismiss event to the wrapped DialogFragment's onDismiss, passing the
 * fragment's own mDialog and skipping the call when that field is null.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
	public final DialogFragment fragment;

	public FragmentDismissListener(DialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (this.fragment.mDialog != null) {
			this.fragment.onDismiss(this.fragment.mDialog);
		}
	}
}
