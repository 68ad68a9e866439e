/*
 * Looks up the pager's two views in the inflated layout and assigns them to the fragment's fields,
 * after the base binding has run through super. A missing view or a view of the wrong type makes
 * findRequiredViewAsType throw, with the field named in the message.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.mirotec.R;

import butterknife.internal.Utils;

public class PointSliderViewPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PointSliderViewPagerFragment target;

  @UiThread
  public PointSliderViewPagerFragment_ViewBinding(PointSliderViewPagerFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'", LinearLayout.class);
  }
}
