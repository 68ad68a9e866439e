/*
 * Runs the intro page where a new user can enter a friend's invite code, and submits that code
 * through a chain of requests. A Submit click first checks terms acceptance and phone-state
 * permission when the host is IntroActivity. It then compares the stored device id with the
 * current one; if they differ, a force-update request confirms the device and saves the new id.
 * When SMS verification is required, the profile and then the addresses are loaded, and a phone
 * number that is not yet approved opens the SMS verification dialog instead of submitting.
 * Otherwise the code goes out as a referer request; on success the page shows a confirmation and
 * moves on after one second. Each callback hides progress first and shows the first server error
 * message, or a general error when the response is null.
 */
package com.mirotec.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.ForceUpdateReqModel;
import com.mirotec.network.request.RefererReqModel;
import com.mirotec.network.response.ForceUpdateRespModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.ui.activity.IntroActivity;
import com.mirotec.ui.views.TermsOfUseDialog;

import unnamed.AnalyticsEvents;
import unnamed.AppPreferences;
import unnamed.DeviceInfo;
import unnamed.ForceUpdateRequest;
import unnamed.RefererRequest;
import unnamed.SmsVerifyUtils;
import unnamed.UserAddressesRequest;
import unnamed.UserProfileTask;

public class IntroFriendInvitePageFragment extends BaseFragment
    implements
    ForceUpdateRequest.ForceUpdateCallback,
    UserAddressesRequest.UserAddressesListener,
    RefererRequest.RefererListener,
    UserProfileTask.UserProfileCallback {

  @BindView(R.id.agree_to_terms_view)
  LinearLayout agreeToTermsView;

  @BindView(R.id.agree_to_terms_checkbox)
  AppCompatCheckBox agreeToTermsCheckbox;

  @BindView(R.id.yes_no_layout)
  LinearLayout yesNoLayout;

  @BindView(R.id.use_code_button_layout)
  LinearLayout useCodeButtonLayout;

  @BindView(R.id.friend_invite_code_text_input_layout)
  TextInputLayout friendInviteCodeTextInputLayout;

  @BindView(R.id.friend_invite_code)
  EditText friendInviteCode;

  @BindView(R.id.success_referral_message)
  TextView successReferralMessage;

  @BindView(R.id.process_friend_code)
  AppCompatButton processFriendCode;

  /**
   * Set to the host activity in onAttach; it stays null when the host does not implement
   * FriendInviteListener, because that cast failure is swallowed.
   */
  FriendInviteListener listener;

  /**
   * Set to the host activity in onAttach, which throws when the host does not implement the
   * interface, so after attach this is non-null.
   */
  IntroAgreementsPageFragment.AgreementsListener agreementsListener;

  /**
   * GONE rather than INVISIBLE, so the hidden agreement block takes no space in the layout.
   */
  public void setAgreeToTermsVisible(final boolean visible) {
    if (visible)
      agreeToTermsView.setVisibility(View.VISIBLE);
    else
      agreeToTermsView.setVisibility(View.GONE);
  }

  /**
   * Plays the shake animation on the agreement block when Submit is pressed without accepting the
   * terms; a missing animation resource is ignored rather than thrown.
   */
  public void shakeAgreeToTerms(final Context context) {
    try {
      agreeToTermsView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
    } catch (Resources.NotFoundException ignored) {
    }
  }

  /**
   * This is the last step of the SMS path before submission: it saves the addresses, then either
   * opens the verification dialog or submits the code. A failed response with no error entries
   * shows nothing.
   */
  @Override
  public void onUserAddressesLoaded(final ResponseModel<UserAddressesRespModel> response) {
    showProgress(false);
    if (response != null) {
      if (response.isSuccess) {
        saveUserAddresses(response);

        // When the number is not yet approved, the code is not submitted in this call; only an
        // approved number goes straight on to submitFriendCode.
        if (!AppPreferences.isPhoneNumberApproved(preferences)) {
          SmsVerificationDialogFragment smsVerificationDialogFragment = SmsVerificationDialogFragment.newInstance();
          smsVerificationDialogFragment.show(getChildFragmentManager(), "sms_verify_fragment");
        } else {
          submitFriendCode();
        }
      } else {
        if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
          showMessage(response.error.errors.get(0).message);
        }
      }
    } else {
      showGeneralError();
    }
  }

  /**
   * Reached only when the stored and current device ids differ. On success the current id is
   * stored, so the next Submit skips this request. The server error is set on the code input
   * layout, not passed to showMessage.
   */
  @Override
  public void onForceUpdateChecked(ResponseModel<ForceUpdateRespModel> response) {
    showProgress(false);
    if (response != null) {
      if (response.isSuccess) {
        AppPreferences.setDeviceId(preferences, DeviceInfo.getDeviceId(getActivity()));
        onDeviceIdChecked();
      } else {
        if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
          // Show error message to user.
          friendInviteCodeTextInputLayout.setError(response.error.errors.get(0).message);
        }
      }
    } else {
      showGeneralError();
    }
  }

  /**
   * Profile step of the SMS verification path: saves the profile and chains to loading addresses.
   * Progress is hidden as in the other steps; the address request shows it again.
   */
  @Override
  public void onSuccess(final ResponseModel<UserProfileRespModel> response) {
    showProgress(false);
    if (response != null) {
      if (response.isSuccess) {
        saveUserProfile(response);
        executeRequest(new UserAddressesRequest(preferences, userApi, this), true);
      } else {
        if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
          showMessage(response.error.errors.get(0).message);
        }
      }
    } else {
      showGeneralError();
    }
  }

  /**
   * No button: leaves the page without entering a code.
   */
  @OnClick
  void noUserHasCode() {
    listener.onSkipToNextPage();
  }

  /**
   * Opens TermsOfUseDialog with ARG 2 through the activity's fragment manager; showTermsOfService
   * differs only by passing ARG 1.
   */
  @OnClick
  void showPrivacyPolicy() {
    Bundle b = new Bundle();
    b.putInt("ARG", 2);
    final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    final TermsOfUseDialog termsOfUseDialog = new TermsOfUseDialog();
    termsOfUseDialog.setArguments(b);
    termsOfUseDialog.show(fragmentManager, "");
  }

  @OnClick
  void showTermsOfService() {
    Bundle b = new Bundle();
    b.putInt("ARG", 1);
    final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    final TermsOfUseDialog termsOfUseDialog = new TermsOfUseDialog();
    termsOfUseDialog.setArguments(b);
    termsOfUseDialog.show(fragmentManager, "");
  }

  /**
   * Yes button: swaps the yes/no choice for the code field and Submit button, and adds a counter
   * to the field. From then on each change of the agreement checkbox is forwarded to the host.
   */
  @OnClick
  void yesUserHasCode() {
    yesNoLayout.setVisibility(View.GONE);
    friendInviteCodeTextInputLayout.setVisibility(View.VISIBLE);
    useCodeButtonLayout.setVisibility(View.VISIBLE);

    // Configure Friend Invite EditText
    friendInviteCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
    friendInviteCodeTextInputLayout.setCounterEnabled(true);

    // Check if agreements is accepted
    agreeToTermsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        agreementsListener.onAgreementsAccepted(isChecked);
      }
    });
  }

  /**
   * Submit handler. The terms check runs before the permission check, and either one ends the
   * click with no request, so a user who has not accepted the terms sees the shake first and not
   * the permission prompt.
   */
  @OnClick
  void processReferalCode() {

    if (listener != null && listener instanceof IntroActivity && !listener.isAgreedToTerms()) {
      shakeAgreeToTerms(getActivity());
      return;
    } else {
      if (listener != null && listener instanceof IntroActivity && !listener.hasPhoneStatePermission()) {
        listener.showPhoneStatePermissionInfo();
        return;
      }
    }

    // Matching ids skip the network check. For example, if the stored id equals the current id,
    // onDeviceIdChecked runs at once; if the id changed, a ForceUpdateRequest is sent and its
    // callback stores the current id and continues.
    if (AppPreferences.getDeviceId(preferences).equals(DeviceInfo.getDeviceId(getActivity()))) {
      onDeviceIdChecked();
    } else {
      // Sends the app version name, the version code text, the stored device id and the current
      // device id.
      ForceUpdateReqModel forceUpdateReqModel = new ForceUpdateReqModel(
          DeviceInfo.getAppVersionName(),
          DeviceInfo.getAppVersionCodeText(),
          AppPreferences.getDeviceId(preferences),
          DeviceInfo.getDeviceId(getActivity()));

      // Make call to verify deviceId remains the same
      ForceUpdateRequest forceUpdateRequest = new ForceUpdateRequest(preferences, userApi, forceUpdateReqModel, this);
      executeRequest(forceUpdateRequest, true);
    }
  }

  /**
   * Final step. On success the analytics event and the clearing of the field error share one try
   * block, so a failure there is only logged and the success message still shows. The button and
   * code layout are hidden, the host is told through onCodeProcessed, and the move to the next
   * page is posted 1000 ms later.
   */
  @Override
  public void onRefererSubmitted(ResponseModel<EmptyModel> response) {
    showProgress(false);
    if (response != null) {
      if (response.isSuccess) {
        try {
          AnalyticsEvents.trackFriendReferrer(AppPreferences.getUserId(preferences), friendInviteCode.getText().toString());
          friendInviteCodeTextInputLayout.setErrorEnabled(false);
        } catch (Exception e) {
          Log.d("style error", e.getMessage());
        }
        successReferralMessage.setVisibility(View.VISIBLE);
        // The Handler uses the calling thread's looper; the posted Runnable is not removed
        // anywhere, so onSkipToNextPage runs one second later whatever happens on the page
        // meanwhile.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            listener.onSkipToNextPage();
          }
        }, 1000);
        processFriendCode.setVisibility(View.GONE);
        useCodeButtonLayout.setVisibility(View.GONE);
        try {
          // Exceptions thrown by the host here are ignored; the views are already hidden at this
          // point.
          listener.onCodeProcessed();
        } catch (Exception ignored) {
        }
      } else {
        // A rejected code puts the first server message on the code input layout, and the page
        // stays open so the user can try again.
        if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
          try {
            friendInviteCodeTextInputLayout.setError(response.error.errors.get(0).message);
          } catch (Exception ignored) {
          }
        }
      }
    } else {
      showGeneralError();
    }
  }

  /**
   * Stores an optional prefilled code under "code"; onCreateView puts it into the field when it is
   * non-null. onCreateView reads these arguments, so the fragment needs to be created this way.
   */
  public static IntroFriendInvitePageFragment newInstance(final String code) {
    final IntroFriendInvitePageFragment fragment = new IntroFriendInvitePageFragment();
    final Bundle bundle = new Bundle();
    bundle.putString("code", code);
    fragment.setArguments(bundle);
    return (fragment);
  }

  /**
   * The agreements cast must succeed, or attach fails with a ClassCastException that names the
   * activity; the invite listener cast may fail without any error.
   */
  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);

    try {
      agreementsListener = (IntroAgreementsPageFragment.AgreementsListener) getActivity();
    } catch (final ClassCastException e) {
      throw new ClassCastException(getActivity().toString() + " must implement onAgreementsAccepted");
    }

    try {
      listener = (FriendInviteListener) getActivity();
    } catch (final ClassCastException e) {
    }
  }

  /**
   * The page always starts on the yes/no choice with the code field and Submit hidden. A prefilled
   * code is put into the hidden field, so it appears once Yes is pressed.
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstance) {
    super.onCreateView(inflater, container, savedInstance);

    final View view = inflater.inflate(R.layout.fragment_intro_friend_ivite_page, container, false);
    ButterKnife.bind(this, view);

    yesNoLayout.setVisibility(View.VISIBLE);
    friendInviteCodeTextInputLayout.setVisibility(View.GONE);
    useCodeButtonLayout.setVisibility(View.GONE);

    if (getArguments().getString("code") != null) {
      friendInviteCode.setText(getArguments().getString("code"));
    }

    return (view);
  }

  /**
   * Branch after the device id is confirmed: with SMS verification on, the profile request starts
   * the profile-then-addresses chain; otherwise the code is submitted at once.
   */
  private void onDeviceIdChecked() {
    if (SmsVerifyUtils.isSmsVerificationRequired()) {
      UserProfileTask userProfileTask = new UserProfileTask(preferences, userApi, this);
      executeRequest(userProfileTask, true);
    } else {
      submitFriendCode();
    }
  }

  /**
   * An empty field sets the error text on the input layout and sends nothing. Any non-empty text
   * is sent exactly as typed, with no trimming.
   */
  private void submitFriendCode() {
    final String friendInviteCodeVal = friendInviteCode.getText().toString();
    if (TextUtils.isEmpty(friendInviteCodeVal)) {
      friendInviteCodeTextInputLayout.setError(getString(R.string.intro_page_friend_invite_error));
    } else {
      RefererReqModel refererReqModel = new RefererReqModel(friendInviteCodeVal);
      executeRequest(new RefererRequest(preferences, userApi, refererReqModel, this), true);
    }
  }

  /**
   * Host callbacks. The terms and permission checks in processReferalCode use them only when the
   * host is IntroActivity.
   */
  public interface FriendInviteListener {
    void onSkipToNextPage();

    void showPhoneStatePermissionInfo();

    boolean hasPhoneStatePermission();

    boolean isAgreedToTerms();

    void onCodeProcessed();
  }


}
