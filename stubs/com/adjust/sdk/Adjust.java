// Stand-in for the Adjust SDK's Adjust (com.adjust.sdk): keeps the config and the session state
// and writes them to the Android log unless the level is SUPRESS; it sends nothing anywhere.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        log("created for " + adjustConfig.environment);
    }

    public static void onResume() {
        resumed = true;
        log("session resumed");
    }

    public static void onPause() {
        resumed = false;
        log("session paused");
    }

    private static void log(String message) {
        if (config != null && config.logLevel != LogLevel.SUPRESS) {
            Log.i("Adjust", message);
        }
    }
}
