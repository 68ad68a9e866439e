/*
 * Sets a new password using a reset code. The action button sends the stored user id, the entered
 * code and the new password through ResetPasswordRequest. On success onPasswordReset stores the
 * new password locally and opens DashboardActivity; otherwise it shows the first server error or a
 * general error.
 */
package com.mirotec.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.ResetPasswordReqModel;

import unnamed.AppPreferences;
import unnamed.ResetPasswordRequest;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordRequest.ResetPasswordListener {
    @BindView(R.id.resetPasswordCodeEditText)
    EditText resetPasswordCodeEditText;

    @BindView(R.id.resetPasswordPasswordEditText)
    EditText resetPasswordPasswordEditText;

    @Override
    public void onPasswordReset(ResponseModel<EmptyModel> responseModel) {
        showProgress(false);

        if (responseModel != null) {
            if (responseModel.isSuccess) {
                // The stored password is taken from the field when the response arrives.
                AppPreferences.setPassword(preferences, resetPasswordPasswordEditText.getText().toString());
                openActivity(DashboardActivity.class, null, false);
            } else if (responseModel.error != null && responseModel.error.errors != null && responseModel.error.errors.size() > 0) {
                showMessage(responseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);

        // The toolbar is looked up directly, so it is usable before bindViews runs.
        Toolbar toolbar = ButterKnife.findById(this, R.id.register_login_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.password_new_password));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The edit text fields are set only after this call.
        bindViews();
    }

    @OnClick
    void resetPasswordActionButtonClicked() {
        ResetPasswordReqModel model = new ResetPasswordReqModel(AppPreferences.getUserId(preferences), resetPasswordCodeEditText.getText().toString(), resetPasswordPasswordEditText.getText().toString());

        executeRequest(new ResetPasswordRequest(preferences, userApi, model, this), true);
    }
}
