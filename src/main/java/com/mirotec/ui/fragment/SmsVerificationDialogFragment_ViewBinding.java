/*
 * Binds the verification dialog's two inputs, their wrappers and the code section into
 * SmsVerificationDialogFragment's fields. It also wires four buttons to sendCodeClicked,
 * enterCodeClicked, closeClicked and phoneNumberInfoClicked. The base dialog binding runs first
 * through super. Every lookup here is required and throws if the id is missing or the type
 * differs. Each listener is debounced, so rapid repeat taps are dropped, and the four button views
 * are kept in private fields.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmsVerificationDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private SmsVerificationDialogFragment target;

  private View sendCodeView;

  private View enterCodeView;

  private View closeView;

  private View phoneNumberInfoView;

  @UiThread
  public SmsVerificationDialogFragment_ViewBinding(final SmsVerificationDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.smsVerifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.sms_verify_code_layout, "field 'smsVerifyCodeLayout'", LinearLayout.class);
    target.smsVerifyPhoneNumber = Utils.findRequiredViewAsType(source, R.id.sms_verify_phone_number, "field 'smsVerifyPhoneNumber'", EditText.class);
    target.smsVerifyPhoneNumberWrapper = Utils.findRequiredViewAsType(source, R.id.sms_verify_phone_number_wrapper, "field 'smsVerifyPhoneNumberWrapper'", TextInputLayout.class);
    target.smsVerifyCode = Utils.findRequiredViewAsType(source, R.id.sms_verify_code, "field 'smsVerifyCode'", EditText.class);
    target.smsVerifyCodeWrapper = Utils.findRequiredViewAsType(source, R.id.sms_verify_code_wrapper, "field 'smsVerifyCodeWrapper'", TextInputLayout.class);
    // The send button has no field. Its clicks go to sendCodeClicked, which validates and confirms
    // the number before any request is made.
    view = Utils.findRequiredView(source, R.id.sms_verify_phone_number_enter, "method 'sendCodeClicked'");
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCodeClicked();
      }
    });
    // The fragment's poll also calls enterCodeClicked, so tapping this button and finding a code
    // by SMS lead to the same path.
    view = Utils.findRequiredView(source, R.id.sms_verify_code_enter, "method 'enterCodeClicked'");
    enterCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterCodeClicked();
      }
    });
    // closeClicked dismisses the dialog, which the fragment otherwise makes non-cancelable.
    view = Utils.findRequiredView(source, R.id.sms_verify_close, "method 'closeClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClicked();
      }
    });
    // phoneNumberInfoClicked opens a child TextDialog with the info title and text.
    view = Utils.findRequiredView(source, R.id.phone_number_info, "method 'phoneNumberInfoClicked'");
    phoneNumberInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneNumberInfoClicked();
      }
    });
  }
}
