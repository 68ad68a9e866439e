/*
 * Binds ProfileActivity's annotated fields to views found in the given source view, after the
 * superclass binding has run. The six profile views use optional lookups, which leave a field null
 * when its id is missing, matching their @Nullable annotations. Toolbar, pager and tabs use
 * required lookups, which fail binding when missing. The quoted descriptions name the field in any
 * lookup error.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotec.R;

import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup also casts to the given class, so a view of the wrong type fails here rather
    // than later.
    target.profileImage = Utils.findOptionalViewAsType(source, R.id.profile_avatar_imageview, "field 'profileImage'", ImageView.class);
    target.profileImageFab = Utils.findOptionalViewAsType(source, R.id.profile_avatar_button, "field 'profileImageFab'", FloatingActionButton.class);
    target.calls = Utils.findOptionalViewAsType(source, R.id.profile_text_calls, "field 'calls'", TextView.class);
    target.days = Utils.findOptionalViewAsType(source, R.id.profile_text_days, "field 'days'", TextView.class);
    target.friends = Utils.findOptionalViewAsType(source, R.id.profile_text_friends, "field 'friends'", TextView.class);
    target.points = Utils.findOptionalViewAsType(source, R.id.profile_text_points, "field 'points'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.profile_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }
}
