package unnamed;

import android.content.Context;
import android.preference.PreferenceCategory;

/**
 * A titled group of entries on a preference screen.
 */
public class GroupCategory extends PreferenceCategory {

	public GroupCategory(Context context) {
		super(context);
	}
}
