package unnamed;

import retrofit2.Retrofit;

/**
 * Supplies UserApi through NetworkModule.provideUserService. The Retrofit is fetched from its
 * provider and the module is called again on each b().
 */
public final class UserApiFactory implements vl {
    private final NetworkModule module;
    private final zd<Retrofit> retrofitProvider;

    public UserApiFactory(NetworkModule networkModule, zd<Retrofit> provider) {
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.retrofitProvider = provider;
    }

    public static vl<UserApi> create(NetworkModule networkModule, zd<Retrofit> provider) {
        return new UserApiFactory(networkModule, provider);
    }

    public UserApi provideUserApi() {
        UserApi provideUserApi = this.module.provideUserService(this.retrofitProvider.b());
        // A null from the module throws here instead of being returned.
        if (provideUserApi != null) {
            return provideUserApi;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return provideUserApi();
    }
}
