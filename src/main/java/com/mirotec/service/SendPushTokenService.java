package com.mirotec.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import unnamed.GoodieApi;

/**
 * Sends the push token (filled in by the core work); fields from SendPushTokenServiceInjector.
 */
public class SendPushTokenService extends Service {
    public GoodieApi apiClient;
    public SharedPreferences preferences;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
