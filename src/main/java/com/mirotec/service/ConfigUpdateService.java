package com.mirotec.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.google.gson.Gson;

import unnamed.GoodieApi;

/**
 * Loads the app configuration (filled in by the core work); fields from ConfigUpdateServiceInjector.
 */
public class ConfigUpdateService extends Service {
    public GoodieApi apiClient;
    public SharedPreferences preferences;
    public Gson gson;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
