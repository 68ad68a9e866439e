package unnamed;

import android.app.Application;

/**
 * Stand-in for an outside kit that the application starts in onCreate; the kit isn't served, so
 * starting it does nothing.
 */
public final class StartupInitializer {
    private StartupInitializer() {
    }

    public static void init(Application application) {
    }
}
