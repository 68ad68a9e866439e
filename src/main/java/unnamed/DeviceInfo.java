package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mirotec.MainApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Facts about this device and this build of the app, as the requests and the feedback mails send
 * them, and the checks for a new day or week since the last ad view.
 */
public class DeviceInfo {


    /**
     * Checks whether today is a different calendar day than the stored last ad view date,
     * and stores the current date as the new last ad view date.
     *
     * @return true if the current day differs from the stored day
     */
    public static boolean isNewDay() {
        String lastViewed = AppPrefs.getFinalViewedAdDatetime();
        // The English locale keeps month names parseable whatever the device locale. Minute
        // precision is enough for a day comparison.
        DateFormat sdf = new SimpleDateFormat("MMM dd,yyyy HH:mm", Locale.ENGLISH);
        Date currentDate = new Date();
        // 86400000 ms is 24 hours. When the stored value is empty or fails to parse, the
        // comparison is against yesterday, so the result is true.
        Date lastViewedDate = new Date(System.currentTimeMillis() - 86400000L);

        // Try to parse the last viewed date
        if (!TextUtils.isEmpty(lastViewed)) {
            try {
                lastViewedDate = sdf.parse(lastViewed);
            } catch (ParseException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(currentDate);
        cal2.setTime(lastViewedDate);

        // Set the last viewed ad date to now
        AppPrefs.setFinalViewedAdDatetime(sdf.format(currentDate));

        // Compare year and day of the year for both dates
        return cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR) ||
                cal1.get(Calendar.DAY_OF_YEAR) != cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isNewWeek() {
        int lastViewedWeek = AppPrefs.getLastAdSeenWeek();
        Date currentDate = new Date();
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(currentDate);
        // Only the week number is stored, not the year, and it is overwritten on every call. Only
        // the first call in a week returns true.
        int currentCalWeek = cal1.get(Calendar.WEEK_OF_YEAR);

        AppPrefs.setLastAdSeenWeek(currentCalWeek);
        return currentCalWeek != lastViewedWeek;
    }

    private static PackageInfo packageInfo() {
        Context context = MainApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppVersionName() {
        return packageInfo().versionName;
    }

    public static int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getAppVersionCodeText() {
        return String.valueOf(getAppVersionCode());
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The offset of the device's time zone from UTC now, in minutes.
     */
    public static int getTimeZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }
}
