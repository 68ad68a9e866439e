/*
 * Connects the eight views of the password-change layout to the matching ChangePasswordDialog
 * fields and clears them again. The constructor runs on the UI thread with the inflated root view.
 * After unbind the dialog's view fields are all null, and this binder no longer holds the dialog.
 */
package com.mirotec.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class ChangePasswordDialog_ViewBinding implements Unbinder {
  private ChangePasswordDialog target;

  @UiThread
  public ChangePasswordDialog_ViewBinding(ChangePasswordDialog target, View source) {
    this.target = target;

    // Every id is required: a missing id, or one bound to a view of a different class, makes the
    // lookup throw with the quoted field name in its message.
    target.oldPasswordLayout = Utils.findRequiredViewAsType(source, R.id.old_password_layout, "field 'oldPasswordLayout'", TextInputLayout.class);
    target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.old_password_edit_text, "field 'oldPasswordEditText'", EditText.class);
    target.newPasswordLayout = Utils.findRequiredViewAsType(source, R.id.new_password_layout, "field 'newPasswordLayout'", TextInputLayout.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'newPasswordEditText'", EditText.class);
    target.newPasswordRepeatLayout = Utils.findRequiredViewAsType(source, R.id.new_password_repeat_layout, "field 'newPasswordRepeatLayout'", TextInputLayout.class);
    target.newPasswordRepeatEditText = Utils.findRequiredViewAsType(source, R.id.new_password_repeat_edit_text, "field 'newPasswordRepeatEditText'", EditText.class);
    target.dismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismiss'", Button.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind has to call this version as well, or the
   * fields cleared here stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordDialog target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordLayout = null;
    target.oldPasswordEditText = null;
    target.newPasswordLayout = null;
    target.newPasswordEditText = null;
    target.newPasswordRepeatLayout = null;
    target.newPasswordRepeatEditText = null;
    target.dismiss = null;
    target.ok = null;
  }
}
