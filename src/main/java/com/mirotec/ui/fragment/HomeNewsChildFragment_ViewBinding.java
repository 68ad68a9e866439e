/*
 * Binds the banner fragment's required news_image view after the base class binds its own views.
 * The lookup throws if the layout lacks that id or the view is not an ImageView.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import com.mirotec.R;

import butterknife.internal.Utils;

public class HomeNewsChildFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeNewsChildFragment target;

  @UiThread
  public HomeNewsChildFragment_ViewBinding(HomeNewsChildFragment target, View source) {
    super(target, source);

    this.target = target;

    target.newsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'newsImage'", ImageView.class);
  }
}
