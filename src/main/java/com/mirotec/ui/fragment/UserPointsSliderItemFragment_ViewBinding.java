/*
 * Connects the points fragment's fields and click handlers to views in its inflated layout. The
 * constructor looks each view up by id, assigns the typed views to the fragment's fields, and sets
 * listeners on the progress button, the reward image and the share target, which forward clicks to
 * pickReward or showSocialMediaShowing.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotec.R;
import com.hookedonplay.decoviewlib.DecoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserPointsSliderItemFragment_ViewBinding extends BaseFragment_ViewBinding {
    private UserPointsSliderItemFragment target;

    private View viewRewardProgressButton;

    private View viewRewardProgressImage;

    private View viewSharePointsTarget;

    @UiThread
    public UserPointsSliderItemFragment_ViewBinding(final UserPointsSliderItemFragment target, View source) {
        // The base class binds the fields that the fragment inherits.
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup fails with a message naming the field or method when its id is
        // missing from the layout.
        target.rewardProgressBar = Utils.findRequiredViewAsType(source, R.id.widget_reward_progress_bar, "field 'rewardProgressBar'", DecoView.class);
        view = Utils.findRequiredView(source, R.id.widget_reward_progress_button, "field 'rewardActionButton' and method 'pickReward'");
        target.rewardActionButton = Utils.castView(view, R.id.widget_reward_progress_button, "field 'rewardActionButton'", FloatingActionButton.class);
        viewRewardProgressButton = view;
        // The debouncing listener filters out repeated clicks in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickReward();
            }
        });
        // The reward image opens the same pickReward path as the button.
        view = Utils.findRequiredView(source, R.id.widget_reward_progress_image, "field 'rewardImage' and method 'pickReward'");
        target.rewardImage = Utils.castView(view, R.id.widget_reward_progress_image, "field 'rewardImage'", ImageView.class);
        viewRewardProgressImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickReward();
            }
        });
        target.rewardSubtext = Utils.findRequiredViewAsType(source, R.id.view_dashboard_reward_subtext, "field 'rewardSubtext'", TextView.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.view_dashboard_reward_points, "field 'points'", TextView.class);
        target.goodieGoalLargeDashboard = Utils.findRequiredViewAsType(source, R.id.large_goodie_goal_dashboard, "field 'goodieGoalLargeDashboard'", LinearLayout.class);
        target.coinImage = Utils.findRequiredViewAsType(source, R.id.coin_image, "field 'coinImage'", ImageView.class);
        // The share target gets only a click handler and no field.
        view = Utils.findRequiredView(source, R.id.share_points_target, "method 'showSocialMediaShowing'");
        viewSharePointsTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSocialMediaShowing();
            }
        });
    }
}
