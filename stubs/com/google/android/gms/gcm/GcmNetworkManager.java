// Stand-in for Google Play services' GcmNetworkManager (com.google.android.gms.gcm), which Maven
// Central doesn't serve: one instance per application context.
package com.google.android.gms.gcm;

import android.content.Context;

public class GcmNetworkManager {
    private static GcmNetworkManager instance;
    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager(context.getApplicationContext());
        }
        return instance;
    }
}
