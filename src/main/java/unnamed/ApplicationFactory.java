/*
 * Dagger factory that fetches the Application from AndroidModule on every get() and refuses to
 * return null.
 */
package unnamed;

import dagger.internal.Factory;

import android.app.Application;

/**
 * get() returns the Application that the AndroidModule holds.
 */
public final class ApplicationFactory implements Factory {
    private final AndroidModule module;

    public ApplicationFactory(AndroidModule module) {
        // Checked only with assertions enabled; otherwise a null module fails at the first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<Application> create(AndroidModule module) {
        return new ApplicationFactory(module);
    }

    public Application get() {
        Application application = module.provideApplication();
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return application;
    }
}
