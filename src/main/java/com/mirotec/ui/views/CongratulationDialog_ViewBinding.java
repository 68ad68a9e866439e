/*
 * Assigns the card's header, text and button views to a CongratulationDialog's fields and clears
 * them on unbind. Each lookup throws if its id is missing from the source view or names a view of
 * another class.
 */
package com.mirotec.ui.views;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class CongratulationDialog_ViewBinding implements Unbinder {
  private CongratulationDialog target;

  @UiThread
  public CongratulationDialog_ViewBinding(CongratulationDialog target, View source) {
    this.target = target;

    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.item_card_header, "field 'cardTitle'", TextView.class);
    target.cardText = Utils.findRequiredViewAsType(source, R.id.item_card_text, "field 'cardText'", TextView.class);
    target.closeDialog = Utils.findRequiredViewAsType(source, R.id.item_card_button, "field 'closeDialog'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CongratulationDialog target = this.target;
    // The first call drops the target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTitle = null;
    target.cardText = null;
    target.closeDialog = null;
  }
}
