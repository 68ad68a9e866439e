/*
 * A TapTarget tied to a view: each time it is made ready it waits until the view is laid out,
 * records the view's on-screen rectangle as the target bounds, captures the view into an icon
 * once, then runs the caller's action. The subclass for toolbars passes in a child view found by
 * id.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.ViewUtil;

class ViewTarget extends TapTarget {

    final View view;

    ViewTarget(View view, CharSequence title, @Nullable CharSequence description) {
        super(title, description);

        // The null check runs after super(), so even a rejected target has already built its
        // TapTarget part.
        if (view == null) {
            throw new IllegalArgumentException("Given null view to target");
        }
        this.view = view;
    }

    @Override
    public void onReady(final Runnable action) {
        ViewUtil.onLaidOut(view, new Runnable() {
            @Override
            public void run() {
                // Grab desired properties from the view, and call the provided runnable
                int[] loc = new int[2];
                // getLocationOnScreen writes x and y into loc; for example a 48 by 48 view at (40,
                // 100) gives bounds (40, 100, 88, 148).
                view.getLocationOnScreen(loc);
                ViewTarget.this.bounds = new Rect(
                        loc[0],
                        loc[1],
                        loc[0] + view.getWidth(),
                        loc[1] + view.getHeight());

                // Capture the view into a drawable the first time it has a non-empty size
                if (ViewTarget.this.icon == null
                        && view.getWidth() > 0 && view.getHeight() > 0) {
                    final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(bitmap);
                    view.draw(canvas);
                    ViewTarget.this.icon = new BitmapDrawable(
                            view.getContext().getResources(),
                            bitmap);
                    // Bounds are set to the drawable's intrinsic size so it draws at its natural
                    // dimensions.
                    ViewTarget.this.icon.setBounds(
                            0, 0,
                            icon.getIntrinsicWidth(),
                            icon.getIntrinsicHeight());
                }

                // The action runs after the bounds are set, whether or not an icon was captured.
                action.run();
            }
        });
    }
}
