package unnamed;

import android.app.Application;
import android.app.KeyguardManager;

/**
 * create returns the factory typed as vl<KeyguardManager>, the only type callers see.
 */
public final class KeyguardManagerFactory implements vl {
    private final AndroidModule module;

    private final zd<Application> applicationProvider;

    public KeyguardManagerFactory(
            AndroidModule module, zd<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static vl<KeyguardManager> create(
            AndroidModule module, zd<Application> applicationProvider) {
        return new KeyguardManagerFactory(module, applicationProvider);
    }

    public KeyguardManager get() {
        KeyguardManager manager = module.provideKeyguardManager(applicationProvider.b());
        // A null from provideKeyguardManager becomes NullPointerException, so get() never returns
        // null.
        if (manager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return manager;
    }

    @Override
    public Object b() {
        return get();
    }
}
