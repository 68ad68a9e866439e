/*
 * Builds a lazy, pull-based pipeline over a single Iterator. Factories wrap a source (range,
 * array, iterable, supplier), and each operator (map, filter, limit, flatMap) returns a new stream
 * whose iterator reads from the previous one only when asked. Nothing runs until a terminal
 * method, collect or forEach, drains the chain. The source iterator is shared and consumed, so a
 * stream and a stream derived from it cannot both be walked, and a stream can be drained only
 * once.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class LazyStream<T> {
    /**
     * Shared with every stream built from this one, so advancing it in one place advances it for
     * all.
     */
    private final Iterator<? extends T> iterator;

    private LazyStream(Iterable<? extends T> iterable) {
        this(new IterableIterator(iterable));
    }

    private LazyStream(Iterator<? extends T> iterator) {
        this.iterator = iterator;
    }

    /**
     * Half-open interval: range(2, 5) yields 2, 3, 4. When start >= end, hasNext is false at once
     * and nothing is produced.
     */
    public static LazyStream<Integer> range(int start, int end) {
        return new LazyStream<Integer>(new AbstractIterator<Integer>() {
            private int current = start;

            @Override
            public Integer computeNext() {
                return current++;
            }

            @Override
            public boolean hasNext() {
                return current < end;
            }
        });
    }

    public static <T> LazyStream<T> fromIterable(final Iterable<? extends T> iterable) {
        return new LazyStream<T>(iterable);
    }

    public static <T> LazyStream<T> fromList(List<? extends T> list) {
        return fromIterable(list);
    }

    /**
     * hasNext always returns true, so the stream is endless. A terminal call on it never finishes
     * unless limit is applied first.
     */
    public static <T> LazyStream<T> fromSupplier(final ValueSupplier<T> supplier) {
        return new LazyStream<T>(new AbstractIterator<T>() {
            @Override
            public T computeNext() {
                return supplier.get();
            }

            @Override
            public boolean hasNext() {
                return true;
            }
        });
    }

    /**
     * Reads the varargs array in place by index, so changes made to a passed array before the
     * stream is drained are seen.
     */
    public static <T> LazyStream<T> of(final T... values) {
        return new LazyStream<T>(new AbstractIterator<T>() {

            private int index = 0;

            @Override
            public T computeNext() {
                return values[index++];
            }

            @Override
            public boolean hasNext() {
                return index < values.length;
            }
        });
    }

    @Deprecated
    public static LazyStream<Integer> rangeCompat(final int start, final int end) {
        return range(start, end);
    }

    /**
     * Creates the container once from supplier and folds each element into it with accumulator,
     * which is fetched anew per element. When finisher is null, the container is returned through
     * CollectorUtils.identity with an unchecked cast, so the container type must then match R.
     */
    public <R, A> R collect(final StreamCollector<? super T, A, R> collector) {
        A container = collector.supplier().get();

        while (iterator.hasNext()) {
            T element = iterator.next();
            collector.accumulator().accept(container, element);
        }

        return collector.finisher() != null ? collector.finisher().apply(container) : (R) CollectorUtils.identity().apply(container);
    }

    /**
     * count rises only when an element is taken, and it is checked before the source. Once limit
     * elements have come out, the source is not asked again, and limit(0) yields nothing. Example:
     * range(0, 10).limit(3) yields 0, 1, 2 and leaves 3 onward unread.
     */
    public LazyStream<T> limit(final long limit) {
        return new LazyStream<T>(new AbstractIterator<T>() {

            private long count = 0;

            @Override
            public T computeNext() {
                count += 1;
                return iterator.next();
            }

            @Override
            public boolean hasNext() {
                return count < limit && iterator.hasNext();
            }
        });
    }

    /**
     * One source element per output element, with no buffering.
     */
    public <R> LazyStream<R> map(final Transformer<? super T, ? extends R> transformer) {
        return new LazyStream<R>(new AbstractIterator<R>() {

            @Override
            public R computeNext() {
                return transformer.apply(iterator.next());
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }
        });
    }

    /**
     * Whether another element exists is known only after skipping rejected ones, so a prefetching
     * iterator is used. computeNext stores the first accepted element in nextValue, or clears
     * hasNextValue when the source runs out.
     */
    public LazyStream<T> filter(final Filter<? super T> filter) {
        return new LazyStream<T>(new PrefetchIterator<T>() {

            @Override
            protected void computeNext() {

                while (iterator.hasNext()) {
                    T next = iterator.next();

                    if (filter.accept(next)) {
                        nextValue = next;
                        hasNextValue = true;
                        return;
                    }
                }

                hasNextValue = false;
            }
        });
    }

    public void forEach(final ElementConsumer<? super T> action) {
        while (iterator.hasNext()) {
            action.accept(iterator.next());
        }
    }

    /**
     * Flattens each outer element's stream in order: for x -> of(x, x) over 1, 2 it yields 1, 1,
     * 2, 2. It takes each inner stream's iterator directly, so those inner streams are consumed.
     */
    public <R> LazyStream<R> flatMap(final Transformer<? super T, ? extends LazyStream<? extends R>> mapper) {
        return new LazyStream<R>(new PrefetchIterator<R>() {

            private Iterator<? extends R> inner;

            @Override
            protected void computeNext() {

                // Serve from the current inner iterator first, so the outer one is touched only
                // after it runs dry.
                if (inner != null && inner.hasNext()) {
                    nextValue = inner.next();
                    hasNextValue = true;
                    return;
                }

                while (iterator.hasNext()) {

                    // Mapper results that are null or empty are skipped. The loop keeps pulling
                    // outer elements until some inner iterator has an element or the outer one is
                    // exhausted.
                    if (inner == null || !inner.hasNext()) {
                        T nextOuter = iterator.next();
                        LazyStream<? extends R> stream = mapper.apply(nextOuter);

                        if (stream != null) {
                            inner = stream.iterator;
                        }
                    }

                    if (inner != null && inner.hasNext()) {
                        nextValue = inner.next();
                        hasNextValue = true;
                        return;
                    }
                }

                hasNextValue = false;
            }
        });
    }

}
