package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import android.content.SharedPreferences;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient from NetworkModule.provideOkHttpClient, given the Cache and the SharedPreferences
 * from their providers. The module is called again on every get().
 */
public final class HttpClientFactory implements Factory {
    private final Provider<Cache> appConfigProvider;
    private final NetworkModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public HttpClientFactory(NetworkModule networkModule, Provider<Cache> provider, Provider<SharedPreferences> provider2) {
        // Asserts only run with assertions enabled, so a null may be stored and fail at the first
        // get().
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.appConfigProvider = provider;
        assert provider2 != null;
        this.preferencesProvider = provider2;
    }

    public static Factory<OkHttpClient> create(NetworkModule networkModule, Provider<Cache> provider, Provider<SharedPreferences> provider2) {
        return new HttpClientFactory(networkModule, provider, provider2);
    }

    public OkHttpClient provideHttpClient() {
        OkHttpClient provideOkHttpClient = this.module.provideOkHttpClient(this.appConfigProvider.get(), this.preferencesProvider.get());
        // A null client throws here instead of being returned.
        if (provideOkHttpClient != null) {
            return provideOkHttpClient;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideHttpClient();
    }
}
