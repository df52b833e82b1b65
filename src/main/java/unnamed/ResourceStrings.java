package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Strings looked up by key in the "structure" and "android-util" bundles; the one-argument forms
 * use android-util. A missing key gives the key itself.
 */
public abstract class ResourceStrings {

	public static String getString(String key, String bundle) {
		try {
			return ResourceBundle.getBundle(bundle).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public static String getString(String key) {
		return getString(key, "android-util");
	}

	public static String get(String key) {
		return getString(key);
	}
}
