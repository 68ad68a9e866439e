/*
 * Stand-in for Google Maps' MapsInitializer (play-services-maps; not rebuilt): there is no map
 * service to set up, so it answers ConnectionResult.SUCCESS at once.
 */
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
