/*
 * Lets a user ask for a password reset by email. The button sends the typed address in a
 * RequestResetPasswordRequest, and the reply comes back through onRequestResetPasswordSuccess. On
 * success the returned id is saved as the user id and a dialog tagged info_password_updated is
 * shown. Its OK leads through onPositiveClicked to ResetPasswordActivity, so the tag string must
 * match in both places.
 */
package com.mirotec.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.enums.MiroTecInfoTypeEnum;
import com.mirotec.network.request.RequestResetPasswordReqModel;
import com.mirotec.network.response.RequestResetPasswordRespModel;
import com.mirotec.ui.fragment.MiroTecInfoDialogFragment;

import unnamed.AppPreferences;
import unnamed.RequestResetPasswordRequest;

public class ForgetPasswordActivity extends BaseActivity implements RequestResetPasswordRequest.RequestResetPasswordListener {

    @BindView(R.id.forgetPasswordEmailEditText)
    EditText forgetPasswordEmailEditText;

    @OnClick(R.id.forgetPasswordActionButton)
    void forgetPasswordActionButtonClicked() {
        // The text is sent exactly as typed, with no trimming or format check here, so an empty
        // field still produces a request.
        RequestResetPasswordReqModel requestResetPasswordReqModel = new RequestResetPasswordReqModel(forgetPasswordEmailEditText.getText().toString());
        executeRequest(new RequestResetPasswordRequest(preferences, userApi, requestResetPasswordReqModel, this), true);
    }

    @Override
    public void onRequestResetPasswordSuccess(ResponseModel<RequestResetPasswordRespModel> response) {
        showProgress(false);
        if (response != null) {
            if (response.isSuccess) {
                // Overwrites any stored user id with the one from the reply before the dialog
                // appears.
                AppPreferences.setUserId(preferences, response.data.id);
                MiroTecInfoDialogFragment dialogFragment = MiroTecInfoDialogFragment.newInstance(MiroTecInfoTypeEnum.message_positive, getString(R.string.password_reset_dialog_title), android.R.string.ok, 0, 0);
                dialogFragment.setCancelable(true);
                // onPositiveClicked matches on this tag; changing it here alone would stop the
                // dialog's OK from opening the next screen.
                dialogFragment.show(getSupportFragmentManager(), "info_password_updated");
            } else if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
                showMessage(response.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }

    }

    /** The OK of the mail-sent dialog leads on to entering the mailed code and a new password. */
    @Override
    public void onPositiveClicked(String tag, boolean checkboxChecked) {
        // Other dialogs reporting to this activity carry other tags and are ignored.
        if (tag.equals("info_password_updated")) {
            openActivity(ResetPasswordActivity.class, null, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_forget);
        bindViews();
        setSupportActionBar((Toolbar) ButterKnife.findById(this, R.id.register_login_bar));
        getSupportActionBar().setTitle(getString(R.string.history_forgot_password));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // getItem(0) throws on an empty menu, so the inherited menu must have at least one item.
        menu.getItem(0).setVisible(false);
        return super.onPrepareOptionsMenu(menu);

    }
}
