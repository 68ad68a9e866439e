/*
 * Lets the user drag a sample overlay up and down to choose where the lock-screen overlay sits,
 * and saves that Y position in preferences. A one-shot layout listener places the overlay at the
 * saved Y, or at a computed default, once the screen height is known. The touch listener then
 * moves the overlay within a 16 dp margin. Both the finger lift and onPause save the position.
 */
package com.mirotec.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;

import unnamed.AppPreferences;

public class LockScreenPositioningActivity extends BaseActivity {
    @BindView(R.id.advertisment)
    LinearLayout advertisment;

    @BindView(R.id.entire_sample_screen)
    FrameLayout entireScreen;

    /**
     * initialAdvertismentY is the placement at first layout. lastAdvertismentY is the latest
     * in-bounds drag position, which onPause saves. touchOffsetY is the gap between the view's top
     * and the finger at ACTION_DOWN.
     */
    float initialAdvertismentY;
    float lastAdvertismentY;
    float touchOffsetY;

    /**
     * Uses the system display density; for example, 16 dp at density 2.0 gives 32 px.
     */
    public int dpToPx(int dp) {
        float px = dp * Resources.getSystem().getDisplayMetrics().density;
        return Math.round(px);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_position_lock_screen);

        ButterKnife.bind(this);

        entireScreen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so later layout passes don't move the
                // overlay back over a user's drag.
                entireScreen.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // get y position from preferences
                initialAdvertismentY = AppPreferences.getLockScreenOverlayPositionY(preferences);
                // A stored 0 counts as unset. The default uses int division on the height, e.g.
                // 1920 / 2 - 300 = 660.
                if (initialAdvertismentY == 0) {
                    initialAdvertismentY = entireScreen.getHeight() / 2 - 300;
                }
                lastAdvertismentY = initialAdvertismentY;
                advertisment.setY(initialAdvertismentY);
            }
        });

        advertisment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Keeping the finger-to-top offset stops the view from jumping so that its
                        // top sits under the finger.
                        touchOffsetY = view.getY() - motionEvent.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // A move is applied only while the new top stays more than 16 dp below the
                        // screen top and the bottom stays more than 16 dp above the screen bottom.
                        // Out-of-range moves are ignored, not clamped.
                        if (motionEvent.getRawY() + touchOffsetY > dpToPx(16) &&
                                motionEvent.getRawY() + touchOffsetY < entireScreen.getHeight() -
                                        view.getHeight() - dpToPx(16)) {
                            advertisment.setY(motionEvent.getRawY() + touchOffsetY);

                            lastAdvertismentY = motionEvent.getRawY() + touchOffsetY;
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        if (motionEvent.getRawY() + touchOffsetY > dpToPx(16) &&
                                motionEvent.getRawY() + touchOffsetY < entireScreen.getHeight() -
                                        view.getHeight() - dpToPx(16)) {
                            AppPreferences.setLockScreenOverlayPositionY(preferences, motionEvent.getRawY() + touchOffsetY);
                        }
                        return false;
                }

                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saves the last in-bounds position even if the finger was lifted out of range, when
        // ACTION_UP saved nothing.
        AppPreferences.setLockScreenOverlayPositionY(preferences, lastAdvertismentY);
    }

}
