/*
 * Forwards every broadcast it receives to OverlayService, placing the whole original intent in the
 * "ACTION" extra so the service can read its action and extras.
 */
package com.mirotec.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirotec.service.OverlayService;

public class CallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // pass intent to OverlayService
        Intent serviceIntent = new Intent(context, OverlayService.class);
        serviceIntent.putExtra("ACTION", intent);
        context.startService(serviceIntent);
    }

}
