/*
 * Supplies a ConnectivityManager by passing the Application from its provider to
 * AndroidModule.provideConnectivityManager and rejecting a null result. The component wraps this
 * factory in DoubleCheck, so the lookup happens once per component.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;
import android.net.ConnectivityManager;

/**
 * Calls the module on every get(), so each call asks the Application again.
 */
public final class ConnectivityManagerFactory implements Factory {
    private final AndroidModule module;

    private final Provider<Application> applicationProvider;

    public ConnectivityManagerFactory(
            AndroidModule module, Provider<Application> applicationProvider) {
        // assert checks only when assertions are enabled; otherwise a null is stored and fails at
        // get() instead.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<ConnectivityManager> create(
            AndroidModule module, Provider<Application> applicationProvider) {
        return new ConnectivityManagerFactory(module, applicationProvider);
    }

    public ConnectivityManager get() {
        ConnectivityManager manager = module.provideConnectivityManager(applicationProvider.get());
        // getSystemService may return null; this turns it into an immediate exception at injection
        // time.
        if (manager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return manager;
    }
}
