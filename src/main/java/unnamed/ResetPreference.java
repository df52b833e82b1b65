package unnamed;

import android.content.Context;
import android.preference.Preference;

/**
 * The entry that brings the screen's defaults back (its click listener does the work).
 */
public class ResetPreference extends Preference {

	public ResetPreference(Context context) {
		super(context);
	}
}
