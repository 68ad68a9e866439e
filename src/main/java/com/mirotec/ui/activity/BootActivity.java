/*
 * Runs the launch checks in a fixed chain before opening the dashboard or the intro. onCreate
 * stores first-run device data, starts an advertising id lookup in the background and asks the
 * unreal-device detector for a verdict. A negative verdict leads to checkForceUpdate, whose
 * request answers through onForceUpdateChecked or onError, and every path that is not blocked ends
 * in proceedToNextScreen. Both blocking outcomes show a non-cancelable dialog, and
 * onPositiveClicked tells them apart by fragment tag.
 */
package com.mirotec.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.enums.MiroTecInfoTypeEnum;
import com.mirotec.network.request.ForceUpdateReqModel;
import com.mirotec.network.response.ForceUpdateRespModel;
import com.mirotec.service.ConfigUpdateService;
import com.mirotec.service.LockscreenService;
import com.mirotec.service.SendPushTokenService;
import com.mirotec.ui.fragment.MiroTecInfoDialogFragment;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;

import unnamed.AlarmScheduler;
import unnamed.AppPrefs;
import unnamed.AppPreferences;
import unnamed.BaseRequest;
import unnamed.CountryUtils;
import unnamed.DeviceInfo;
import unnamed.ForceUpdateRequest;
import unnamed.NetworkUtils;
import unnamed.UnrealDeviceDetector;

public class BootActivity extends BaseActivity implements ForceUpdateRequest.ForceUpdateCallback {
  /**
   * getAdvertisingIdInfo must not run on the main thread, so the id is fetched here and written
   * straight to preferences; nothing is returned to the activity.
   */
  class AdvertisingIdTask extends AsyncTask<Void, Void, Void> {

    private AdvertisingIdTask() {}

    @Override
    protected Void doInBackground(Void... params) {
      try {
        AppPreferences.setGoogleAdId(preferences, AdvertisingIdClient.getAdvertisingIdInfo(BootActivity.this).getId());
      } catch (Exception e) {
        // A failure leaves the stored id empty, so onCreate starts another lookup on the next
        // launch.
        e.printStackTrace();
      }
      return null;
    }
  }

  private void checkUnrealDevice() {
    UnrealDeviceDetector.getInstance(this).setEnabled(true)
      .check(new UnrealDeviceDetector.UnrealDeviceListener() {
        @Override
        public void onResult(boolean isUnreal) {
          if (isUnreal) {
            MiroTecInfoDialogFragment errorFragment =
              MiroTecInfoDialogFragment.newInstance(MiroTecInfoTypeEnum.message_positive, "UNREAL DEVICE DETECTED -> email to : feedback@support.example for further information", android.R.string.ok, 0, 0);
            // Back presses and outside taps cannot dismiss it; its positive button is handled
            // under this same tag in onPositiveClicked.
            errorFragment.setCancelable(false);
            errorFragment.show(getSupportFragmentManager(), "info_unreal_device");
            return;
          }
          checkForceUpdate();
        }
      });
  }

  private void proceedToNextScreen() {
    // Both services start on every path into this method, whether the checks were skipped, the
    // request failed or the answer allowed the launch.
    startService(new Intent(this, ConfigUpdateService.class));
    startLockscreenService();
    // first start after an install or update of this version
    if (AppPreferences.getLocalVersionCode(preferences) == 0 || AppPreferences.getLocalVersionCode(preferences) != 173) {
      AppPreferences.setLocalVersionCode(preferences, 173);
      AppPreferences.setAccessibilitySettingsDialogViewCounter(preferences, 0);
      AlarmScheduler.scheduleAlarms(this, preferences);
    }
    // Sent only when it is not yet marked as sent and a token is already available.
    if (!AppPreferences.isFirebaseTokenSend(preferences) && !TextUtils.isEmpty(AppPrefs.getFirebaseToken())) {
      startService(new Intent(this, SendPushTokenService.class));
    }
    if (AppPreferences.isIntroCompleted(preferences)) {
      openActivity(DashboardActivity.class, null, true);
      return;
    }
    // Gson writes the empty list as "[]", so a user entering the intro starts with an empty
    // untracked list.
    AppPreferences.setUnTrackedList(preferences, gson.toJson(new ArrayList()));
    openActivity(IntroActivity.class, null, true);
  }

  private void startLockscreenService() {
    // A failure here is swallowed so the launch still moves on.
    try {
      startService(new Intent(this, LockscreenService.class));
    } catch (Exception e) {
    }
  }

