/*
 * Sets the ExpandableCardRenderer fields from a source view and wires two click handlers: the mute
 * button to onMute and the header to onHeaderClick. Every field lookup is optional and yields null
 * for an absent id; only the header, which has no field, is required.
 */
package com.mirotec.ui.renderer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotec.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cachapa.expandablelayout.ExpandableLayout;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.OverlayVideoView;
import butterknife.internal.Utils;

public class ExpandableCardRenderer_ViewBinding implements Unbinder {
  private ExpandableCardRenderer target;

  private View muteClickView;

  private View headerClickView;

  @UiThread
  public ExpandableCardRenderer_ViewBinding(final ExpandableCardRenderer target, View source) {
    this.target = target;

    target.root = Utils.findOptionalViewAsType(source, R.id.item_card_reward_root, "field 'root'", ExpandableLayout.class);
    target.itemCardRewardImage = Utils.findOptionalViewAsType(source, R.id.item_card_reward_image, "field 'itemCardRewardImage'", CircleImageView.class);
    target.itemCardRewardTitle = Utils.findOptionalViewAsType(source, R.id.item_card_reward_title, "field 'itemCardRewardTitle'", TextView.class);
    target.itemCardRewardSubtitle = Utils.findOptionalViewAsType(source, R.id.item_card_reward_subtitle, "field 'itemCardRewardSubtitle'", TextView.class);
    target.itemCardRewardText = Utils.findOptionalViewAsType(source, R.id.item_card_reward_text, "field 'itemCardRewardText'", TextView.class);
    target.adImageView = Utils.findOptionalViewAsType(source, R.id.item_card_ad, "field 'adImageView'", ImageView.class);
    target.adVideoView = Utils.findOptionalViewAsType(source, R.id.item_card_ad_video, "field 'adVideoView'", OverlayVideoView.class);
    target.exoVideo = Utils.findOptionalViewAsType(source, R.id.item_card_ad_video_exo, "field 'exoVideo'", OverlayVideoView.class);
    // The mute button gets a listener only when it is present, matching @Optional on onMute, so
    // layouts without it still bind.
    View view = source.findViewById(R.id.item_card_mute_button);
    target.muteButton = Utils.castView(view, R.id.item_card_mute_button, "field 'muteButton'", ImageButton.class);
    if (view != null) {
      muteClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onMute();
        }
      });
    }
    // adButton uses the same id, item_card_button, as the button in the base card layouts.
    target.adButton = Utils.findOptionalViewAsType(source, R.id.item_card_button, "field 'adButton'", Button.class);
    // Required lookup: a layout without item_card_reward_header throws IllegalStateException here,
    // after the earlier fields have already been set.
    view = Utils.findRequiredView(source, R.id.item_card_reward_header, "method 'onHeaderClick'");
    headerClickView = view;
    // Header taps go to onHeaderClick without the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHeaderClick();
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
