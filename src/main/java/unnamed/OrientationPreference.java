package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;

/**
 * The check box that keeps the screens in the device's natural orientation.
 */
public class OrientationPreference extends CheckBoxPreference {

	public OrientationPreference(Context context) {
		super(context);
	}
}
