/*
 * Keeps a local cache of advertisements. Each start with a network connection, and with the block
 * flag unset, requests one page of ads using the stored user id, location, gender, age and
 * country. onSuccess stores the ad list as JSON, clears three string sets, and runs an
 * AdDownloadTask per ad. Video ads are written into the DiskLruCache under the ad's hashCode;
 * other ads are prefetched through Glide. An unauthorized error triggers AuthRequest, and
 * onAuthSuccess saves the new key and repeats the request. The injected fields are filled in
 * onCreate and must be set before onStartCommand uses them.
 */
package com.mirotec.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.mirotec.MainApplication;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.enums.AdvertisimentAdTypeEnum;
import com.mirotec.network.model.AdvertisementAdModel;
import com.mirotec.network.request.AuthReqModel;
import com.mirotec.network.request.CacheAdReqModel;
import com.mirotec.network.response.AdvertisementsRespModel;
import com.mirotec.network.response.AuthRespModel;
import com.mirotec.util.UnothorizedAdThrower;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import com.jakewharton.disklrucache.DiskLruCache;

import unnamed.AdAnalyticsEvents;
import unnamed.AdvertisementsRequest;
import unnamed.AgeCalculator;
import unnamed.AppPreferences;
import unnamed.AuthRequest;
import unnamed.BaseRequest;
import unnamed.CollectorUtils;
import unnamed.GoodieApi;
import unnamed.LazyStream;
import unnamed.NetworkUtils;

public class AdCachService extends Service implements AdvertisementsRequest.AdvertisementsListener, AuthRequest.AuthCallback {

    /**
     * Stays null if injection fails in onCreate; requestCacheAds checks it before sending.
     */
    @Inject public GoodieApi apiService;

    @Inject public SharedPreferences preferences;

    @Inject public DiskLruCache adCache;

    @Inject public Gson gson;

    private final Random random = new Random();

    /**
     * Builds the request from stored preferences and sends it asynchronously; the outcome arrives
     * through onSuccess or onError.
     */
    private void requestCacheAds() {
        int page = 0;
        // Picks a random page from 1 to the stored maximum. With a maximum of 5, nextInt(5) gives
        // 0–4, so the page is 1–5. When the maximum is 0 the page stays 0 and is sent as page 1.
        if (AppPreferences.getAdMaxPageNumber(preferences) != 0)
            page = random.nextInt(AppPreferences.getAdMaxPageNumber(preferences)) + 1;
        int age = 0;

        try {
            if (!TextUtils.isEmpty(AppPreferences.getBirthDay(preferences))) {
                // The birthday is read as year-month-day. A day part longer than two characters
                // keeps only its first two, so "1990-04-15T00:00" gives year 1990, month 4 and day
                // 15. Non-numeric parts leave the age at 0.
                String[] split = AppPreferences.getBirthDay(preferences).split("\\-");
                int day;
                if (split[2].length() > 2) {
                    day = Integer.valueOf(split[2].substring(0, 2));
                } else {
                    day = Integer.valueOf(split[2]);
                }
                int month = Integer.valueOf(split[1]);
                age = AgeCalculator.calculateAge(Integer.valueOf(split[0]), month, day);
            }
        } catch (NumberFormatException ignore) {
        }

        // Empty stored strings are sent as null rather than as empty values.
        CacheAdReqModel reqModel = new CacheAdReqModel(AppPreferences.getUserId(preferences),
                TextUtils.isEmpty(AppPreferences.getLastLng(preferences)) ? null : AppPreferences.getLastLng(preferences),
                TextUtils.isEmpty(AppPreferences.getLastLat(preferences)) ? null : AppPreferences.getLastLat(preferences),
                TextUtils.isEmpty(AppPreferences.getGender(preferences)) ? null : AppPreferences.getGender(preferences), age,
                TextUtils.isEmpty(AppPreferences.getCountryIso(preferences)) ? null : AppPreferences.getCountryIso(preferences));
        // The number of ads per page comes from getAdCacheCountOrDefault.
        if (apiService != null)
            new AdvertisementsRequest(preferences, apiService, reqModel, String.valueOf(page == 0 ? 1 : page),
                    String.valueOf(AppPreferences.getAdCacheCountOrDefault(preferences)), this).execute();
    }

