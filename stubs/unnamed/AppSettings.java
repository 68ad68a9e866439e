package unnamed;

import android.content.Context;

/**
 * Stand-in for the time-zone data set-up that an Android app using threetenbp runs at start-up;
 * the threetenbp jar here carries its own zone rules, so there is nothing to load.
 */
public final class AppSettings {
    private AppSettings() {
    }

    public static void init(Context context) {
    }
}
