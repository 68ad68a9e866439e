/*
 * Lets the user drag a floating overlay view around the screen and remembers where it was left.
 * Each resume inflates a fresh view, builds system-alert window params, places them at the stored
 * "lastX"/"lastY" offsets and adds the view through the WindowManager. A touch listener then moves
 * the view by the finger's raw-coordinate distance from the initial press. On pause the view is
 * detached and its current x/y are written back to preferences, so the next resume starts where
 * the last drag ended.
 */
package com.mirotec.ui.activity;

import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mirotec.R;

public class OverlayPositioningActivity extends BaseActivity {

    /**
     * Inflated again in every onResume; onPause and onDestroy detach it only while it is attached,
     * which is when getParent() is non-null.
     */
    private View overlayView;
    private WindowManager windowManager;
    /**
     * Shared by the save/restore helpers and the touch listener; the x/y written here are what the
     * WindowManager uses to place the overlay.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * Window position captured at ACTION_DOWN; every move is computed from this starting point,
     * not from the previous move, so rounding errors don't accumulate.
     */
    private int downWindowX;
    private int downWindowY;
    /**
     * Screen coordinates of the finger at ACTION_DOWN, used as the origin for the drag delta.
     */
    private float downRawX;
    private float downRawY;

    private WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * Reads layoutParams, so it only works after onResume has built them; apply() writes the
     * values in the background.
     */
    private void saveWindowPosition() {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("lastX", getLayoutParams().x);
        editor.putInt("lastY", getLayoutParams().y);

        editor.apply();
    }

    /**
     * Falls back to 0,0 when nothing is stored yet; it mutates the params in place and must run
     * before addView for the first placement to use them.
     */
    private void restoreWindowPosition() {
        WindowManager.LayoutParams lp = getLayoutParams();

        lp.x = preferences.getInt("lastX", 0);
        lp.y = preferences.getInt("lastY", 0);
    }

    /**
     * Back key events, both down and up, end the activity and are consumed; all other keys follow
     * the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        //handle back
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_overlay_position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // WindowManager.removeView throws for a view that isn't attached, and onPause has normally
        // detached it already, so the parent check prevents a second removal.
        if (overlayView.getParent() != null) {
            windowManager.removeView(overlayView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (overlayView.getParent() != null) {
            windowManager.removeView(overlayView);
        }

        // Saved after detaching, so the stored offsets are those of the last drag.
        saveWindowPosition();
    }

    @Override
    protected void onResume() {
        super.onResume();

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The content view is passed only so the root's layout attributes resolve; attachToRoot is
        // false because the WindowManager attaches the view.
        overlayView = layoutInflater.inflate(R.layout.mock_add_overlay_view, (ViewGroup) findViewById(android.R.id.content), false);

        // TYPE_SYSTEM_ALERT floats above other windows; FLAG_NOT_FOCUSABLE leaves key input with
        // the activity so Back still reaches dispatchKeyEvent, and FLAG_NOT_TOUCH_MODAL lets
        // touches outside the overlay reach windows behind it.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        restoreWindowPosition();

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(overlayView, layoutParams);

        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent != null) {
                    switch (motionEvent.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            downWindowX = getLayoutParams().x;
                            downWindowY = getLayoutParams().y;
                            downRawX = motionEvent.getRawX();
                            downRawY = motionEvent.getRawY();
                            break;

                        case MotionEvent.ACTION_UP:
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Example: pressed at raw (300,500) with the window at (40,60); the
                            // finger now at (330,480) gives dx=30, dy=-20, so the window moves to
                            // (70,40).
                            int dx = (int) (motionEvent.getRawX() - downRawX);
                            int dy = (int) (motionEvent.getRawY() - downRawY);
                            int newX = downWindowX + dx;
                            int newY = downWindowY + dy;

                            getLayoutParams().x = newX;
                            getLayoutParams().y = newY;
                            getWindowManager().updateViewLayout(overlayView, getLayoutParams());
                            break;
                    }
                }

                // Consuming every event, including ACTION_DOWN, keeps the following MOVE and UP
                // events coming to this listener.
                return true;
            }
        });
    }
}
