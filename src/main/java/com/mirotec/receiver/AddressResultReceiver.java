package com.mirotec.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class AddressResultReceiver extends ResultReceiver {

    private ResultCallback receiver;

    public interface ResultCallback {
        void onPlaceAddressFound(Bundle resultData);

        void onFormAddressFound(Bundle resultData);

        void onPlaceAddressNotFound();

        void onFormAddressNotFound();
    }

    public AddressResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (receiver == null) return;
        if (resultCode == 0) {
            if (resultData.getInt("RESULT_TYPE") == 2222) {
                receiver.onPlaceAddressFound(resultData);
            } else if (resultData.getInt("RESULT_TYPE") == 1237) {
                receiver.onFormAddressFound(resultData);
            }
        } else if (resultCode == 1) {
            if (resultData.getInt("RESULT_TYPE") == 2222) {
                receiver.onPlaceAddressNotFound();
            } else if (resultData.getInt("RESULT_TYPE") == 1237) {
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
