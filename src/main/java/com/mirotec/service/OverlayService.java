/*
 * Drives the overlay's life from call broadcasts. onStartCommand reads the forwarded broadcast,
 * and showOverlay adds at most one window per service instance. removeOverlay runs only from
 * onDestroy; it takes the window down and appends the finished AdEvent2 to the JSON list under the
 * untracked preference. overlayView and adSession are set together and cleared together, and
 * MainApplication.callInProgress and overlayRunning mirror that state. An IDLE state, or a
 * messaging call whose overlay fails to show, stops the service and so reaches removeOverlay.
 */
package com.mirotec.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.disklrucache.DiskLruCache;
import com.mirotec.MainApplication;
import com.mirotec.R;
import com.mirotec.network.enums.AdvertisimentAdTypeEnum;
import com.mirotec.network.model.AdvertisementAdModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdEvent2;
import unnamed.AdSelector;
import unnamed.AppPreferences;
import unnamed.DeviceInfo;
import unnamed.GoodieApi;
import unnamed.OverlayVideoView;
import unnamed.TrackingApi;
import unnamed.UserApi;

/**
 * Shows a cached call ad in an overlay window while a call is on; fields from
 * OverlayServiceMembersInjector. The "ACTION" extra carries the call broadcast (PHONE_STATE with its
 * state, or NEW_OUTGOING_CALL, which MiroTecAccessibilityServiceReceiver also sends for WhatsApp
 * and Messenger calls with fromWhatsApp/fromFacebook). The overlay sits where
 * OverlayPositioningActivity left it ("lastX"/"lastY"), unless the matching pause setting is on.
 * The call's end (IDLE, or stopService) removes it and records the view in the untracked list.
 */
public class OverlayService extends Service {
    public UserApi userApi;
    public GoodieApi goodieApi;
    public TrackingApi trackingApi;
    public LayoutInflater layoutInflater;
    public WindowManager windowManager;
    public KeyguardManager keyguardManager;
    public Point screenSize;
    public SharedPreferences prefs;
    public DiskLruCache videoCache;
    public TelephonyManager telephonyManager;
    public Gson gson;

