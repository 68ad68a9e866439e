/*
 * Shows the user's ad-pause and push-notification settings and keeps each control in step with a
 * stored "paused" flag. onCreate reads the flags into the switches and checkbox, and after that
 * every change to a control, by click or by setChecked, passes through onCheckedChanged, the only
 * place the flags are written. Row clicks flip the matching control, and the chevron rows open or
 * close their option groups. onBackPressed, also reached from the toolbar's home button, builds
 * the server request from the stored flags rather than from the controls.
 */
package com.mirotec.ui.activity;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.request.SendUserSettingsReqModel;
import com.mirotec.ui.views.TextDialog;

import net.cachapa.expandablelayout.ExpandableLayout;

import unnamed.AnalyticsEvents;
import unnamed.AppPrefs;
import unnamed.AppPreferences;
import unnamed.DeviceInfo;
import unnamed.UpdateUserSettingsTask;

public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.main_layout)
    CoordinatorLayout mainLayout;

    @BindView(R.id.app_toolbar)
    Toolbar toolbar;

    @BindView(R.id.ad_pause_chevron)
    ImageView adPauseChevron;

    @BindView(R.id.ad_pause_options)
    ExpandableLayout adPauseOptions;

    @BindView(R.id.ad_position_chevron)
    ImageView adPositionChevron;

    @BindView(R.id.ad_position_options)
    ExpandableLayout adPositionOptions;

    @BindView(R.id.pause_call_switch)
    SwitchCompat pauseCallSwitch;

    @BindView(R.id.pause_lock_screen_switch)
    SwitchCompat pauseLockScreenSwitch;

    @BindView(R.id.pause_whatsapp_switch)
    SwitchCompat pauseWhatsappSwitch;

    @BindView(R.id.pause_messenger_switch)
    SwitchCompat pauseMessengerSwitch;

    @BindView(R.id.pushNotificationCheckBox)
    AppCompatCheckBox pushNotificationCheckBox;

    @BindView(R.id.disable_phone_ads)
    LinearLayout disabePhoneAdsView;

    @BindView(R.id.disable_whatsapp_ads)
    LinearLayout disabeWhatsappAdsView;

    @BindView(R.id.disable_messenger_ads)
    LinearLayout disabeMessengerAdsView;

    @BindView(R.id.your_account)
    LinearLayout yourAccountField;

    @BindView(R.id.account_separator)
    View accountSeparator;

    /**
     * Used to show TextDialog in showPauseAdvertisementsInfo; it is set in onCreate, so it is null
     * before that.
     */
    FragmentManager fragmentManager;

    @Override
    public void onBackPressed() {
        // Each pause flag is read back from storage and negated, because the request carries
        // enabled values: a stored isWhatsAppPaused of true goes out as false. onCheckedChanged
        // has already stored every change, so storage and the controls agree at this point.
        SendUserSettingsReqModel model = new SendUserSettingsReqModel(
                AppPreferences.getUserId(preferences), true,
                !AppPreferences.isApplicationPaused(preferences),
                !AppPreferences.isLockScreenPaused(preferences),
                !AppPreferences.isWhatsAppPaused(preferences),
                !AppPreferences.isMessengerPaused(preferences),
                !AppPrefs.isPushNotificationPaused(),
                DeviceInfo.getAppVersionCode()
        );
        // The update is submitted before super.onBackPressed runs, so leaving by the back key or
        // by the toolbar arrow always sends it.
        executeRequest(new UpdateUserSettingsTask(preferences, userApi, model, null), false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        fragmentManager = getSupportFragmentManager();
        bindViews();
        setupToolbar(toolbar, getString(R.string.settings_settings));
        getNavigationView().setCheckedItem(R.id.settings);

        // Anonymous users are checked first, so they never see the account row even when
        // isVerified would be true. Other users see it only when isFacebookOrGmail or isVerified
        // holds, and the separator always follows the row's visibility.
        if (AppPreferences.isAnonymous(preferences)) {
            yourAccountField.setVisibility(View.GONE);
            accountSeparator.setVisibility(View.GONE);
        } else if (AppPrefs.isFacebookOrGmail() || AppPreferences.isVerified(preferences)) {
            yourAccountField.setVisibility(View.VISIBLE);
            accountSeparator.setVisibility(View.VISIBLE);
        } else {
            yourAccountField.setVisibility(View.GONE);
            accountSeparator.setVisibility(View.GONE);
        }

        // The listener is attached before setChecked, and CompoundButton notifies only on a real
        // change. If the stored state differs from the layout's initial state, the listener fires
        // and writes back the same flag: a stored paused value of true gives setChecked(false),
        // and the listener then stores !false, which is true again.
        pauseCallSwitch.setOnCheckedChangeListener(this);
        // Touches on the switch itself are ignored, so it changes only through its row's click
        // handler, togglePauseCallSwitch, which also shows the paused message. The next three
        // switches follow the same pattern.
        pauseCallSwitch.setClickable(false);
        if (AppPreferences.isApplicationPaused(preferences)) {
            pauseCallSwitch.setChecked(false);
        } else {
            pauseCallSwitch.setChecked(true);
        }

        pauseLockScreenSwitch.setOnCheckedChangeListener(this);
        pauseLockScreenSwitch.setClickable(false);
        if (AppPreferences.isLockScreenPaused(preferences)) {
            pauseLockScreenSwitch.setChecked(false);
        } else {
            pauseLockScreenSwitch.setChecked(true);
        }

        pauseWhatsappSwitch.setOnCheckedChangeListener(this);
        pauseWhatsappSwitch.setClickable(false);
        if (AppPreferences.isWhatsAppPaused(preferences)) {
            pauseWhatsappSwitch.setChecked(false);
        } else {
            pauseWhatsappSwitch.setChecked(true);
        }

        pauseMessengerSwitch.setOnCheckedChangeListener(this);
        pauseMessengerSwitch.setClickable(false);
        if (AppPreferences.isMessengerPaused(preferences)) {
            pauseMessengerSwitch.setChecked(false);
        } else {
            pauseMessengerSwitch.setChecked(true);
        }

        // Unlike the switches, the checkbox stays clickable. It can be toggled by touching it
        // directly as well as through togglePushNotifications, and both paths end in
        // onCheckedChanged.
        pushNotificationCheckBox.setOnCheckedChangeListener(this);
        if (AppPrefs.isPushNotificationPaused()) {
            pushNotificationCheckBox.setChecked(false);
        } else {
            pushNotificationCheckBox.setChecked(true);
        }

        // The disabeWhatsappAdsView and disabeMessengerAdsView rows are made visible only on API
        // 21 and later. Below that they keep whatever visibility the layout gives them, while
        // their stored flags are still sent in onBackPressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            disabeWhatsappAdsView.setVisibility(View.VISIBLE);
            disabeMessengerAdsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the first menu item on this screen; getItem(0) needs the menu to hold at least one
        // item, or it throws IndexOutOfBoundsException.
        menu.getItem(0).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // The controls show "enabled", the preferences store "paused", hence the inversion.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The ifs are not chained with else, but only one can match, because buttonView is a
        // single control compared by identity. The matching flag is stored at once.
        if (buttonView == pauseCallSwitch) {
            AppPreferences.setApplicationPaused(preferences, !isChecked);
        }

        if (buttonView == pauseLockScreenSwitch) {
            AppPreferences.setLockScreenPaused(preferences, !isChecked);
        }

        if (buttonView == pauseWhatsappSwitch) {
            AppPreferences.setWhatsAppPaused(preferences, !isChecked);
        }

        if (buttonView == pauseMessengerSwitch) {
            AppPreferences.setMessengerPaused(preferences, !isChecked);
        }

        if (buttonView == pushNotificationCheckBox) {
            AppPrefs.setPushNotificationPaused(!isChecked);
        }
    }

    @OnClick
    void toggleAdPauseOptions() {
        // A fresh animator is built on every click, running from 0 to 180 degrees in 200 ms.
        // start() turns the chevron to 180 as the group opens, and reverse() plays from 180 back
        // to 0 as it closes, so the chevron's resting angle tracks whether the group is expanded.
        ValueAnimator anim = ValueAnimator.ofFloat(0, 180);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                adPauseChevron.setRotation(value);
            }
        });
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(200);

        // isExpanded is read before collapse or expand is called, so it gives the state the click
        // is leaving.
        if (adPauseOptions.isExpanded()) {
            anim.reverse();
            adPauseOptions.collapse();
        } else {
            anim.start();
            adPauseOptions.expand();
        }
    }

    @OnClick
    void togglePosition() {
        // Same rotation scheme as toggleAdPauseOptions, applied to adPositionChevron and
        // adPositionOptions.
        ValueAnimator anim = ValueAnimator.ofFloat(0, 180);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                adPositionChevron.setRotation(value);
            }
        });
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(200);

        if (adPositionOptions.isExpanded()) {
            anim.reverse();
            adPositionOptions.collapse();
        } else {
            anim.start();
            adPositionOptions.expand();
        }
    }

    @OnClick
    void togglePauseCallSwitch() {
        // Turning the switch off stores the paused flag through onCheckedChanged, then shows the
        // paused message and logs the event. Turning it back on does neither.
        if (pauseCallSwitch.isChecked()) {
            pauseCallSwitch.setChecked(false);

            showMessage(getString(R.string.phone_call_ads_paused_toast));

            // Any exception from the analytics call is swallowed, so a tracking failure cannot
            // block or undo the pause already stored above.
            try {
                AnalyticsEvents.trackAdPaused(AppPreferences.getUserId(preferences));
            } catch (Exception e) {}
        } else {
            pauseCallSwitch.setChecked(true);
        }
    }

    @OnClick
    void toggleLockScrrenSwitch() {
        // Lock-screen counterpart of togglePauseCallSwitch, with its own message and tracking
        // call; the two handlers below repeat the sequence for their switches.
        if (pauseLockScreenSwitch.isChecked()) {
            pauseLockScreenSwitch.setChecked(false);

            showMessage(getString(R.string.lock_screen_ads_paused));

            try {
                AnalyticsEvents.trackAdPausedLockscreen(AppPreferences.getUserId(preferences));
            } catch (Exception e) {}
        } else {
            pauseLockScreenSwitch.setChecked(true);
        }
    }

    @OnClick
    void togglePauseWhatsAppSwitch() {
        if (pauseWhatsappSwitch.isChecked()) {
            pauseWhatsappSwitch.setChecked(false);

            showMessage(getString(R.string.whats_app_ads_paused_toast));

            try {
                AnalyticsEvents.trackAdPausedWhatsapp(AppPreferences.getUserId(preferences));
            } catch (Exception e) {}
        } else {
            pauseWhatsappSwitch.setChecked(true);
        }
    }

    @OnClick
    void togglePauseMessengerSwitch() {
        if (pauseMessengerSwitch.isChecked()) {
            pauseMessengerSwitch.setChecked(false);

            showMessage(getString(R.string.facebook_ads_paused_toast));

            try {
                AnalyticsEvents.trackAdPausedFacebook(AppPreferences.getUserId(preferences));
            } catch (Exception e) {}
        } else {
            pauseMessengerSwitch.setChecked(true);
        }
    }

    @OnClick
    void togglePushNotifications() {
        // Flips the checkbox to the opposite state; onCheckedChanged stores the flag. Unlike the
        // switch rows, no message or tracking follows.
        if (pushNotificationCheckBox.isChecked()) {
            pushNotificationCheckBox.setChecked(false);
        } else {
            pushNotificationCheckBox.setChecked(true);
        }
    }

    @OnClick
    void showPauseAdvertisementsInfo() {
        // The title and body text reach TextDialog through its argument bundle, under the two keys
        // below.
        TextDialog dialogFragment = new TextDialog();
        Bundle args = new Bundle();
        args.putString("text_dialog_title", getString(R.string.settings_pause_advertisements));
        args.putString("text_dialog_text", getString(R.string.settings_pause_advertisements_info_text));
        dialogFragment.setArguments(args);

        dialogFragment.show(fragmentManager, "");
    }

    @OnClick
    void showCallOverlayPlacing() {
        openActivity(OverlayPositioningActivity.class, null, false);
    }

    @OnClick
    void showAdPositionOverlayPlacing() {
        openActivity(LockScreenPositioningActivity.class, null, false);
    }

    @OnClick
    void yourAccountTextViewClicked() {
        openActivity(AccountSettingsActivity.class, null, false);
    }
}
