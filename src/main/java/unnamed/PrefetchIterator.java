package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator helper which allows for lazy fetching of the next value.
 */
public abstract class PrefetchIterator<T> implements Iterator<T> {

    protected T nextValue;

    protected boolean hasNextValue;

    protected boolean prepared;

    /**
     * Must set hasNextValue, and nextValue when it is true. hasNext (also reached through next)
     * calls it once before the first element, and next calls it after handing out each value.
     */
    protected abstract void computeNext();

    @Override
    public boolean hasNext() {
        if (!prepared) {
            computeNext();
            prepared = true;
        }
        return hasNextValue;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        T value = nextValue;
        computeNext();

        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
