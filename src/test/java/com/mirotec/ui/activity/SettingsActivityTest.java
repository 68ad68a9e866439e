/*
 * Drives the settings screen to check two things. Ad-pause switches and the push choice must be
 * posted to the server and read back on a newly built screen. Positions set by dragging the
 * lock-screen ad and the call overlay must be kept. The click and drag helpers idle the main
 * looper after each input, so posted UI work is done before the next assertion.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mirotec.MainThread;
import com.mirotec.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;
import unnamed.AppPreferences;
import unnamed.AppPrefs;

/** Job 4: pausing the ads and placing them, from the settings screen. */
public class SettingsActivityTest extends ScreenTestBase {
    @Test
    public void pausedAdsAreSentToTheServerAndShownOnTheNextVisit() throws Exception {
        // The verified user is set up before the screen is built, so the screen starts from this
        // user's saved preferences.
        SignedInUser user = new SignedInUser().withEmail("bo@example.org", "Secret123", true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.yourAccountField.getVisibility());
        // These two clicks expand the pause and position option groups that are asserted next.
        click(settings, R.id.disable_adds);
        click(settings, R.id.place_overlay);
        assertTrue(settings.adPauseOptions.isExpanded());
        assertTrue(settings.adPositionOptions.isExpanded());
        // Four options are toggled here; whatsapp is never clicked and still reads checked on the
        // rebuilt screen.
        click(settings, R.id.disable_phone_ads);
        click(settings, R.id.disable_lock_screen_adds);
        click(settings, R.id.disable_messenger_ads);
        click(settings, R.id.push_notifications);
        // The settings are sent on leaving with back. The post runs asynchronously, so the test
        // waits for its line in the server log rather than for a fixed time.
        settings.onBackPressed();
        MainThread.runUntil(() -> StubServer.log().contains("POST /user/V1.2/settings -> 200"));
        assertTrue(StubServer.log().contains("POST /user/V1.2/settings -> 200"));

        // A second, newly built screen can only show the changed states if it reads them back from
        // what was saved.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(again.pauseCallSwitch.isChecked());
        assertFalse(again.pauseLockScreenSwitch.isChecked());
        assertTrue(again.pauseWhatsappSwitch.isChecked());
        assertFalse(again.pauseMessengerSwitch.isChecked());
        assertFalse(again.pushNotificationCheckBox.isChecked());
        // The messenger pause is kept in the user's preferences, and the push pause is kept
        // through AppPrefs.
        assertTrue(AppPreferences.isMessengerPaused(user.preferences));
        assertTrue(AppPrefs.isPushNotificationPaused());
    }

    @Test
    public void theLockScreenAdAndTheCallOverlayStayWhereTheyWerePlaced() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.lock_screen_ad_positioning);
        // The click only records the started intent; the placing screen is built from it, and that
        // intent is reused when the screen is opened again.
        Intent lockScreen = shadowOf(settings).getNextStartedActivity();
        ActivityController<LockScreenPositioningActivity> placing =
                Robolectric.buildActivity(LockScreenPositioningActivity.class, lockScreen).setup();
        drag(placing.get().advertisment, 100, 100, 300);
        // Running the first instance through pause, stop and destroy lets it keep its position
        // before a new instance is built from the same intent.
        placing.pause().stop().destroy();
        LockScreenPositioningActivity reopened = Robolectric.buildActivity(LockScreenPositioningActivity.class, lockScreen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The reopened ad's Y must equal the stored Y within 0.01 and be above zero, which shows
        // that the drag took effect and was restored.
        float placed = reopened.advertisment.getY();
        assertEquals(AppPreferences.getLockScreenOverlayPositionY(reopened.preferences), placed, 0.01);
        assertTrue(placed > 0);

        click(settings, R.id.phone_call_ad_positioning);
        ActivityController<OverlayPositioningActivity> overlay =
                Robolectric.buildActivity(OverlayPositioningActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        View sample = overlayView(overlay.get());
        // Example: the finger moves from y 10 to y 70, so the view moves 60 pixels down and not
        // sideways, giving the stored lastY of 60 and lastX of 0.
        drag(sample, 10, 10, 70);
        float dp = sample.getResources().getDisplayMetrics().density;
        // Sizes are given in dp. At density 2 the expected size is 600 by 400 pixels, with one
        // pixel of tolerance for rounding.
        assertEquals(300 * dp, sample.getWidth(), 1);
        assertEquals(200 * dp, sample.getHeight(), 1);
        // Pause alone is enough for lastX and lastY to reach the preferences, so the values are
        // read before any stop or destroy.
        overlay.pause();
        assertEquals(0, overlay.get().preferences.getInt("lastX", -1));
        assertEquals(60, overlay.get().preferences.getInt("lastY", -1));
    }

    private static View overlayView(OverlayPositioningActivity activity) {
        // overlayView is read by reflection, so renaming that field breaks this test only when it
        // runs.
        return org.robolectric.util.ReflectionHelpers.getField(activity, "overlayView");
    }

    /** A finger put down at (x, y) and moved down to toY. */
    private static void drag(View view, float x, float y, float toY) {
        // All three events share the down time t, with event times 50 and 100 ms later. X stays
        // fixed, so only vertical movement is made.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(android.app.Activity activity, int id) {
        // The click is followed by idling, so handlers that post their work have finished before
        // the caller asserts.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
