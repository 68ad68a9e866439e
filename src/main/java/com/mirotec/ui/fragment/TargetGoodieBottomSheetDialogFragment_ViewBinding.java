/*
 * Connects the no and yes buttons of the goodie bottom sheet to setNo and setYes through debounced
 * click listeners, and unbind removes them again.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TargetGoodieBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private TargetGoodieBottomSheetDialogFragment target;

  private View noView;
  private View yesView;

  @UiThread
  public TargetGoodieBottomSheetDialogFragment_ViewBinding(final TargetGoodieBottomSheetDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.no, "method 'setNo'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "method 'setYes'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setYes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetGoodieBottomSheetDialogFragment target = this.target;
    // Clearing target first marks the binding as used, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With listeners and references removed, the views no longer hold the fragment through their
    // click handlers.
    noView.setOnClickListener(null);
    noView = null;
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
