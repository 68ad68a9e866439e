/*
 * Runs the lock screen as the app reaches it: a cache run fetches ad1 from a fresh StubServer,
 * then LockscreenService reacts to a screen-off broadcast by starting LockScreenActivity, which
 * the test builds from that intent. The tests then tap, swipe or drag and check the landing page,
 * the view recorded for tracking, where the ad stands, and the fallback from the web or IMA ad to
 * the cached one. After unlocking they check that the audio state and the phone listener are
 * restored. Each test gets its own server and stops it afterwards.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.mirotec.MainThread;
import com.mirotec.service.AdCachService;
import com.mirotec.service.LockscreenService;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StubServer;
import unnamed.AppPreferences;

/** Screen off after a cache run: the lock screen shows a server ad where it was placed; a tap opens it, a swipe unlocks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LockScreenActivityTest.NoWallpaper.class)
public class LockScreenActivityTest {
    /** Robolectric's own WallpaperManager shadow names a class this android-all jar lacks; this one stands in: no wallpaper set. */
    @Implements(WallpaperManager.class)
    public static class NoWallpaper {
        /**
         * Returning null means no wallpaper drawable, so the lock screen draws without one.
         */
        @Implementation
        protected Drawable getFastDrawable() {
            return null;
        }
    }

    /**
     * Unlike DashboardActivityTest, a new server is started for each test.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        server.pointAppAtThis();
        app = RuntimeEnvironment.getApplication();
        // Granted before any service or activity is built, so every test starts with phone state
        // access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<LockScreenActivity> screenOffAfterACacheRun() throws Exception {
        AdCachService cache = Robolectric.buildService(AdCachService.class).create().get();
        // The device id is set before the cache run starts.
        AppPreferences.setDeviceId(cache.preferences, "device-1");
        cache.onStartCommand(null, 0, 1);
        // Waits until ad1 is in the ad cache, keyed by the string form of the id's hashCode; an
        // IOException from the cache counts as not yet.
        MainThread.runUntil(() -> {
            try {
                return cache.adCache.get(String.valueOf("ad1".hashCode())) != null;
            } catch (IOException e) {
                return false;
            }
        });
        Robolectric.buildService(LockscreenService.class).create();
        // The service must exist before the broadcast, and idle() lets it start the lock screen
        // before the intent is read.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(LockScreenActivity.class, opened).setup();
    }

    private static void touch(View view, float... xs) {
        // One x makes a tap, down then up; several make a drag, down, move, up. The index is
        // capped at the last x, so (0, 400) goes down at 0, moves to 400 and lifts at 400, always
        // at y 300.
        int[] actions = xs.length == 1 ? new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}
                : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], xs[Math.min(i, xs.length - 1)], 300, 0));
        }
    }

    @Test
    public void tapOnTheCachedServerAdOpensItsLandingPageAndRecordsTheView() throws Exception {
        ActivityController<LockScreenActivity> controller = screenOffAfterACacheRun();
        LockScreenActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.windowOverlayVideoView.getView().getVisibility());

        // After three seconds of main-looper time the +Points badge shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.plusPoints.getVisibility());
        assertEquals("+ Points", activity.plusPointsText.getText().toString());
        Thread.sleep(2100); // a view counts after 2 s on screen, by the wall clock
        touch(activity.getWindow().getDecorView(), 100);
        // The tap finishes the screen, and the landing page starts only after pause and stop,
        // hence the idle before reading it.
        assertTrue(activity.isFinishing());
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        // The landing URL is the server's data URL with /data/ turned into /files/, plus the ad's
        // page.
        assertEquals(server.dataUrl().replace("/data/", "/files/") + "landing-ad1.html", landing.getDataString());
        String untracked = AppPreferences.getUnTrackedList(activity.preferences);
        // The untracked list holds the view as JSON, with the ad id, the click and the origin
        // flag.
        assertTrue(untracked, untracked.contains("\"adId\":\"ad1\""));
        assertTrue(untracked, untracked.contains("\"clicked\":true"));
        assertTrue(untracked, untracked.contains("\"origin\":true"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theAdStandsWhereThePositioningScreenPlacedIt() throws Exception {
        ActivityController<LockScreenPositioningActivity> placing = Robolectric.buildActivity(LockScreenPositioningActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View sample = placing.get().advertisment;
        // Expected position: the sample's y plus the 50-pixel drag below.
        float placed = sample.getY() + 50;
        sample.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        sample.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 50, 0));
        // The positioning screen is paused after the drag and before the lock screen is built.
        placing.pause();

        View ad = screenOffAfterACacheRun().get().windowOverlayVideoView.getView();
        shadowOf(Looper.getMainLooper()).idle();
        // Allows one pixel of difference.
        assertEquals(placed, ad.getY(), 1);
    }

    @Test
    public void swipeUnlocksWithoutOpeningTheAd() throws Exception {
        ActivityController<LockScreenActivity> controller = screenOffAfterACacheRun();
        // A horizontal drag from 0 to 400 unlocks the screen.
        touch(controller.get().getWindow().getDecorView(), 0, 400);
        assertTrue(controller.get().isFinishing());
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Nothing is started, so the ad was not opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withTheTermsApprovedTheWebOrImaAdFallsBackToTheCachedServerAd() throws Exception {
        AppPreferences.setLockScreenTncApproved(app.getSharedPreferences("main", Context.MODE_PRIVATE), true);
        LockScreenActivity activity = screenOffAfterACacheRun().get();
        // With the terms approved the web or IMA ad goes first and the cached server ad is hidden;
        // ten seconds later the server ad shows.
        assertEquals(View.GONE, activity.windowOverlayVideoView.getView().getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, activity.windowOverlayVideoView.getView().getVisibility());
    }

    @Test
    public void unlockingDuringTheImaAdGivesBackTheMusicAndCallsAndLoadsNothingMore() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        AppPreferences.setLockScreenTncApproved(prefs, true);
        AppPreferences.setYieldlabVideoAdPercentage(prefs, Integer.MAX_VALUE - 100); // on wifi the IMA video ad is chosen
        // A connected wifi network, which the IMA choice needs.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityController<LockScreenActivity> controller = screenOffAfterACacheRun();
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // Music is muted while the ad plays.
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        controller.pause().stop().destroy();
        // After destroy and ten seconds of looper time, nothing more loads: music is unmuted, the
        // server ad stays hidden and no phone events are listened to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(View.GONE, controller.get().windowOverlayVideoView.getView().getVisibility());
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getEventFlags());
    }

    @Test
    public void theUnmutedServerVideoLeavesTheSpeakerphoneAsItWas() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ActivityController<LockScreenActivity> controller = screenOffAfterACacheRun();
        // Unmuting the server video turns the speakerphone on, and destroying the screen turns it
        // back off.
        OnboardingTest.click(controller.get().muteButton);
        assertTrue(audio.isSpeakerphoneOn());
        controller.pause().stop().destroy();
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void aFailedImageOnTheWebAdKeepsTheWebAd() throws Exception {
        AppPreferences.setLockScreenTncApproved(app.getSharedPreferences("main", Context.MODE_PRIVATE), true);
        LockScreenActivity activity = screenOffAfterACacheRun().get();
        // Every boolean query on this request, isForMainFrame among them, answers false, so the
        // error concerns a resource and not the page.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false);
        // The HTTP error is delivered straight to the web view's client with a null response.
        shadowOf(activity.webView).getWebViewClient().onReceivedHttpError(activity.webView, image, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The server ad stays hidden, so the web ad stays up.
        assertEquals(View.GONE, activity.windowOverlayVideoView.getView().getVisibility());
    }
}
