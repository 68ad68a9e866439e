/*
 * Connects the reward detail screen to its layout. After the base binding runs, each view field of
 * the activity is looked up by id in the source view, and the add and checkout buttons get click
 * listeners that call addReward and order. Every lookup is required, so a missing or wrongly typed
 * view fails here at bind time rather than later on use.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RewardDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RewardDetailActivity target;

  /**
   * Keep the two views that received click listeners.
   */
  private View addButtonView;
  private View checkoutButtonView;

  @UiThread
  public RewardDetailActivity_ViewBinding(final RewardDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_toolbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.app_bar_backdrop, "field 'image'", ImageView.class);
    // One lookup feeds both the field and the click binding. The cast then checks that the view is
    // a FloatingActionButton.
    View view = Utils.findRequiredView(source, R.id.view_reward_detail_add_button, "field 'button' and method 'addReward'");
    target.button = Utils.castView(view, R.id.view_reward_detail_add_button, "field 'button'", FloatingActionButton.class);
    addButtonView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed, so a double tap runs addReward once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addReward();
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.view_reward_detail_header, "field 'header'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.view_reward_detail_text, "field 'text'", TextView.class);
    target.goodiePriceLabel = Utils.findRequiredViewAsType(source, R.id.goodie_price_label, "field 'goodiePriceLabel'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.view_reward_detail_points, "field 'points'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_reward_detail_button, "field 'checkoutButton' and method 'order'");
    target.checkoutButton = Utils.castView(view, R.id.view_reward_detail_button, "field 'checkoutButton'", Button.class);
    checkoutButtonView = view;
    // The same debouncing applies here, so a double tap runs order() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
  }
}
