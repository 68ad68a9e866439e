/*
 * Binds the news fragment's pager and dot container after the base class binds its own views. Each
 * lookup throws if the layout lacks the id or the view has another type, naming the field in the
 * message.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.mirotec.R;

import butterknife.internal.Utils;

public class HomeNewsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeNewsFragment target;

  @UiThread
  public HomeNewsFragment_ViewBinding(HomeNewsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'", LinearLayout.class);
  }
}
