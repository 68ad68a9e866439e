package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.mirotec.receiver.AdCacheAlarmReceiver;
import com.mirotec.receiver.AdTrackAlarmReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The cache and upload alarms follow the stored intervals. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Test
    public void alarmsRepeatAtTheStoredIntervals() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        AppPreferences.setAdCacheInterval(prefs, 6);

        AlarmScheduler.scheduleAlarms(context, prefs);

        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(2, alarms.size());
        Map<String, Long> intervals = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            intervals.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm.getIntervalMs());
        }
        assertEquals(Long.valueOf(6 * AlarmManager.INTERVAL_HOUR), intervals.get(AdCacheAlarmReceiver.class.getName()));
        assertEquals(Long.valueOf(AlarmManager.INTERVAL_HOUR), intervals.get(AdTrackAlarmReceiver.class.getName()));
    }
}
