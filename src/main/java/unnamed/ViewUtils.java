package unnamed;

import android.view.View;

/**
 * View helpers.
 */
public abstract class ViewUtils {

	/** Lays the view out again, now that it is attached. */
	public static void update(View view) {
		view.requestLayout();
	}
}
