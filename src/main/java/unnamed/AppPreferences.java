/*
 * Wraps a SharedPreferences store, passed in on every call, with typed static getters and setters,
 * each tied to one fixed key string. Every getter goes through a private get helper that supplies
 * the value for an absent key: "" for strings, 0, false, 0.0f or 0L. Every setter goes through a
 * save helper that opens an editor, puts one value and applies it. The class holds no state, so
 * all sharing happens through the store. A getter and setter see the same value only when both use
 * identical key text and the same type. The OrDefault getters turn a stored 0 into a fixed
 * fallback.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Only static members and nothing cached, so every read goes straight to the SharedPreferences
 * object. A read sees any value applied before it, even one not yet written to disk.
 */
public class AppPreferences {

    /**
     * Key names inside the store. Changing the text of any constant leaves data saved under the
     * old name unreachable, and reads then return the empty default. Many keys further down are
     * inline literals instead of constants, and a literal must be spelled identically in its
     * getter and setter.
     */
    private static final String PASSWORD = "PASSWORD";
    private static final String LAST_LAT = "LAST_LAT";
    private static final String BIRTH_DAY = "BIRTH_DAY";
    private static final String LAST_LNG = "LAST_LNG";
    private static final String ZIP_CODE = "ZIP_CODE";
    private static final String USER_ADDRESS_LAT = "USER_ADDRESS_LAT";
    private static final String CITY = "CITY";
    private static final String USER_ADDRESS_LNG = "USER_ADDRESS_LNG";
    private static final String STREET = "STREET";
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String COUNTRY = "COUNTRY";
    private static final String GOOGLE_AD_ID = "GOOGLE_AD_ID";
    private static final String COUNTRY_ISO = "COUNTRY_ISO";
    private static final String NEWS_FEED_LIST = "NEWS_FEED_LIST";
    private static final String USER_COUNTRY_CODE = "USER_COUNTRY_CODE";
    private static final String FAQ_LIST = "FAQ_LIST";
    private static final String EMAIL = "EMAIL";
    private static final String UNICEF_COUNTER = "UNICEF_COUNTER";
    private static final String USERNAME = "USERNAME";
    private static final String INTEREST_LIST = "INTEREST_LIST";
    private static final String FIRST_NAME = "FIRST_NAME";
    private static final String ORDERED_GOODIES_LIST = "ORDERED_GOODIES_LIST";
    private static final String LAST_NAME = "LAST_NAME";
    private static final String USER_PROFILE_IMAGE_URL = "USER_PROFILE_IMAGE_URL";
    private static final String USER_ID = "USER_ID";
    private static final String EE_CONFIG_LOCK_ON_ONE_AD_ID = "EE_CONFIG_LOCK_ON_ONE_AD_ID";
    private static final String USER_ADDRESS_ID = "USER_ADDRESS_ID";
    private static final String TOKEN = "TOKEN";
    private static final String DATA_API_KEY = "DATA_API_KEY";
    private static final String USER_API_KEY = "USER_API_KEY";
    private static final String TRACK_API_KEY = "TRACK_API_KEY";
    private static final String REFERER = "REFERER";
    /**
     * isAnonymous reads through this constant, but setAnonymous writes the literal "ANONYMOUS".
     * They meet only because the texts are equal, so changing the constant alone would split
     * reader and writer.
     */
    private static final String ANONYMOUS = "ANONYMOUS";
    private static final String APPLICATION_PAUSED = "APPLICATION_PAUSED";
    private static final String WHATS_APP_PAUSED = "WHATS_APP_PAUSED";
    /**
     * isMessengerPaused reads through this constant, while setMessengerPaused writes the same text
     * as a literal. Both must change together.
     */
    private static final String MESSENGER_PAUSED = "MESSENGER_PAUSED";
    private static final String LOCK_SCREEN_PAUSED = "LOCK_SCREEN_PAUSED";
    private static final String INTRO_COMPLETED = "INTRO_COMPLETED";
    private static final String IS_VERIFIED = "IS_VERIFIED";
    private static final String LOCK_SCREEN_OVERLAY_POSITION_Y = "LOCK_SCREEN_OVERLAY_POSITION_Y";
    /**
     * Read back only through getAdTrackIntervalOrDefault, which reports 1 when the stored int is 0
     * or absent.
     */
    private static final String AD_TRACK_INTERVAL = "AD_TRACK_INTERVAL";
    /**
     * Stored as a long rather than an int, so values beyond the int range fit. An unset key reads
     * as 0L.
     */
    private static final String PLUS_POINTS_DAY_TIMESTAMP = "PLUS_POINTS_DAY_TIMESTAMP";
    private static final String UN_TRACKED_LIST = "UN_TRACKED_LIST";

