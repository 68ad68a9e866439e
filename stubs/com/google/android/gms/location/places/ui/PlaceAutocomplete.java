/*
 * Stand-in for Places' PlaceAutocomplete (play-services-places; a service, not rebuilt): there is
 * no Places service here, so building the picker's intent fails as it does on a device without
 * Google Play services, and no picked place ever comes back.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

public final class PlaceAutocomplete {

    public static final int MODE_OVERLAY = 2;

    private PlaceAutocomplete() {
    }

    /** No picker answers here, so no intent holds a place: always null. */
    public static Place getPlace(Context context, Intent intent) {
        return null;
    }

    public static class IntentBuilder {

        public IntentBuilder(int mode) {
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
        }
    }
}
