/*
 * Registers one LockscreenIntentReceiver in onCreate and unregisters that same instance in
 * onDestroy, so the receiver lives exactly as long as the service.
 */
package com.mirotec.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.mirotec.receiver.LockscreenIntentReceiver;

/**
 * Keeps LockscreenIntentReceiver registered for screen on and off, which only a running
 * registration receives (the manifest cannot declare them).
 */
public class LockscreenService extends Service {

    private LockscreenIntentReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new LockscreenIntentReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
