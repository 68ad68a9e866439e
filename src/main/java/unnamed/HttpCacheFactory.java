package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Supplies DiskLruCache from GsonModule.provideHttpCache, passing the Application from its provider. The
 * module is called again on every get().
 */
public final class HttpCacheFactory implements Factory {
    private final Provider<Application> applicationProvider;
    private final GsonModule module;

    public HttpCacheFactory(GsonModule gsonModule, Provider<Application> provider) {
        assert gsonModule != null;
        this.module = gsonModule;
        assert provider != null;
        this.applicationProvider = provider;
    }

    public static Factory<DiskLruCache> create(GsonModule gsonModule, Provider<Application> provider) {
        return new HttpCacheFactory(gsonModule, provider);
    }

    public DiskLruCache provideHttpCache() {
        DiskLruCache provideHttpCache = this.module.provideHttpCache(this.applicationProvider.get());
        // provideHttpCache throws, with its cause, when opening fails with an IOException.
        if (provideHttpCache != null) {
            return provideHttpCache;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideHttpCache();
    }
}
