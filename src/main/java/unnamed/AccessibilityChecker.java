/*
 * Reports whether this app's accessibility service is switched on. It reads the global
 * accessibility flag from secure settings and, only when that flag is 1, walks the colon-separated
 * list of enabled services looking for this service's name.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.mirotec.service.MiroTecAccessibilityService;

public class AccessibilityChecker {


    public static boolean isAccessibilityEnabled(Context context)
    {
        // The expected entry is the package, a slash, then the service's canonical class name;
        // entries are compared ignoring case.
        String service = "com.mirotec/" +
                MiroTecAccessibilityService.class.getCanonicalName();
        // Stays 0 when the setting is missing, which leads to the disabled branch and a false
        // result.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            Log.v("AccessibilityUtil", "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("AccessibilityUtil", "Error finding setting, default accessibility to not found: "
                    + e.getMessage());
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        // Any value other than 1 counts as disabled, whatever the service list holds.
        if (accessibilityEnabled == 1) {
            Log.v("AccessibilityUtil", "***ACCESSIBILITY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // A null list falls through to false.
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();

                    Log.v("AccessibilityUtil", "-------------- > accessibilityService :: " + accessibilityService + " " + service);
                    // Example: for the value "a/B:com.mirotec/x.Y" the splitter yields "a/B" and
                    // then "com.mirotec/x.Y", and the first entry equal to the expected name
                    // returns true at once.
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        Log.v("AccessibilityUtil", "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        } else {
            Log.v("AccessibilityUtil", "***ACCESSIBILITY IS DISABLED***");
        }
        return false;
    }
}
