package collect;

import java.util.Iterator;

/**
 * An Iterable with no elements; each iterator() is a new EmptyIterator.
 */
public final class EmptyIterable implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return new EmptyIterator();
    }
}
