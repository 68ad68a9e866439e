/*
 * Single-method predicate deciding whether a value of type T is accepted.
 */
package unnamed;

public interface Filter<T> {
	boolean accept(T value);
}
