package unnamed;

/**
 * Supplies a new view each time it is asked: the factory a LazyStream of views is drawn from.
 */
public interface ViewFactory<T> extends ValueSupplier<T> {
}
