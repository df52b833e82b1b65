package unnamed;

import java.lang.reflect.Field;

/**
 * A reflected field kept for reuse; null until someone looks it up.
 */
public abstract class ReflectionCache {

	public static Field field;
}
