package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The classes of the screens made so far.
 */
public abstract class ClassRegistry {

	public static final Set<Class<?>> classes = new HashSet<>();

	public static void register(Class<?> type) {
		classes.add(type);
	}
}
