/*
 * Dagger factory that resolves the Application, asks NetworkModule.provideCache for an okhttp3
 * Cache, and rejects a null result with NullPointerException.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;

import okhttp3.Cache;

/**
 * Supplies a Cache from NetworkModule.provideCache, given the Application from its provider. The
 * module is asked again on every get(), with nothing kept here.
 */
public final class AppConfigFactory implements Factory {
    private final Provider<Application> applicationProvider;
    private final NetworkModule module;

    public AppConfigFactory(NetworkModule networkModule, Provider<Application> provider) {
        // These asserts run only with assertions enabled. Otherwise a null is stored and fails at
        // the first get().
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.applicationProvider = provider;
    }

    /**
     * Static entry point used in place of the constructor; it adds no checks of its own.
     */
    public static Factory<Cache> create(NetworkModule networkModule, Provider<Application> provider) {
        return new AppConfigFactory(networkModule, provider);
    }

    public Cache provideAppConfig() {
        Cache provideAppConfig = this.module.provideCache(this.applicationProvider.get());
        if (provideAppConfig != null) {
            return provideAppConfig;
        }
        // A null from the module is never passed on, so consumers can rely on a non-null Cache.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideAppConfig();
    }
}
