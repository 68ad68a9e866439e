/*
 * Supplies the display size as a Point by resolving the WindowManager from its provider and
 * passing it to AndroidModule.provideDisplaySize, rejecting null. The component caches the result.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import android.graphics.Point;
import android.view.WindowManager;

public final class PointFactory implements Factory {
    private final AndroidModule module;

    private final Provider<WindowManager> windowManagerProvider;

    public PointFactory(AndroidModule module, Provider<WindowManager> windowManagerProvider) {
        // Asserts check only with assertions enabled; otherwise a null provider fails at get().
        assert module != null;
        this.module = module;
        assert windowManagerProvider != null;
        this.windowManagerProvider = windowManagerProvider;
    }

    public static Factory<Point> create(
            AndroidModule module, Provider<WindowManager> windowManagerProvider) {
        return new PointFactory(module, windowManagerProvider);
    }

    public Point get() {
        // The WindowManager comes from the shared provider, so its lookup happens before the size
        // is read.
        Point point = module.provideDisplaySize(windowManagerProvider.get());
        if (point == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return point;
    }
}
