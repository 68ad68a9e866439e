/*
 * Each start builds a SendPushTokenReqModel from the stored device id and user id, the Firebase
 * token from AppPrefs and the default locale's language, then sends it with SendPushTokenRequest.
 * onSuccess sets the sent flag only for a successful response. Both callbacks stop the service, so
 * a failed send leaves the flag unset for a later start.
 */
package com.mirotec.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.mirotec.MainApplication;
import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.SendPushTokenReqModel;

import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.AppPrefs;
import unnamed.BaseRequest;
import unnamed.GoodieApi;
import unnamed.SendPushTokenRequest;

/**
 * Sends the stored push token to the data service once and marks it as sent; fields from
 * SendPushTokenServiceMembersInjector.
 */
public class SendPushTokenService extends Service implements SendPushTokenRequest.SendPushTokenListener {
    public GoodieApi apiClient;
    public SharedPreferences preferences;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MainApplication.fromContext(getApplicationContext()).getAppComponent().injectSendPushTokenService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SendPushTokenReqModel request = new SendPushTokenReqModel(AppPreferences.getDeviceId(preferences),
                AppPreferences.getUserId(preferences), AppPrefs.getFirebaseToken(), Locale.getDefault().getLanguage());
        new SendPushTokenRequest(preferences, apiClient, request, this).execute();
        return START_NOT_STICKY;
    }

    @Override
    public void onSuccess(ResponseModel<EmptyModel> response) {
        if (response != null && response.isSuccess) {
            AppPreferences.setFirebaseTokenSend(preferences, true);
        }
        stopSelf();
    }

    @Override
    public void onError(BaseRequest request, Throwable error) {
        stopSelf();
    }
}
