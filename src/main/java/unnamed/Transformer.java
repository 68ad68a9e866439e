/*
 * Single-method interface used by CollectorUtils.identity and as a StreamCollector finisher.
 */
package unnamed;

/**
 * Turns a value into another.
 */
public interface Transformer<T, R> {
    R apply(T value);
}
