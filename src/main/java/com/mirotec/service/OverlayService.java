package com.mirotec.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.google.gson.Gson;

import com.jakewharton.disklrucache.DiskLruCache;
import unnamed.GoodieApi;
import unnamed.TrackingApi;
import unnamed.UserApi;

/**
 * Shows the call overlay ad (filled in by the call-overlay work); fields from OverlayServiceInjector.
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

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
