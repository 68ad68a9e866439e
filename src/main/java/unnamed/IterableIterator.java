/*
 * Delays the call to iterable.iterator() until hasNext, next or remove is first used, then
 * forwards every call to that one iterator.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks an Iterable, asking it for its iterator on first use.
 */
public class IterableIterator<T> implements Iterator<T> {
    private final Iterable<? extends T> iterable;
    private Iterator<? extends T> iterator;

    public IterableIterator(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    /**
     * Cached after the first call, so the Iterable is asked for an iterator at most once per
     * instance.
     */
    private Iterator<? extends T> source() {
        if (iterator == null) {
            iterator = iterable.iterator();
        }
        return iterator;
    }

    @Override
    public boolean hasNext() {
        return source().hasNext();
    }

    @Override
    public T next() {
        return source().next();
    }

    @Override
    public void remove() {
        source().remove();
    }
}
