package unnamed;

/**
 * Supplies a value of T (a provider in the app graph).
 */
public interface zd<T> {
    T b();
}
