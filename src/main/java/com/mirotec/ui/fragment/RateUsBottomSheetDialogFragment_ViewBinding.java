/*
 * Binds a rate-us bottom sheet's three layout sections and six buttons to a
 * RateUsBottomSheetDialogFragment, and undoes that binding in unbind. Unlike the other bindings in
 * this package, it implements Unbinder itself instead of extending a base binding, so the
 * constructor does every lookup. Each button gets a debounced listener that calls one fragment
 * method, and each button is remembered in a private field so unbind can detach it. unbind must be
 * called at most once: it clears the target reference first, so a second call finds it null and
 * throws.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RateUsBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private RateUsBottomSheetDialogFragment target;

  /**
   * These six view fields are read only in unbind, which removes their listeners and then nulls
   * them.
   */
  private View enjoyingView;

  private View notEnjoyingView;

  private View yesFeedbackView;

  private View noFeedbackView;

  private View rateUsLaterView;

  private View rateUsOkView;

  @UiThread
  public RateUsBottomSheetDialogFragment_ViewBinding(final RateUsBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    // The three sections are bound as LinearLayout fields without listeners, and unbind nulls them
    // on the fragment.
    target.feedBackView = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedBackView'", LinearLayout.class);
    target.rateUsView = Utils.findRequiredViewAsType(source, R.id.rate_us, "field 'rateUsView'", LinearLayout.class);
    target.enjoyingMiroTec = Utils.findRequiredViewAsType(source, R.id.enjoying_goodie_call, "field 'enjoyingMiroTec'", LinearLayout.class);
    View view;
    // The buttons have no fragment fields, so each description string names only the method to
    // call.
    view = Utils.findRequiredView(source, R.id.enjoying, "method 'setEnjoyingMiroTec'");
    enjoyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEnjoyingMiroTec();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_enjoying, "method 'setNotEnjoyingMiroTec'");
    notEnjoyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNotEnjoyingMiroTec();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes_feedback, "method 'setYesFeedBack'");
    yesFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setYesFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_feedback, "method 'setNoFeedBack'");
    noFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNoFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_rate_us_later, "method 'setRateUsLater'");
    rateUsLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRateUsLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_rate_us_ok, "method 'setRateUsOk'");
    rateUsOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRateUsOk();
      }
    });
  }

  @Override
  public void unbind() {
    RateUsBottomSheetDialogFragment target = this.target;
    // This check enforces the one-shot contract: the first call clears target, so any later call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, while the local copy keeps the fragment
    // reachable for the rest of this method.
    this.target = null;

    target.feedBackView = null;
    target.rateUsView = null;
    target.enjoyingMiroTec = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment. The view reference itself is then dropped.
    enjoyingView.setOnClickListener(null);
    enjoyingView = null;
    notEnjoyingView.setOnClickListener(null);
    notEnjoyingView = null;
    yesFeedbackView.setOnClickListener(null);
    yesFeedbackView = null;
    noFeedbackView.setOnClickListener(null);
    noFeedbackView = null;
    rateUsLaterView.setOnClickListener(null);
    rateUsLaterView = null;
    rateUsOkView.setOnClickListener(null);
    rateUsOkView = null;
  }
}
