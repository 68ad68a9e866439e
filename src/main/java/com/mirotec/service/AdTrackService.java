/*
 * Uploads stored ad-interaction history to a tracking endpoint. uploadHistory reads the untracked
 * AdEvent2 list from preferences as JSON and turns each event into a HistoryModel, with flags as 0
 * or 1, times in seconds and the last stored coordinates. It sends the list only if phone-state
 * permission, network and a matching device id allow. If the stored device id differs from the
 * current one, a ForceUpdateRequest reports both ids first and the upload follows in its callback.
 * An unauthorized error re-authenticates through AuthAltRequest and retries, and a successful
 * upload clears the stored list.
 */
package com.mirotec.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mirotec.MainApplication;
import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.EncryptModel;
import com.mirotec.network.model.HistoryModel;
import com.mirotec.network.request.AuthReqModel;
import com.mirotec.network.request.DataCollectionReqModel;
import com.mirotec.network.request.ForceUpdateReqModel;
import com.mirotec.network.response.AuthRespModel;
import com.mirotec.network.response.ForceUpdateRespModel;
import com.mirotec.util.UnothorizedTrackThrower;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AdEvent2;
import unnamed.AppPreferences;
import unnamed.AuthAltRequest;
import unnamed.BaseRequest;
import unnamed.CryptoUtils;
import unnamed.DataCollectionRequest;
import unnamed.DeviceInfo;
import unnamed.ForceUpdateRequest;
import unnamed.NetworkUtils;
import unnamed.TrackingApi;
import unnamed.UserApi;

public class AdTrackService extends Service implements AuthAltRequest.AuthAltCallback, DataCollectionRequest.DataCollectionListener {

    @Inject public Gson gson;

    @Inject public TrackingApi dataCollectionApi;

    @Inject public UserApi updateApi;

