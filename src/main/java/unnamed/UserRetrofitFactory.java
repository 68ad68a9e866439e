package unnamed;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

/**
 * Builds the user Retrofit through NetworkModule.provideUserRetrofit. The converter factory and
 * the OkHttpClient are fetched from their providers on every b() call.
 */
public final class UserRetrofitFactory implements vl {
    private final zd<OkHttpClient> clientProvider;
    private final zd<Converter.Factory> converterFactoryProvider;
    private final NetworkModule module;

    /**
     * Asserts only run with assertions enabled. Without them, a null is stored and fails at the
     * first b().
     */
    public UserRetrofitFactory(NetworkModule networkModule, zd<Converter.Factory> provider, zd<OkHttpClient> provider2) {
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.converterFactoryProvider = provider;
        assert provider2 != null;
        this.clientProvider = provider2;
    }

    public static vl<Retrofit> create(NetworkModule networkModule, zd<Converter.Factory> provider, zd<OkHttpClient> provider2) {
        return new UserRetrofitFactory(networkModule, provider, provider2);
    }

    public Retrofit provideRetrofit() {
        Retrofit provideRetrofit = this.module.provideUserRetrofit(this.converterFactoryProvider.b(), this.clientProvider.b());
        // A null from the module throws here and is never returned.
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
