/*
 * Binds the date picker and the two buttons of the date layout into a DateDialog and nulls them on
 * unbind, which may run only once.
 */
package com.mirotec.ui.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class DateDialog_ViewBinding implements Unbinder {
  private DateDialog target;

  @UiThread
  public DateDialog_ViewBinding(DateDialog target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes this throw and names field 'dp' in the
    // message.
    target.dp = Utils.findRequiredViewAsType(source, R.id.view_profile_input_birthday, "field 'dp'", DatePicker.class);
    target.dismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismiss'", Button.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
  }

  @Override
  public void unbind() {
    DateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dp = null;
    target.dismiss = null;
    target.ok = null;
  }
}
