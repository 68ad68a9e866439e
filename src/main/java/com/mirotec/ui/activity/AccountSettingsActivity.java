/*
 * Opens one of three dialogs from the buttons bound in AccountSettingsActivity_ViewBinding. The
 * email and password dialogs receive the stored password as their "password" argument. Their
 * answers become UpdateUserProfileTask requests sent through BaseActivity.executeRequest with a
 * progress dialog. onProfileUpdated closes the progress dialog and saves the returned profile,
 * storing the new password only after a password change. A server error shows the text of its
 * first message.
 */
package com.mirotec.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.UpdateUserProfileReqModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.ui.views.ChangeEmailDialog;
import com.mirotec.ui.views.ChangePasswordDialog;
import com.mirotec.ui.views.ConfirmAccountDeleteDialog;

import unnamed.AppPreferences;
import unnamed.UpdateUserProfileTask;

/**
 * The account: change the email or the password, or delete the account.
 */
public class AccountSettingsActivity extends BaseActivity implements ChangePasswordDialog.PasswordChangeListener,
        ChangeEmailDialog.EmailChangeListener, UpdateUserProfileTask.UpdateUserProfileCallback {
    @BindView(R.id.app_toolbar)
    Toolbar toolbar;
    /** The password sent with the last change, stored once the server took it. */
    private String newPassword;

    @OnClick(R.id.change_email)
    void changeEmail() {
        ChangeEmailDialog dialog = new ChangeEmailDialog();
        dialog.setArguments(passwordArguments());
        dialog.show(getSupportFragmentManager(), "change_email");
    }

    @OnClick(R.id.change_password)
    void changePassword() {
        ChangePasswordDialog dialog = new ChangePasswordDialog();
        dialog.setArguments(passwordArguments());
        dialog.show(getSupportFragmentManager(), "change_password");
    }

    @OnClick(R.id.delete_account)
    void deleteAccount() {
        ConfirmAccountDeleteDialog.newInstance().show(getSupportFragmentManager(), "delete_account");
    }

    private Bundle passwordArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("password", AppPreferences.getPassword(preferences));
        return bundle;
    }

    @Override
    public void onEmailChanged(String email) {
        // Clearing it stops a password from an earlier change being stored again when this email
        // update succeeds.
        newPassword = null;
        // Only the email field is filled; the final argument is true here and false for a password
        // change.
        executeRequest(new UpdateUserProfileTask(preferences, userApi, new UpdateUserProfileReqModel(AppPreferences.getUserId(preferences),
                null, null, null, email, null, null, null, true), this), true);
    }

    @Override
    public void onPasswordChanged(String password) {
        // Set before the request runs, so onProfileUpdated on this same activity can see it.
        newPassword = password;
        executeRequest(new UpdateUserProfileTask(preferences, userApi, new UpdateUserProfileReqModel(AppPreferences.getUserId(preferences),
                null, null, null, null, null, null, password, false), this), true);
    }

    @Override
    public void onProfileUpdated(ResponseModel<UserProfileRespModel> response) {
        showProgress(false);
        if (response != null && response.isSuccess) {
            // newPassword is null after an email change, so only a password change touches the
            // stored password.
            if (newPassword != null) {
                AppPreferences.setPassword(preferences, newPassword);
            }
            saveUserProfile(response);
            showMessage(getString(R.string.success_generic));
        } else if (response != null && response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
            showMessage(response.error.errors.get(0).message);
        } else {
            showGeneralError();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);
        // bindViews must follow setContentView, because the binding looks its views up in the
        // content just set.
        bindViews();
        setupToolbar(toolbar, getString(R.string.settings_your_account));
    }
}
