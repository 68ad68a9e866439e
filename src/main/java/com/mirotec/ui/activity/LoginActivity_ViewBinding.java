/*
 * Binds LoginActivity's views into its fields and wires their clicks. The Google button, register
 * link, login button and forgotten-password link call googleSignIn, register, login and
 * forgetPassword. Every id is required, so binding fails if the layout lacks any of them.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirotec.R;
import com.mirotec.ui.views.FacebookLoginButton;
import com.google.android.gms.common.SignInButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View googleSignInView;

  private View registerView;

  private View loginView;

  private View forgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.facebookLoginButton = Utils.findRequiredViewAsType(source,
        R.id.facebookLoginButton, "field 'facebookLoginButton'", FacebookLoginButton.class);
    // The Google button is both assigned to a field and given a listener, so its lookup message
    // names both the field and the method.
    target.googleSigninButton = Utils.castView(
        view = Utils.findRequiredView(source,
        R.id.googleSigninButton, "field 'googleSigninButton' and method 'googleSignIn'"),
        R.id.googleSigninButton, "field 'googleSigninButton'", SignInButton.class);
    googleSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.googleSignIn();
      }
    });
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source,
        R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    // The id registerButtom is bound to a TextView field; castView fails if the view there is not
    // a TextView.
    target.registerButton = Utils.castView(
        view = Utils.findRequiredView(source,
        R.id.registerButtom, "field 'registerButton' and method 'register'"),
        R.id.registerButtom, "field 'registerButton'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.register();
      }
    });
    // login and forgetPassword have no fields. Their views are looked up only to attach the
    // debouncing listener, which ignores repeat taps until it re-arms.
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPasswordButton, "method 'forgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.forgetPassword();
      }
    });
  }
}
