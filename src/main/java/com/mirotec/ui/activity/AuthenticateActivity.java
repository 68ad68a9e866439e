/*
 * Offers two buttons, wired in AuthenticateActivity_ViewBinding, that open LoginActivity or
 * RegisterActivity on top of this screen. finish is false, so back returns here.
 */
package com.mirotec.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirotec.R;

/**
 * The way to an account: log in with an existing one or register the anonymous user.
 */
public class AuthenticateActivity extends BaseActivity {
    @BindView(R.id.app_toolbar)
    Toolbar toolbar;

    @OnClick(R.id.authenticate_login_button)
    void login() {
        openActivity(LoginActivity.class, null, false);
    }

    @OnClick(R.id.authenticate_register_button)
    void register() {
        openActivity(RegisterActivity.class, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate);
        bindViews();
        // The toolbar takes the login title and the up arrow that setupToolbar adds.
        setupToolbar(toolbar, getString(R.string.login_login));
    }
}
