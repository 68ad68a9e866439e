/*
 * Wires the fragment's no and yes views to setNo and setYes through debounced click listeners. The
 * two views are kept so unbind can remove their listeners and drop every reference.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompleteProfileBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private CompleteProfileBottomSheetDialogFragment target;

  private View noView;

  private View yesView;

  @UiThread
  public CompleteProfileBottomSheetDialogFragment_ViewBinding(final CompleteProfileBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.no, "method 'setNo'");
    noView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls setNo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "method 'setYes'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setYes();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; target becomes null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    noView.setOnClickListener(null);
    noView = null;
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
