/*
 * Fills the image, text and header fields of IntroInfoPageFragment from its inflated view by id,
 * after the base binding has run. Each view is required and type-checked, so a layout that lacks
 * one of them, or holds the wrong view type, fails when bound.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.mirotec.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class IntroInfoPageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IntroInfoPageFragment target;

  @UiThread
  public IntroInfoPageFragment_ViewBinding(IntroInfoPageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.view_intro_page_image, "field 'image'", CircleImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.intro_page_text, "field 'text'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.view_intro_page_headline, "field 'header'", TextView.class);
  }
}
