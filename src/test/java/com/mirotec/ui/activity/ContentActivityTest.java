/*
 * Checks the "how to earn points" screen, opened from the drawer. It turns the lock screen off and
 * on, which the test proves by whether a screen-off broadcast opens LockScreenActivity. It also
 * opens the accessibility explainer, which leads to the system accessibility settings, and shares
 * an invite through the chooser. A second test checks that when the app's accessibility service is
 * already enabled, the button only shows a snackbar and opens no dialog.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.mirotec.R;
import com.mirotec.service.LockscreenService;
import com.mirotec.service.MiroTecAccessibilityService;
import com.mirotec.ui.fragment.AccessibilityExplainerDialogFragment;
import com.mirotec.ui.views.FriendInviteDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;

/** "How to earn points", opened from the drawer: lock screen on/off, the accessibility explainer, a friend invite. */
public class ContentActivityTest extends ScreenTestBase {
    /**
     * Sends screen-off and runs the main looper. It then reports whether the next started activity
     * is LockScreenActivity, and returns false if none was started.
     */
    private static boolean lockScreenOnScreenOff(Application app) {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        return started != null && LockScreenActivity.class.getName().equals(started.getComponent().getClassName());
    }

    @Test
    public void turnsTheLockScreenOnAndOffExplainsAccessibilityAndInvitesAFriend() throws Exception {
        ContentActivity screen = openFromDrawer(R.id.howto, ContentActivity.class);
        assertEquals("Enabled", screen.enableLockScreen.getText().toString());
        assertEquals("Enable now", screen.enableFacebookAndWhatsAppButton.getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // LockscreenService is created here so that screen-off broadcasts have something to react
        // to.
        Robolectric.buildService(LockscreenService.class).create();
        // Each click flips the paused flag and the button label. For example, Enabled → paused and
        // "Enable now" → no lock screen on screen-off.
        screen.enableLockScreen.performClick();
        assertTrue(AppPreferences.isLockScreenPaused(screen.preferences));
        assertEquals("Enable now", screen.enableLockScreen.getText().toString());
        assertFalse(lockScreenOnScreenOff(app));
        screen.enableLockScreen.performClick();
        assertFalse(AppPreferences.isLockScreenPaused(screen.preferences));
        assertTrue(lockScreenOnScreenOff(app));
        // Runs what the last broadcast posted, so it does not affect the dialog steps.
        shadowOf(Looper.getMainLooper()).idle();

        screen.enableFacebookAndWhatsAppButton.performClick();
        AccessibilityExplainerDialogFragment explainer = shown(screen, AccessibilityExplainerDialogFragment.class);
        ViewPager steps = explainer.getView().findViewById(R.id.viewPager);
        // The explainer pages through four steps, and the first shows the step 1 text.
        assertEquals(4, steps.getAdapter().getCount());
        TextView firstStep = steps.getChildAt(0).findViewById(R.id.tutorial_text);
        assertEquals(screen.getString(R.string.accessibility_tutorial_step_1), firstStep.getText().toString());
        explainer.getView().findViewById(R.id.ok).performClick();
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());

        // Registers an activity that handles ACTION_SEND with text/plain, so the chooser has an
        // item at position 0.
        ComponentName messenger = new ComponentName("org.example.messenger", "org.example.messenger.Share");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(messenger);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(messenger, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.inviteFriendsLinearLayout).performClick();
        shown(screen, FriendInviteDialog.class).getView().findViewById(R.id.ok).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(messenger, share.getComponent());
        // The shared text starts with the invite text, and more may follow it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(screen.getString(R.string.invite_main_friend_invite_share_text)));
    }

    @Test
    public void withItsAccessibilityServiceOnTheMessengerButtonOnlySaysSo() {
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        // Accessibility must be on, and the service list must name this app's service. Here it is
        // listed after another entry with ':' between them.
        Settings.Secure.putInt(settings, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(settings, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "org.example/.Other:com.mirotec/" + MiroTecAccessibilityService.class.getName());
        ContentActivity screen = Robolectric.buildActivity(ContentActivity.class).setup().get();
        assertEquals("Enabled", screen.enableFacebookAndWhatsAppButton.getText().toString());

        screen.enableFacebookAndWhatsAppButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // When the service is already enabled, no explainer fragment is shown and only the
        // snackbar message appears.
        assertTrue(screen.getSupportFragmentManager().getFragments().isEmpty());
        TextView message = screen.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Already enabled.", message.getText().toString());
    }
}
