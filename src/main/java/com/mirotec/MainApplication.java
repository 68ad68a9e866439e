/*
 * Application object that Android creates before any activity, and the hub the rest of the app
 * reaches through the static helpers that cast a context to this class. onCreate records the
 * running instance, sets up storage, settings and the analytics and attribution SDKs, then
 * registers callbacks that pass each activity resume and pause to Adjust. The dependency graph and
 * the Firebase tracker are built on first request and reused afterwards. Public static flags hold
 * process-wide state that any class can read or change.
 */
package com.mirotec;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AndroidModule;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.DaggerAppComponent;
import unnamed.DomainModule;
import unnamed.GsonModule;
import unnamed.NetworkModule;
import unnamed.RealmConfig;
import unnamed.RealmInitializer;
import unnamed.StartupInitializer;

public class MainApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getInstance normally returns the object Android created.
     */
    private static MainApplication instance;
    /**
     * Process-wide flags with no synchronization; this class neither reads nor writes them.
     */
    public static boolean debugBuild;
    public static boolean testBuild;
    public static boolean callInProgress;
    public static boolean lockScreenShown;
    public static boolean overlayRunning;
    private AppComponent appComponent;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * The cast succeeds only when the context is the application object itself; passing an
     * Activity directly throws ClassCastException, which is why the two helpers below pass
     * getApplicationContext().
     */
    public static MainApplication fromContext(Context context) {
        return (MainApplication)context;
    }

    /**
     * getActivity() is null when the fragment is not attached, so call this only while it is
     * attached.
     */
    public static MainApplication fromFragment(Fragment fragment) {
        return fromContext(fragment.getActivity().getApplicationContext());
    }

    public static MainApplication fromActivity(AppCompatActivity activity) {
        return fromContext(activity.getApplicationContext());
    }

    /**
     * Returns false if both phone permissions are denied, or both location permissions are denied;
     * one grant from each pair is enough. Example: READ_PHONE_STATE granted,
     * PROCESS_OUTGOING_CALLS denied, ACCESS_COARSE_LOCATION granted, ACCESS_FINE_LOCATION denied
     * gives true.
     */
    public static boolean hasRequiredPermissions(Activity activity) {
        //call or phone state permission denied, or both location permissions denied
        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.PROCESS_OUTGOING_CALLS) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Below API 23 it does nothing; on 23 and above it opens this package's overlay settings page
     * only while drawing over other apps is still disallowed. It returns true in every case, so
     * callers must check Settings.canDrawOverlays again after the user comes back.
     */
    public static boolean requestOverlayPermission(Activity activity, int requestCode) {
        //only on Android Marshmallow on higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity.getApplicationContext())) {
                //open settings
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        }
        return true;
    }

    public synchronized static MainApplication getInstance() {
        if (instance == null) {
            instance = new MainApplication();
        }
        return instance;
    }
    /**
     * Builds the Dagger component on the first call, with an AndroidModule bound to this
     * application, and hands back the same component on every later call.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .setAndroidModule(new AndroidModule(this))
                    .setRemoteModule(new NetworkModule())
                    .setSerializerModule(new GsonModule())
                    .setDomainModule(new DomainModule())
                    .build();
        }
        return appComponent;
    }

    // The trackers
    public synchronized FirebaseAnalytics getFirebaseAnalytics() {
        // Lazy fallback only; onCreate already fills this field, so it is normally non-null here.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return firebaseAnalytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate so any later getInstance call returns this running
        // application.
        instance = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        RealmInitializer.init(this, new RealmConfig());
        //set application settings
        AppSettings.init(getApplicationContext());
        //initialize Analytics
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        StartupInitializer.init(this);
        //Adjust
        AdjustConfig adjustConfig = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");
        // Lets Adjust keep sending while the app is in the background, buffer events to send in
        // batches, and write no log output.
        adjustConfig.setSendInBackground(true);
        adjustConfig.setEventBufferingEnabled(true);
        adjustConfig.setLogLevel(LogLevel.SUPRESS);
        //Adjust init
        Adjust.onCreate(adjustConfig);
        registerActivityLifecycleCallbacks(new AdjustActivityCallbacks());
    }

    /**
     * Only resume and pause are forwarded, which is what Adjust uses to track sessions; the other
     * callbacks are left empty on purpose.
     */
    static final class AdjustActivityCallbacks implements ActivityLifecycleCallbacks
    {
        private AdjustActivityCallbacks()
        {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle)
        {
        }

        @Override
        public void onActivityStarted(Activity activity)
        {
        }

        @Override
        public void onActivityResumed(Activity activity)
        {Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity)
        {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity)
        {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
        {
        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {
        }
    }
}
