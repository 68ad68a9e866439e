/*
 * Works out a two-letter region code, trying the SIM first, then the mobile network, then the
 * default locale, and maps that code to a calling code through libphonenumber.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * The country the device is in: from the SIM, else the mobile network, else the locale.
 */
public final class CountryUtils {
    private CountryUtils() {
    }

    /**
     * The two-letter ISO code in upper case, e.g. "DE".
     */
    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = null;
        if (telephony != null) {
            iso = telephony.getSimCountryIso();
            // An empty SIM value moves on to the network's value.
            if (TextUtils.isEmpty(iso)) {
                iso = telephony.getNetworkCountryIso();
            }
        }
        // Also reached when the telephony service is absent; the locale's country can itself be
        // empty, which gives an empty code.
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        // Locale.ROOT keeps the casing independent of the device language. Example: SIM value "de"
        // gives "DE", which getCountryName turns into "49".
        return iso.toUpperCase(Locale.ROOT);
    }

    /**
     * The country's telephone calling code without the "+", e.g. "49"; the SMS screen puts it in
     * front of the phone number.
     */
    public static String getCountryName(Context context) {
        return String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(getCountryCode(context)));
    }
}
