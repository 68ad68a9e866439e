package com.mirotec.ui.views;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotec.R;

import unnamed.ViewBinder;

public class CongratulationDialog_ViewBinding implements Unbinder {
  private CongratulationDialog target;

  @UiThread
  public CongratulationDialog_ViewBinding(CongratulationDialog target, View source) {
    this.target = target;

    target.cardTitle = ViewBinder.findRequiredViewAsType(source, R.id.item_card_header, "field 'cardTitle'", TextView.class);
    target.cardText = ViewBinder.findRequiredViewAsType(source, R.id.item_card_text, "field 'cardText'", TextView.class);
    target.closeDialog = ViewBinder.findRequiredViewAsType(source, R.id.item_card_button, "field 'closeDialog'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CongratulationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTitle = null;
    target.cardText = null;
    target.closeDialog = null;
  }
}
