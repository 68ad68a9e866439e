package unnamed;

import android.app.Application;
import android.telephony.TelephonyManager;

/**
 * Same shape as the other AndroidModule factories: constructor asserts, a static create, get()
 * with a null check, and b() delegating.
 */
public final class TelephonyManagerFactory implements vl {
    private final AndroidModule module;

    private final zd<Application> applicationProvider;

    public TelephonyManagerFactory(
            AndroidModule module, zd<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static vl<TelephonyManager> create(
            AndroidModule module, zd<Application> applicationProvider) {
        return new TelephonyManagerFactory(module, applicationProvider);
    }

    public TelephonyManager get() {
        TelephonyManager manager = module.provideTelephonyManager(applicationProvider.b());
        // A null TelephonyManager from the module ends here as NullPointerException instead of
        // reaching the injected member.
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
