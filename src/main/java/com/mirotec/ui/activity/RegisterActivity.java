/*
 * Turns the current anonymous account into an email/password account through a chain of three
 * requests. register() checks the password fields and sends UpdateUserProfileTask with the stored
 * user id, email and password. onProfileUpdated saves the password, clears the anonymous flag,
 * saves the profile and fetches it again with UserProfileTask. onSuccess saves that profile and
 * requests the addresses, and onUserAddressesLoaded saves them and opens LoginActivity. Every step
 * hides progress first; a failure shows the first server error or a general error and stops the
 * chain.
 */
package com.mirotec.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.UpdateUserProfileReqModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.network.response.UserProfileRespModel;

import unnamed.AppPreferences;
import unnamed.UpdateUserProfileTask;
import unnamed.UserAddressesRequest;
import unnamed.UserProfileTask;

public class RegisterActivity extends BaseActivity implements UpdateUserProfileTask.UpdateUserProfileCallback, UserProfileTask.UserProfileCallback,
        UserAddressesRequest.UserAddressesListener {
    @BindView(R.id.email_field)
    EditText emailEditText;

    @BindView(R.id.textInputLayout4)
    TextInputLayout passwordTextInputLayout;

    @BindView(R.id.password_field)
    EditText passwordEditText;

    @BindView(R.id.password_repeat_field)
    EditText passwordRepeatEditText;

    @BindView(R.id.go_to_login_view_button)
    TextView loginButton;

    /**
     * Final step; LoginActivity receives "fromRegister" and the entered email.
     */
    @Override
    public void onUserAddressesLoaded(ResponseModel<UserAddressesRespModel> response) {
        showProgress(false);

        if (response != null) {
            if (response.isSuccess == true) {
                saveUserAddresses(response);
                Bundle bundle = new Bundle();

                bundle.putBoolean("fromRegister", true);
                bundle.putString("email", emailEditText.getText().toString());

                openActivity(LoginActivity.class, bundle, false);
            } else if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
                showMessage(response.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @Override
    public void onSuccess(ResponseModel<UserProfileRespModel> response) {
        showProgress(false);
        if (response != null) {
            if (response.isSuccess == true) {
                saveUserProfile(response);
                // Addresses are requested only after the refreshed profile is stored, keeping the
                // steps in sequence.
                executeRequest(new UserAddressesRequest(preferences, userApi, this), true);
            } else if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
                showMessage(response.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @Override
    public void onProfileUpdated(ResponseModel<UserProfileRespModel> response) {
        showProgress(false);

        if (response != null) {
            if (response.isSuccess == true) {
                // The password is read from the field when the response arrives, so it is the
                // field's current text that gets stored.
                AppPreferences.setPassword(preferences, passwordEditText.getText().toString());
                AppPreferences.setAnonymous(preferences, false);
                saveUserProfile(response);
                executeRequest(new UserProfileTask(preferences, userApi, this), true);
            } else if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
                showMessage(response.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @OnClick
    void login() {
        openActivity(LoginActivity.class, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_with_mirotec);

        bindViews();

        Toolbar toolbar = ButterKnife.findById(this, R.id.register_login_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.register_now));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Clears a shown password error as soon as the user edits the field.
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (passwordTextInputLayout.isErrorEnabled()) {
                    passwordTextInputLayout.setErrorEnabled(false);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(menuItem);
                break;
        }

        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The first item of the inherited menu is hidden on this screen.
        menu.getItem(0).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @OnClick
    void register() {
        // An empty password gives the empty-field error; otherwise both fields must match
        // character for character, e.g. "abc" and "abd" give the mismatch error, and both errors
        // appear on the password layout.
        if (TextUtils.isEmpty(passwordEditText.getText().toString()) == false) {
            if (TextUtils.equals(passwordEditText.getText(), passwordRepeatEditText.getText())) {
                // The email and password are the only user-entered values; the user id comes from
                // preferences.
                UpdateUserProfileReqModel model = new UpdateUserProfileReqModel(AppPreferences.getUserId(preferences), null, null, null, emailEditText.getText().toString(), null, null, passwordEditText.getText().toString(), false);

                executeRequest(new UpdateUserProfileTask(preferences, userApi, model, this), true);
            } else {
                passwordTextInputLayout.setError(getString(R.string.settings_current_password_dont_match));
            }
        } else {
            passwordTextInputLayout.setError(getString(R.string.general_empty_field_error));
        }
    }
}
