/*
 * Exercises DashboardActivity under Robolectric against a StubServer that starts once for the
 * whole class and that the app is pointed at, so every test shares that server and the app's
 * default preferences. Each test first calls newUserWithViews, which authenticates against the
 * tracking API and posts ad views so the server has figures to compute. It then starts the
 * activity and waits on the main thread until the server's answers reach the preferences. Helpers
 * click through sheets, dialogs and fragments, and the asserts read the shadow's next started
 * activity by class name, action and extras.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.Manifest;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirotec.MainThread;
import com.mirotec.R;
import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.EncryptModel;
import com.mirotec.network.model.GoodieModel;
import com.mirotec.network.model.HistoryModel;
import com.mirotec.network.request.AuthReqModel;
import com.mirotec.network.request.DataCollectionReqModel;
import com.mirotec.network.response.AuthRespModel;
import com.mirotec.service.LockscreenService;
import com.mirotec.ui.fragment.FeedbackDialogFragment;
import com.mirotec.ui.fragment.HomeNewsFragment;
import com.mirotec.ui.views.FriendInviteDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import server.StubServer;
import unnamed.AppPreferences;
import unnamed.AppPrefs;
import unnamed.AuthAltRequest;
import unnamed.CryptoUtils;
import unnamed.DataCollectionRequest;

/** The home screen in the app's own graph (MainApplication from the manifest) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private static StubServer server;
    /**
     * Stored as the user's target goodie; its points, 600, are what the small goodie counter
     * shows, and its title is what the detail screen receives.
     */
    private static final String GOODIE = "{\"id\":\"7\",\"title\":\"Cinema ticket\",\"picture\":\"p.png\",\"points\":600}";

    @BeforeClass
    public static void startServer() {
        // This runs before any test builds an activity or a request, so every call the tests
        // trigger goes to this server.
        server = StubServer.start(0);
        server.pointAppAtThis();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void animationsOff() {
        // the sheets close themselves after 5 s: with animations on, Robolectric's clock runs on through them
        ValueAnimator.setDurationScale(0);
    }

    /** As after the intro: a new anonymous user, whose tracked views reach the server through the app's DataCollectionRequest. */
    SharedPreferences newUserWithViews(HistoryModel... views) throws Exception {
        // The activity is started later without being handed these preferences, yet it reads the
        // values set here, so this user's preferences are the ones the app uses.
        SignedInUser user = new SignedInUser();
        SharedPreferences p = user.preferences;
        // Approving the lock-screen terms up front keeps the updated_tnc sheet away;
        // offersTheFirstSheetWhoseRuleHolds turns it back off to get that sheet.
        AppPreferences.setLockScreenTncApproved(p, true);
        // One epoch value goes both into the encrypted token and, as a string, into the request
        // beside it, so the two always carry the same time.
        long epoch = System.currentTimeMillis();
        // The token is the device id, the epoch and "3.0" as Gson JSON, encrypted with the given
        // key and IV strings.
        String token = CryptoUtils.encrypt("TRACK_AUTH_KEY_PLACEHOLDER", new Gson().toJson(new EncryptModel(AppPreferences.getDeviceId(p), epoch, "3.0")), "TRACK_AUTH_IV_PLACEHOLDER");
        // The auth call must come first, because its secure key is stored as the track API key
        // before the data collection request is built.
        ResponseModel<AuthRespModel> key = user.ask(AuthAltRequest.AuthAltCallback.class,
                c -> new AuthAltRequest(user.trackingApi, new AuthReqModel(token), String.valueOf(epoch), c));
        AppPreferences.setTrackApiKey(p, key.data.secure.key);
        // With no views passed, Arrays.asList gives an empty list, and the post must still
        // succeed; several tests rely on that.
        ResponseModel<EmptyModel> sent = user.ask(DataCollectionRequest.DataCollectionListener.class, c -> new DataCollectionRequest(p, user.trackingApi,
                new DataCollectionReqModel(AppPreferences.getUserId(p), 0, 0, "", 0, Arrays.asList(views)), c));
        // If this fails, the test stops before the dashboard starts, so a failure points at
        // tracking rather than at the screen.
        assertTrue(sent.isSuccess);
        return p;
    }

    private static DashboardActivity start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible; a null intent
        // gives it a default launch intent.
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    }

    private static void idle() {
        // Runs every main-looper task that is already due, so dialogs and fragment transactions a
        // click posted exist before the test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One view of the ad adid, clicked when clicked is 1, lasting five seconds from now, with
     * lockScreen marking where it was seen.
     */
    static HistoryModel view(String adid, int clicked, boolean lockScreen) {
        // in seconds, as AdTrackService sends them
        long t = System.currentTimeMillis() / 1000;
        return new HistoryModel(adid, 1, clicked, 0, 0, t, t + 5, 0, 0, false, false, lockScreen);
    }

    @Test
    public void showsTheBalanceAndCountersTheServerComputed() throws Exception {
        // Two views, one clicked on the lock screen and one unclicked elsewhere, give the server
        // the figures asserted below: 2 × 10 + 5 = 25 points.
        SharedPreferences p = newUserWithViews(view("a1", 1, true), view("a2", 0, false));
        AppPreferences.setUserTargetGoodie(p, GOODIE);
        DashboardActivity activity = start(null);
        // The points and the counter arrive from separate server answers, so the wait holds until
        // both are in the preferences.
        MainThread.runUntil(() -> AppPreferences.getPoint(p) > 0 && !AppPreferences.getUnicefCounter(p).isEmpty());

        // 10 a view, 5 more for the click; one day, one lock-screen view, one call
        assertEquals("25", ((TextView) activity.findViewById(R.id.view_dashboard_reward_points)).getText().toString());
        assertEquals("1", activity.days.getText().toString());
        assertEquals("1", activity.unlocks.getText().toString());
        assertEquals("1", activity.calls.getText().toString());
        assertEquals("0", activity.friendsInvited.getText().toString());
        // The server's figure of days left for the bonus, with one day of views counted.
        assertEquals("9", ((TextView) activity.findViewById(R.id.days_left_for_bonus)).getText().toString());
        assertEquals("1200", activity.unicefCounter.getText().toString());
        // This value comes from GOODIE's points field, not from the server.
        assertEquals("600", activity.smallGoodieDahshboardPoints.getText().toString());
    }

    private int banners(DashboardActivity activity) throws InterruptedException {
        // The banners live in a ViewPager inside HomeNewsFragment, so the pager is found through
        // the fragment's view.
        HomeNewsFragment news = (HomeNewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.homeNewsFragmentFrameLayout);
        ViewPager pager = news.getView().findViewById(R.id.viewPager);
        // The adapter is only set once the feed has loaded, so the count is read after waiting for
        // it.
        MainThread.runUntil(() -> pager.getAdapter() != null);
        return pager.getAdapter().getCount();
    }

    @Test
    public void newsComesFromTheServerAndFromTheCacheOffline() throws Exception {
        SharedPreferences p = newUserWithViews();
        AppPreferences.setCountryIso(p, "DE");
        // Online with DE the server serves two pages, and this load also fills the cached feed
        // that the next start falls back on.
        assertEquals(2, banners(start(null)));

        AppPreferences.setCountryIso(p, "FR");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // offline the cached feed shows, not the one page the server has for FR
        assertEquals(2, banners(start(null)));
        // Emptying the cached feed gives zero pages, which shows that the offline pages came from
        // that preference.
        AppPreferences.setNewsFeedList(p, "{\"newsfeeds\":[]}");
        assertEquals(0, banners(start(null)));
    }

    @Test
    public void newsOnANewViewStopsTheEarlierViewsAutoScroll() throws Exception {
        AppPreferences.setCountryIso(newUserWithViews(), "DE");
        DashboardActivity activity = start(null);
        // Waits for the first load, so that the fragment's auto-scroll timer has been started
        // before it is read.
        banners(activity);
        Fragment news = activity.getSupportFragmentManager().findFragmentById(R.id.homeNewsFragmentFrameLayout);
        // The timer is private, so reflection reads it.
        Field timer = HomeNewsFragment.class.getDeclaredField("autoScrollTimer");
        timer.setAccessible(true);
        Timer first = (Timer) timer.get(news);
        // Detaching and attaching with commitNow runs both transactions at once; the fragment
        // keeps its instance but gets a new view and a new load.
        activity.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        // The fragment loads again on its new view, and this wait lets that load finish before the
        // old timer is checked.
        assertEquals(2, banners(activity));
        // a cancelled Timer takes no more tasks
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60_000));
    }

    private static Intent chooseShareApp(DashboardActivity activity) {
        // Idles first so that the chooser dialog is showing, then picks its first entry, the one
        // share target registered in the test.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void invitingFriendsHandsAShareIntentOn() throws Exception {
        SharedPreferences p = newUserWithViews();
        AppPreferences.setCountryIso(p, "DE");
        // A single share target for plain-text ACTION_SEND, so the chooser has exactly one entry,
        // at position 0.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        chat.nonLocalizedLabel = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        // The controller is kept so the same activity can be recreated further down.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity activity = dashboard.get();

        activity.findViewById(R.id.friends_invited_view).performClick();
        idle();
        // The invite sheet only exists after the click's posted work has run, which is why idle()
        // comes first.
        activity.getSupportFragmentManager().findFragmentByTag("invite_friends").getView().findViewById(R.id.yes).performClick();
        Intent share = chooseShareApp(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.example.chat.Share", share.getComponent().getClassName());
        // The shared text carries this user's referer code from the preferences.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(AppPreferences.getReferer(p)));

        // the sheets as restored when the screen is made anew (turned, say) answer yes as well
        activity.findViewById(R.id.friends_invited_view).performClick();
        idle();
        // recreate() returns a new activity whose fragment manager restores the open sheet, so the
        // lookup must use the new instance.
        activity = dashboard.recreate().get();
        activity.getSupportFragmentManager().findFragmentByTag("invite_friends").getView().findViewById(R.id.yes).performClick();
        assertEquals("com.example.chat.Share", chooseShareApp(activity).getComponent().getClassName());
        // On the recreated screen the target_goodie sheet also answers yes, and opens the store
        // with its tutorial flag.
        assertTrue(tap(activity, "target_goodie", R.id.yes).getBooleanExtra("SHOW_TUTORIAL", false));

        // the server's invite banner offers the same through FriendInviteDialog
        banners(activity);
        // Each banner is a child fragment of the news fragment; the one whose goToId argument is
        // screen_add_friend_dialog is the invite banner that gets clicked.
        for (Fragment banner : activity.getSupportFragmentManager().findFragmentById(R.id.homeNewsFragmentFrameLayout).getChildFragmentManager().getFragments()) {
            if ("screen_add_friend_dialog".equals(banner.getArguments().getString("goToId"))) banner.getView().performClick();
        }
        idle();
        ((FriendInviteDialog) activity.getSupportFragmentManager().findFragmentByTag("")).getView().findViewById(R.id.ok).performClick();
        assertEquals("com.example.chat.Share", chooseShareApp(activity).getComponent().getClassName());
    }

    @Test
    public void sharesThePointsScreenThroughTheFileProvider() throws Exception {
        newUserWithViews();
        // Registers a package with a launcher activity, so the share sheet finds that app
        // installed and targets it by package name.
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        twitter.applicationInfo = new ApplicationInfo();
        twitter.applicationInfo.packageName = twitter.packageName;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(twitter);
        ComponentName main = new ComponentName(twitter.packageName, "com.twitter.android.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        // Storage permission is granted before the screen starts, so the share path can write the
        // image it sends.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardActivity activity = start(null);

        activity.findViewById(R.id.share_points_target).performClick();
        idle();
        // The share dialog only exists after idle() has run the click's transaction, hence the
        // idle() before the lookup.
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("goodie_social_share");
        share.getView().findViewById(R.id.fragment_dialog_social_share_twitter).performClick();
        idle();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.twitter.android", sent.getPackage());
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is handed over as a content URI through the app's provider authority rather
        // than as a file path.
        assertEquals("content://com.mirotec.provider/external/goodie_social.png", String.valueOf(image));
    }

    @Test
    public void eachControlOpensItsScreen() throws Exception {
        SharedPreferences p = newUserWithViews();
        AppPreferences.setUserTargetGoodie(p, GOODIE);
        DashboardActivity activity = start(null);

        activity.smallGoodieDahshboardIcon.performClick();
        idle();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the goodie parsed from GOODIE as a parcelable extra, and its
        // title is checked.
        assertEquals("Cinema ticket", ((GoodieModel) detail.getParcelableExtra("RewardDetailExtra")).title);

        activity.findViewById(R.id.widget_reward_progress_image).performClick();
        idle();
        assertEquals(RewardDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.goodie_store_target).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardListActivity.class.getName(), store.getComponent().getClassName());
        // The store is opened with its tutorial flag set.
        assertTrue(store.getBooleanExtra("SHOW_TUTORIAL", false));

        activity.findViewById(R.id.unicef_counter_tap_target).performClick();
        idle();
        Intent unicef = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), unicef.getComponent().getClassName());
        // The intent is only recorded, not run, so the web screen is built from it to check the
        // URL it loads.
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, unicef).setup().get();
        assertEquals(activity.getString(R.string.unicef_url), shadowOf(page.webView).getLastLoadedUrl());

        // The drawer item's action is run directly, and the activity then starts settings.
        activity.getNavigationView().getMenu().performIdentifierAction(R.id.settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String sheetOf(DashboardActivity activity) {
        // Returns the first of these tags found in the fragment manager, or null when none is;
        // since the tests expect at most one sheet at a time, that tag is the sheet on show.
        for (String tag : new String[]{"updated_tnc", "complete_profile", "target_goodie", "accessibility", "rate_us"}) {
            if (activity.getSupportFragmentManager().findFragmentByTag(tag) != null) return tag;
        }
        return null;
    }

    /**
     * Clicks the buttons in order inside the named sheet, idling after each so that a view the
     * previous click brings up can be found, for example rate_us's enjoying and then ok. It
     * returns the next started activity, which may be null.
     */
    private static Intent tap(DashboardActivity activity, String sheet, int... buttons) {
        for (int button : buttons) {
            activity.getSupportFragmentManager().findFragmentByTag(sheet).getView().findViewById(button).performClick();
            idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void offersTheFirstSheetWhoseRuleHolds() throws Exception {
        // Seconds, like view(): 86,400 seconds is a day, so the two views fall on two days and the
        // progress day can reach 2.
        long yesterday = System.currentTimeMillis() / 1000 - 86_400;
        SharedPreferences p = newUserWithViews(view("a1", 0, true), new HistoryModel("a2", 1, 0, 0, 0, yesterday, yesterday + 5, 0, 0, false, false, true));
        // With the terms unapproved, the updated_tnc sheet is the one the first start shows.
        AppPreferences.setLockScreenTncApproved(p, false);
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class);
        // The same intent plus the login flag, which the complete_profile sheet needs.
        Intent afterLogin = new Intent(plain).putExtra("fromLoginOrRegister", true);
        DashboardActivity activity = start(plain);
        View terms = activity.getSupportFragmentManager().findFragmentByTag("updated_tnc").getView();
        ((CompoundButton) terms.findViewById(R.id.agree_to_terms_checkbox)).setChecked(true);
        terms.findViewById(R.id.view_intro_button_next).performClick();
        // The approval is stored after the button's work completes, so the test waits for it
        // before the next start.
        MainThread.runUntil(() -> AppPreferences.isLockScreenTncApproved(p));
        assertTrue(AppPreferences.isLockScreenTncApproved(p));

        AppPreferences.setProfilePercentage(p, 50);
        activity = start(afterLogin);
        // With the profile at 50 and the login flag set, complete_profile is offered, and yes
        // opens the profile screen with the flag passed on.
        Intent profile = tap(activity, "complete_profile", R.id.yes);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("fromLoginOrRegister", false));

        // Without the login flag the profile sheet is skipped although the profile is still at 50,
        // and with no target goodie set, target_goodie comes next.
        activity = start(plain);
        assertTrue(tap(activity, "target_goodie", R.id.yes).getBooleanExtra("SHOW_TUTORIAL", false));

        AppPreferences.setUserTargetGoodie(p, GOODIE);
        // Setting a goodie clears the target_goodie rule, and the wait lets the server report the
        // second day.
        MainThread.runUntil(() -> AppPreferences.getProgressDay(p) == 2);
        AppPrefs.setAppRated(false);
        assertEquals("accessibility", sheetOf(start(plain)));
        // the accessibility sheet once; rating once, after the first day, while the app isn't rated
        activity = start(plain);
        // Enjoying, then ok, opens the store page for the app's package.
        Intent store = tap(activity, "rate_us", R.id.enjoying, R.id.bottom_sheet_rate_us_ok);
        assertEquals("market://details?id=com.mirotec", store.getDataString());
        // Once rated, no sheet is shown again.
        assertNull(sheetOf(start(plain)));
        AppPreferences.setRateUsBottomSheetShown(p, false);
        // Resetting only the shown flag does not bring the sheet back while the app counts as
        // rated.
        assertNull(sheetOf(start(plain)));
        // not enjoying it: the feedback dialog
        AppPreferences.setRateUsBottomSheetShown(p, false);
        // With both reset, the sheet comes back and this time takes the not-enjoying path.
        AppPrefs.setAppRated(false);
        activity = start(plain);
        tap(activity, "rate_us", R.id.not_enjoying, R.id.yes_feedback);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("feedback_dialog") instanceof FeedbackDialogFragment);
    }

    @Test
    public void asksForTheMissingPermissionsAndOnceGrantedScreenOffOpensTheLockScreen() throws Exception {
        newUserWithViews();
        // With overlays disallowed, the dashboard sends the user to the overlay settings screen
        // after its permission request.
        ShadowSettings.setCanDrawOverlays(false);
        DashboardActivity activity = start(null);
        // The runtime permissions are requested together, in this order.
        assertEquals(Arrays.asList(Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        Application app = RuntimeEnvironment.getApplication();
        // Only two of the four are granted, and with just these the later start requests nothing.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The service is created so that the screen-off broadcast has somewhere to go.
        Robolectric.buildService(LockscreenService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // The screen-off broadcast starts the lock screen from the application context.
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(start(null)).getLastRequestedPermission());
    }
}
