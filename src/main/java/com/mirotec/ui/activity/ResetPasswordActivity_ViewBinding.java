/*
 * Binds ResetPasswordActivity's two required edit text fields and routes clicks on the action
 * button to resetPasswordActionButtonClicked. The debouncing listener keeps a rapid double tap
 * from sending two reset requests. A missing id fails binding with the quoted description.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  private View actionButtonView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.resetPasswordCodeEditText = Utils.findRequiredViewAsType(source, R.id.resetPasswordCodeEditText, "field 'resetPasswordCodeEditText'", EditText.class);
    target.resetPasswordPasswordEditText = Utils.findRequiredViewAsType(source, R.id.resetPasswordPasswordEditText, "field 'resetPasswordPasswordEditText'", EditText.class);

    View view = Utils.findRequiredView(source, R.id.resetPasswordActionButton, "method 'resetPasswordActionButtonClicked'");
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resetPasswordActionButtonClicked();
      }
    });
  }
}
