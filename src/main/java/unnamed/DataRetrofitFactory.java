/*
 * Dagger factory that combines a Converter.Factory and an OkHttpClient from their providers into
 * the data Retrofit through NetworkModule.provideDataRetrofit. A null from the module becomes a
 * NullPointerException, so get() returns a Retrofit or throws.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

/**
 * Builds the data Retrofit from a converter factory and an OkHttpClient. Both come from their providers on
 * every get() call, and the module is called anew each time.
 */
public final class DataRetrofitFactory implements Factory {
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Converter.Factory> converterFactoryProvider;
    private final NetworkModule module;

    public DataRetrofitFactory(NetworkModule networkModule, Provider<Converter.Factory> provider, Provider<OkHttpClient> provider2) {
        // Checked only with assertions enabled. Without them a null is kept and fails on the first
        // get().
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.converterFactoryProvider = provider;
        assert provider2 != null;
        this.clientProvider = provider2;
    }

    public static Factory<Retrofit> create(NetworkModule networkModule, Provider<Converter.Factory> provider, Provider<OkHttpClient> provider2) {
        return new DataRetrofitFactory(networkModule, provider, provider2);
    }

    public Retrofit provideRetrofit() {
        // Java evaluates arguments left to right, so the converter factory provider is queried
        // before the client provider, and a failure in either one stops the call before the module
        // runs.
        Retrofit provideRetrofit = this.module.provideDataRetrofit(this.converterFactoryProvider.get(), this.clientProvider.get());
        if (provideRetrofit != null) {
            return provideRetrofit;
        }
        // The message marks a null result from the module as an error here rather than letting it
        // reach consumers.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideRetrofit();
    }
}
