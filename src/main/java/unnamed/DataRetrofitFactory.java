package unnamed;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

/**
 * Builds the data Retrofit from a converter factory and an OkHttpClient. Both come from their providers on
 * every b() call, and the module is called anew each time.
 */
public final class DataRetrofitFactory implements vl {
    private final zd<OkHttpClient> clientProvider;
    private final zd<Converter.Factory> converterFactoryProvider;
    private final NetworkModule module;

    public DataRetrofitFactory(NetworkModule networkModule, zd<Converter.Factory> provider, zd<OkHttpClient> provider2) {
        // Asserts are skipped unless assertions are enabled, so a null provider is stored and
        // fails at its first use.
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.converterFactoryProvider = provider;
        assert provider2 != null;
        this.clientProvider = provider2;
    }

    public static vl<Retrofit> create(NetworkModule networkModule, zd<Converter.Factory> provider, zd<OkHttpClient> provider2) {
        return new DataRetrofitFactory(networkModule, provider, provider2);
    }

    public Retrofit provideRetrofit() {
        Retrofit provideRetrofit = this.module.provideDataRetrofit(this.converterFactoryProvider.b(), this.clientProvider.b());
        // A null Retrofit from the module always throws here.
        if (provideRetrofit != null) {
            return provideRetrofit;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return provideRetrofit();
    }
}
