/*
 * Runs a two-step phone verification in a full-screen, non-cancelable dialog. sendCodeClicked
 * checks and confirms the number, stores it in preferences and starts SendSmsTask. onSmsSent
 * records the number the server returns and, when SMS access allows, starts pollRunnable, which
 * checks AppPrefs for a received code once per second. enterCodeClicked, called either from its
 * button or from the poll, stops polling and starts VerifySmsTask. onSuccess stores the number and
 * its approval flag, shows success and closes after two seconds. pollHandler is shared: the poll
 * reposts on it, while enterCodeClicked and onDestroy cancel everything pending on it.
 */
package com.mirotec.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.SendSmsReqModel;
import com.mirotec.network.request.VerifySmsReqModel;
import com.mirotec.network.response.SendSmsRespModel;
import com.mirotec.network.response.VerifySmsRespModel;
import com.mirotec.ui.views.TextDialog;

import unnamed.AnalyticsEvents;
import unnamed.AppPreferences;
import unnamed.AppPrefs;
import unnamed.CountryUtils;
import unnamed.SendSmsTask;
import unnamed.VerifySmsTask;

public class SmsVerificationDialogFragment extends BaseDialogFragment implements SendSmsTask.SendSmsCallback, VerifySmsTask.VerifySmsCallback {

    @BindView(R.id.sms_verify_code)
    EditText smsVerifyCode;
    @BindView(R.id.sms_verify_code_layout)
    LinearLayout smsVerifyCodeLayout;
    @BindView(R.id.sms_verify_code_wrapper)
    TextInputLayout smsVerifyCodeWrapper;
    @BindView(R.id.sms_verify_phone_number)
    EditText smsVerifyPhoneNumber;
    @BindView(R.id.sms_verify_phone_number_wrapper)
    TextInputLayout smsVerifyPhoneNumberWrapper;

    final Handler pollHandler = new Handler();
    /**
     * Sets the poll interval. The first check runs one second after the SMS is sent, and later
     * checks repeat once per second until a code appears.
     */
    final long delayMillis = 1000L;

