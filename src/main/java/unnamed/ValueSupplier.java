/*
 * Single-method interface; CollectorUtils passes ArrayList::new through it to start each
 * collection.
 */
package unnamed;

/**
 * Hands out a value each time it is asked.
 */
public interface ValueSupplier<T> {
    T get();
}
