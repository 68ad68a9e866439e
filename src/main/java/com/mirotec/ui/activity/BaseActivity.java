package com.mirotec.ui.activity;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;

import com.jakewharton.disklrucache.DiskLruCache;
import unnamed.GoodieApi;
import unnamed.TrackingApi;
import unnamed.UserApi;

/**
 * The base of every screen: holds what the app graph injects (BaseActivityInjector).
 */
public class BaseActivity extends AppCompatActivity {
    public SharedPreferences preferences;
    public Gson gson;
    public UserApi userApi;
    public GoodieApi goodieApi;
    public TrackingApi trackingApi;
    public DiskLruCache adCache;
    public ConnectivityManager connectivityManager;
}
