package unnamed;

import android.app.Activity;

import com.dorlavia.android.util.ad.AdService;
import com.dorlavia.android.util.ad.AdServiceImpl;

/**
 * The older screens' two ad services, made for the current activity by init.
 */
public abstract class Services {

	private static AdService primary;
	private static AdService secondary;

	public static void init(Activity activity) {
		if (primary != null) {
			primary.destroy();
			secondary.destroy();
		}
		primary = new AdServiceImpl(activity);
		secondary = new AdServiceImpl(activity);
	}

	public static AdService getPrimaryService() {
		return primary;
	}

	public static AdService getSecondaryService() {
		return secondary;
	}
}
