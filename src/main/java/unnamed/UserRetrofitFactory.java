package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

/**
 * Builds the user Retrofit through NetworkModule.provideUserRetrofit. The converter factory and
 * the OkHttpClient are fetched from their providers on every get() call.
 */
public final class UserRetrofitFactory implements Factory {
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Converter.Factory> converterFactoryProvider;
    private final NetworkModule module;

    /**
     * Asserts only run with assertions enabled. Without them, a null is stored and fails at the
     * first get().
     */
    public UserRetrofitFactory(NetworkModule networkModule, Provider<Converter.Factory> provider, Provider<OkHttpClient> provider2) {
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.converterFactoryProvider = provider;
        assert provider2 != null;
        this.clientProvider = provider2;
    }

    public static Factory<Retrofit> create(NetworkModule networkModule, Provider<Converter.Factory> provider, Provider<OkHttpClient> provider2) {
        return new UserRetrofitFactory(networkModule, provider, provider2);
    }

    public Retrofit provideRetrofit() {
        Retrofit provideRetrofit = this.module.provideUserRetrofit(this.converterFactoryProvider.get(), this.clientProvider.get());
        // A null from the module throws here and is never returned.
        if (provideRetrofit != null) {
            return provideRetrofit;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideRetrofit();
    }
}
