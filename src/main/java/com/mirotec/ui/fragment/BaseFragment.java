package com.mirotec.ui.fragment;

import com.jakewharton.disklrucache.DiskLruCache;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.gson.Gson;

import unnamed.GoodieApi;
import unnamed.TrackingApi;
import unnamed.UserApi;

/**
 * The base of the app's Fragments: holds what the app graph injects (BaseFragmentInjector).
 */
public class BaseFragment extends Fragment {
    public SharedPreferences preferences;
    public Gson gson;
    public UserApi userApi;
    public GoodieApi goodieApi;
    public TrackingApi trackingApi;
    public GcmNetworkManager gcmNetworkManager;
    public DiskLruCache adCache;
    public ConnectivityManager connectivityManager;
}
