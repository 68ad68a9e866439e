/*
 * Runs BootActivity, the launcher screen, against the StubServer and checks where it goes next. A
 * first run goes to the intro, a returning user goes to the dashboard, and a forced update shows a
 * blocking dialog. The boot helper builds the activity and takes the first activity it started.
 * runStartedServices then stands in for the system: it creates and starts every queued service of
 * the app until each START_NOT_STICKY one has stopped itself. The shared "main" preferences and
 * the static Firebase token carry state between these steps, so tearDown clears the token.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirotec.MainThread;
import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.ForceUpdateRespModel;
import com.mirotec.service.ConfigUpdateService;
import com.mirotec.service.LockscreenService;
import com.mirotec.service.SendPushTokenService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import unnamed.AppPreferences;
import unnamed.AppPrefs;
import unnamed.DeviceInfo;

/** The launcher's start flow against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BootActivityTest {
    private StubServer server;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        server.pointAppAtThis();
        app = RuntimeEnvironment.getApplication();
        // The activity and services are expected to store their state in the "main" preferences,
        // which the tests read.
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void tearDown() {
        // The Firebase token is static, and a token left here would make later tests send it as
        // well.
        AppPrefs.setFirebaseToken(null);
        server.stop();
    }

    /** Boots, and returns the first activity the app starts (null if none) after the main looper ran. */
    private Intent boot() throws InterruptedException {
        Robolectric.buildActivity(BootActivity.class).setup();
        // The activity picks its next screen asynchronously, so this waits until one has been
        // started.
        MainThread.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the app's own services it started, as the system would, until those that finish have; returns their classes. */
    @SuppressWarnings("unchecked")
    private List<Class<?>> runStartedServices() throws Exception {
        List<Class<?>> started = new ArrayList<>();
        List<Service> finishing = new ArrayList<>();
        // Polls until the queue is empty, so services started by other services during the loop
        // are also run.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent() == null) continue; // Play services' advertising id, not on this host
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Service service = Robolectric.buildService(type, intent).create().get();
            // Services returning START_NOT_STICKY are expected to stop themselves, and the wait
            // below covers only them.
            if (service.onStartCommand(intent, 0, 1) == Service.START_NOT_STICKY) finishing.add(service);
            started.add(type);
        }
        MainThread.runUntil(() -> finishing.stream().allMatch(service -> shadowOf(service).isStoppedBySelf()));
        return started;
    }

    private int scheduledAlarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
    }

    @Test
    public void firstRunOpensTheIntroWhichStoresANewUser() throws Exception {
        Intent next = boot();

        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        // A first run schedules two alarms, while the returning-user run schedules none.
        assertEquals(2, scheduledAlarms());
        assertEquals(173, AppPreferences.getLocalVersionCode(prefs));
        List<Class<?>> services = runStartedServices();
        assertTrue(services.contains(ConfigUpdateService.class));
        assertTrue(services.contains(LockscreenService.class));
        // No push token service is started because no Firebase token was set.
        assertFalse(services.contains(SendPushTokenService.class));
        // ConfigUpdateService has stored the ad cache interval, 6, from the server.
        assertEquals(6, AppPreferences.getAdCacheIntervalOrDefault(prefs));

        // Starting the intro from the boot intent registers the user, and that stores a token and
        // a user id.
        Robolectric.buildActivity(IntroActivity.class, next).setup();
        MainThread.runUntil(() -> !AppPreferences.getToken(prefs).isEmpty());
        assertFalse(AppPreferences.getUserId(prefs).isEmpty());
        assertFalse(AppPreferences.getToken(prefs).isEmpty());
    }

    @Test
    public void returningUserOpensTheDashboardAndSendsThePushTokenOnce() throws Exception {
        AppPreferences.setIntroCompleted(prefs, true);
        AppPreferences.setLocalVersionCode(prefs, 173);
        AppPrefs.setFirebaseToken("push-token");
        // an earlier start stored the device id and the data key
        AppPreferences.setDeviceId(prefs, DeviceInfo.getDeviceId(app));
        app.startService(new Intent(app, ConfigUpdateService.class));
        runStartedServices();

        Intent next = boot();

        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, scheduledAlarms());
        // Starting the push token service marks the token as sent. A second boot then finds the
        // flag and does not start the service again.
        assertTrue(runStartedServices().contains(SendPushTokenService.class));
        assertTrue(AppPreferences.isFirebaseTokenSend(prefs));
        boot();
        assertFalse(runStartedServices().contains(SendPushTokenService.class));
    }

    @Test
    public void forcedUpdateBlocksWithADialogWhoseOkOpensTheStore() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The installed versionCode is lowered, and the server's update check then asks for a
        // forced update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 172;

        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        MainThread.runUntil(() -> boot.getSupportFragmentManager().findFragmentByTag("info_force_update") != null);

        DialogFragment dialog = (DialogFragment) boot.getSupportFragmentManager().findFragmentByTag("info_force_update");
        assertNotNull(dialog);
        // The dialog cannot be cancelled. Until it is answered, boot starts no activity and no
        // service and schedules no alarm.
        assertFalse(dialog.isCancelable());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(runStartedServices().isEmpty());
        assertEquals(0, scheduledAlarms());

        // OK opens the app's store page and finishes boot.
        dialog.getDialog().findViewById(R.id.info_positive_button).performClick();
        MainThread.runUntil(boot::isFinishing);
        assertEquals("market://details?id=com.mirotec", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(boot.isFinishing());
    }

    @Test
    public void anUpdateCheckFailingWithoutAnErrorListStillGoesOn() throws Exception {
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        MainThread.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The activity the normal start opened is cleared, so the next check sees only what this
        // call starts.
        shadowOf(app).clearNextStartedActivities();
        // A failed answer with no error list still lets boot go on to the intro.
        boot.onForceUpdateChecked(new Gson().fromJson("{\"isSuccess\":false}", new TypeToken<ResponseModel<ForceUpdateRespModel>>() {
        }.getType()));
        assertEquals(IntroActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
