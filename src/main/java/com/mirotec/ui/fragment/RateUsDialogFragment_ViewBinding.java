/*
 * Connects the three buttons of a rate-us dialog to a RateUsDialogFragment's rateNowClicked,
 * rateNeverClicked and rateLaterClicked, after the base dialog binding has run. Each button is a
 * required view, so a missing id throws. Each click goes through a debounced listener. The button
 * views are kept in private fields, and no fragment fields are set.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RateUsDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private RateUsDialogFragment target;

  private View rateNowView;

  private View rateNeverView;

  private View rateLaterView;

  @UiThread
  public RateUsDialogFragment_ViewBinding(final RateUsDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Only a listener is attached here. The view is stored in rateNowView but is not cast to any
    // type.
    view = Utils.findRequiredView(source, R.id.fragment_dialog_rateus_sure, "method 'rateNowClicked'");
    rateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateNowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dialog_rateus_never, "method 'rateNeverClicked'");
    rateNeverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateNeverClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dialog_rateus_later, "method 'rateLaterClicked'");
    rateLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateLaterClicked();
      }
    });
  }
}
