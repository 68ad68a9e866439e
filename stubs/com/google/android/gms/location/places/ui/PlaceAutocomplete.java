/*
 * Stand-in for Places' PlaceAutocomplete (play-services-places; a service, not rebuilt): the
 * picker is whatever app on the device answers PICK_PLACE with the place's "latitude" and
 * "longitude"; with none, building the picker's intent fails as it does on a device without
 * Google Play services.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlaceAutocomplete {

    public static final int MODE_OVERLAY = 2;
    public static final String PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";

    private PlaceAutocomplete() {
    }

    /** The place the picker answered with, or null when the answer holds none. */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra("latitude") || !intent.hasExtra("longitude")) {
            return null;
        }
        // This stub builds the place from plain latitude and longitude extras, unlike Play
        // services, which reads a full Place from the result.
        final LatLng latLng = new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0));
        return new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static class IntentBuilder {

        /**
         * The mode is ignored in this stub, unlike Play services, which uses it to choose overlay
         * or full-screen.
         */
        public IntentBuilder(int mode) {
        }

        /**
         * This stub throws only when no activity answers PICK_PLACE.
         */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(PICK_PLACE);
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
            }
            return intent;
        }
    }
}
