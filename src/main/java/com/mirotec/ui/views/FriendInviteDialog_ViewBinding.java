/*
 * Assigns the dismiss and ok buttons of the invite layout to a FriendInviteDialog's fields, and
 * unbind sets both back to null.
 */
package com.mirotec.ui.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class FriendInviteDialog_ViewBinding implements Unbinder {
  private FriendInviteDialog target;

  @UiThread
  public FriendInviteDialog_ViewBinding(FriendInviteDialog target, View source) {
    this.target = target;

    target.dismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismiss'", Button.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
  }

  @Override
  public void unbind() {
    FriendInviteDialog target = this.target;
    // The target is nulled on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dismiss = null;
    target.ok = null;
  }
}
