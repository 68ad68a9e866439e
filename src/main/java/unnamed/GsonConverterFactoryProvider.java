package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import com.google.gson.Gson;

import retrofit2.Converter;

/**
 * Passes the provider's Gson to NetworkModule.provideGsonConverterFactory on every get() call.
 * Nothing is cached between calls.
 */
public final class GsonConverterFactoryProvider implements Factory {
    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;

    public GsonConverterFactoryProvider(NetworkModule networkModule, Provider<Gson> provider) {
        // These asserts run only with assertions enabled. Without them a null argument is stored
        // and fails at the first get() call.
        assert networkModule != null;
        this.module = networkModule;
        assert provider != null;
        this.gsonProvider = provider;
    }

    public static Factory<Converter.Factory> create(NetworkModule networkModule, Provider<Gson> provider) {
        return new GsonConverterFactoryProvider(networkModule, provider);
    }

    public Converter.Factory provideGsonConverterFactory() {
        Converter.Factory provideGsonConverterFactory = this.module.provideGsonConverterFactory(this.gsonProvider.get());
        if (provideGsonConverterFactory != null) {
            return provideGsonConverterFactory;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideGsonConverterFactory();
    }
}
