package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * get() returns the "main" preferences for the Application from applicationProvider. b() forwards
 * to get().
 */
public final class SharedPreferencesFactory implements vl {
    private final AndroidModule module;

    private final zd<Application> applicationProvider;

    public SharedPreferencesFactory(
            AndroidModule module, zd<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static vl<SharedPreferences> create(
            AndroidModule module, zd<Application> applicationProvider) {
        return new SharedPreferencesFactory(module, applicationProvider);
    }

    public SharedPreferences get() {
        SharedPreferences preferences = module.provideSharedPreferences(applicationProvider.b());
        // Null is rejected here, so the interceptor and injected members can read preferences
        // without their own null checks.
        if (preferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return preferences;
    }

    @Override
    public Object b() {
        return get();
    }
}