  void checkForceUpdate() {
    // Skips the request when offline, or on API 23 and later when the phone-state permission is
    // missing; below 23 the permission result is ignored.
    if (((ContextCompat.checkSelfPermission(this,"android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= 23) || !NetworkUtils.isNetworkConnected(this)) {
      proceedToNextScreen();
      return;
    }
      // The answer arrives in onForceUpdateChecked and a failure arrives in onError. Both lead on
      // from here.
      executeRequest(new ForceUpdateRequest(preferences, userApi, new ForceUpdateReqModel(DeviceInfo.getAppVersionName(), DeviceInfo.getAppVersionCodeText(), AppPreferences.getDeviceId(preferences), DeviceInfo.getDeviceId(this)), this), true);
  }

  @Override
  public void onPositiveClicked(String tag, boolean checked) {
    if (tag.equals("info_force_update")) {
      // The flags open the store page in a separate task that is kept out of history.
      Uri uri = Uri.parse("market://details?id=" + getPackageName());
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
      try {
        startActivity(intent);
        finish();
      } catch (ActivityNotFoundException e) {
        // no store app installed, fall back to the browser
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        finish();
      }
    } else if (tag.equals("info_unreal_device")) {
      // Collects device model, OS version, app version name and code and user id into the mail
      // body, followed by blank lines.
      String body = "\nDEVICE MODEL : " + DeviceInfo.getDeviceName() + "\n";
      String body2 = (body + "ANDROID VERSION : " + DeviceInfo.getOsVersion() + "\n") +
              "APP VERSION : " + DeviceInfo.getAppVersionName() + "\n";
      body2 = ((body2 + "APP CODE : " + DeviceInfo.getAppVersionCodeText() + "\n") + "userid : "
              + AppPreferences.getUserId(preferences) + "\n\n\n\n\n\n");
      // SENDTO with a mailto URI narrows the chooser to mail apps.
      Intent emailIntent = new Intent("android.intent.action.SENDTO");
      emailIntent.setData(Uri.parse("mailto:feedback@support.example"));
      emailIntent.putExtra("android.intent.extra.SUBJECT", "UNREAL DEVICE DETECTED");
      emailIntent.putExtra("android.intent.extra.TEXT", body2);
      try {
        startActivity(Intent.createChooser(emailIntent, getString(R.string.feedback_mail_send)));
      } catch (ActivityNotFoundException e2) {
        // With no app to take the intent a generic toast appears; the activity finishes either
        // way.
        Toast.makeText(this, getString(R.string.error_generic), Toast.LENGTH_SHORT).show();
      }
      finish();
    }
  }

  @Override
  public void onError(BaseRequest request, Throwable throwable) {
    // A failed check never blocks the user: after the base handling the launch carries on.
    super.onError(request, throwable);
    proceedToNextScreen();
  }

  @Override
  public void onForceUpdateChecked(ResponseModel<ForceUpdateRespModel> responseModel) {
    AppPreferences.setDeviceId(preferences, DeviceInfo.getDeviceId(this));
    showProgress(false);
    // Only a successful response with force_update set stops here; a null response, an
    // unsuccessful one or force_update false all go to proceedToNextScreen.
    if (responseModel != null) {
        if (responseModel.isSuccess) {
            if (responseModel.data.force_update) {
                MiroTecInfoDialogFragment errorFragment = MiroTecInfoDialogFragment.newInstance(MiroTecInfoTypeEnum.message_positive, responseModel.data.message, android.R.string.ok, 0, 0);
                errorFragment.setCancelable(false);
                errorFragment.show(getSupportFragmentManager(), "info_force_update");
              return;
            }
            proceedToNextScreen();
        } else {
            proceedToNextScreen();
        }
    } else {
        proceedToNextScreen();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_boot);
    bindViews();
    // Id and country code are written only while no device id is stored, so later launches keep
    // both.
    if (TextUtils.isEmpty(AppPreferences.getDeviceId(preferences))) {
      AppPreferences.setDeviceId(preferences, DeviceInfo.getDeviceId(this));
      AppPreferences.setCountryIso(preferences, CountryUtils.getCountryCode(this));
    }
    if (TextUtils.isEmpty(AppPreferences.getGoogleAdId(preferences))) {
      new AdvertisingIdTask().execute();
    }
    // The advertising id lookup is not awaited; it runs alongside the device check.
    checkUnrealDevice();
  }
}
