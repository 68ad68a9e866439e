/*
 * Wires SocialMediaShareDialogFragment to its layout once the superclass has bound its own views.
 * It looks up the text view, the content layout and the three platform icons by id and stores them
 * in the fragment's fields. Each icon gets a click listener that calls the matching share method.
 * The description strings name the field and method and appear in the error raised when a required
 * view is missing or has the wrong type.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SocialMediaShareDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private SocialMediaShareDialogFragment target;

  private View facebookView;
  private View instagramView;
  private View twitterView;

  @UiThread
  public SocialMediaShareDialogFragment_ViewBinding(final SocialMediaShareDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with the description string when the id is absent from the layout or the view is of
    // another type.
    target.fragment_dialog_social_share_text = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_social_share_text, "field 'fragment_dialog_social_share_text'", TextView.class);
    target.fragment_dialog_social_share_content = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_social_share_content, "field 'fragment_dialog_social_share_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_dialog_social_share_facebook, "field 'fragment_dialog_social_share_facebook' and method 'shareOnFacebook'");
    target.fragment_dialog_social_share_facebook = Utils.castView(view, R.id.fragment_dialog_social_share_facebook, "field 'fragment_dialog_social_share_facebook'", ImageView.class);
    // The icon view is kept in this binding as well as in the fragment's field.
    facebookView = view;
    // DebouncingOnClickListener ignores clicks until a runnable it posts enables them again, so a
    // quick double tap calls shareOnFacebook only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareOnFacebook();
      }
    });
    // The Instagram and Twitter icons are bound the same way, each with its own share method.
    view = Utils.findRequiredView(source, R.id.fragment_dialog_social_share_instagram, "field 'fragment_dialog_social_share_instagram' and method 'shareOnInstagram'");
    target.fragment_dialog_social_share_instagram = Utils.castView(view, R.id.fragment_dialog_social_share_instagram, "field 'fragment_dialog_social_share_instagram'", ImageView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareOnInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dialog_social_share_twitter, "field 'fragment_dialog_social_share_twitter' and method 'shareOnTwitter'");
    target.fragment_dialog_social_share_twitter = Utils.castView(view, R.id.fragment_dialog_social_share_twitter, "field 'fragment_dialog_social_share_twitter'", ImageView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareOnTwitter();
      }
    });
  }
}
