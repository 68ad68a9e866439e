/*
 * Turns each alarm broadcast into a start of AdCachService, whose onStartCommand refreshes the
 * cached ads.
 */
package com.mirotec.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirotec.service.AdCachService;

public class AdCacheAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, AdCachService.class));

    }

}
