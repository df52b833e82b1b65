package unnamed;

/**
 * Log tags: a prefix followed by the class's simple name.
 */
public abstract class LogTags {

	public static String of(Class cls, String prefix) {
		return prefix + cls.getSimpleName();
	}
}
