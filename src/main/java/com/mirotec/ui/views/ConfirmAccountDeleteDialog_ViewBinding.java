package com.mirotec.ui.views;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.mirotec.R;
import com.mirotec.ui.fragment.BaseDialogFragment_ViewBinding;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class ConfirmAccountDeleteDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  private ConfirmAccountDeleteDialog target;

  private View okView;

  private View dismissView;

  @UiThread
  public ConfirmAccountDeleteDialog_ViewBinding(ConfirmAccountDeleteDialog target, View source) {
    super(target, source);

    this.target = target;

    target.oldPasswordLayout = ViewBinder.findRequiredViewAsType(source, R.id.current_password_label, "field 'oldPasswordLayout'", TextInputLayout.class);
    target.oldPasswordEditText = ViewBinder.findRequiredViewAsType(source, R.id.current_password_field, "field 'oldPasswordEditText'", EditText.class);
    okView = ViewBinder.findRequiredView(source, R.id.ok, "method 'okButtonClicked'");
    okView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.okButtonClicked();
      }
    });
    dismissView = ViewBinder.findRequiredView(source, R.id.dismiss, "method 'dismissButtonClicked'");
    dismissView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dismissButtonClicked();
      }
    });
  }
}
