package unnamed;

import android.app.Application;

import okhttp3.Cache;

/**
 * Supplies a Cache from NetworkModule.provideCache, given the Application from its provider. The
 * module is asked again on every b(), with nothing kept here.
 */
public final class AppConfigFactory implements vl {
    private final zd<Application> applicationProvider;
    private final NetworkModule module;

    public AppConfigFactory(NetworkModule networkModule, zd<Application> provider) {
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.applicationProvider = provider;
    }

    public static vl<Cache> create(NetworkModule networkModule, zd<Application> provider) {
        return new AppConfigFactory(networkModule, provider);
    }

    public Cache provideAppConfig() {
        Cache provideAppConfig = this.module.provideCache(this.applicationProvider.b());
        // A null result throws a NullPointerException rather than being returned.
        if (provideAppConfig != null) {
            return provideAppConfig;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return provideAppConfig();
    }
}