    // Polls for a code received by SMS and submits it as soon as it is available.
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Progress is shown on every tick and is cleared here only when a code is found, so
            // the indicator stays up while polling.
            showProgress(true);
            String code = AppPrefs.getPhoneVerificationCode();
            if (!TextUtils.isEmpty(code)) {
                showProgress(false);
                smsVerifyCode.setText(code);
                // The field must be filled first, because enterCodeClicked reads the code from
                // smsVerifyCode, not from preferences.
                enterCodeClicked();
            } else {
                pollHandler.postDelayed(this, delayMillis);
            }
        }
    };

    /**
     * The arguments bundle is empty, but setting it gives the fragment non-null arguments.
     */
    public static SmsVerificationDialogFragment newInstance() {
        Bundle args = new Bundle();
        SmsVerificationDialogFragment fragment = new SmsVerificationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSmsSent(ResponseModel<SendSmsRespModel> response) {
        showProgress(false);
        if (response != null) {
            if (response.isSuccess) {
                AppPreferences.setPhoneNumber(preferences, response.data.phone);
                // Clears the stored code before polling begins, so a code left over from an
                // earlier attempt is not submitted.
                AppPrefs.setPhoneVerificationCode(null);
                // Below API 23 the permission is granted at install, so polling starts. On newer
                // versions polling starts only if READ_SMS is granted; otherwise the user has to
                // type the code and tap enter.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED))
                    pollHandler.postDelayed(pollRunnable, delayMillis);
            } else {
                // The stored number is cleared and the first server message shown only when the
                // response carries at least one error. An unsuccessful response without errors
                // changes nothing on screen except that progress is hidden.
                if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
                    AppPreferences.setPhoneNumber(preferences, null);
                    showMessage(response.error.errors.get(0).message);
                }
            }
        } else {
            showGeneralError();
        }
    }

    @OnClick
    void closeClicked() {
        dismiss();
    }

    @OnClick
    void enterCodeClicked() {
        // Cancels any pending poll, so a manual submit and a code found by the poll cannot both
        // start a verification.
        pollHandler.removeCallbacksAndMessages(null);
        // Strips spaces, so "+1 555 0100" is sent as "+15550100". The user id comes from
        // preferences.
        String phoneNumber = smsVerifyPhoneNumber.getText().toString().replace(" ", "");
        VerifySmsReqModel requestModel = new VerifySmsReqModel(phoneNumber, smsVerifyCode.getText().toString(), AppPreferences.getUserId(preferences));
        executeRequest(new VerifySmsTask(preferences, userApi, requestModel, this), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_sms_verification, container, false);
        // The title feature has to be requested before the dialog's content is set, which is why
        // it happens while the view is being created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not dismiss the dialog; closeClicked does.
        setCancelable(false);
        // white with zero alpha, i.e. a transparent window background
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending polls so pollRunnable cannot run against the views of a destroyed
        // fragment.
        pollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog. Otherwise, the window is
        // stretched to fill the screen in both directions.
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String phoneNumber = AppPreferences.getPhoneNumber(preferences);
        // With no stored number, the code section stays hidden and the field is prefilled with "+"
        // followed by the result of CountryUtils.getCountryName. With a stored number, for example
        // after an earlier send, the code section is shown right away.
        if (TextUtils.isEmpty(phoneNumber)) {
            smsVerifyCodeLayout.setVisibility(View.GONE);
            smsVerifyPhoneNumber.setText("+" + CountryUtils.getCountryName(getActivity()));
        } else {
            smsVerifyPhoneNumber.setText(phoneNumber);
            smsVerifyCodeLayout.setVisibility(View.VISIBLE);
        }
        // Places the cursor after the prefilled text, so typing continues from it.
        smsVerifyPhoneNumber.setSelection(smsVerifyPhoneNumber.getText().length());
    }

    @OnClick
    void phoneNumberInfoClicked() {
        TextDialog dialog = new TextDialog();
        Bundle args = new Bundle();
        args.putString("text_dialog_title", getString(R.string.sms_verify_info_dialog_title));
        args.putString("text_dialog_text", getString(R.string.sms_verify_info_dialog_content));
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), "show_phone_number_info_dialog");
    }

    @Override
    public void onSuccess(ResponseModel<VerifySmsRespModel> response) {
        showProgress(false);
        if (response != null) {
            if (response.isSuccess) {
                // Both branches store the returned number. verified decides only the approval
                // flag, and the success message is shown even when verified is false.
                if (response.data.verified) {
                    AppPreferences.setPhoneNumber(preferences, response.data.phone);
                    AppPreferences.setPhoneNumberApproved(preferences, true);
                } else {
                    AppPreferences.setPhoneNumber(preferences, response.data.phone);
                    AppPreferences.setPhoneNumberApproved(preferences, false);
                }
                // Closes two seconds after showing success. This uses a new Handler, not pollHandler,
                // so the callback removal in onDestroy does not cancel it.
                showSuccessMessage();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeClicked();
                    }
                }, 2000);
            } else {
                // On failure, only the first server error message is shown. Unlike the error path
                // in onSmsSent, the stored number is kept.
                if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
                    showMessage(response.error.errors.get(0).message);
                }
            }
        } else {
            showGeneralError();
        }
    }

    @OnClick
    void sendCodeClicked() {
        // Clears any earlier error before checking again.
        smsVerifyPhoneNumberWrapper.setError(null);
        String phoneNumber = smsVerifyPhoneNumber.getText().toString().replace(" ", "");
        // An empty entry does nothing at all: no error and no dialog.
        if (!TextUtils.isEmpty(phoneNumber)) {
            // After the spaces are removed, the number must pass
            // PhoneNumberUtils.isGlobalPhoneNumber; otherwise an error appears under the field.
            if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
                smsVerifyPhoneNumberWrapper.setError(getString(R.string.sms_verify_incorrect_phone));
            } else {
                hideKeyboard();
                // The confirmation shows the text as typed, spaces included, while the request
                // below uses the stripped number.
                new AlertDialog.Builder(getActivity())
                        .setMessage(getString(R.string.sms_verify_number) + smsVerifyPhoneNumber.getText().toString())
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Preferences receive the typed text with its spaces, whereas
                                // SendSmsReqModel gets the stripped phoneNumber. onSmsSent later
                                // overwrites the stored value with the number the server returns.
                                AppPreferences.setPhoneNumber(preferences, smsVerifyPhoneNumber.getText().toString());
                                // The code section is shown as soon as the user confirms, before
                                // the SMS request returns.
                                smsVerifyCodeLayout.setVisibility(View.VISIBLE);
                                SendSmsReqModel requestModel = new SendSmsReqModel(phoneNumber, AppPreferences.getUserId(preferences));
                                executeRequest(new SendSmsTask(preferences, userApi, requestModel, SmsVerificationDialogFragment.this), true);
                                // Any exception from analytics tracking is caught and ignored, so
                                // it cannot interrupt the send that has already started.
                                try {
                                    AnalyticsEvents.trackSmsCodeSent(AppPreferences.getUserId(preferences), phoneNumber);
                                } catch (Exception e) {
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        }
    }
}
