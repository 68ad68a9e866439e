package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import com.mirotec.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  private View actionButtonView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.resetPasswordCodeEditText = ViewBinder.findRequiredViewAsType(source, R.id.resetPasswordCodeEditText, "field 'resetPasswordCodeEditText'", EditText.class);
    target.resetPasswordPasswordEditText = ViewBinder.findRequiredViewAsType(source, R.id.resetPasswordPasswordEditText, "field 'resetPasswordPasswordEditText'", EditText.class);

    View view = ViewBinder.findRequiredView(source, R.id.resetPasswordActionButton, "method 'resetPasswordActionButtonClicked'");
    actionButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View clickedView) {
        target.resetPasswordActionButtonClicked();
      }
    });
  }
}
