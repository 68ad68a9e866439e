/*
 * Sets the RewardCardRenderer views from a source view, all of them optional, and makes the
 * constraintLayout7 view the tap target that calls onClick.
 */
package com.mirotec.ui.renderer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RewardCardRenderer_ViewBinding implements Unbinder {
  private RewardCardRenderer target;

  private View cardClickView;

  @UiThread
  public RewardCardRenderer_ViewBinding(final RewardCardRenderer target, View source) {
    this.target = target;

    target.header = Utils.findOptionalViewAsType(source, R.id.item_card_header, "field 'header'", TextView.class);
    target.text = Utils.findOptionalViewAsType(source, R.id.item_card_text, "field 'text'", TextView.class);
    target.extra = Utils.findOptionalViewAsType(source, R.id.item_card_extra, "field 'extra'", TextView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.item_card_image, "field 'image'", ImageView.class);
    // Required: a layout lacking constraintLayout7 throws IllegalStateException, so every layout
    // bound this way must include that id.
    View view = Utils.findRequiredView(source, R.id.constraintLayout7, "method 'onClick'");
    cardClickView = view;
    // Clicks go through Butter Knife's debouncing listener before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