    private View overlayView;
    private AdEvent2 adSession;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MainApplication.fromContext(getApplicationContext()).getAppComponent().injectOverlayService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The call broadcast travels as a Parcelable extra; without it there is nothing to act on,
        // so the service stops.
        Intent action = intent == null ? null : intent.getParcelableExtra("ACTION");
        if (action == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // If a WhatsApp or Messenger call shows nothing, the service stops at once. A phone call
        // keeps the service running so that its later IDLE state still reaches stopSelf.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action.getAction())) {
            boolean fromWhatsApp = intent.getBooleanExtra("fromWhatsApp", false);
            boolean fromFacebook = intent.getBooleanExtra("fromFacebook", false);
            MainApplication.callInProgress = true;
            if (!showOverlay(fromWhatsApp, fromFacebook) && (fromWhatsApp || fromFacebook)) {
                stopSelf();
            }
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action.getAction())) {
            String state = action.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                stopSelf();
            } else {
                // Ringing and off-hook both land here; each non-idle state tries again, and
                // showOverlay returns early when the overlay is already up.
                MainApplication.callInProgress = true;
                showOverlay(false, false);
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Adds the overlay with a cached call ad; true when it is (or already was) showing.
     */
    private boolean showOverlay(boolean fromWhatsApp, boolean fromFacebook) {
        // Repeated start commands during one call find the view and add nothing.
        if (overlayView != null) return true;
        // Each source has its own pause setting; a phone call, with both flags false, uses the
        // application-wide one.
        boolean paused = fromWhatsApp ? AppPreferences.isWhatsAppPaused(prefs)
                : fromFacebook ? AppPreferences.isMessengerPaused(prefs)
                : AppPreferences.isApplicationPaused(prefs);
        if (paused) return false;
        AdvertisementAdModel adModel = AdSelector.getCallOverlayAd(this, prefs, gson, videoCache);
        if (adModel == null) return false;

        // inflated against a parent, so that the layout's own size stays for the window
        View view = layoutInflater.inflate(R.layout.view_call_overlay, new FrameLayout(this), false);
        try {
            if (adModel.ad_type == AdvertisimentAdTypeEnum.video) {
                // Videos are looked up in the disk cache under the ad model's hashCode as a
                // string. With no entry, no overlay is shown.
                DiskLruCache.Snapshot snapshot = videoCache.get(String.valueOf(adModel.hashCode()));
                if (snapshot == null) return false;
                OverlayVideoView videoView = view.findViewById(R.id.call_overlay_video);
                videoView.setVisibility(View.VISIBLE);
                videoView.loadStream(snapshot.getInputStream(0));
            } else {
                ImageView imageView = view.findViewById(R.id.call_overlay_image);
                imageView.setVisibility(View.VISIBLE);
                // Images load from their URL through Glide, which keeps both the source and the
                // transformed copies on disk (DiskCacheStrategy.ALL).
                Glide.with(getApplicationContext()).load(adModel.ad_file_url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(imageView);
            }
        } catch (IOException e) {
            return false;
        }

        // TYPE_APPLICATION_OVERLAY is used from Android O and TYPE_SYSTEM_ALERT before it; both
        // need the draw-over-other-apps permission. The flags leave focus and touches outside the
        // overlay to the call screen beneath.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);
        // The window takes the layout root's size. Its x/y offsets are the saved ones, or 0,0 when
        // none were saved.
        layoutParams.width = view.getLayoutParams().width;
        layoutParams.height = view.getLayoutParams().height;
        layoutParams.x = prefs.getInt("lastX", 0);
        layoutParams.y = prefs.getInt("lastY", 0);
        try {
            windowManager.addView(view, layoutParams);
        } catch (RuntimeException e) {
            // no permission to draw over other apps
            return false;
        }
        // State is set only after addView succeeded, so a failed add leaves removeOverlay nothing
        // to do.
        overlayView = view;
        MainApplication.overlayRunning = true;

        adSession = new AdEvent2();
        adSession.setActive(true);
        adSession.setAdId(adModel.ad_id);
        adSession.setTimeStarted(System.currentTimeMillis());
        // The call count grows only for calls on which an overlay was actually shown.
        AppPreferences.setCallCount(prefs, AppPreferences.getCallCount(prefs) + 1);
        return true;
    }

    private void removeOverlay() {
        // Also reached from onDestroy when no overlay was shown, as after an IDLE state with
        // nothing on screen.
        if (overlayView == null) return;
        windowManager.removeView(overlayView);
        overlayView = null;
        MainApplication.overlayRunning = false;

        // User, device and end time are filled in at removal; the session is stored as completed
        // and not tracked.
        adSession.setUserId(AppPreferences.getUserId(prefs));
        adSession.setDeviceModel(DeviceInfo.getDeviceName());
        adSession.setOsVersion(DeviceInfo.getOsVersion());
        adSession.setTimeEnded(System.currentTimeMillis());
        adSession.setTracked(false);
        adSession.setCompleted(true);
        // Read-modify-write of the stored JSON list. An absent or empty value makes Gson return
        // null, which starts a new list, and the whole list is written back with this session at
        // the end.
        List<AdEvent2> adEventList = gson.fromJson(AppPreferences.getUnTrackedList(prefs), new TypeToken<List<AdEvent2>>() {
        }.getType());
        if (adEventList == null) adEventList = new ArrayList<>();
        adEventList.add(adSession);
        AppPreferences.setUnTrackedList(prefs, gson.toJson(adEventList));
        adSession = null;
    }

    @Override
    public void onDestroy() {
        removeOverlay();
        // Cleared here whatever ended the service, including stopSelf after an IDLE state.
        MainApplication.callInProgress = false;
        super.onDestroy();
    }
}
