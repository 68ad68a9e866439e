package unnamed;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

/**
 * Builds the monitor Retrofit through NetworkModule.provideMonitorRetrofit. The converter factory
 * is resolved before the OkHttpClient, following Java's left-to-right argument order.
 */
public final class MonitorRetrofitFactory implements vl {
    private final zd<OkHttpClient> clientProvider;
    private final zd<Converter.Factory> converterFactoryProvider;
    private final NetworkModule module;

    /**
     * These asserts are skipped unless assertions are enabled, so a null argument only fails
     * later, at b().
     */
    public MonitorRetrofitFactory(NetworkModule networkModule, zd<Converter.Factory> provider, zd<OkHttpClient> provider2) {
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.converterFactoryProvider = provider;
        assert provider2 != null;
        this.clientProvider = provider2;
    }

    public static vl<Retrofit> create(NetworkModule networkModule, zd<Converter.Factory> provider, zd<OkHttpClient> provider2) {
        return new MonitorRetrofitFactory(networkModule, provider, provider2);
    }

    public Retrofit provideRetrofit() {
        Retrofit provideRetrofit = this.module.provideMonitorRetrofit(this.converterFactoryProvider.b(), this.clientProvider.b());
        // A null from the module always throws here.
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
