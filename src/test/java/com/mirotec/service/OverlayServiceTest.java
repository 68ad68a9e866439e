/*
 * Checks the call overlay from both of its triggers. A phone-state broadcast goes through
 * CallBroadcastReceiver, and a WhatsApp call window goes through MiroTecAccessibilityService. Each
 * trigger starts OverlayService, and the test replays the started intent into a ServiceController.
 * The overlay is counted from the views held by the shadow WindowManager. Tests that do not run
 * the StubServer first put a call ad and its cache entry in place through serviceFor. The ringing
 * test instead fetches ads from the server with AdCachService.
 */
package com.mirotec.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.mirotec.MainApplication;
import com.mirotec.MainThread;
import com.mirotec.R;
import com.mirotec.network.enums.AdvertisimentAdTypeEnum;
import com.mirotec.network.model.AdLocationModel;
import com.mirotec.network.model.AdvertisementAdModel;
import com.mirotec.receiver.CallBroadcastReceiver;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.StubServer;
import unnamed.AppPreferences;

/** The call overlay: phone calls through CallBroadcastReceiver, messenger calls through the accessibility service. */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The call broadcast as the receiver hands it on, to a service built with the app's graph and a cached call ad. */
    private ServiceController<OverlayService> serviceFor(Intent started) throws Exception {
        // The service is only created here. The caller runs startCommand after changing
        // preferences, so onStartCommand sees those changes.
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class, started).create();
        OverlayService service = controller.get();
        AdvertisementAdModel ad = new AdvertisementAdModel("call-ad", "a", "p", "https://example.invalid/", 0, 24,
                System.currentTimeMillis() + 86400000L, AdvertisimentAdTypeEnum.video, null, "https://example.invalid/v.mp4",
                1, Collections.<AdLocationModel>emptyList(), 0, false, true);
        // Stores the ad as a one-element JSON list in the service's own prefs. Its expiry is a day
        // after now, so it is still current when the overlay looks for it.
        AppPreferences.setCachedAdds(service.prefs, new Gson().toJson(Collections.singletonList(ad)));
        // The video cache key is the decimal text of the model's hashCode. The four bytes written
        // go into entry 0, and the edit only becomes visible after commit.
        DiskLruCache.Editor editor = service.videoCache.edit(String.valueOf(ad.hashCode()));
        OutputStream out = editor.newOutputStream(0);
        out.write(new byte[] {0, 0, 0, 24});
        out.close();
        editor.commit();
        return controller;
    }

    /**
     * Delivers the phone-state broadcast straight to CallBroadcastReceiver. It then returns the
     * service intent the receiver started, for example ringing → an intent for OverlayService.
     */
    private Intent phoneState(String state) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        new CallBroadcastReceiver().onReceive(app, intent);
        return lastStartedService();
    }

    /**
     * Takes the newest started service. The list is in start order, and an empty list makes get
     * fail the test.
     */
    private Intent lastStartedService() {
        List<Intent> started = shadowOf(app).getAllStartedServices();
        return started.get(started.size() - 1);
    }

    private int overlays(OverlayService service) {
        // Counts the views the service added through its windowManager. 0 means no overlay, and 1
        // means one is showing.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews().size();
    }

    @Test
    public void ringingShowsAServerImageAdAtTheStoredPlaceInItsSizeAndIdleRemovesItAndRecordsTheView() throws Exception {
        StubServer server = StubServer.start(0);
        server.pointAppAtThis();
        try {
            ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class,
                    phoneState(TelephonyManager.EXTRA_STATE_RINGING)).create();
            OverlayService service = controller.get();
            // These saved coordinates are expected back as the overlay's x and y.
            service.prefs.edit().putInt("lastX", 40).putInt("lastY", 60).apply();
            AppPreferences.setDeviceId(service.prefs, "device-1");
            AppPreferences.setEeConfigLockOnOneAdId(service.prefs, "ad2");
            // Runs the ad cache service against the StubServer. It then waits until the video for
            // "ad1" is in the service's cache, keyed by the hash of the id string.
            Robolectric.buildService(AdCachService.class).create().get().onStartCommand(null, 0, 1);
            MainThread.runUntil(() -> {
                try {
                    return service.videoCache.get(String.valueOf("ad1".hashCode())) != null;
                } catch (IOException e) {
                    return false;
                }
            });

            // startCommand delivers the ringing intent passed to buildService, which shows the
            // overlay.
            controller.startCommand(0, 1);
            List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
            assertEquals(1, views.size());
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) views.get(0).getLayoutParams();
            assertEquals(40, params.x);
            assertEquals(60, params.y);
            // The overlay is 300 × 200 in dp, converted to pixels by density with a tolerance of
            // one pixel. For example, density 2.0 gives 600 × 400.
            float dp = service.getResources().getDisplayMetrics().density;
            assertEquals(300 * dp, params.width, 1);
            assertEquals(200 * dp, params.height, 1);
            ImageView image = views.get(0).findViewById(R.id.call_overlay_image);
            // The image arrives asynchronously, so the width check waits until it has a drawable.
            MainThread.runUntil(() -> image.getDrawable() != null);
            assertEquals(300 * dp, image.getWidth(), 1);
            assertTrue(MainApplication.overlayRunning);
            assertTrue(MainApplication.callInProgress);

            // The idle intent replaces the ringing one with startId 2. The service is then
            // expected to stop itself, and destroy removes the view.
            controller.withIntent(phoneState(TelephonyManager.EXTRA_STATE_IDLE)).startCommand(0, 2);
            assertTrue(shadowOf(service).isStoppedBySelf());
            controller.destroy();
            assertEquals(0, overlays(service));
            assertFalse(MainApplication.callInProgress);
            // The view is recorded in the untracked list as JSON, with an adId that begins with
            // "ad".
            assertTrue(AppPreferences.getUnTrackedList(service.prefs).contains("\"adId\":\"ad"));
            assertEquals(1, AppPreferences.getCallCount(service.prefs));
        } finally {
            server.stop();
        }
    }

    @Test
    public void pausedSettingShowsNoOverlay() throws Exception {
        ServiceController<OverlayService> controller = serviceFor(phoneState(TelephonyManager.EXTRA_STATE_RINGING));
        // Pausing is set after create but before startCommand, which is when the overlay would be
        // added.
        AppPreferences.setApplicationPaused(controller.get().prefs, true);
        controller.startCommand(0, 1);
        assertEquals(0, overlays(controller.get()));
    }

    @Test
    public void whatsAppCallScreenStartsAndStopsTheOverlay() throws Exception {
        // setupService creates the service, so its onAccessibilityEvent can be fed events
        // directly.
        MiroTecAccessibilityService accessibility = Robolectric.setupService(MiroTecAccessibilityService.class);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.whatsapp");
        // A window-state change to this WhatsApp call activity is what starts the overlay service.
        // That service is marked with the fromWhatsApp extra.
        event.setClassName("com.whatsapp.voipcalling.VoipActivityV2");
        accessibility.onAccessibilityEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = lastStartedService();
        assertTrue(started.getBooleanExtra("fromWhatsApp", false));
        ServiceController<OverlayService> controller = serviceFor(started);
        OverlayService service = controller.get();
        controller.startCommand(0, 1);
        assertEquals(1, overlays(service));

        AccessibilityEvent home = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        // Moving to the launcher counts as leaving the call. The accessibility service is then
        // expected to stop OverlayService.
        home.setPackageName("com.android.launcher3");
        home.setClassName("com.android.launcher3.Launcher");
        accessibility.onAccessibilityEvent(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OverlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        assertEquals(0, overlays(service));
    }
}