    @Inject public SharedPreferences preferences;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must finish before onStartCommand, since uploadHistory uses gson and
        // preferences directly; unlike AdCachService, a failure here is not caught.
        MainApplication.fromContext(getApplicationContext()).getAppComponent().injectAdTrackService(this);
    }

    private void uploadHistory() {
        // Null stored JSON gives a null list, and then nothing is sent.
        List<AdEvent2> untrackList = gson.fromJson(AppPreferences.getUnTrackedList(preferences),
                new TypeToken<List<AdEvent2>>() {
                }.getType());
        List<HistoryModel> historyData = new ArrayList<>();
        if (untrackList != null) {
            for (AdEvent2 adEvent2 : untrackList) {
                // For example, an event started at 1500000000123 ms that was watched but not
                // tapped gives watched 1, tapped 0 and start 1500000000 s. An empty stored
                // longitude or latitude is sent as 0.0.
                historyData.add(new HistoryModel(adEvent2.getAdId(),
                        adEvent2.isWatched() ? 1 : 0,
                        adEvent2.isTapped() ? 1 : 0,
                        adEvent2.isSkipped() ? 1 : 0,
                        adEvent2.isPaused() ? 1 : 0,
                        adEvent2.getStartMillis() / 1000,
                        adEvent2.getEndMillis() / 1000,
                        Double.valueOf(TextUtils.isEmpty(AppPreferences.getLastLng(preferences)) ? "0" : AppPreferences.getLastLng(preferences)),
                        Double.valueOf(TextUtils.isEmpty(AppPreferences.getLastLat(preferences)) ? "0" : AppPreferences.getLastLat(preferences)),
                        adEvent2.getPlacement(),
                        adEvent2.getAdType(),
                        adEvent2.getOrigin()
                ));
            }

            // If any check below fails, nothing is sent and the stored list is kept for a later
            // run.
            if (historyData.size() > 0) {
                if (ContextCompat.checkSelfPermission(AdTrackService.this,
                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (NetworkUtils.isNetworkConnected(AdTrackService.this)) {
                        // Compares the stored device id with the one DeviceInfo reports now.
                        if (AppPreferences.getDeviceId(preferences).equals(DeviceInfo.getDeviceId(AdTrackService.this))) {
                            DataCollectionReqModel dataCollectionReqModel = new DataCollectionReqModel(AppPreferences.getUserId(preferences),
                                    Double.valueOf(TextUtils.isEmpty(AppPreferences.getLastLng(preferences)) ? "0" : AppPreferences.getLastLng(preferences)),
                                    Double.valueOf(TextUtils.isEmpty(AppPreferences.getLastLat(preferences)) ? "0" : AppPreferences.getLastLat(preferences)),
                                    AppPreferences.getCountryIso(preferences),
                                    DeviceInfo.getTimeZoneOffset(),
                                    historyData);
                            new DataCollectionRequest(preferences, dataCollectionApi, dataCollectionReqModel, AdTrackService.this).execute();
                        } else {
                            // the stored device id is outdated: report it first, then upload
                            ForceUpdateReqModel reqModel = new ForceUpdateReqModel(
                                    DeviceInfo.getAppVersionName(),
                                    DeviceInfo.getAppVersionCodeText(),
                                    AppPreferences.getDeviceId(preferences),
                                    DeviceInfo.getDeviceId(AdTrackService.this));
                            // If this request fails, onError does nothing, so neither the device
                            // id nor the history is updated until the next start.
                            new ForceUpdateRequest(preferences, updateApi, reqModel, new ForceUpdateRequest.ForceUpdateCallback() {
                                @Override
                                public void onError(BaseRequest request, Throwable t) {

                                }

                                @Override
                                public void onForceUpdateChecked(ResponseModel<ForceUpdateRespModel> responseModel) {
                                    // The stored id is replaced before uploading, so the next run
                                    // passes the equality check and uploads directly.
                                    AppPreferences.setDeviceId(preferences, DeviceInfo.getDeviceId(AdTrackService.this));
                                    DataCollectionReqModel dataCollectionReqModel = new DataCollectionReqModel(AppPreferences.getUserId(preferences),
                                            Double.valueOf(TextUtils.isEmpty(AppPreferences.getLastLng(preferences)) ? "0" : AppPreferences.getLastLng(preferences)),
                                            Double.valueOf(TextUtils.isEmpty(AppPreferences.getLastLat(preferences)) ? "0" : AppPreferences.getLastLat(preferences)),
                                            AppPreferences.getCountryIso(preferences),
                                            DeviceInfo.getTimeZoneOffset(),
                                            historyData);
                                    new DataCollectionRequest(preferences, dataCollectionApi, dataCollectionReqModel, AdTrackService.this).execute();
                                }
                            }).execute();

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(BaseRequest request, Throwable t) {
        if (t instanceof UnothorizedTrackThrower) {
            long epoch = System.currentTimeMillis();
            String deviceId = AppPreferences.getDeviceId(preferences);
            // The token is the JSON of the device id, the epoch and "3.0", encrypted by
            // CryptoUtils with two fixed string arguments. If encryption throws, a null token is
            // sent.
            EncryptModel encryptModel = new EncryptModel(deviceId, epoch, "3.0");
            String token = null;
            try {
                token = CryptoUtils.encrypt("TRACK_AUTH_KEY_PLACEHOLDER", new Gson().toJson(encryptModel), "TRACK_AUTH_IV_PLACEHOLDER");
            } catch (GeneralSecurityException ignore) {
            }

            AuthReqModel authReqModel = new AuthReqModel(token);
            // onAuthAltSuccess stores the returned track key and runs uploadHistory again.
            new AuthAltRequest(dataCollectionApi, authReqModel, String.valueOf(epoch), this).execute();
        }
    }

    @Override
    public void onAuthAltSuccess(ResponseModel<AuthRespModel> response) {
        if (response != null && response.isSuccess) {
            AppPreferences.setTrackApiKey(preferences, response.data.secure.key);
            uploadHistory();
        }
    }

    @Override
    public void onDataCollectionSuccess(ResponseModel<EmptyModel> responseModel) {
        // The stored list is replaced with an empty JSON array only after a successful response;
        // on failure it stays for the next attempt.
        if (responseModel != null && responseModel.isSuccess) {
            List<AdEvent2> adEvent2s = new ArrayList<>();
            AppPreferences.setUnTrackedList(preferences, gson.toJson(adEvent2s));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY is returned even when offline, so the service may be restarted later.
        if (NetworkUtils.isNetworkConnected(this)) {
            uploadHistory();
        }
        return START_STICKY;
    }

}
