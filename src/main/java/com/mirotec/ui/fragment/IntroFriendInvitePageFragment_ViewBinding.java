/*
 * Binds IntroFriendInvitePageFragment's fields to views of its inflated layout and wires five
 * click targets to its handlers. The base binding runs first. Each lookup by id is required, so a
 * layout that lacks one of these ids, or holds a view of the wrong type, fails during binding
 * instead of leaving a null field. The Submit button is looked up once and serves both as the
 * processFriendCode field and as the click source for processReferalCode. Every listener is a
 * DebouncingOnClickListener, so a tap that comes right after another one is ignored.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntroFriendInvitePageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IntroFriendInvitePageFragment target;

  /**
   * Views that carry click listeners, kept by this binding; the fragment has fields only for the
   * Submit button among them.
   */
  private View processFriendCodeView;

  private View yesView;

  private View noView;

  private View readTermsOfServiceView;

  private View readPrivacyPolicyView;

  @UiThread
  public IntroFriendInvitePageFragment_ViewBinding(final IntroFriendInvitePageFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.agreeToTermsCheckbox = Utils.findRequiredViewAsType(source, R.id.agree_to_terms_checkbox, "field 'agreeToTermsCheckbox'", AppCompatCheckBox.class);
    target.friendInviteCode = Utils.findRequiredViewAsType(source, R.id.friend_invite_code, "field 'friendInviteCode'", EditText.class);
    target.friendInviteCodeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.friend_invite_code_text_input_layout, "field 'friendInviteCodeTextInputLayout'", TextInputLayout.class);
    // The raw view from findRequiredView keeps the click listener, and castView checks its type
    // before it fills the typed processFriendCode field.
    view = Utils.findRequiredView(source, R.id.process_friend_code, "field 'processFriendCode' and method 'processReferalCode'");
    target.processFriendCode = Utils.castView(view, R.id.process_friend_code, "field 'processFriendCode'", AppCompatButton.class);
    processFriendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processReferalCode();
      }
    });
    target.successReferralMessage = Utils.findRequiredViewAsType(source, R.id.success_referral_message, "field 'successReferralMessage'", TextView.class);
    target.yesNoLayout = Utils.findRequiredViewAsType(source, R.id.yes_no_layout, "field 'yesNoLayout'", LinearLayout.class);
    target.useCodeButtonLayout = Utils.findRequiredViewAsType(source, R.id.use_code_button_layout, "field 'useCodeButtonLayout'", LinearLayout.class);
    target.agreeToTermsView = Utils.findRequiredViewAsType(source, R.id.agree_to_terms_view, "field 'agreeToTermsView'", LinearLayout.class);
    // The Yes and No buttons have only click handlers; the fragment holds no fields for them.
    view = Utils.findRequiredView(source, R.id.yes, "method 'yesUserHasCode'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yesUserHasCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "method 'noUserHasCode'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noUserHasCode();
      }
    });
    // These document links repeat the wiring of the agreements page binding and call the
    // fragment's own dialog methods.
    view = Utils.findRequiredView(source, R.id.read_terms_of_service, "method 'showTermsOfService'");
    readTermsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTermsOfService();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_privacy_policy, "method 'showPrivacyPolicy'");
    readPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPrivacyPolicy();
      }
    });
  }
}
