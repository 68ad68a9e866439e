/*
 * Supplies a GcmNetworkManager by handing the Application from applicationProvider to
 * AndroidModule.provideGcmNetworkManager and rejecting null. Within the component the fragment
 * injectors read it through a DoubleCheck wrapper, so this get() runs at most once per component.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;

import com.google.android.gms.gcm.GcmNetworkManager;

/**
 * get() calls provideGcmNetworkManager with the application from
 * applicationProvider each time.
 */
public final class GcmNetworkManagerFactory implements Factory {
    private final AndroidModule module;

    private final Provider<Application> applicationProvider;

    public GcmNetworkManagerFactory(
            AndroidModule module, Provider<Application> applicationProvider) {
        // assert is active only when assertions are enabled; without them a null provider is
        // stored and only fails when get() runs.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<GcmNetworkManager> create(
            AndroidModule module, Provider<Application> applicationProvider) {
        return new GcmNetworkManagerFactory(module, applicationProvider);
    }

    public GcmNetworkManager get() {
        GcmNetworkManager manager = module.provideGcmNetworkManager(applicationProvider.get());
        // A null from the module is turned into an exception here, so injection fails when the
        // object is made and not at its first use.
        if (manager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return manager;
    }
}
