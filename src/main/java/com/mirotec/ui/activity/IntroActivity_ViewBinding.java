/*
 * Connects IntroActivity to its layout. The constructor finds each required view in source and
 * assigns it to the activity's fields. It sends clicks on the close, skip and next views to
 * onCloseButtonClicked, skip and next. It runs once on the UI thread, after the base binding.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntroActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IntroActivity target;

  private View closeButtonView;

  private View skipButtonView;

  private View nextButtonView;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    // The base binding runs first, so the inherited views are bound before this class touches
    // target.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if close_button is absent, and its message names both the field and
    // the click method; castView then fails if the view is not an ImageView.
    target.closeButton = Utils.castView(
        view = Utils.findRequiredView(source,
        R.id.close_button, "field 'closeButton' and method 'onCloseButtonClicked'"),
        R.id.close_button, "field 'closeButton'", ImageView.class);
    // The clicked view stays referenced in this field for as long as the binding lives.
    closeButtonView = view;
    // Taps that arrive before the debouncing listener re-arms are ignored, so a fast double tap
    // does not call onCloseButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onCloseButtonClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_intro_pagerView, "field 'viewPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.view_intro_pagerIndicator, "field 'pagerIndicator'", LinearLayout.class);
    target.skipButton = Utils.castView(
        view = Utils.findRequiredView(source,
        R.id.view_intro_button_skip, "field 'skipButton' and method 'skip'"),
        R.id.view_intro_button_skip, "field 'skipButton'", Button.class);
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.skip();
      }
    });
    target.nextButton = Utils.castView(
        view = Utils.findRequiredView(source,
        R.id.view_intro_button_next, "field 'nextButton' and method 'next'"),
        R.id.view_intro_button_next, "field 'nextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.next();
      }
    });
  }
}
