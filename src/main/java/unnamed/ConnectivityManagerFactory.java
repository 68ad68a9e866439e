package unnamed;

import android.app.Application;
import android.net.ConnectivityManager;

/**
 * Calls the module on every get(), so each call asks the Application again. b() only delegates to
 * get().
 */
public final class ConnectivityManagerFactory implements vl {
    private final AndroidModule module;

    private final zd<Application> applicationProvider;

    public ConnectivityManagerFactory(
            AndroidModule module, zd<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static vl<ConnectivityManager> create(
            AndroidModule module, zd<Application> applicationProvider) {
        return new ConnectivityManagerFactory(module, applicationProvider);
    }

    public ConnectivityManager get() {
        ConnectivityManager manager = module.provideConnectivityManager(applicationProvider.b());
        // A null from the module becomes NullPointerException here rather than reaching the
        // injected member.
        if (manager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return manager;
    }

    @Override
    public Object b() {
        return get();
    }
}
