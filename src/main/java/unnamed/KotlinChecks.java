package unnamed;

/**
 * Null checks as Kotlin makes them on values declared non-null.
 */
public abstract class KotlinChecks {

	public static void checkNotNullParameter(Object value, String name) {
		if (value == null) {
			throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
		}
	}

	public static void checkNotNullExpressionValue(Object value, String expression) {
		if (value == null) {
			throw new NullPointerException(expression + " must not be null");
		}
	}
}
