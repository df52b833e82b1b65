package unnamed;

/**
 * Titles of preference entries, by key: the same strings as ResourceStrings.
 */
public abstract class StringLookup {

	public static String getTitle(String key) {
		return ResourceStrings.get(key);
	}
}
