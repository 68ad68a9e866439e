package unnamed;

import android.app.Application;

import com.google.android.gms.gcm.GcmNetworkManager;

/**
 * b() forwards to get(), which calls provideGcmNetworkManager with the application from
 * applicationProvider each time.
 */
public final class GcmNetworkManagerFactory implements vl {
    private final AndroidModule module;

    private final zd<Application> applicationProvider;

    public GcmNetworkManagerFactory(
            AndroidModule module, zd<Application> applicationProvider) {
        // These checks are asserts. With assertions off, a null argument only fails later inside
        // get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static vl<GcmNetworkManager> create(
            AndroidModule module, zd<Application> applicationProvider) {
        return new GcmNetworkManagerFactory(module, applicationProvider);
    }

    public GcmNetworkManager get() {
        GcmNetworkManager manager = module.provideGcmNetworkManager(applicationProvider.b());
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
