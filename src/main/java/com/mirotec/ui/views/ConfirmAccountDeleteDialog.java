/*
 * Confirms account deletion and, on success, wipes local settings and restarts at BootActivity.
 * Accounts flagged by AppPrefs.isFacebookOrGmail skip the password check and never see the
 * password field. Other accounts must type the password stored in preferences. Either way a
 * LogoutRequest runs through executeRequest with this dialog as its callback, and
 * onDeleteUserResponse handles the result.
 */
package com.mirotec.ui.views;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.ui.activity.BaseActivity;
import com.mirotec.ui.activity.BootActivity;
import com.mirotec.ui.fragment.BaseDialogFragment;

import retrofit2.Response;

import unnamed.AppPreferences;
import unnamed.AppPrefs;
import unnamed.LogoutRequest;

public class ConfirmAccountDeleteDialog extends BaseDialogFragment implements LogoutRequest.LogoutCallback {
    public ConfirmAccountDeleteDialog() {}
    /**
     * STYLE_NO_TITLE gives the dialog no title bar; the public empty constructor alone does not
     * set it.
     */
    public static ConfirmAccountDeleteDialog newInstance() {
        ConfirmAccountDeleteDialog fragment = new ConfirmAccountDeleteDialog();
        fragment.setStyle(STYLE_NO_TITLE, 0);
        return fragment;
    }

    @BindView(R.id.current_password_field) EditText oldPasswordEditText;
    @BindView(R.id.current_password_label) TextInputLayout oldPasswordLayout;

    /**
     * The binding class attaches this method to the dismiss button and okButtonClicked to the ok
     * button.
     */
    @OnClick
    void dismissButtonClicked() {
        dismiss();
    }

    @OnClick
    void okButtonClicked() {
        if (AppPrefs.isFacebookOrGmail()) {
            executeRequest(new LogoutRequest(preferences, userApi, this), true);
        } else {
            // A mismatch only shows the error, and no request is sent.
            if (!oldPasswordEditText.getText().toString().equals(AppPreferences.getPassword(preferences))) {
                oldPasswordLayout.setError(getString(R.string.settings_wrong_current_password));
            } else {
                executeRequest(new LogoutRequest(preferences, userApi, this), true);
            }
        }
    }

    @Override
    public void onDeleteUserResponse(Response<Void> response) {
        showProgress(false);
        // A null response or a non-2xx response shows the general error. A 2xx response clears
        // both AppPrefs and the SharedPreferences before BootActivity opens.
        if (response != null) {
            if (response.isSuccessful()) {
                AppPrefs.clearAll();
                preferences.edit().clear().apply();
                ((BaseActivity)getActivity()).openActivity(BootActivity.class, null, true);
            } else {
                showGeneralError();
            }
        } else {
            showGeneralError();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_accout_delete_dialog, container, false);
        ButterKnife.bind(this, view);

        // This mirrors okButtonClicked, which skips the password comparison for the same accounts.
        if (AppPrefs.isFacebookOrGmail()) {
            oldPasswordLayout.setVisibility(View.GONE);
        } else {
            oldPasswordLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
