/*
 * Registers two inexact repeating alarms, one per receiver, each firing a broadcast at the
 * interval read from preferences.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.mirotec.receiver.AdCacheAlarmReceiver;
import com.mirotec.receiver.AdTrackAlarmReceiver;

/**
 * Repeating alarms for the ad cache and the ad upload, at the intervals (hours) the stored
 * configuration gives. The first run of each is due at once.
 */
public class AlarmScheduler {

    public static void scheduleAlarms(Context context, SharedPreferences prefs) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        schedule(context, alarmManager, AdCacheAlarmReceiver.class, AppPreferences.getAdCacheIntervalOrDefault(prefs));
        schedule(context, alarmManager, AdTrackAlarmReceiver.class, AppPreferences.getAdTrackIntervalOrDefault(prefs));
    }

    private static void schedule(Context context, AlarmManager alarmManager, Class<?> receiver, int hours) {
        // Each receiver class yields its own PendingIntent and FLAG_UPDATE_CURRENT reuses it, so
        // calling scheduleAlarms again replaces each alarm rather than adding a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, receiver),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Hours to milliseconds: 6 hours gives 21,600,000 ms.
        long interval = hours * AlarmManager.INTERVAL_HOUR;
        // Elapsed realtime keeps the schedule independent of wall-clock changes, WAKEUP wakes the
        // device, and inexact repeating lets the system shift runs to batch them.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                interval, pendingIntent);
    }
}
