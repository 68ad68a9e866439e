package unnamed;

import android.app.Application;
import android.view.WindowManager;

/**
 * Both the injectors and PointFactory are built from this factory through windowManagerProvider.
 */
public final class WindowManagerFactory implements vl {
    private final AndroidModule module;

    private final zd<Application> applicationProvider;

    public WindowManagerFactory(
            AndroidModule module, zd<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static vl<WindowManager> create(
            AndroidModule module, zd<Application> applicationProvider) {
        return new WindowManagerFactory(module, applicationProvider);
    }

    public WindowManager get() {
        WindowManager manager = module.provideWindowManager(applicationProvider.b());
        // get() throws NullPointerException on a null manager rather than returning it.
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
