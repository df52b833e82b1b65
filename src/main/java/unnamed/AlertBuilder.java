package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A dialog with a title: the permission rationale prompt.
 */
public class AlertBuilder extends AlertDialog {

	public AlertBuilder(Context context, String title) {
		super(context);
		setTitle(title);
	}
}
