/*
 * Presents an existing Iterator as an Iterable; each iterator() call returns that same iterator,
 * so the elements can be walked only once.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements Iterable {

    public final Iterator source;

    public IterableWrapper(Iterator source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return this.source;
    }
}
