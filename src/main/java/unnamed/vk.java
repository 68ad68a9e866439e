package unnamed;

/**
 * Fills the injected fields of an instance that already exists.
 */
public interface vk<T> {
    void injectMembers(T instance);
}
