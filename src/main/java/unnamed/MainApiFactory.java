/*
 * Dagger factory that passes the Retrofit from its provider to NetworkModule.provideDataService
 * and hands out the resulting GoodieApi.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * Wraps NetworkModule.provideDataService. Each get() call fetches the Retrofit and asks the module
 * again; nothing is cached here.
 */
public final class MainApiFactory implements Factory {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public MainApiFactory(NetworkModule networkModule, Provider<Retrofit> provider) {
        // Enforced only with assertions enabled; otherwise a null argument is stored and fails at
        // get().
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.retrofitProvider = provider;
    }

    public static Factory<GoodieApi> create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new MainApiFactory(networkModule, provider);
    }

    public GoodieApi provideMainApi() {
        // The Retrofit provider runs first, so its failures surface before the module is called.
        GoodieApi provideMainApi = this.module.provideDataService(this.retrofitProvider.get());
        if (provideMainApi != null) {
            return provideMainApi;
        }
        // A null service from the module is turned into this exception and never returned.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideMainApi();
    }
}
