/*
 * Stores a handful of app flags, strings and one int in a single private SharedPreferences file,
 * using static getter and setter pairs that each use a fixed key constant. Every setter writes
 * through a private put helper that commits synchronously, while clearAll wipes the whole file
 * asynchronously. Reads fall back to fixed defaults for keys never written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirotec.MainApplication;

/**
 * Static accessors over the "MIROTEC_PREF_2" file. Every public method calls ensureInitialized
 * first, because the private helpers read the static prefs field directly.
 */
public class AppPrefs {

	/**
	 * Loaded lazily and shared by all helpers; it stays null until the first public call, so the
	 * private helpers must not run before ensureInitialized.
	 */
	private static SharedPreferences prefs;
	private static final String PUSHNOTIFICATION_PAUSED_KEY = "PUSHNOTIFICATION_PAUSED";
	private static final String FACEBOOK_OR_GMAIL_KEY = "FACEBOOK_OR_GMAIL";
	private static final String PHONE_VERIFICATION_CODE_KEY = "PHONE_VERIFICATION_CODE";
	private static final String APP_RATED_KEY = "APP_RATED";
    private static final String FINAL_VIEWED_AD_DATETIME_KEY = "FINAL_VIEWED_AD_DATETIME";
    private static final String LAST_AD_SEEN_WEEK_KEY = "LAST_AD_SEEN_WEEK";
	private static final String FIREBASE_TOKEN_KEY = "FIREBASE_TOKEN";

	/**
	 * Opens the file through the application singleton, so MainApplication.getInstance() must
	 * already return an instance; later calls reuse the cached object.
	 */
	private static void ensureInitialized() {
		if(prefs == null) {
			prefs = MainApplication.getInstance().getSharedPreferences(
					"MIROTEC_PREF_2", Context.MODE_PRIVATE);
		}
	}
	
	public static void setPushNotificationPaused(boolean value) {
		ensureInitialized();
		
		putBoolean(PUSHNOTIFICATION_PAUSED_KEY, value);
	}
	
	public static boolean isPushNotificationPaused() {
		ensureInitialized();
		
		return getBoolean(PUSHNOTIFICATION_PAUSED_KEY);
	}
	
	public static void setFacebookOrGmail(boolean value) {
		ensureInitialized();
		
		putBoolean(FACEBOOK_OR_GMAIL_KEY, value);
	}
	
	public static boolean isFacebookOrGmail() {
		ensureInitialized();
		
		return getBoolean(FACEBOOK_OR_GMAIL_KEY);
	}

	public static void setPhoneVerificationCode(String value) {
		ensureInitialized();

		putString(PHONE_VERIFICATION_CODE_KEY, value);
	}

	public static String getPhoneVerificationCode() {
		ensureInitialized();

		return getString(PHONE_VERIFICATION_CODE_KEY);
	}

	public static void setAppRated(boolean value) {
		ensureInitialized();

		putBoolean(APP_RATED_KEY, value);
	}

	public static boolean isAppRated() {
		ensureInitialized();

		return getBoolean(APP_RATED_KEY);
	}

	public static void setFinalViewedAdDatetime(String value) {
		ensureInitialized();

		putString(FINAL_VIEWED_AD_DATETIME_KEY, value);
	}

	public static String getFinalViewedAdDatetime() {
		ensureInitialized();

		return getString(FINAL_VIEWED_AD_DATETIME_KEY);
	}

	public static void setLastAdSeenWeek(int value) {
		ensureInitialized();

		putInt(LAST_AD_SEEN_WEEK_KEY, value);
	}

	public static int getLastAdSeenWeek() {
		ensureInitialized();

		return getInt(LAST_AD_SEEN_WEEK_KEY);
	}

	public static void setFirebaseToken(String value) {
		ensureInitialized();

		putString(FIREBASE_TOKEN_KEY, value);
	}

	public static String getFirebaseToken() {
		ensureInitialized();

		return getString(FIREBASE_TOKEN_KEY);
	}

	/**
	 * Unwritten keys read as false here, 0 in getInt and null in getString, so callers cannot tell
	 * an unset key from a stored default.
	 */
	private static boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}
	
	private static void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = edit();
		editor.putBoolean(key, value);
		// commit writes on the calling thread and returns a success flag that is discarded here.
		editor.commit();
	}

	private static int getInt(String key) {
		return prefs.getInt(key, 0);
	}
	
	private static void putInt(String key, int value) {
		SharedPreferences.Editor editor = edit();
		editor.putInt(key, value);
		editor.commit();
	}

	private static String getString(String key) {
		return prefs.getString(key, null);
	}

	/**
	 * The editor treats a null value as removing the key, so a later read returns null just as for
	 * an unset key.
	 */
	private static void putString(String key, String value) {
		SharedPreferences.Editor editor = edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public static void clearAll() {
		ensureInitialized();
		
		// Unlike the put helpers, this uses apply: memory is emptied at once and the disk write
		// finishes later.
		edit().clear().apply();
	}

	private static SharedPreferences.Editor edit() {
		return prefs.edit();
	}
}
