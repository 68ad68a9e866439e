/*
 * Routes geocoding results to a registered callback. Results are split by result code (0 for
 * found, 1 for not found) and by the RESULT_TYPE extra, which tells a coordinate lookup from an
 * address-form lookup. A listener registers with setReceiver and detaches with clearReceiver.
 * Results that arrive while no callback is set are dropped.
 */
package com.mirotec.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.mirotec.service.GeocodeAddressIntentService;

public class AddressResultReceiver extends ResultReceiver {

    private ResultCallback receiver;

    public interface ResultCallback {
        void onPlaceAddressFound(Bundle resultData);

        void onFormAddressFound(Bundle resultData);

        void onPlaceAddressNotFound();

        void onFormAddressNotFound();
    }

    /**
     * Results are delivered on the thread of the given Handler.
     */
    public AddressResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (receiver == null) return;
        if (resultCode == 0) {
            if (resultData.getInt("RESULT_TYPE") == GeocodeAddressIntentService.FETCH_COORDINATES) {
                receiver.onPlaceAddressFound(resultData);
            } else if (resultData.getInt("RESULT_TYPE") == GeocodeAddressIntentService.FETCH_ADDRESS_FORM) {
                receiver.onFormAddressFound(resultData);
            }
        } else if (resultCode == 1) {
            if (resultData.getInt("RESULT_TYPE") == GeocodeAddressIntentService.FETCH_COORDINATES) {
                receiver.onPlaceAddressNotFound();
            } else if (resultData.getInt("RESULT_TYPE") == GeocodeAddressIntentService.FETCH_ADDRESS_FORM) {
                receiver.onFormAddressNotFound();
            }
        }
    }

    public void setReceiver(ResultCallback resultCallback) {
        this.receiver = resultCallback;
    }

    public void clearReceiver() {
        receiver = null;
    }

}
