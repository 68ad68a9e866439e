package unnamed;

import dagger.internal.Factory;

import com.google.gson.Gson;

/**
 * GsonModule.provideGson starts a new builder on each call, so no Gson is shared between get() calls
 * from here.
 */
public final class GsonFactory implements Factory {
    private final GsonModule module;

    public GsonFactory(GsonModule gsonModule) {
        assert gsonModule != null;
        this.module = gsonModule;
    }

    public static Factory<Gson> create(GsonModule gsonModule) {
        return new GsonFactory(gsonModule);
    }

    public Gson provideGson() {
        Gson provideGson = this.module.provideGson();
        // A null Gson always throws here.
        if (provideGson != null) {
            return provideGson;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideGson();
    }
}
