/*
 * Opens LockScreenActivity on screen-off, screen-on and boot-completed, and restarts
 * LockscreenService on package added, replaced or removed events whose data string contains the
 * checked prefix. onReceive filters by action and skips the lock screen while
 * MainApplication.callInProgress is set. showLockScreen then checks the paused flag in the "main"
 * preferences and the READ_PHONE_STATE permission. Screen-off launches at once; the other actions
 * wait 50 ms and launch only if MainApplication.lockScreenShown is still false.
 */
package com.mirotec.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.mirotec.MainApplication;
import com.mirotec.service.LockscreenService;
import com.mirotec.ui.activity.LockScreenActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import unnamed.AppPreferences;

public class LockscreenIntentReceiver extends BroadcastReceiver {


    private void showLockScreen(Context context, Intent intent) {

        try {
            SharedPreferences preferences = MainApplication.getInstance().getSharedPreferences("main",
                    Context.MODE_PRIVATE);

            // While the lock screen is paused, no action launches it.
            if (AppPreferences.isLockScreenPaused(preferences)) return;

            // Without READ_PHONE_STATE the lock screen is never shown.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                try {
                    Log.d("--------", "new Intent ACTION_SCREEN_OFF");
                    Intent i = new Intent(context, LockScreenActivity.class);
                    // SINGLE_TOP together with CLEAR_TOP brings back an existing
                    // LockScreenActivity instead of stacking another. NEW_TASK is needed because a
                    // receiver's context is not an activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                } catch (Exception ignore) {

                }

            } else {
                try {
                    // Screen-on and boot events take this branch. The lockScreenShown check runs
                    // after 50 ms instead of at once, so a lock screen opened during that time is
                    // not launched a second time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!MainApplication.lockScreenShown) {
                                Log.d("--------", "new Intent ACTION_SCREEN_ON");
                                Intent i = new Intent(context, LockScreenActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(i);
                            }
                        }
                    }, 50);
                } catch (Exception ignore) {
                }

            }

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // For package broadcasts the data string has the form "package:<name>", so contains()
        // matches any package whose name holds the prefix.
        if (intent != null && (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)
                || intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)
                || intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED))
                && intent.getDataString() != null && intent.getDataString().contains("com.mirotec")) {
            try {
                Intent i = new Intent(context, LockscreenService.class);
                context.startService(i);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);

            }
        }

        if (intent != null && (intent.getAction().equals(Intent.ACTION_SCREEN_ON)
                || intent.getAction().equals(Intent.ACTION_SCREEN_OFF)
                || intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))) {

            // During a call, none of the three actions shows the lock screen.
            if (!MainApplication.callInProgress) {
                showLockScreen(context, intent);
            }
        }
    }
}
