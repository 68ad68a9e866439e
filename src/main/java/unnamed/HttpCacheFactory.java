package unnamed;

import android.app.Application;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Supplies DiskLruCache from GsonModule.provideHttpCache, passing the Application from its provider. The
 * module is called again on every b().
 */
public final class HttpCacheFactory implements vl {
    private final zd<Application> applicationProvider;
    private final GsonModule module;

    public HttpCacheFactory(GsonModule gsonModule, zd<Application> provider) {
        assert gsonModule != null;
        this.module = gsonModule;
        assert provider != null;
        this.applicationProvider = provider;
    }

    public static vl<DiskLruCache> create(GsonModule gsonModule, zd<Application> provider) {
        return new HttpCacheFactory(gsonModule, provider);
    }

    public DiskLruCache provideHttpCache() {
        DiskLruCache provideHttpCache = this.module.provideHttpCache(this.applicationProvider.b());
        // provideHttpCache throws, with its cause, when opening fails with an IOException.
        if (provideHttpCache != null) {
            return provideHttpCache;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return provideHttpCache();
    }
}
