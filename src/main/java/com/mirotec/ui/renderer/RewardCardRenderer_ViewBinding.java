package com.mirotec.ui.renderer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotec.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class RewardCardRenderer_ViewBinding implements Unbinder {
  private RewardCardRenderer target;

  private View cardClickView;

  @UiThread
  public RewardCardRenderer_ViewBinding(final RewardCardRenderer target, View source) {
    this.target = target;

    // These content lookups are optional and may leave the fields null.
    target.header = ViewBinder.findOptionalViewAsType(source, R.id.item_card_header, "field 'header'", TextView.class);
    target.text = ViewBinder.findOptionalViewAsType(source, R.id.item_card_text, "field 'text'", TextView.class);
    target.extra = ViewBinder.findOptionalViewAsType(source, R.id.item_card_extra, "field 'extra'", TextView.class);
    target.image = ViewBinder.findOptionalViewAsType(source, R.id.item_card_image, "field 'image'", ImageView.class);
    // The click target is required: a layout without constraintLayout7 fails to bind, and the
    // whole card opens the details.
    View view = ViewBinder.findRequiredView(source, R.id.constraintLayout7, "method 'onClick'");
    cardClickView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }
}
