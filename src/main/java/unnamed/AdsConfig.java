package unnamed;

import java.util.ResourceBundle;

import com.dorlavia.hairyball.free.BuildConfig;

/**
 * Ad settings: the debug flag and the ad unit ids of ads.properties.
 */
public abstract class AdsConfig {

	public static final ResourceBundle settings = ResourceBundle.getBundle("ads");

	public static boolean isDebug() {
		return BuildConfig.DEBUG;
	}
}
