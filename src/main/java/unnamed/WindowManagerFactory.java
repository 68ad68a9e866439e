/*
 * Supplies a WindowManager from the Application through AndroidModule, rejecting null. In the
 * component the display size provider depends on it, so the WindowManager is resolved first.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;
import android.view.WindowManager;

public final class WindowManagerFactory implements Factory {
    private final AndroidModule module;

    private final Provider<Application> applicationProvider;

    public WindowManagerFactory(
            AndroidModule module, Provider<Application> applicationProvider) {
        // assert checks only when assertions are enabled; otherwise a null provider is stored and
        // fails at get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<WindowManager> create(
            AndroidModule module, Provider<Application> applicationProvider) {
        return new WindowManagerFactory(module, applicationProvider);
    }

    public WindowManager get() {
        // The component's display size provider calls this through DoubleCheck, so one
        // WindowManager is shared.
        WindowManager manager = module.provideWindowManager(applicationProvider.get());
        if (manager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return manager;
    }
}
