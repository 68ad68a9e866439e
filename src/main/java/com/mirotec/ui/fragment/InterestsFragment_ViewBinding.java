/*
 * Binds the interests grid's RecyclerView after the base class binds its own views. The lookup
 * throws if the layout lacks interest_recycler_view or the view is not a RecyclerView.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mirotec.R;

import butterknife.internal.Utils;

public class InterestsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InterestsFragment target;

  @UiThread
  public InterestsFragment_ViewBinding(InterestsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.interest_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }
}
