package unnamed;

/**
 * Wraps a provider so that it is asked once and the same value is handed out after that.
 */
public final class vm<T> implements zd<T> {
    private static final Object UNSET = new Object();
    private final zd<T> provider;
    private volatile Object instance = UNSET;

    private vm(zd<T> provider) {
        this.provider = provider;
    }

    public static <T> zd<T> a(zd<T> provider) {
        return provider instanceof vm ? provider : new vm<>(provider);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T b() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.b();
                    instance = result;
                }
            }
        }
        return (T) result;
    }
}
