/*
 * Runs each lookup on the IntentService worker thread, one intent at a time, so blocking on the
 * Geocoder is allowed. onHandleIntent picks the direction from FETCH_TYPE_EXTRA, builds the query
 * from the extras and reports to the caller's ResultReceiver. fromLocationName hides the API-level
 * split behind one blocking call. The geocoder is created with the device's default locale, so
 * results follow that locale.
 */
package com.mirotec.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Looks up an address for the profile: the typed form to coordinates (fetch type 1237) or
 * picked coordinates to an address (2222). The answer goes to the RECEIVER extra: 0 with the
 * address, or 1 when none was found; RESULT_TYPE repeats the fetch type.
 */
public class GeocodeAddressIntentService extends IntentService {

    public static final int FETCH_ADDRESS_FORM = 1237;
    public static final int FETCH_COORDINATES = 2222;

    /** Made once the service exists. */
    Geocoder geocoder;

    public GeocodeAddressIntentService() {
        super("GeocodeAddressIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here and not in the constructor, because the service's Context is usable only
        // once onCreate runs.
        geocoder = new Geocoder(this, Locale.getDefault());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        ResultReceiver receiver = intent.getParcelableExtra("com.mirotec.service.RECEIVER");
        // Any fetch type other than 2222, including a missing extra, is treated as the address
        // form.
        int fetchType = intent.getIntExtra("com.mirotec.service.FETCH_TYPE_EXTRA", FETCH_ADDRESS_FORM);
        List<Address> addresses = null;
        try {
            if (fetchType == FETCH_COORDINATES) {
                // Missing coordinates default to 0, so a request without them looks up the point
                // at 0,0 instead of failing.
                addresses = geocoder.getFromLocation(
                        intent.getDoubleExtra("com.mirotec.service.LOCATION_LATITUDE_DATA_EXTRA", 0),
                        intent.getDoubleExtra("com.mirotec.service.LOCATION_LONGITUDE_DATA_EXTRA", 0), 1);
            } else {
                // Builds, for example, "Main St 5, 12345 Springfield, US". A missing extra is
                // concatenated as the text null.
                String location = intent.getStringExtra("STREET") + " " + intent.getStringExtra("NUMBER") + ", "
                        + intent.getStringExtra("POSTCODE") + " " + intent.getStringExtra("CITY") + ", "
                        + intent.getStringExtra("COUNTRY");
                addresses = fromLocationName(location);
            }
        } catch (IOException | IllegalArgumentException | InterruptedException e) {
            // no geocoder service or bad values: answered as not found
        }
        // The lookup still runs without a receiver; its result is then dropped.
        if (receiver == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("RESULT_TYPE", fetchType);
        // Only the first address is sent; both lookups ask for at most one anyway.
        if (addresses == null || addresses.isEmpty()) {
            receiver.send(1, bundle);
        } else {
            bundle.putParcelable("com.mirotec.service.RESULT_ADDRESS", addresses.get(0));
            receiver.send(0, bundle);
        }
    }

    /**
     * The typed address looked up; from API 33 through the listener variant that replaces the
     * deprecated blocking call, waited for here.
     */
    private List<Address> fromLocationName(String location) throws IOException, InterruptedException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return geocoder.getFromLocationName(location, 1);
        }
        // The list is a holder that the callback thread fills; the latch makes this worker thread
        // wait for it.
        final List<List<Address>> found = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        geocoder.getFromLocationName(location, 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                found.add(addresses);
                done.countDown();
            }

            @Override
            public void onError(String errorMessage) {
                done.countDown();
            }
        });
        // Waits at most 30 seconds. On a timeout or onError the holder stays empty and null is
        // returned, which onHandleIntent reports as not found.
        done.await(30, TimeUnit.SECONDS);
        return found.isEmpty() ? null : found.get(0);
    }
}
