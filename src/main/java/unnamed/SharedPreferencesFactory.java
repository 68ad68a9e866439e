/*
 * Supplies the app's SharedPreferences through AndroidModule using the Application from its
 * provider, rejecting null. The component caches the result, and the HTTP client and all injected
 * classes use that one object.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * get() returns the "main" preferences for the Application from applicationProvider.
 */
public final class SharedPreferencesFactory implements Factory {
    private final AndroidModule module;

    private final Provider<Application> applicationProvider;

    public SharedPreferencesFactory(
            AndroidModule module, Provider<Application> applicationProvider) {
        // assert checks only when assertions are enabled; otherwise a null is stored and fails
        // once get() runs.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<SharedPreferences> create(
            AndroidModule module, Provider<Application> applicationProvider) {
        return new SharedPreferencesFactory(module, applicationProvider);
    }

    public SharedPreferences get() {
        // Since the file name is fixed in AndroidModule, repeated calls open the same store.
        SharedPreferences preferences = module.provideSharedPreferences(applicationProvider.get());
        // A null result throws here so injection fails at once instead of at first use.
        if (preferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return preferences;
    }
}
