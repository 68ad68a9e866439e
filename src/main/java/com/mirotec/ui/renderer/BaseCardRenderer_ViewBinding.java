/*
 * Sets the BaseCardRenderer fields from a source view and attaches click listeners to the image
 * and the button. Header, text, extra, separator, container and score label image are optional and
 * stay null when missing, while image and button are required, so a layout without them fails
 * here.
 */
package com.mirotec.ui.renderer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseCardRenderer_ViewBinding implements Unbinder {
  private BaseCardRenderer target;

  private View imageClickView;

  private View buttonClickView;

  @UiThread
  public BaseCardRenderer_ViewBinding(final BaseCardRenderer target, View source) {
    this.target = target;

    target.header = Utils.findOptionalViewAsType(source, R.id.item_card_header, "field 'header'", TextView.class);
    target.text = Utils.findOptionalViewAsType(source, R.id.item_card_text, "field 'text'", TextView.class);
    target.extra = Utils.findOptionalViewAsType(source, R.id.item_card_extra, "field 'extra'", TextView.class);
    // A tap on the image runs onBodyClick and then onClick, both with the tapped view.
    View view = Utils.findRequiredView(source, R.id.item_card_image, "method 'onBodyClick' and method 'onClick'");
    target.image = Utils.castView(view, R.id.item_card_image, "field 'image'", ImageView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBodyClick(clickedView);
        target.onClick(clickedView);
      }
    });
    // A tap on the button runs onButtonClick and then onClick, so onClick sees taps from both
    // views and can only tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.item_card_button, "method 'onButtonClick' and method 'onClick'");
    target.button = Utils.castView(view, R.id.item_card_button, "field 'button'", Button.class);
    buttonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
        target.onClick(clickedView);
      }
    });
    // Plain findViewById gives null when the id is absent, the same result as an optional lookup.
    target.separator = source.findViewById(R.id.item_card_separator);
    target.container = source.findViewById(R.id.item_card_container);
    target.scoreLabelImage = Utils.findOptionalViewAsType(source, R.id.item_card_extra_image, "field 'scoreLabelImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
