package unnamed;

import com.mirotec.di.module.OkHttp3GlideModule;

import okhttp3.OkHttpClient;

public final class OkHttp3GlideModuleMembersInjector implements vk {
    private final zd<OkHttpClient> okHttpClientProvider;

    public OkHttp3GlideModuleMembersInjector(zd<OkHttpClient> okHttpClientProvider) {
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static vk<OkHttp3GlideModule> create(
            zd<OkHttpClient> okHttpClientProvider) {
        return new OkHttp3GlideModuleMembersInjector(okHttpClientProvider);
    }

    /**
     * Throws NullPointerException for a null instance. Otherwise it sets registry from
     * okHttpClientProvider.
     */
    public void injectMembers(OkHttp3GlideModule instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.registry = okHttpClientProvider.b();
    }

    /**
     * The Object overload casts, so a wrong type fails with ClassCastException.
     */
    @Override
    public void injectMembers(Object instance) {
        injectMembers((OkHttp3GlideModule) instance);
    }
}