    @Override
    public void onSuccess(ResponseModel<AdvertisementsRespModel> responseModel) {
        try {
            // total_pages becomes the upper bound for the random page choice in later requests.
            if (responseModel.data.page != null)
                AppPreferences.setAdMaxPageNumber(preferences, responseModel.data.page.total_pages);
            // Flattens the single response's ads field into one list.
            LazyStream<AdvertisementsRespModel> lazyStream = LazyStream.of(responseModel.data);
            List<AdvertisementAdModel> ads = lazyStream.
                    flatMap(each -> LazyStream.fromList(each.ads))
                    .collect(CollectorUtils.toList());

            // The explicit TypeToken lets Gson serialize the list with its element type.
            Type type = new TypeToken<List<AdvertisementAdModel>>() {
            }.getType();
            String json = gson.toJson(ads, type);
            AppPreferences.setCachedAdds(preferences, json);
            SharedPreferences.Editor editor = preferences.edit();
            // Putting null removes the key, so these three string sets start empty for the new
            // ads.
            editor.putStringSet("priorityId", null);
            editor.putStringSet("periodId", null);
            editor.putStringSet("locationId", null);
            editor.apply();
            if (ads != null)
                LazyStream.fromList(ads)
                        .filter(advertisementAdModel -> {
                            try {
                                return adCache.get(String.valueOf(advertisementAdModel.hashCode())) == null ||
                                        advertisementAdModel.ad_type.equals(AdvertisimentAdTypeEnum.image)
                                        || advertisementAdModel.ad_type.equals(AdvertisimentAdTypeEnum.gif);
                            } catch (IOException e) {
                                return true;
                            }
                        })
                        .forEach(advertisementAdModel -> {
                            // Each ad gets its own AsyncTask; execute() runs them one after
                            // another on AsyncTask's serial executor.
                            new AdDownloadTask().execute(advertisementAdModel);
                        });
            // Any exception in this method, such as null response data, ends it at the catch
            // without tracking the update.
            AdAnalyticsEvents.trackAdCacheUpdated();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onError(BaseRequest reqModel, Throwable t) {
        // Only unauthorized errors lead to a retry; all other errors are dropped.
        if (t instanceof UnothorizedAdThrower) {
            long epoch = System.currentTimeMillis();
            // The token is built from the device id and the current epoch millis. The same epoch
            // is also sent as a string, and the result comes back to onAuthSuccess.
            String token = AuthRequest.createToken(AppPreferences.getDeviceId(preferences), epoch);

            AuthReqModel authReqModel = new AuthReqModel(token);
            new AuthRequest(apiService, authReqModel, String.valueOf(epoch), this).execute();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Injection fills the @Inject fields; if it fails, the error is printed and the fields
            // stay null.
            MainApplication.fromContext(getApplicationContext()).getAppComponent().injectAdCachService(this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no network, or with the block flag set, a start does nothing but still returns
        // START_STICKY, so the system may restart the service after killing it.
        if (NetworkUtils.isNetworkConnected(this) && !AppPreferences.isEeConfigBlockAdRefresh(preferences)) {
            try {
                requestCacheAds();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onAuthSuccess(ResponseModel<AuthRespModel> response) {
        if (response != null && response.isSuccess) {
            // The new data API key is stored before the request is repeated. A failed response
            // ends the cycle without a retry.
            AppPreferences.setDataApiKey(preferences, response.data.secure.key);
            requestCacheAds();
        }
    }


    /**
     * Downloads one ad per execution off the main thread; only the first argument is used.
     */
    class AdDownloadTask extends AsyncTask<AdvertisementAdModel, Void, Void> {

        @Override
        protected Void doInBackground(AdvertisementAdModel... advertisementAdModels) {
            AdvertisementAdModel item = advertisementAdModels[0];
            if (item.ad_type.equals(AdvertisimentAdTypeEnum.video)) {
                InputStream initialStream = null;
                OutputStream outputStream = null;
                DiskLruCache.Editor edit = null;
                try {
                    // The key matches the one checked by the filter in onSuccess. The file is
                    // written at value index 0 and copied in 1 KB chunks.
                    edit = adCache.edit(String.valueOf(item.hashCode()));
                    outputStream = edit.newOutputStream(0);
                    initialStream = apiService.fetchUrl(item.ad_file_url).execute().body().byteStream();
                    int read;
                    byte[] buffer = new byte[1024];
                    while ((read = initialStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                    outputStream.close();
                    initialStream.close();
                    // commit publishes the entry only after the whole stream is written. On an
                    // IOException, or a NullPointerException such as a null body or a null editor,
                    // the edit is aborted so no partial file stays under the key.
                    edit.commit();
                } catch (IOException | NullPointerException ignore) {
                    try {
                        if (outputStream != null) {
                            outputStream.flush();
                            outputStream.close();
                            // initialStream is assigned after outputStream, so it can only be open
                            // when outputStream is set.
                            if (initialStream != null) initialStream.close();
                        }
                        if (edit != null) {
                            edit.abort();
                        }
                    } catch (IOException ignore1) {
                    }
                }
            } else {
                // Non-video ads are prefetched at 500×500. The call starts the download but does
                // not wait for it.
                Glide.with(getApplicationContext()).load(item.ad_file_url).downloadOnly(500, 500);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }

}
