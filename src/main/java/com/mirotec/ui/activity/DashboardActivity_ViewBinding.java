/*
 * Connects DashboardActivity to its layout: views are found by id and cast into the activity's
 * fields, and four tap targets get debouncing listeners that call the activity's handlers. Every
 * id is required except the friends-invited view, which is wired only when the layout has it. The
 * small goodie icon is both a field and a tap target, while the goodie store and counter targets
 * exist only as listeners.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotec.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DashboardActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DashboardActivity target;
    /**
     * These hold the views that were given listeners; friendsInvitedView stays null when its view
     * is absent.
     */
    private View smallGoodieIconView;
    private View goodieStoreTargetView;
    private View friendsInvitedView;
    private View unicefCounterView;

    @UiThread
    public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
        super(target, source);
        this.target = target;
        // The toolbar is bound here, after the base binding has run in super.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
        // The description text, with the field name spelled as it stands, is what appears in the
        // error if this id is missing.
        View view = Utils.findRequiredView(source, R.id.small_goodie_dashboard_icon, "field 'smallGoodieDahshboardIcon' and method 'onSmallGoodieTargetClicked'");
        target.smallGoodieDahshboardIcon = Utils.castView(view, R.id.small_goodie_dashboard_icon, "field 'smallGoodieDahshboardIcon'", CircleImageView.class);
        this.smallGoodieIconView = view;
        // Debouncing ignores a second tap in quick succession, so the handler runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSmallGoodieTargetClicked();
            }
        });
        // Display-only views follow; each needs its id in the layout or binding fails at that
        // line.
        target.smallGoodieDahshboardPoints = Utils.findRequiredViewAsType(source, R.id.small_goodie_dashboard_points, "field 'smallGoodieDahshboardPoints'", TextView.class);
        target.days = Utils.findRequiredViewAsType(source, R.id.view_dashboard_reward_days, "field 'days'", TextView.class);
        target.unlocks = Utils.findRequiredViewAsType(source, R.id.view_dashboard_unlocks, "field 'unlocks'", TextView.class);
        target.calls = Utils.findRequiredViewAsType(source, R.id.view_dashboard_calls, "field 'calls'", TextView.class);
        target.friendsInvited = Utils.findRequiredViewAsType(source, R.id.invite_friends_counter, "field 'friendsInvited'", TextView.class);
        target.smallGoodieDahshboardUsageDays = Utils.findRequiredViewAsType(source, R.id.small_goodie_dashboard_usage_days, "field 'smallGoodieDahshboardUsageDays'", TextView.class);
        target.smallGoodieDahshboardFriends = Utils.findRequiredViewAsType(source, R.id.small_goodie_dashboard_friend_count, "field 'smallGoodieDahshboardFriends'", TextView.class);
        target.goodieGoalSmallDashboard = Utils.findRequiredViewAsType(source, R.id.small_goodie_goal_dashboard, "field 'goodieGoalSmallDashboard'", LinearLayout.class);
        target.largeGoodieDashboard = Utils.findRequiredViewAsType(source, R.id.large_goodie_goal_dashboard, "field 'largeGoodieDashboard'", LinearLayout.class);
        // Field types must match the layout: a view of another class under point_slider fails the
        // cast here.
        target.pointSlider = Utils.findRequiredViewAsType(source, R.id.point_slider, "field 'pointSlider'", FrameLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_toolbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.mainLogo = Utils.findRequiredViewAsType(source, R.id.dashboard_main_logo, "field 'mainLogo'", ImageView.class);
        target.homeNewsFragmentFrameLayout = Utils.findRequiredViewAsType(source, R.id.homeNewsFragmentFrameLayout, "field 'homeNewsFragmentFrameLayout'", FrameLayout.class);
        target.userInfoBar = Utils.findRequiredViewAsType(source, R.id.user_info_bar, "field 'userInfoBar'", LinearLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        // Only a listener is attached; the activity keeps no field for the goodie store target.
        view = Utils.findRequiredView(source, R.id.goodie_store_target, "method 'onGoodieTargetClicked'");
        this.goodieStoreTargetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoodieTargetClicked();
            }
        });
        // optional view, not present in every layout
        view = source.findViewById(R.id.friends_invited_view);
        // Without this view no listener is set and the field stays null, but binding still
        // succeeds.
        if (view != null) {
            this.friendsInvitedView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.showInviteFriendsDialog();
                }
            });
        }
        // Required again, unlike the view just above.
        view = Utils.findRequiredView(source, R.id.unicef_counter_tap_target, "method 'showUncefWebPage'");
        this.unicefCounterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showUncefWebPage();
            }
        });
    }
}
