package unnamed;

import android.app.Application;

/**
 * get() returns the Application that the AndroidModule holds. b() forwards to get().
 */
public final class ApplicationFactory implements vl {
    private final AndroidModule module;

    public ApplicationFactory(AndroidModule module) {
        assert module != null;
        this.module = module;
    }

    public static vl<Application> create(AndroidModule module) {
        return new ApplicationFactory(module);
    }

    public Application get() {
        Application application = module.provideApplication();
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return application;
    }

    @Override
    public Object b() {
        return get();
    }
}
