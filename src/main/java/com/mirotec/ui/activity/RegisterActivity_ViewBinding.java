/*
 * Binds RegisterActivity's fields and wires its two click targets: the login text view calls
 * login() and register_button calls register(). All lookups are required, so a missing id fails
 * binding with the quoted description. Clicks go through DebouncingOnClickListener, so a rapid
 * double tap doesn't run the handler twice, for example starting two registration requests.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View loginButtonView;

  private View registerButtonView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailEditText'", EditText.class);
    target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout4, "field 'passwordTextInputLayout'", TextInputLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'passwordEditText'", EditText.class);
    target.passwordRepeatEditText = Utils.findRequiredViewAsType(source, R.id.password_repeat_field, "field 'passwordRepeatEditText'", EditText.class);

    // One lookup serves both the loginButton field and its click handler, hence the combined
    // description.
    View view = Utils.findRequiredView(source, R.id.go_to_login_view_button, "field 'loginButton' and method 'login'");
    target.loginButton = Utils.castView(view, R.id.go_to_login_view_button, "field 'loginButton'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.login();
      }
    });

    // The register button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.register_button, "method 'register'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.register();
      }
    });
  }
}
