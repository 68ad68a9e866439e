/*
 * Binds the permission dialog's image and text to its fields after the base binding, and gives the
 * button a debounced click listener that calls buttonClicked.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GivePermissionInfoDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private GivePermissionInfoDialogFragment target;

  private View buttonView;

  @UiThread
  public GivePermissionInfoDialogFragment_ViewBinding(final GivePermissionInfoDialogFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.givePermissionSmile = Utils.findRequiredViewAsType(source, R.id.give_permission_smile, "field 'givePermissionSmile'", ImageView.class);
    target.givePermissionText = Utils.findRequiredViewAsType(source, R.id.give_permission_text, "field 'givePermissionText'", TextView.class);
    // The button has no field in the fragment; it is looked up untyped and kept here only as the
    // click target.
    view = Utils.findRequiredView(source, R.id.give_permission_button, "method 'buttonClicked'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClicked();
      }
    });
  }
}
