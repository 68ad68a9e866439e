/*
 * Runs a one-shot configuration download each time it is started, then stops itself.
 * onStartCommand starts ConfigurationTask only while the network is connected. onSuccess copies
 * the sync and track intervals, the two cache counts and the three ad-type percentages into
 * preferences. A 401 from the task arrives in onError as UnothorizedAdThrower and starts
 * AuthRequest with a token built from the device id and the current time. onAuthSuccess stores the
 * new data api key and runs ConfigurationTask again, and every other outcome ends in stopSelf.
 */
package com.mirotec.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.google.gson.Gson;
import com.mirotec.MainApplication;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.AuthReqModel;
import com.mirotec.network.response.AuthRespModel;
import com.mirotec.network.response.ConfigurationRespModel;
import com.mirotec.util.UnothorizedAdThrower;

import unnamed.AppPreferences;
import unnamed.AuthRequest;
import unnamed.BaseRequest;
import unnamed.ConfigurationTask;
import unnamed.GoodieApi;
import unnamed.NetworkUtils;

/**
 * Loads the app configuration from the data service and stores its intervals, counts and
 * percentages; fields from ConfigUpdateServiceMembersInjector. A 401 re-authenticates as
 * AdCachService does, then loads again.
 */
public class ConfigUpdateService extends Service implements ConfigurationTask.ConfigurationCallback, AuthRequest.AuthCallback {
    public GoodieApi apiClient;
    public SharedPreferences preferences;
    public Gson gson;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must run here, before onStartCommand, which hands preferences and apiClient to
        // the task.
        MainApplication.fromContext(getApplicationContext()).getAppComponent().injectConfigUpdateService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (NetworkUtils.isNetworkConnected(this)) {
            new ConfigurationTask(preferences, apiClient, this).execute();
        } else {
            stopSelf();
        }
        // START_NOT_STICKY means a service killed mid-download is not restarted; the next explicit
        // start loads again.
        return START_NOT_STICKY;
    }

    @Override
    public void onSuccess(ResponseModel<ConfigurationRespModel> response) {
        // A failed response, or one without data, leaves the stored values as they were; the
        // service still stops.
        if (response != null && response.isSuccess && response.data != null) {
            ConfigurationRespModel config = response.data;
            AppPreferences.setAdCacheInterval(preferences, config.ads_sync_frequency);
            AppPreferences.setAdTrackInterval(preferences, config.track_data_frequency);
            AppPreferences.setAdCacheCount(preferences, config.cache_ads_count);
            AppPreferences.setAdHistoryCacheCount(preferences, config.call_history_cache);
            AppPreferences.setYieldlabVideoAdPercentage(preferences, config.yieldlab_video_ad_percentage);
            AppPreferences.setYieldlabInterstitialAdPercentage(preferences, config.yieldlab_interstitial_ad_percentage);
            AppPreferences.setYieldlabMediumRectangleAdPercentage(preferences, config.yieldlab_medium_rectangle_ad_percentage);
        }
        stopSelf();
    }

    @Override
    public void onError(BaseRequest request, Throwable error) {
        if (error instanceof UnothorizedAdThrower) {
            // The same epoch goes into the token and, as a decimal string, into the request, so
            // both describe one moment.
            long epoch = System.currentTimeMillis();
            String token = AuthRequest.createToken(AppPreferences.getDeviceId(preferences), epoch);
            new AuthRequest(apiClient, new AuthReqModel(token), String.valueOf(epoch), this).execute();
        } else {
            stopSelf();
        }
    }

    @Override
    public void onAuthSuccess(ResponseModel<AuthRespModel> response) {
        if (response != null && response.isSuccess) {
            // The renewed key is written to the preferences object that the new ConfigurationTask
            // receives, before that task runs.
            AppPreferences.setDataApiKey(preferences, response.data.secure.key);
            new ConfigurationTask(preferences, apiClient, this).execute();
        } else {
            stopSelf();
        }
    }
}
