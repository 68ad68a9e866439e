/*
 * Supplies a TelephonyManager looked up from the Application through AndroidModule, throwing if
 * the lookup gives null. The component wraps it in DoubleCheck, and the overlay service injector
 * is the consumer shown.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;
import android.telephony.TelephonyManager;

/**
 * Same shape as the other AndroidModule factories: constructor asserts, a static create, get()
 * with a null check.
 */
public final class TelephonyManagerFactory implements Factory {
    private final AndroidModule module;

    private final Provider<Application> applicationProvider;

    public TelephonyManagerFactory(
            AndroidModule module, Provider<Application> applicationProvider) {
        // These asserts run only with assertions enabled; without them a null is stored and
        // surfaces at get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<TelephonyManager> create(
            AndroidModule module, Provider<Application> applicationProvider) {
        return new TelephonyManagerFactory(module, applicationProvider);
    }

    public TelephonyManager get() {
        // The Application is resolved from its provider first, then passed to the module for the
        // telephony service lookup.
        TelephonyManager manager = module.provideTelephonyManager(applicationProvider.get());
        // getSystemService can return null, and that is rejected here so the overlay service never
        // receives a null manager.
        if (manager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return manager;
    }
}
