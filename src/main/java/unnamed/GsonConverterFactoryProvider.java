package unnamed;

import com.google.gson.Gson;

import retrofit2.Converter;

/**
 * Passes the provider's Gson to NetworkModule.provideGsonConverterFactory on every b() call.
 * Nothing is cached between calls.
 */
public final class GsonConverterFactoryProvider implements vl {
    private final NetworkModule module;
    private final zd<Gson> gsonProvider;

    public GsonConverterFactoryProvider(NetworkModule networkModule, zd<Gson> provider) {
        // These asserts run only with assertions enabled. Without them a null argument is stored
        // and fails at the first b() call.
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.gsonProvider = provider;
    }

    public static vl<Converter.Factory> create(NetworkModule networkModule, zd<Gson> provider) {
        return new GsonConverterFactoryProvider(networkModule, provider);
    }

    public Converter.Factory provideGsonConverterFactory() {
        Converter.Factory provideGsonConverterFactory = this.module.provideGsonConverterFactory(this.gsonProvider.b());
        if (provideGsonConverterFactory != null) {
            return provideGsonConverterFactory;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return provideGsonConverterFactory();
    }
}
