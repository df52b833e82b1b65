// Stand-in for androidx.fragment.app.DialogFragment (an AAR not served here): only the members the project calls.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A fragment that holds a dialog and is told when it is cancelled or dismissed.
 */
public class DialogFragment {

	public Dialog mDialog;

	/** Called when the dialog is cancelled; does nothing unless overridden. */
	public void onCancel(DialogInterface dialog) {
	}

	/** Called when the dialog is dismissed; the fragment lets go of it. */
	public void onDismiss(DialogInterface dialog) {
		mDialog = null;
	}
}
