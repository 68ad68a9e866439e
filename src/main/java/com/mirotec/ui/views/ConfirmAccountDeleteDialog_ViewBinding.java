/*
 * Binds the password field and its layout onto a ConfirmAccountDeleteDialog and routes the ok and
 * dismiss buttons to its click handlers, after the base binding has run through super. okView and
 * dismissView keep references to the two buttons that carry these listeners.
 */
package com.mirotec.ui.views;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.mirotec.R;
import com.mirotec.ui.fragment.BaseDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmAccountDeleteDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  private ConfirmAccountDeleteDialog target;

  private View okView;

  private View dismissView;

  @UiThread
  public ConfirmAccountDeleteDialog_ViewBinding(ConfirmAccountDeleteDialog target, View source) {
    super(target, source);

    this.target = target;

    target.oldPasswordLayout = Utils.findRequiredViewAsType(source, R.id.current_password_label, "field 'oldPasswordLayout'", TextInputLayout.class);
    target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.current_password_field, "field 'oldPasswordEditText'", EditText.class);
    okView = Utils.findRequiredView(source, R.id.ok, "method 'okButtonClicked'");
    // DebouncingOnClickListener drops clicks that arrive before a re-enabling task posted to the
    // main thread runs, so a quick double tap calls okButtonClicked only once.
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.okButtonClicked();
      }
    });
    dismissView = Utils.findRequiredView(source, R.id.dismiss, "method 'dismissButtonClicked'");
    dismissView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dismissButtonClicked();
      }
    });
  }
}
