package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

/**
 * Builds the monitor Retrofit through NetworkModule.provideMonitorRetrofit. The converter factory
 * is resolved before the OkHttpClient, following Java's left-to-right argument order.
 */
public final class MonitorRetrofitFactory implements Factory {
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Converter.Factory> converterFactoryProvider;
    private final NetworkModule module;

    /**
     * These asserts are skipped unless assertions are enabled, so a null argument only fails
     * later, at get().
     */
    public MonitorRetrofitFactory(NetworkModule networkModule, Provider<Converter.Factory> provider, Provider<OkHttpClient> provider2) {
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.converterFactoryProvider = provider;
        assert provider2 != null;
        this.clientProvider = provider2;
    }

    public static Factory<Retrofit> create(NetworkModule networkModule, Provider<Converter.Factory> provider, Provider<OkHttpClient> provider2) {
        return new MonitorRetrofitFactory(networkModule, provider, provider2);
    }

    public Retrofit provideRetrofit() {
        Retrofit provideRetrofit = this.module.provideMonitorRetrofit(this.converterFactoryProvider.get(), this.clientProvider.get());
        // A null from the module always throws here.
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
