/*
 * Starts or stops OverlayService on "start" and "stop" commands read from the "action" string
 * extra. A start happens only when the phone is idle. It hands the service a synthetic
 * NEW_OUTGOING_CALL intent in the "ACTION" extra, the same slot CallBroadcastReceiver fills, along
 * with two boolean source flags. A stop is sent only while MainApplication.overlayRunning is true.
 */
package com.mirotec.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.mirotec.MainApplication;
import com.mirotec.service.OverlayService;

public class MiroTecAccessibilityServiceReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if ("start".equals(intent.getStringExtra("action"))) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // this event only start overlay if phone state is in idle state, so in ringing and offhook state won't start overlay service
            if (manager . getCallState () == TelephonyManager.CALL_STATE_IDLE) {
                Intent service = new Intent(context, OverlayService.class);
                Intent action = new Intent();
                action.setAction("android.intent.action.NEW_OUTGOING_CALL");
                service.putExtra("ACTION", action);
                // Both source flags default to false when the sender leaves them out.
                service.putExtra("fromWhatsApp", intent.getBooleanExtra("fromWhatsApp", false));
                service.putExtra("fromFacebook", intent.getBooleanExtra("fromFacebook", false));
                context.startService(service);
            }
        }
        // by this event overlay service will stop
        else if ("stop".equals(intent.getStringExtra("action"))) {
            if (MainApplication.overlayRunning) {
                Intent service = new Intent(context, OverlayService.class);
                Intent action = new Intent();
                action.setAction(Intent.ACTION_NEW_OUTGOING_CALL);
                service.putExtra("ACTION", action);
                // stopService matches the service by component, so the extras on this intent do
                // not change which service stops.
                context.stopService(service);
            }
        }
    }

}
