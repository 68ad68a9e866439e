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

import unnamed.h;
import unnamed.i;

public class RewardDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RewardDetailActivity target;

  private View addButtonView;
  private View checkoutButtonView;

  @UiThread
  public RewardDetailActivity_ViewBinding(final RewardDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = i.b(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = i.b(source, R.id.app_toolbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.image = i.b(source, R.id.app_bar_backdrop, "field 'image'", ImageView.class);
    // The same view fills target.button and forwards clicks to addReward(). The checkout button
    // below does the same for order().
    View view = i.a(source, R.id.view_reward_detail_add_button, "field 'button' and method 'addReward'");
    target.button = i.c(view, R.id.view_reward_detail_add_button, "field 'button'", FloatingActionButton.class);
    addButtonView = view;
    view.setOnClickListener(new h() {
      @Override
      public void a(View p0) {
        target.addReward();
      }
    });
    target.header = i.b(source, R.id.view_reward_detail_header, "field 'header'", TextView.class);
    target.text = i.b(source, R.id.view_reward_detail_text, "field 'text'", TextView.class);
    target.goodiePriceLabel = i.b(source, R.id.goodie_price_label, "field 'goodiePriceLabel'", TextView.class);
    target.points = i.b(source, R.id.view_reward_detail_points, "field 'points'", TextView.class);
    view = i.a(source, R.id.view_reward_detail_button, "field 'checkoutButton' and method 'order'");
    target.checkoutButton = i.c(view, R.id.view_reward_detail_button, "field 'checkoutButton'", Button.class);
    checkoutButtonView = view;
    view.setOnClickListener(new h() {
      @Override
      public void a(View p0) {
        target.order();
      }
    });
  }
}
