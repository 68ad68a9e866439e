package unnamed;

import android.app.Application;
import android.view.LayoutInflater;

/**
 * get() asks the module anew on each call, and b() just returns get().
 */
public final class LayoutInflaterFactory implements vl {
    private final AndroidModule module;

    private final zd<Application> applicationProvider;

    public LayoutInflaterFactory(
            AndroidModule module, zd<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static vl<LayoutInflater> create(
            AndroidModule module, zd<Application> applicationProvider) {
        return new LayoutInflaterFactory(module, applicationProvider);
    }

    public LayoutInflater get() {
        LayoutInflater inflater = module.provideLayoutInflater(applicationProvider.b());
        // Rejects a null inflater with NullPointerException, so nothing injected from here is ever
        // null.
        if (inflater == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return inflater;
    }

    @Override
    public Object b() {
        return get();
    }
}
