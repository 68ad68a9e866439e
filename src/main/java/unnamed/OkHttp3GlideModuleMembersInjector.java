/*
 * Fills the registry field of an OkHttp3GlideModule with the OkHttpClient from its provider. The
 * Object overload casts and delegates, so an argument of another type fails with
 * ClassCastException.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

import com.mirotec.di.module.OkHttp3GlideModule;

import okhttp3.OkHttpClient;

public final class OkHttp3GlideModuleMembersInjector implements MembersInjector {
    private final Provider<OkHttpClient> okHttpClientProvider;

    public OkHttp3GlideModuleMembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static MembersInjector<OkHttp3GlideModule> create(
            Provider<OkHttpClient> okHttpClientProvider) {
        return new OkHttp3GlideModuleMembersInjector(okHttpClientProvider);
    }

    public void injectMembers(OkHttp3GlideModule instance) {
        // A null instance is rejected before the provider is touched, so no client is created for
        // a failed call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The component's provider is wrapped in DoubleCheck, so every module instance receives
        // the same client.
        instance.registry = okHttpClientProvider.get();
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((OkHttp3GlideModule) instance);
    }
}