    /**
     * Boolean key whose unset value is false. The terms count as not approved until
     * setLockScreenTncApproved(true) has been applied.
     */
    private static final String LOCK_SCREEN_TNC_APPROVED = "LOCK_SCREEN_TNC_APPROVED";

    /**
     * Returns "" rather than null when nothing is stored, so a caller checking for a missing value
     * must test isEmpty(), not null.
     */
    public static String getPassword(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, PASSWORD);
    }

    /**
     * Coordinates are kept as text, not numbers, so the exact string given comes back unchanged. A
     * never-set coordinate reads as "", and Double.parseDouble("") throws NumberFormatException,
     * so callers must check for empty before parsing.
     */
    public static void setLastLat(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, LAST_LAT, value);
    }

    /**
     * The value is plain text with no parsing or format check, so it has whatever format the last
     * setBirthDay call passed in.
     */
    public static String getBirthDay(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, BIRTH_DAY);
    }

    /**
     * Saved with its own apply, separate from LAST_LAT. A reader running between the two calls can
     * see the new latitude paired with the old longitude.
     */
    public static void setLastLng(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, LAST_LNG, value);
    }

    /**
     * Kept as a string, so leading zeros survive: "01067" comes back as "01067", whereas an int
     * would have become 1067.
     */
    public static String getZipCode(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, ZIP_CODE);
    }

    /**
     * The user-address coordinates live under keys separate from LAST_LAT and LAST_LNG, so
     * updating one pair never changes the other.
     */
    public static void setUserAddressLat(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, USER_ADDRESS_LAT, value);
    }

    /**
     * City, street, street number, country and zip are independent keys with no combined setter.
     * Each is its own edit, so a partial address update leaves the other parts as they were.
     */
    public static String getCity(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, CITY);
    }

    public static void setUserAddressLng(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, USER_ADDRESS_LNG, value);
    }

    public static String getStreet(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, STREET);
    }

    /**
     * Overwrites any earlier id. A null value removes the key, and getDeviceId then returns "".
     */
    public static void setDeviceId(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, DEVICE_ID, value);
    }

    public static String getCountry(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, COUNTRY);
    }

    /**
     * Stored exactly as given. A blank or empty value is not rejected and later reads the same as
     * an unset key.
     */
    public static void setGoogleAdId(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, GOOGLE_AD_ID, value);
    }

    /**
     * COUNTRY, COUNTRY_ISO and USER_COUNTRY_CODE are stored and read independently. Nothing here
     * keeps them consistent with each other.
     */
    public static String getCountryIso(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, COUNTRY_ISO);
    }

    /**
     * The whole list is one string value, and its encoding is up to the caller. Each save replaces
     * the previous text completely; nothing is appended.
     */
    public static void setNewsFeedList(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, NEWS_FEED_LIST, value);
    }

    public static String getUserCountryCode(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, USER_COUNTRY_CODE);
    }

    public static void setFaqList(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, FAQ_LIST, value);
    }

    public static String getEmail(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, EMAIL);
    }

    /**
     * Although named a counter, the value is stored as a string. Arithmetic needs parsing by the
     * caller, and an unset value reads as "" rather than "0".
     */
    public static void setUnicefCounter(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, UNICEF_COUNTER, value);
    }

    public static String getUsername(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, USERNAME);
    }

    public static void setInterestList(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, INTEREST_LIST, value);
    }

    public static String getFirstName(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, FIRST_NAME);
    }

    public static void setOrderedGoodiesList(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, ORDERED_GOODIES_LIST, value);
    }

    public static String getLastName(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, LAST_NAME);
    }

    public static void setUserProfileImageUrl(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, USER_PROFILE_IMAGE_URL, value);
    }

    public static String getUserId(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, USER_ID);
    }

    /**
     * Stored as a string, unlike the boolean EE_CONFIG_BLOCK_AD_REFRESH flag. Its getter,
     * getEeConfigLockOnOneAdId, is further down.
     */
    public static void setEeConfigLockOnOneAdId(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, EE_CONFIG_LOCK_ON_ONE_AD_ID, value);
    }

    public static String getUserAddressId(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, USER_ADDRESS_ID);
    }

    /**
     * Returns false for an absent key. If the key holds a value of another type, SharedPreferences
     * throws ClassCastException instead of returning the default, so each key must keep a single
     * type for its whole life.
     */
    private static boolean getBoolean(SharedPreferences sharedPreferences, String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Returns 0 for an absent key. The OrDefault getters rely on this 0 to detect an unset value,
     * which means they cannot tell it apart from a stored 0.
     */
    private static int getInt(SharedPreferences sharedPreferences, String key) {
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Plain string read. An empty result is the only sign that no token is stored.
     */
    public static String getToken(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, TOKEN);
    }

    /**
     * Returns 0.0f for an absent key. Used only by getLockScreenOverlayPositionY.
     */
    private static float getFloat(SharedPreferences sharedPreferences, String key) {
        return sharedPreferences.getFloat(key, 0.0f);
    }

    public static String getDataApiKey(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, DATA_API_KEY);
    }

    /**
     * Returns 0L for an absent key. Used only for PLUS_POINTS_DAY_TIMESTAMP.
     */
    private static long getLong(SharedPreferences sharedPreferences, String key) {
        return sharedPreferences.getLong(key, 0L);
    }

    public static String getUserApiKey(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, USER_API_KEY);
    }

    public static String getTrackApiKey(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, TRACK_API_KEY);
    }

    /**
     * Every String getter passes through here with "" as the fallback. Since saving null removes a
     * key, none of them returns null for an absent key.
     */
    private static String getString(SharedPreferences sharedPreferences, String key) {
        return sharedPreferences.getString(key, "");
    }

    public static String getReferer(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, REFERER);
    }

    /**
     * Unset reads as false, so a fresh store counts as not anonymous until setAnonymous(true) has
     * been applied.
     */
    public static boolean isAnonymous(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, ANONYMOUS);
    }

    /**
     * Each pause flag is its own key. Setting the application flag does not set the per-feature
     * flags, so callers must test each flag they depend on.
     */
    public static boolean isApplicationPaused(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, APPLICATION_PAUSED);
    }

    public static boolean isWhatsAppPaused(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, WHATS_APP_PAUSED);
    }

    public static boolean isMessengerPaused(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, MESSENGER_PAUSED);
    }

    public static boolean isLockScreenPaused(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, LOCK_SCREEN_PAUSED);
    }

    public static boolean isIntroCompleted(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, INTRO_COMPLETED);
    }

    public static boolean isVerified(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, IS_VERIFIED);
    }

    /**
     * Saved through saveFloat. Until the first save, getLockScreenOverlayPositionY returns 0.0f.
     */
    public static void setLockScreenOverlayPositionY(SharedPreferences sharedPreferences, float value) {
        saveFloat(sharedPreferences, LOCK_SCREEN_OVERLAY_POSITION_Y, value);
    }

    /**
     * Storing 0 cannot be told apart from never storing: getAdTrackIntervalOrDefault reports 1 in
     * both cases.
     */
    public static void setAdTrackInterval(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, AD_TRACK_INTERVAL, value);
    }

    /**
     * Named alongside the two PLUS_POINTS day counters, but nothing here resets those counters
     * when the timestamp changes. Any reset is up to the caller.
     */
    public static void setPlusPointsDayTimestamp(SharedPreferences sharedPreferences, long value) {
        saveLong(sharedPreferences, PLUS_POINTS_DAY_TIMESTAMP, value);
    }

    public static void setUnTrackedList(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, UN_TRACKED_LIST, value);
    }

    /**
     * Each save helper opens a fresh editor, puts one key and calls apply(). apply() updates the
     * in-memory values at once and writes to disk in the background without reporting failure.
     */
    private static void saveFloat(SharedPreferences sharedPreferences, String key, float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * One edit per call. Setting several ints in a row produces several separate applies, not one
     * atomic update.
     */
    private static void saveInt(SharedPreferences sharedPreferences, String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Same single-edit pattern. Used only for PLUS_POINTS_DAY_TIMESTAMP.
     */
    private static void saveLong(SharedPreferences sharedPreferences, String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * A null value removes the key, so the matching getter later falls back to "".
     */
    private static void saveString(SharedPreferences sharedPreferences, String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Used with both constant and literal keys. A typo in a literal quietly creates a new key
     * instead of failing.
     */
    private static void saveBoolean(SharedPreferences sharedPreferences, String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setLockScreenTncApproved(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, LOCK_SCREEN_TNC_APPROVED, value);
    }

    public static boolean isLockScreenTncApproved(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, LOCK_SCREEN_TNC_APPROVED);
    }

    public static String getEeConfigLockOnOneAdId(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, EE_CONFIG_LOCK_ON_ONE_AD_ID);
    }

    public static String getLastLat(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, LAST_LAT);
    }

    public static String getLastLng(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, LAST_LNG);
    }

    public static String getUserAddressLat(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, USER_ADDRESS_LAT);
    }

    public static String getUserAddressLng(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, USER_ADDRESS_LNG);
    }

    public static String getDeviceId(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, DEVICE_ID);
    }

    public static String getGoogleAdId(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, GOOGLE_AD_ID);
    }

    /**
     * Uses the literal "PROFILE_COMPLETED", which matches setProfileCompleted. It is separate from
     * PROFILE_PERCENTAGE, so storing a percentage of 100 does not make this return true.
     */
    public static boolean isProfileCompleted(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, "PROFILE_COMPLETED");
    }

    /**
     * Counters are read and written as whole values, with no increment helper. A caller must get,
     * add one and set. Two callers doing this at the same time can lose an increment, for example
     * both read 3 and both store 4.
     */
    public static int getOverlayTutorialCounter(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "OVERLAY_TUTORIAL_COUNTER");
    }

    public static String getNewsFeedList(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, NEWS_FEED_LIST);
    }

    public static String getFaqList(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, FAQ_LIST);
    }

    public static String getUnicefCounter(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, UNICEF_COUNTER);
    }

    public static String getInterestList(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, INTEREST_LIST);
    }

    public static boolean isDontShowAddGoodieTutorial(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, "DONT_SHOW_ADD_GOODIE_TUTORIAL");
    }

    public static String getOrderedGoodiesList(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, ORDERED_GOODIES_LIST);
    }

    /**
     * Returns 0 both when unset and when 0 was stored explicitly.
     */
    public static int getAppOpenedWithoutSignUpCounter(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "APP_OPENED_WITHOUT_SIGN_UP_COUNTER");
    }

    public static int getDashboardFriendInviteFeatureHighlightCounter(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "DASHBOARD_FRIEND_INVITE_FEATURE_HIGHLIGHT_COUNTER");
    }

    public static int getDashboardProfileFeatureHighlightCounter(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "DASHBOARD_PROFILE_FEATURE_HIGHLIGHT_COUNTER");
    }

    public static int getAddGoodieTutorialCounter(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "ADD_GOODIE_TUTORIAL_COUNTER");
    }

    public static int getAccessibilitySettingsDialogViewCounter(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "ACCESSIBILITY_SETTINGS_DIALOG_VIEW_COUNTER");
    }

    public static int getLockScreenUnlockCounter(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "LOCK_SCREEN_UNLOCK_COUNTER");
    }

    /**
     * Returns 0.0f until setLockScreenOverlayPositionY has stored a value.
     */
    public static float getLockScreenOverlayPositionY(SharedPreferences sharedPreferences) {
        return getFloat(sharedPreferences, LOCK_SCREEN_OVERLAY_POSITION_Y);
    }

    /**
     * Returns 0L when never set. That is lower than any positive timestamp, so a comparison
     * against a real timestamp treats it as older.
     */
    public static long getPlusPointsDayTimestamp(SharedPreferences sharedPreferences) {
        return getLong(sharedPreferences, PLUS_POINTS_DAY_TIMESTAMP);
    }

    public static int getCallPlusPointsDayCounter(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "CALL_PLUS_POINTS_DAY_COUNTER");
    }

    public static int getLockScreenPlusPointsDayCounter(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "LOCK_SCREEN_PLUS_POINTS_DAY_COUNTER");
    }

    public static String getUserProfileImageUrl(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, USER_PROFILE_IMAGE_URL);
    }

    /**
     * False until set, so the ad-refresh block is off for a fresh store.
     */
    public static boolean isEeConfigBlockAdRefresh(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, "EE_CONFIG_BLOCK_AD_REFRESH");
    }

    public static void setAdHistoryCacheCount(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "AD_HISTORY_CACHE_COUNT", value);
    }

    /**
     * The key text is "CACHED_ADDS", and getCachedAdds must keep the same spelling.
     */
    public static void setCachedAdds(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, "CACHED_ADDS", value);
    }

    /**
     * Flag read back by the matching is-getter further down. It stays false until first set.
     */
    public static void setFirebaseTokenSend(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, "FIREBASE_TOKEN_SEND", value);
    }

    public static boolean isFirebaseTokenSend(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, "FIREBASE_TOKEN_SEND");
    }

    /**
     * Reads the int twice. An absent or stored 0 yields 1, and anything else is returned as
     * stored. Examples: stored 5 gives 5, stored 0 gives 1, stored -3 gives -3, because only zero
     * is replaced.
     */
    public static int getAdTrackIntervalOrDefault(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, AD_TRACK_INTERVAL) == 0 ? 1 : getInt(sharedPreferences, AD_TRACK_INTERVAL);
    }

    /**
     * Write side of AD_CACHE_COUNT. Saving 0 makes getAdCacheCountOrDefault report 20.
     */
    public static void setAdCacheCount(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "AD_CACHE_COUNT", value);
    }

    public static void setUserTargetGoodie(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, "USER_TARGET_GOODIE", value);
    }

    public static void setPhoneNumberApproved(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, "PHONE_NUMBER_APPROVED", value);
    }

    /**
     * Same zero-means-unset rule with fallback 20: absent or 0 gives 20, and 7 gives 7.
     */
    public static int getAdCacheCountOrDefault(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "AD_CACHE_COUNT") == 0 ? 20 : getInt(sharedPreferences, "AD_CACHE_COUNT");
    }

    public static void setGoodieList(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, "GOODIE_LIST", value);
    }

    public static void setRateUsBottomSheetShown(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, "RATE_US_BOTTOM_SHEET_SHOWN", value);
    }

    /**
     * Saving 0 here makes getAdCacheIntervalOrDefault report 1.
     */
    public static void setAdCacheInterval(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "AD_CACHE_INTERVAL", value);
    }

    /**
     * Zero-means-unset with fallback 1. A stored 4 returns 4, and an absent key returns 1.
     */
    public static int getAdCacheIntervalOrDefault(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "AD_CACHE_INTERVAL") == 0 ? 1 : getInt(sharedPreferences, "AD_CACHE_INTERVAL");
    }

    public static void setGender(SharedPreferences sharedPreferences, String gender) {
        saveString(sharedPreferences, "GENDER", gender);
    }

    /**
     * Writes the literal "ANONYMOUS", the same text as the ANONYMOUS constant read by isAnonymous.
     */
    public static void setAnonymous(SharedPreferences sharedPreferences, boolean anonymous) {
        saveBoolean(sharedPreferences, "ANONYMOUS", anonymous);
    }

    /**
     * The three percentage keys use lowercase key text, unlike the rest, so setter and getter must
     * match exactly. Nothing here limits the value to the range 0 to 100.
     */
    public static void setYieldlabVideoAdPercentage(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "yieldlab_video_ad_percentage", value);
    }

    /**
     * Fallback 10 when the value is 0 or absent, so 0 can never be read back: saving 0 yields 10.
     */
    public static int getYieldlabVideoAdPercentageOrDefault(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "yieldlab_video_ad_percentage") == 0 ? 10 : getInt(sharedPreferences, "yieldlab_video_ad_percentage");
    }

    public static void setStreetNumber(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, "STREET_NUMBER", value);
    }

    public static void setApplicationPaused(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, APPLICATION_PAUSED, value);
    }

    public static void setYieldlabInterstitialAdPercentage(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "yieldlab_interstitial_ad_percentage", value);
    }

    /**
     * Fallback 30 when the value is 0 or absent. Saving 45 returns 45.
     */
    public static int getYieldlabInterstitialAdPercentageOrDefault(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "yieldlab_interstitial_ad_percentage") == 0 ? 30 : getInt(sharedPreferences, "yieldlab_interstitial_ad_percentage");
    }

    public static void setPhoneNumber(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, "PHONE_NUMBER", value);
    }

    public static void setWhatsAppPaused(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, WHATS_APP_PAUSED, value);
    }

    public static void setYieldlabMediumRectangleAdPercentage(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "yieldlab_medium_rectangle_ad_percentage", value);
    }

    /**
     * Fallback 60. With all three percentages unset, the getters give 10, 30 and 60, which sum to
     * 100. Stored values are never normalised against each other, so explicit settings can sum to
     * anything.
     */
    public static int getYieldlabMediumRectangleAdPercentageOrDefault(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "yieldlab_medium_rectangle_ad_percentage") == 0 ? 60 : getInt(sharedPreferences, "yieldlab_medium_rectangle_ad_percentage");
    }

    /**
     * Points are a plain int with no overflow check. A caller adding to getPoint's result must
     * stay within the int range.
     */
    public static void setPoint(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "POINT", value);
    }

    public static void setPassword(SharedPreferences sharedPreferences, String password) {
        saveString(sharedPreferences, PASSWORD, password);
    }

    /**
     * The literal "MESSENGER_PAUSED" equals the MESSENGER_PAUSED constant used by
     * isMessengerPaused.
     */
    public static void setMessengerPaused(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, "MESSENGER_PAUSED", value);
    }

    public static int getPoint(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "POINT");
    }

    /**
     * Unset reads as 0, which is lower than any positive version code, so a first comparison
     * against a real code sees the stored one as older.
     */
    public static void setLocalVersionCode(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "LOCAL_VERSION_CODE", value);
    }

    public static void setBirthDay(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, BIRTH_DAY, value);
    }

    public static void setLockScreenPaused(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, LOCK_SCREEN_PAUSED, value);
    }

    public static int getLocalVersionCode(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "LOCAL_VERSION_CODE");
    }

    public static void setZipCode(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, ZIP_CODE, value);
    }

    public static void setIntroCompleted(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, INTRO_COMPLETED, value);
    }

    /**
     * The whole count is replaced. There is no increment, so callers must read, add and write
     * back.
     */
    public static void setCallCount(SharedPreferences sharedPreferences, int count) {
        saveInt(sharedPreferences, "CALL_COUNT", count);
    }

    public static int getCallCount(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "CALL_COUNT");
    }

    public static void setCity(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, CITY, value);
    }

    public static void setVerified(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, IS_VERIFIED, value);
    }

    /**
     * No range check; whatever int the caller passes is stored.
     */
    public static void setProfilePercentage(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "PROFILE_PERCENTAGE", value);
    }

    public static int getProfilePercentage(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "PROFILE_PERCENTAGE");
    }

    public static void setStreet(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, STREET, value);
    }

    public static void setProfileCompleted(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, "PROFILE_COMPLETED", value);
    }

    /**
     * Stored and read as a plain int; an unset value reads as 0.
     */
    public static void setProgressDay(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "PROGRESS_DAY", value);
    }

    public static int getProgressDay(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "PROGRESS_DAY");
    }

    public static void setCountry(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, COUNTRY, value);
    }

    public static void setUseMobileData(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, "USE_MOBILE_DATA", value);
    }

    public static void setProgressFriends(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "PROGRESS_FRIENDS", value);
    }

    /**
     * Returns 0 both when unset and when 0 was saved.
     */
    public static int getBonusNextPoints(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "BONUS_NEXT_POINTS");
    }

    public static void setCountryIso(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, COUNTRY_ISO, value);
    }

    public static void setDontShowAddGoodieTutorial(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, "DONT_SHOW_ADD_GOODIE_TUTORIAL", value);
    }

    public static void setBonusNextPoints(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "BONUS_NEXT_POINTS", value);
    }

    /**
     * Returns 0 both when unset and when 0 was saved, so zero remaining days and no bonus data
     * look the same.
     */
    public static int getBonusRemainingDays(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "BONUS_REMAINING_DAYS");
    }

    public static void setBonusRemainingDays(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "BONUS_REMAINING_DAYS", value);
    }

    public static void setUserCountryCode(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, USER_COUNTRY_CODE, value);
    }

    public static void setAccessibilitySettings(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, "ACCESSIBILITY_SETTINGS", value);
    }

    public static int getProgressFriends(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "PROGRESS_FRIENDS");
    }

    public static void setEmail(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, EMAIL, value);
    }

    public static void setEeConfigBlockAdRefresh(SharedPreferences sharedPreferences, boolean value) {
        saveBoolean(sharedPreferences, "EE_CONFIG_BLOCK_AD_REFRESH", value);
    }

    /**
     * Unlike the ad cache count and interval, this key has no OrDefault getter, so an unset value
     * reads as 0.
     */
    public static void setAdMaxPageNumber(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "AD_MAX_PAGE_NUMBER", value);
    }

    /**
     * Returns "" when no list has been saved.
     */
    public static String getUnTrackedList(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, UN_TRACKED_LIST);
    }

    public static void setUsername(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, USERNAME, value);
    }

    public static void setOverlayTutorialCounter(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "OVERLAY_TUTORIAL_COUNTER", value);
    }

    /**
     * Returns "" when no cache has been saved, so callers decoding the text must handle an empty
     * string.
     */
    public static String getCachedAdds(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, "CACHED_ADDS");
    }

    public static void setFirstName(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, FIRST_NAME, value);
    }

    public static void setAppOpenedWithoutSignUpCounter(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "APP_OPENED_WITHOUT_SIGN_UP_COUNTER", value);
    }

    public static String getUserTargetGoodie(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, "USER_TARGET_GOODIE");
    }

    public static void setLastName(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, LAST_NAME, value);
    }

    public static void setDashboardFriendInviteFeatureHighlightCounter(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "DASHBOARD_FRIEND_INVITE_FEATURE_HIGHLIGHT_COUNTER", value);
    }

    public static int getAdMaxPageNumber(SharedPreferences sharedPreferences) {
        return getInt(sharedPreferences, "AD_MAX_PAGE_NUMBER");
    }

    public static void setUserId(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, USER_ID, value);
    }

    public static void setDashboardProfileFeatureHighlightCounter(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "DASHBOARD_PROFILE_FEATURE_HIGHLIGHT_COUNTER", value);
    }

    public static String getGoodieList(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, "GOODIE_LIST");
    }

    public static void setUserAddressId(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, USER_ADDRESS_ID, value);
    }

    public static void setAddGoodieTutorialCounter(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "ADD_GOODIE_TUTORIAL_COUNTER", value);
    }

    public static String getGender(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, "GENDER");
    }

    /**
     * Replaces the token in one apply. The three API-key strings are saved by their own setters
     * and are not updated with it.
     */
    public static void setToken(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, TOKEN, value);
    }

    public static void setAccessibilitySettingsDialogViewCounter(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "ACCESSIBILITY_SETTINGS_DIALOG_VIEW_COUNTER", value);
    }

    public static String getStreetNumber(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, "STREET_NUMBER");
    }

    public static void setDataApiKey(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, DATA_API_KEY, value);
    }

    public static void setLockScreenUnlockCounter(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "LOCK_SCREEN_UNLOCK_COUNTER", value);
    }

    /**
     * Kept as text so leading zeros or a plus sign survive. Approval is the separate
     * PHONE_NUMBER_APPROVED flag and is not derived from this value.
     */
    public static String getPhoneNumber(SharedPreferences sharedPreferences) {
        return getString(sharedPreferences, "PHONE_NUMBER");
    }

    public static void setUserApiKey(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, USER_API_KEY, value);
    }

    public static void setCallPlusPointsDayCounter(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "CALL_PLUS_POINTS_DAY_COUNTER", value);
    }

    public static void setLockScreenPlusPointsDayCounter(SharedPreferences sharedPreferences, int value) {
        saveInt(sharedPreferences, "LOCK_SCREEN_PLUS_POINTS_DAY_COUNTER", value);
    }

    public static void setTrackApiKey(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, TRACK_API_KEY, value);
    }

    /**
     * False until setPhoneNumberApproved(true) has been applied.
     */
    public static boolean isPhoneNumberApproved(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, "PHONE_NUMBER_APPROVED");
    }

    public static void setReferer(SharedPreferences sharedPreferences, String value) {
        saveString(sharedPreferences, REFERER, value);
    }

    /**
     * False until the setter stores true.
     */
    public static boolean isRateUsBottomSheetShown(SharedPreferences sharedPreferences) {
        return getBoolean(sharedPreferences, "RATE_US_BOTTOM_SHEET_SHOWN");
    }
}
