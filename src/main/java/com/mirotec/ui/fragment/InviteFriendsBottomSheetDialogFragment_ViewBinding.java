/*
 * Wires the No and Yes buttons of the invite sheet to setNo and setYes with debounced listeners,
 * and undoes that in unbind. It implements Unbinder itself instead of extending a base binding, so
 * the views it keeps are released only by its own unbind.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteFriendsBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private InviteFriendsBottomSheetDialogFragment target;

  private View noView;

  private View yesView;

  @UiThread
  public InviteFriendsBottomSheetDialogFragment_ViewBinding(
      final InviteFriendsBottomSheetDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing no or yes id fails here, during binding.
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
  public void unbind() {
    // A second unbind throws because target is already null; after that check the listeners are
    // cleared and the view references dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    noView.setOnClickListener(null);
    noView = null;
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
