/* Stand-in for taptargetview's ViewUtil (com.getkeepsafe.taptargetview; Maven Central serves only the AndroidX builds): runs an action once a view is laid out. */
package com.getkeepsafe.taptargetview;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewUtil {

    private ViewUtil() {
    }

    public static void onLaidOut(final View view, final Runnable runnable) {
        if (view.isLaidOut()) {
            runnable.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }
}
