/*
 * Wires the views of a ChangeEmailDialog layout into that dialog's fields and later clears them.
 * The constructor looks up each id under the given root view and stores the view on the target.
 * unbind drops the target and every field, so it belongs after binding and may run only once.
 */
package com.mirotec.ui.views;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class ChangeEmailDialog_ViewBinding implements Unbinder {
  private ChangeEmailDialog target;

  @UiThread
  public ChangeEmailDialog_ViewBinding(ChangeEmailDialog target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when the id is missing from
    // source or holds a view of another class. The layout must therefore contain all six ids.
    target.oldPasswordLayout = Utils.findRequiredViewAsType(source, R.id.current_password_label, "field 'oldPasswordLayout'", TextInputLayout.class);
    target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.current_password_field, "field 'oldPasswordEditText'", EditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailEditText'", EditText.class);
    target.dismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismiss'", Button.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
  }

  @Override
  public void unbind() {
    ChangeEmailDialog target = this.target;
    // A null target means unbind already ran, so a repeated call is refused rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordLayout = null;
    target.oldPasswordEditText = null;
    target.emailLayout = null;
    target.emailEditText = null;
    target.dismiss = null;
    target.ok = null;
  }
}
