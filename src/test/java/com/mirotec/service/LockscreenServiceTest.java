/*
 * Checks that after LockscreenService is created and destroyed, a screen-off broadcast starts no
 * activity. This means the service's destroy step must stop its reaction to that broadcast.
 */
package com.mirotec.service;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Once the service is stopped, the screen-off broadcast no longer opens the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class LockscreenServiceTest {

    @Test
    public void screenOffOpensNothingOnceTheServiceStopped() {
        Application app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted before the service is created, in the same way as the other
        // service tests here.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildService(LockscreenService.class).create().destroy();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper delivers the broadcast to any receiver still registered, so a
        // null next activity means nothing reacted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
