/*
 * Stand-in for taptargetview's TapTarget (com.getkeepsafe.taptargetview; Maven Central serves
 * only the AndroidX builds): what a TapTargetView highlights, with its title and description.
 * Subclasses set bounds (in screen coordinates) and may set icon in onReady.
 */
package com.getkeepsafe.taptargetview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class TapTarget {

    final CharSequence title;
    final CharSequence description;
    protected Rect bounds;
    protected Drawable icon;
    int targetRadius = 44;
    boolean cancelable = true;

    protected TapTarget(CharSequence title, CharSequence description) {
        // A null title is accepted here, unlike the library, which throws
        // IllegalArgumentException; TapTargetView's onDraw would then fail on toString.
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new ViewTapTarget(view, title, description);
    }

    /** The target circle's radius in dp. */
    public TapTarget targetRadius(int targetRadius) {
        this.targetRadius = targetRadius;
        return this;
    }

    /** Whether a tap outside the target dismisses the view. */
    public TapTarget cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Runs the action once bounds (and icon, where there is one) are set. */
    public void onReady(Runnable runnable) {
        runnable.run();
    }

    /** A target around a view, whose bounds are taken once the view is laid out. */
    private static final class ViewTapTarget extends TapTarget {

        private final View view;

        ViewTapTarget(View view, CharSequence title, CharSequence description) {
            super(title, description);
            this.view = view;
        }

        @Override
        public void onReady(final Runnable runnable) {
            ViewUtil.onLaidOut(view, new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // Only the bounds are set here; the library's ViewTapTarget also draws the
                    // view into a bitmap as the icon, so here the icon stays null and no copy of
                    // the view is drawn.
                    bounds = new Rect(location[0], location[1],
                            location[0] + view.getWidth(), location[1] + view.getHeight());
                    runnable.run();
                }
            });
        }
    }
}
