package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.getkeepsafe.taptargetview.TapTarget;

/**
 * A TapTarget whose bounds and drawable are captured by captureViewAndRun just before it shows.
 */
public class TapTargetBuilder extends TapTarget {
    Rect targetBounds;
    Drawable targetDrawable;

    protected TapTargetBuilder(CharSequence title, @Nullable CharSequence description) {
        super(title, description);
    }

    public void captureViewAndRun(Runnable action) {
        action.run();
    }

    @Override
    public void onReady(final Runnable runnable) {
        captureViewAndRun(new Runnable() {
            @Override
            public void run() {
                if (targetDrawable != null) {
                    icon(targetDrawable);
                }
                runnable.run();
            }
        });
    }

    @Override
    public Rect bounds() {
        return targetBounds;
    }
}
