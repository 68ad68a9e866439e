/*
 * Single-method interface, so a lambda or method reference can stand for it.
 */
package unnamed;

/**
 * Takes one value and returns nothing.
 */
public interface ElementConsumer<T> {
    void accept(T value);
}
