/*
 * Groups the three pieces collect needs; CollectorUtils.toList hides the container type A from
 * callers behind a wildcard.
 */
package unnamed;

/**
 * How LazyStream.collect gathers elements: a new container, how an element goes into it, and how
 * the container becomes the result (null: the container itself).
 */
public interface StreamCollector<T, A, R> {
    ValueSupplier<A> supplier();

    PairConsumer<A, T> accumulator();

    Transformer<A, R> finisher();
}
