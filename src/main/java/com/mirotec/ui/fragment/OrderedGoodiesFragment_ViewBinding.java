/*
 * Binds OrderedGoodiesFragment's list and empty-message views by id, and sends clicks on the
 * find_out_how_to_get_points view to goToContentActivity. The base binding runs first. Each lookup
 * is required, so a missing id or a wrong view type fails during binding. The click listener is
 * debounced, so a tap that comes right after another is ignored.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderedGoodiesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OrderedGoodiesFragment target;

  /**
   * Kept by this binding; the fragment has no field for this view.
   */
  private View findOutHowToGetPointsView;

  @UiThread
  public OrderedGoodiesFragment_ViewBinding(final OrderedGoodiesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ordered_goodies, "field 'recyclerView'", RecyclerView.class);
    target.emptyListMessage = Utils.findRequiredViewAsType(source, R.id.empty_list_message, "field 'emptyListMessage'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.find_out_how_to_get_points, "method 'goToContentActivity'");
    findOutHowToGetPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToContentActivity();
      }
    });
  }
}
