/*
 * Turns the stream of window-state events into edge-triggered start and stop broadcasts.
 * callScreenShown remembers whether the last event was a call screen. Repeated events for the same
 * screen therefore send nothing, and exactly one stop follows each start.
 */
package com.mirotec.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.mirotec.receiver.MiroTecAccessibilityServiceReceiver;

import java.util.Locale;

/**
 * Watches window changes (res/xml/accessibility_service_config.xml): when a WhatsApp or Messenger
 * call screen opens, it tells MiroTecAccessibilityServiceReceiver to "start" (with
 * fromWhatsApp/fromFacebook); when the call screen gives way to any other window, to "stop".
 */
public class MiroTecAccessibilityService extends AccessibilityService {

    static final String WHATSAPP_PACKAGE = "com.whatsapp";
    static final String MESSENGER_PACKAGE = "com.facebook.orca";

    private boolean callScreenShown;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null || event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return;
        // String.valueOf turns a null package or class into the text null, which matches neither
        // package.
        String packageName = String.valueOf(event.getPackageName());
        String className = String.valueOf(event.getClassName()).toLowerCase(Locale.US);
        boolean fromWhatsApp = WHATSAPP_PACKAGE.equals(packageName);
        boolean fromFacebook = MESSENGER_PACKAGE.equals(packageName);
        // A call screen is recognised by a class name containing call or voip, compared in lower
        // case so that VoipActivity matches too.
        boolean callScreen = (fromWhatsApp || fromFacebook) && (className.contains("call") || className.contains("voip"));
        if (callScreen && !callScreenShown) {
            callScreenShown = true;
            sendToReceiver("start", fromWhatsApp, fromFacebook);
        } else if (!callScreen && callScreenShown) {
            callScreenShown = false;
            sendToReceiver("stop", false, false);
        }
    }

    private void sendToReceiver(String action, boolean fromWhatsApp, boolean fromFacebook) {
        Intent intent = new Intent(this, MiroTecAccessibilityServiceReceiver.class);
        intent.putExtra("action", action);
        intent.putExtra("fromWhatsApp", fromWhatsApp);
        intent.putExtra("fromFacebook", fromFacebook);
        // The intent names its receiver class, so the broadcast goes only to
        // MiroTecAccessibilityServiceReceiver.
        sendBroadcast(intent);
    }

    @Override
    public void onInterrupt() {
    }
}
