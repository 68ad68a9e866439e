/*
 * Dagger factory that gets a Retrofit from its provider and asks NetworkModule.provideUserService
 * for the UserApi, rejecting a null result.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * Supplies UserApi through NetworkModule.provideUserService. The Retrofit is fetched from its
 * provider and the module is called again on each get().
 */
public final class UserApiFactory implements Factory {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public UserApiFactory(NetworkModule networkModule, Provider<Retrofit> provider) {
        // Active only with assertions enabled. Without them a null is stored and fails at the
        // first get().
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.retrofitProvider = provider;
    }

    public static Factory<UserApi> create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new UserApiFactory(networkModule, provider);
    }

    public UserApi provideUserApi() {
        // The Retrofit is fetched before the module call, so a failure in the provider stops the
        // call first.
        UserApi provideUserApi = this.module.provideUserService(this.retrofitProvider.get());
        if (provideUserApi != null) {
            return provideUserApi;
        }
        // A null from the module becomes this exception, so get() never returns null.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideUserApi();
    }
}
