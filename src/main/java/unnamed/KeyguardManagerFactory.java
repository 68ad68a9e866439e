/*
 * Supplies the KeyguardManager by looking it up through AndroidModule with the Application from
 * its provider and rejecting null. The component wraps it in DoubleCheck, and the overlay service
 * injector is its only consumer shown.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;
import android.app.KeyguardManager;

/**
 * create returns the factory typed as Factory<KeyguardManager>, the only type callers see.
 */
public final class KeyguardManagerFactory implements Factory {
    private final AndroidModule module;

    private final Provider<Application> applicationProvider;

    public KeyguardManagerFactory(
            AndroidModule module, Provider<Application> applicationProvider) {
        // These asserts check only with assertions enabled; otherwise a null is kept and fails
        // when get() dereferences it.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<KeyguardManager> create(
            AndroidModule module, Provider<Application> applicationProvider) {
        return new KeyguardManagerFactory(module, applicationProvider);
    }

    public KeyguardManager get() {
        // applicationProvider.get() runs first, so the Application is resolved before the keyguard
        // service is looked up.
        KeyguardManager manager = module.provideKeyguardManager(applicationProvider.get());
        // A missing system service becomes a NullPointerException here instead of a null field in
        // the injected object.
        if (manager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return manager;
    }
}
