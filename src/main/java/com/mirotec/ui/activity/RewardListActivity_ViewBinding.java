/*
 * Binds the reward list screen's toolbar and recycler view by id onto the activity's fields after
 * the base binding runs. Both lookups are required, so a missing or wrongly typed view fails at
 * bind time.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mirotec.R;

import butterknife.internal.Utils;

public class RewardListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RewardListActivity target;

  @UiThread
  public RewardListActivity_ViewBinding(RewardListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_reward_list_recycler, "field 'recyclerView'", RecyclerView.class);
  }
}
