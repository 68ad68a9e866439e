/*
 * Dagger factory that turns the Retrofit from its provider into a TrackingApi through the module,
 * throwing NullPointerException instead of returning a null service.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * Supplies TrackingApi through NetworkModule.provideMonitorService. The Retrofit is taken from its
 * provider on every get() call, with no caching here.
 */
public final class TrackingApiFactory implements Factory {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public TrackingApiFactory(NetworkModule networkModule, Provider<Retrofit> provider) {
        // Checked only when assertions are enabled. Otherwise a null is kept and first fails
        // inside provideTrackingApi.
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.retrofitProvider = provider;
    }

    public static Factory<TrackingApi> create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new TrackingApiFactory(networkModule, provider);
    }

    public TrackingApi provideTrackingApi() {
        // The provider is queried before the module, so a failure in the provider stops the call
        // before provideMonitorService runs.
        TrackingApi provideTrackingApi = this.module.provideMonitorService(this.retrofitProvider.get());
        if (provideTrackingApi != null) {
            return provideTrackingApi;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideTrackingApi();
    }
}
