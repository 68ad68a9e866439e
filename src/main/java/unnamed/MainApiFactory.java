package unnamed;

import retrofit2.Retrofit;

/**
 * Wraps NetworkModule.provideDataService. Each b() call fetches the Retrofit and asks the module
 * again; nothing is cached here.
 */
public final class MainApiFactory implements vl {
    private final NetworkModule module;
    private final zd<Retrofit> retrofitProvider;

    public MainApiFactory(NetworkModule networkModule, zd<Retrofit> provider) {
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.retrofitProvider = provider;
    }

    public static vl<GoodieApi> create(NetworkModule networkModule, zd<Retrofit> provider) {
        return new MainApiFactory(networkModule, provider);
    }

    public GoodieApi provideMainApi() {
        GoodieApi provideMainApi = this.module.provideDataService(this.retrofitProvider.b());
        // A null from the module is never handed on; it becomes a NullPointerException here.
        if (provideMainApi != null) {
            return provideMainApi;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return provideMainApi();
    }
}
