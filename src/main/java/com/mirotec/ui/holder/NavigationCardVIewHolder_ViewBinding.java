/*
 * Fills every NavigationCardVIewHolder field from a source view in one constructor call, and
 * offers unbind to release the holder. All seven lookups are required, so the source layout must
 * contain each id or construction fails partway.
 */
package com.mirotec.ui.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class NavigationCardVIewHolder_ViewBinding implements Unbinder {
  private NavigationCardVIewHolder target;

  @UiThread
  public NavigationCardVIewHolder_ViewBinding(NavigationCardVIewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is absent or the view has
    // another type, naming the field in the message; fields set before the failure stay assigned.
    target.itemCardImage = Utils.findRequiredViewAsType(source, R.id.item_card_image,
        "field 'itemCardImage'", ImageView.class);
    target.itemCardHeader = Utils.findRequiredViewAsType(source, R.id.item_card_header,
        "field 'itemCardHeader'", TextView.class);
    target.itemCardText = Utils.findRequiredViewAsType(source, R.id.item_card_text,
        "field 'itemCardText'", TextView.class);
    // The separator keeps the plain View type, so no type check is made.
    target.itemCardSeparator = Utils.findRequiredView(source, R.id.item_card_separator,
        "field 'itemCardSeparator'");
    target.itemCardButton = Utils.findRequiredViewAsType(source, R.id.item_card_button,
        "field 'itemCardButton'", Button.class);
    target.itemCardExtra = Utils.findRequiredViewAsType(source, R.id.item_card_extra,
        "field 'itemCardExtra'", TextView.class);
    target.itemCardContainer = Utils.findRequiredViewAsType(source, R.id.item_card_container,
        "field 'itemCardContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
