package unnamed;

import retrofit2.Retrofit;

/**
 * Supplies TrackingApi through NetworkModule.provideMonitorService. The Retrofit is taken from its
 * provider on every b() call, with no caching here.
 */
public final class TrackingApiFactory implements vl {
    private final NetworkModule module;
    private final zd<Retrofit> retrofitProvider;

    public TrackingApiFactory(NetworkModule networkModule, zd<Retrofit> provider) {
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.retrofitProvider = provider;
    }

    public static vl<TrackingApi> create(NetworkModule networkModule, zd<Retrofit> provider) {
        return new TrackingApiFactory(networkModule, provider);
    }

    public TrackingApi provideTrackingApi() {
        TrackingApi provideTrackingApi = this.module.provideMonitorService(this.retrofitProvider.b());
        // Callers always get a non-null TrackingApi, because a null from the module throws here.
        if (provideTrackingApi != null) {
            return provideTrackingApi;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return provideTrackingApi();
    }
}
