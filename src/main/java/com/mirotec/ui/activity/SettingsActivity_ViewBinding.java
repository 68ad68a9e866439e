/*
 * Ties SettingsActivity's fields and click handlers to the views of its layout in one constructor
 * that runs on the UI thread. Every lookup is required, so the layout must contain each id used
 * here, including rows hidden on older API levels. If one is missing, binding fails with an
 * exception that quotes the field or method from its description string. The @OnClick methods in
 * SettingsActivity carry no ids, so this constructor alone decides which row calls which method.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirotec.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept as a field, but the listeners below capture the constructor parameter of the same name.
   */
  private SettingsActivity target;

  /**
   * These fields each hold one row that received a click listener, alongside the activity's own
   * bound fields.
   */
  private View viewYourAccount;

  private View viewDisablePhoneAds;

  private View viewDisableWhatsappAds;

  private View viewDisableMessengerAds;

  private View viewPauseAdvertisementsInfo;

  private View viewDisableAdds;

  private View viewPlaceOverlay;

  private View viewPhoneCallAdPositioning;

  private View viewLockScreenAdPositioning;

  private View viewDisableLockScreenAdds;

  private View viewPushNotifications;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts it, throwing if the view is
    // missing or of another type; the quoted text is what that error names.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", CoordinatorLayout.class);
    target.adPauseChevron = Utils.findRequiredViewAsType(source, R.id.ad_pause_chevron, "field 'adPauseChevron'", ImageView.class);
    target.adPauseOptions = Utils.findRequiredViewAsType(source, R.id.ad_pause_options, "field 'adPauseOptions'", ExpandableLayout.class);
    target.adPositionChevron = Utils.findRequiredViewAsType(source, R.id.ad_position_chevron, "field 'adPositionChevron'", ImageView.class);
    target.adPositionOptions = Utils.findRequiredViewAsType(source, R.id.ad_position_options, "field 'adPositionOptions'", ExpandableLayout.class);
    target.pauseCallSwitch = Utils.findRequiredViewAsType(source, R.id.pause_call_switch, "field 'pauseCallSwitch'", SwitchCompat.class);
    target.pauseLockScreenSwitch = Utils.findRequiredViewAsType(source, R.id.pause_lock_screen_switch, "field 'pauseLockScreenSwitch'", SwitchCompat.class);
    target.pauseWhatsappSwitch = Utils.findRequiredViewAsType(source, R.id.pause_whatsapp_switch, "field 'pauseWhatsappSwitch'", SwitchCompat.class);
    target.pauseMessengerSwitch = Utils.findRequiredViewAsType(source, R.id.pause_messenger_switch, "field 'pauseMessengerSwitch'", SwitchCompat.class);
    target.pushNotificationCheckBox = Utils.findRequiredViewAsType(source, R.id.pushNotificationCheckBox, "field 'pushNotificationCheckBox'", AppCompatCheckBox.class);
    // Rows that are both fields and click targets are looked up once with findRequiredView.
    // castView then checks the type for the field, while the uncast View gets the listener.
    view = Utils.findRequiredView(source, R.id.disable_phone_ads, "field 'disabePhoneAdsView' and method 'togglePauseCallSwitch'");
    target.disabePhoneAdsView = Utils.castView(view, R.id.disable_phone_ads, "field 'disabePhoneAdsView'", LinearLayout.class);
    viewDisablePhoneAds = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread runs its
    // posted reset, so a double tap on the row flips the switch once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The disable_phone_ads row drives the call switch, whose own touches are turned off in
        // onCreate.
        target.togglePauseCallSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_whatsapp_ads, "field 'disabeWhatsappAdsView' and method 'togglePauseWhatsAppSwitch'");
    target.disabeWhatsappAdsView = Utils.castView(view, R.id.disable_whatsapp_ads, "field 'disabeWhatsappAdsView'", LinearLayout.class);
    viewDisableWhatsappAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.togglePauseWhatsAppSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_messenger_ads, "field 'disabeMessengerAdsView' and method 'togglePauseMessengerSwitch'");
    target.disabeMessengerAdsView = Utils.castView(view, R.id.disable_messenger_ads, "field 'disabeMessengerAdsView'", LinearLayout.class);
    viewDisableMessengerAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.togglePauseMessengerSwitch();
      }
    });
    // Bound whether or not onCreate later hides the row; while it is GONE it cannot be tapped, so
    // the listener has no effect.
    view = Utils.findRequiredView(source, R.id.your_account, "field 'yourAccountField' and method 'yourAccountTextViewClicked'");
    target.yourAccountField = Utils.castView(view, R.id.your_account, "field 'yourAccountField'", LinearLayout.class);
    viewYourAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.yourAccountTextViewClicked();
      }
    });
    // The separator is only shown or hidden, so it is bound as a plain View with no cast.
    target.accountSeparator = Utils.findRequiredView(source, R.id.account_separator, "field 'accountSeparator'");
    // From here on the ids are click targets only; no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.pause_advertisements_info, "method 'showPauseAdvertisementsInfo'");
    viewPauseAdvertisementsInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showPauseAdvertisementsInfo();
      }
    });
    // disable_adds opens and closes the pause options group through toggleAdPauseOptions; it
    // changes no flag itself.
    view = Utils.findRequiredView(source, R.id.disable_adds, "method 'toggleAdPauseOptions'");
    viewDisableAdds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleAdPauseOptions();
      }
    });
    // place_overlay opens and closes the position options group through togglePosition.
    view = Utils.findRequiredView(source, R.id.place_overlay, "method 'togglePosition'");
    viewPlaceOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.togglePosition();
      }
    });
    // The lock-screen row has no field in the activity; this binding is the only way to reach
    // toggleLockScrrenSwitch.
    view = Utils.findRequiredView(source, R.id.disable_lock_screen_adds, "method 'toggleLockScrrenSwitch'");
    viewDisableLockScreenAdds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleLockScrrenSwitch();
      }
    });
    // push_notifications flips the checkbox through togglePushNotifications, a second path beside
    // touching the checkbox itself.
    view = Utils.findRequiredView(source, R.id.push_notifications, "method 'togglePushNotifications'");
    viewPushNotifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.togglePushNotifications();
      }
    });
    // The two positioning rows each open a separate screen through openActivity.
    view = Utils.findRequiredView(source, R.id.phone_call_ad_positioning, "method 'showCallOverlayPlacing'");
    viewPhoneCallAdPositioning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showCallOverlayPlacing();
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_screen_ad_positioning, "method 'showAdPositionOverlayPlacing'");
    viewLockScreenAdPositioning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showAdPositionOverlayPlacing();
      }
    });
  }
}
