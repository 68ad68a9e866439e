package com.mirotec.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up an address for the profile: the typed form to coordinates (fetch type 1237) or
 * picked coordinates to an address (2222). The answer goes to the RECEIVER extra: 0 with the
 * address, or 1 when none was found; RESULT_TYPE repeats the fetch type.
 */
public class GeocodeAddressIntentService extends IntentService {

    public static final int FETCH_ADDRESS_FORM = 1237;
    public static final int FETCH_COORDINATES = 2222;

    public GeocodeAddressIntentService() {
        super("GeocodeAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        ResultReceiver receiver = intent.getParcelableExtra("com.mirotec.service.RECEIVER");
        int fetchType = intent.getIntExtra("com.mirotec.service.FETCH_TYPE_EXTRA", FETCH_ADDRESS_FORM);
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            if (fetchType == FETCH_COORDINATES) {
                addresses = geocoder.getFromLocation(
                        intent.getDoubleExtra("com.mirotec.service.LOCATION_LATITUDE_DATA_EXTRA", 0),
                        intent.getDoubleExtra("com.mirotec.service.LOCATION_LONGITUDE_DATA_EXTRA", 0), 1);
            } else {
                String location = intent.getStringExtra("STREET") + " " + intent.getStringExtra("NUMBER") + ", "
                        + intent.getStringExtra("POSTCODE") + " " + intent.getStringExtra("CITY") + ", "
                        + intent.getStringExtra("COUNTRY");
                addresses = geocoder.getFromLocationName(location, 1);
            }
        } catch (IOException | IllegalArgumentException e) {
            // no geocoder service or bad values: answered as not found
        }
        if (receiver == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("RESULT_TYPE", fetchType);
        if (addresses == null || addresses.isEmpty()) {
            receiver.send(1, bundle);
        } else {
            bundle.putParcelable("com.mirotec.service.RESULT_ADDRESS", addresses.get(0));
            receiver.send(0, bundle);
        }
    }
}
