/*
 * Gives the first adjusted-default locale's language tag, or null if the list is empty.
 */
package unnamed;

import android.os.LocaleList;

public abstract class LocaleUtils {
	public static String getDefaultLanguageTag() {
		LocaleList localeList = LocaleList.getAdjustedDefault();
		if (localeList.size() > 0) {
			return localeList.get(0).toLanguageTag();
		}
		return null;
	}
}
