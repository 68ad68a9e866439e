/*
 * Shows a full-screen dialog asking the user to accept updated terms; the back key and
 * cancellation are disabled, so approving is the only way out. Approve checks the agree checkbox:
 * if it is unchecked, the checkbox row shakes, and if it is checked, an UpdateUserSettingsTask
 * sends the user's current settings. Its callback, onSuccess, stores the approval in preferences
 * and closes the dialog. The two links open TermsOfUseDialog on top, each with a different ARG
 * value.
 */
package com.mirotec.ui.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.SendUserSettingsReqModel;
import com.mirotec.ui.views.TermsOfUseDialog;

import unnamed.AppPreferences;
import unnamed.AppPrefs;
import unnamed.DeviceInfo;
import unnamed.UpdateUserSettingsTask;

public class UpdatedTNCDialogFragment extends BaseDialogFragment implements UpdateUserSettingsTask.UpdateUserSettingsCallback {

  @BindView(R.id.agree_to_terms_checkbox)
   AppCompatCheckBox agreeToTermsCheckbox;

  @BindView(R.id.agree_to_terms_view)
   LinearLayout agreeToTermsView;

  /**
   * Called by UpdateUserSettingsTask with the server result; the progress indicator is hidden
   * first on every path.
   */
  @Override
  public void onSuccess(ResponseModel<EmptyModel> response) {
    showProgress(false);

    if (response != null) {
      if (response.isSuccess) {
        AppPreferences.setLockScreenTncApproved(preferences, true);
        dismiss();
      } else {
        // A failed response shows only its first error message; with no errors listed, nothing is
        // shown and the dialog stays open for another try.
        if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
          showMessage(response.error.errors.get(0).message);
        }
      }
    } else {
      // A null response is treated as a general failure.
      showGeneralError();
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // An empty onBackPressed makes the back key do nothing, together with setCancelable(false)
    // below.
    return new Dialog(getActivity(), getTheme()) {
      @Override
      public void onBackPressed() {
        return;
      }
    };
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    View view = inflater.inflate(R.layout.fragment_tnc_updated, container, false);
    ButterKnife.bind(this, view);

    // The dialog already exists here, made by onCreateDialog, and has no content yet, which
    // requestWindowFeature requires.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCancelable(false);
    // A transparent window background leaves the layout's own background to fill the screen.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();

    Dialog dialog = getDialog();

    // getDialog is null when the fragment is not shown as a dialog.
    if (dialog != null) {
      int width = ViewGroup.LayoutParams.MATCH_PARENT;
      int height = ViewGroup.LayoutParams.MATCH_PARENT;
      // MATCH_PARENT in both directions stretches the window to the full screen instead of
      // wrapping the content.
      dialog.getWindow().setLayout(width, height);
    }
  }

  @OnClick
   void approve() {
    // While the box is unchecked no request is sent; a missing shake animation resource is only
    // logged.
    if (!agreeToTermsCheckbox.isChecked()) {
      try {
        agreeToTermsView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
      } catch (Resources.NotFoundException e) {
        e.printStackTrace();
      }
    } else {
      // Each enabled flag is the inverse of the stored paused flag, e.g. a paused lock screen
      // sends false in that position; the literal true sits between the user id and these flags.
      SendUserSettingsReqModel userSettingsReqModel =
              new SendUserSettingsReqModel(AppPreferences.getUserId(preferences),
                      true,
                      !AppPreferences.isApplicationPaused(preferences),
                      !AppPreferences.isLockScreenPaused(preferences),
                      !AppPreferences.isWhatsAppPaused(preferences),
                      !AppPreferences.isMessengerPaused(preferences),
                      !AppPrefs.isPushNotificationPaused(),
                      DeviceInfo.getAppVersionCode());

      // This fragment is the callback, so onSuccess handles the result.
      executeRequest(new UpdateUserSettingsTask(preferences, userApi, userSettingsReqModel, this), true);
    }
  }

  @OnClick
   void showPrivacyPolicy() {
    Bundle bundle = new Bundle();
    // Only this value differs from showTermsOfService, which passes 1.
    bundle.putInt("ARG", 2);
    android.support.v4.app.FragmentManager fm = getActivity().getSupportFragmentManager();
    TermsOfUseDialog termsOfUseDialog = new TermsOfUseDialog();
    termsOfUseDialog.setArguments(bundle);
    // Shown with an empty tag on the activity's fragment manager, so it appears above this dialog.
    termsOfUseDialog.show(fm, "");
  }

  @OnClick
   void showTermsOfService() {
    Bundle bundle = new Bundle();
    bundle.putInt("ARG", 1);
    android.support.v4.app.FragmentManager fm = getActivity().getSupportFragmentManager();
    TermsOfUseDialog termsOfUseDialog = new TermsOfUseDialog();
    termsOfUseDialog.setArguments(bundle);
    termsOfUseDialog.show(fm, "");
  }
}
