/*
 * Each track method names an event and its string parameters, and all of them go through log,
 * which packs alternating keys and values into a Bundle before passing it to the application's
 * analytics instance.
 */
package unnamed;

import android.os.Bundle;

import com.mirotec.MainApplication;

/**
 * The app's analytics events, each logged through the application's FirebaseAnalytics.
 */
public final class AnalyticsEvents {
    private AnalyticsEvents() {
    }

    /**
     * Package-private so other analytics helpers in this package can log their own events.
     */
    static void log(String event, String... keysAndValues) {
        Bundle params = new Bundle();
        // Arguments are read as key-value pairs and an odd trailing key is dropped: three
        // arguments give one parameter, none gives an empty Bundle.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Every event goes to the single analytics instance held by the application object.
        MainApplication.getInstance().getFirebaseAnalytics().logEvent(event, params);
    }

    public static void trackLockscreenClick(String adId, String splitIds) {
        log("lockscreen_click", "ad_id", adId, "split_ids", splitIds);
    }

    public static void trackLockscreenImpression(String adId, String durationSeconds) {
        log("lockscreen_impression", "ad_id", adId, "duration", durationSeconds);
    }

    public static void trackDailyActiveUser() {
        log("daily_active_user");
    }

    public static void trackActiveUserWeekly() {
        log("weekly_active_user");
    }

    public static void trackVoucherRedeemed(String orderId, String orderNumber) {
        log("voucher_redeemed", "order_id", orderId, "order_number", orderNumber);
    }

    public static void trackAdPaused(String userId) {
        log("ad_paused", "user_id", userId);
    }

    public static void trackAdPausedLockscreen(String userId) {
        log("ad_paused_lockscreen", "user_id", userId);
    }

    public static void trackAdPausedWhatsapp(String userId) {
        log("ad_paused_whatsapp", "user_id", userId);
    }

    public static void trackAdPausedFacebook(String userId) {
        log("ad_paused_facebook", "user_id", userId);
    }

    public static void trackFriendReferrer(String userId, String referrer) {
        log("friend_referrer", "user_id", userId, "referrer", referrer);
    }

    public static void trackSmsCodeSent(String userId, String phoneNumber) {
        log("sms_code_sent", "user_id", userId, "phone", phoneNumber);
    }

    public static void trackProfileCompleted(String userId, String name) {
        log("profile_completed", "user_id", userId, "name", name);
    }
}
