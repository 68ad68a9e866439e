/*
 * Binds the fragment's progress ring and two text views to its fields after the base class has
 * bound its own views through super. Each lookup throws if the layout has no view with that id or
 * the view has another type; the quoted field name goes into that message.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.mirotec.R;
import com.hookedonplay.decoviewlib.DecoView;

import butterknife.internal.Utils;

public class BonusPointsSliderItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BonusPointsSliderItemFragment target;

  @UiThread
  public BonusPointsSliderItemFragment_ViewBinding(BonusPointsSliderItemFragment target, View source) {
    super(target, source);
    this.target = target;

    target.rewardProgressBar = Utils.findRequiredViewAsType(source, R.id.bonus_points_reward_progress_bar, "field 'rewardProgressBar'", DecoView.class);
    target.bonusPoints = Utils.findRequiredViewAsType(source, R.id.bonus_points_reward, "field 'bonusPoints'", TextView.class);
    target.daysLeftForBonus = Utils.findRequiredViewAsType(source, R.id.days_left_for_bonus, "field 'daysLeftForBonus'", TextView.class);
  }
}
