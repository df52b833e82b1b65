package unnamed;

import java.util.Iterator;

/**
 * Gives an iterator.
 */
public interface IteratorProvider {

	Iterator iterator();
}
