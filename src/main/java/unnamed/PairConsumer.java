/*
 * Two-argument callback that returns nothing; its single method allows lambdas.
 */
package unnamed;

public interface PairConsumer<T, U> {
    void accept(T t, U u);
}
