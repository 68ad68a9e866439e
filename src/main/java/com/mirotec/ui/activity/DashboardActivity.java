/*
 * Builds the home screen and keeps its counters in step with the stored preferences. onCreate
 * inflates and binds the layout, sets up the toolbar and drawer, and on a fresh start only, places
 * the slider and news fragments, offers one sheet and asks for permissions. It then draws the
 * counters from storage and fires the balance and UNICEF requests. Their callbacks write the
 * server's numbers into the preferences and redraw through showCounters, so the screen shows the
 * last stored values until the answers arrive. The target goodie is stored as JSON and parsed with
 * gson at each redraw.
 */
package com.mirotec.ui.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirotec.MainApplication;
import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.GoodieModel;
import com.mirotec.network.response.UnicefCountRespModel;
import com.mirotec.network.response.UserPointBalanceRespModel;
import com.mirotec.ui.fragment.AccessibilityBottomSheetDialogFragment;
import com.mirotec.ui.fragment.CompleteProfileBottomSheetDialogFragment;
import com.mirotec.ui.fragment.HomeNewsFragment;
import com.mirotec.ui.fragment.InviteFriendsBottomSheetDialogFragment;
import com.mirotec.ui.fragment.PointSliderViewPagerFragment;
import com.mirotec.ui.fragment.RateUsBottomSheetDialogFragment;
import com.mirotec.ui.fragment.TargetGoodieBottomSheetDialogFragment;
import com.mirotec.ui.fragment.UpdatedTNCDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;
import unnamed.AccessibilityChecker;
import unnamed.AppPreferences;
import unnamed.AppPrefs;
import unnamed.PointBalanceTask;
import unnamed.UnicefCountTask;

/**
 * The home screen: points and progress (PointSliderViewPagerFragment), news (HomeNewsFragment),
 * the day/unlock/call/friend counters, the target goodie, the UNICEF counter and the drawer.
 */
public class DashboardActivity extends BaseActivity implements PointBalanceTask.PointBalanceCallback, UnicefCountTask.UnicefCountCallback {
    @BindView(R.id.app_toolbar)
    Toolbar toolbar;
    @BindView(R.id.small_goodie_dashboard_icon)
    CircleImageView smallGoodieDahshboardIcon;
    @BindView(R.id.small_goodie_dashboard_points)
    TextView smallGoodieDahshboardPoints;
    @BindView(R.id.view_dashboard_reward_days)
    TextView days;
    @BindView(R.id.view_dashboard_unlocks)
    TextView unlocks;
    @BindView(R.id.view_dashboard_calls)
    TextView calls;
    @BindView(R.id.invite_friends_counter)
    TextView friendsInvited;
    @BindView(R.id.small_goodie_dashboard_usage_days)
    TextView smallGoodieDahshboardUsageDays;
    @BindView(R.id.small_goodie_dashboard_friend_count)
    TextView smallGoodieDahshboardFriends;
    @BindView(R.id.small_goodie_goal_dashboard)
    LinearLayout goodieGoalSmallDashboard;
    @BindView(R.id.large_goodie_goal_dashboard)
    LinearLayout largeGoodieDashboard;
    @BindView(R.id.point_slider)
    FrameLayout pointSlider;
    @BindView(R.id.app_toolbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.dashboard_main_logo)
    ImageView mainLogo;
    @BindView(R.id.homeNewsFragmentFrameLayout)
    FrameLayout homeNewsFragmentFrameLayout;
    @BindView(R.id.user_info_bar)
    LinearLayout userInfoBar;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    TextView unicefCounter;
    /**
     * Request codes passed with the permission request and the overlay request; they differ so
     * that the two answers can be told apart.
     */
    private static final int PERMISSIONS_REQUEST = 437;
    private static final int OVERLAY_REQUEST = 438;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before binding, since the bound fields are looked up in it.
        setContentView(R.layout.activity_dashboard);
        bindViews();
        setupToolbar(toolbar, "");
        // Marks the home entry as the current one in the drawer.
        getNavigationView().setCheckedItem(R.id.home);
        unicefCounter = findViewById(R.id.unicef_counter);

        // A null state means a first creation. After a rotation the fragment manager restores the
        // two fragments itself, and neither the sheet nor the permission requests are repeated.
        if (savedInstanceState == null) {
            // One transaction fills both containers; replace rather than add, so a container never
            // holds two fragments.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.point_slider, PointSliderViewPagerFragment.newInstance())
                    .replace(R.id.homeNewsFragmentFrameLayout, HomeNewsFragment.newInstance())
                    .commit();
            offerSheet();
            askForPermissions();
        }
        // Draws the stored values at once, so the counters are filled even before or without a
        // network answer.
        showCounters();
        executeRequest(new PointBalanceTask(preferences, userApi, this), false);
        executeRequest(new UnicefCountTask(preferences, goodieApi, this), false);
    }

    /** Stores the balance where the other screens read it. */
    @Override
    public void onPointBalanceSuccess(ResponseModel<UserPointBalanceRespModel> response) {
        // A failed answer with a non-empty error list shows only its first message; a failed
        // answer without errors, or a null one, changes nothing.
        if (response != null && response.isSuccess) {
            AppPreferences.setPoint(preferences, response.data.balance);
            AppPreferences.setProgressDay(preferences, response.data.day);
            AppPreferences.setProgressFriends(preferences, response.data.friends);
            AppPreferences.setBonusNextPoints(preferences, response.data.bonusPoints);
            AppPreferences.setBonusRemainingDays(preferences, response.data.bonusDaysRemaining);
            AppPreferences.setCallCount(preferences, response.data.calls);
            AppPreferences.setLockScreenUnlockCounter(preferences, response.data.lockScreen);
            // Redraws from what was just stored, not from the response object, keeping one source
            // for the counters.
            showCounters();
            // The slider pages read the stored balance when they are made.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.point_slider, PointSliderViewPagerFragment.newInstance())
                    .commitAllowingStateLoss();
        } else if (response != null && response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
            // Only the first of possibly several error messages reaches the user.
            showMessage(response.error.errors.get(0).message);
        }
    }

    @Override
    public void onUnicefCountSuccess(ResponseModel<UnicefCountRespModel> response) {
        if (response != null && response.isSuccess) {
            // The count is stored as a string and later set on the counter as text, with no
            // formatting.
            AppPreferences.setUnicefCounter(preferences, String.valueOf(response.data.UNICEF));
            showCounters();
        }
    }

    /**
     * Reads every value from the preferences. The day and friend counts appear twice, in the
     * counter row and on the small goodie card.
     */
    private void showCounters() {
        days.setText(String.valueOf(AppPreferences.getProgressDay(preferences)));
        unlocks.setText(String.valueOf(AppPreferences.getLockScreenUnlockCounter(preferences)));
        calls.setText(String.valueOf(AppPreferences.getCallCount(preferences)));
        friendsInvited.setText(String.valueOf(AppPreferences.getProgressFriends(preferences)));
        smallGoodieDahshboardUsageDays.setText(String.valueOf(AppPreferences.getProgressDay(preferences)));
        smallGoodieDahshboardFriends.setText(String.valueOf(AppPreferences.getProgressFriends(preferences)));
        if (unicefCounter != null) {
            unicefCounter.setText(AppPreferences.getUnicefCounter(preferences));
        }
        // Gson returns null for a null or empty string, so a missing target goodie yields null
        // here.
        GoodieModel target = gson.fromJson(AppPreferences.getUserTargetGoodie(preferences), GoodieModel.class);
        // Exactly one goodie card is visible: the small card when a target is set, the large one
        // otherwise.
        goodieGoalSmallDashboard.setVisibility(target != null ? View.VISIBLE : View.GONE);
        largeGoodieDashboard.setVisibility(target != null ? View.GONE : View.VISIBLE);
        if (target != null) {
            smallGoodieDahshboardPoints.setText(String.valueOf(target.points));
            // Glide loads the picture asynchronously into the round icon, tied to this activity's
            // lifecycle.
            Glide.with(this).load(target.picture).into(smallGoodieDahshboardIcon);
        }
    }

    /**
     * Offers at most one sheet a start, the first whose rule holds: the updated terms until they
     * are approved, completing the profile after a login or registration, a target goodie while
     * none is set, the accessibility service once a version, rating the app once after day one.
     */
    void offerSheet() {
        // The terms dialog comes first, and it cannot be dismissed by back or an outside touch, so
        // the user must answer it.
        if (!AppPreferences.isLockScreenTncApproved(preferences)) {
            UpdatedTNCDialogFragment dialog = new UpdatedTNCDialogFragment();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "updated_tnc");
        } else if (getIntent().getBooleanExtra("fromLoginOrRegister", false) && AppPreferences.getProfilePercentage(preferences) < 100) {
            CompleteProfileBottomSheetDialogFragment sheet = CompleteProfileBottomSheetDialogFragment.newInstance();
            sheet.setListener(new CompleteProfileBottomSheetDialogFragment.ResultListener() {
                @Override
                public void onResult(boolean yesClicked) {
                    // Whatever the answer, the profile screen opens, and it gets the extras this
                    // screen was started with.
                    openActivity(ProfileActivity.class, getIntent().getExtras(), false);
                }
            });
            sheet.show(getSupportFragmentManager(), "complete_profile");
        } else if (TextUtils.isEmpty(AppPreferences.getUserTargetGoodie(preferences))) {
            TargetGoodieBottomSheetDialogFragment sheet = TargetGoodieBottomSheetDialogFragment.newInstance();
            sheet.setListener(new TargetGoodieBottomSheetDialogFragment.OnChoiceListener() {
                @Override
                public void onChoice(boolean answer) {
                    // Every choice leads to the store with its tutorial, the same path as tapping
                    // the store target.
                    onGoodieTargetClicked();
                }
            });
            sheet.show(getSupportFragmentManager(), "target_goodie");
        } else if (Build.VERSION.SDK_INT >= 21 && !AccessibilityChecker.isAccessibilityEnabled(this)
                && AppPreferences.getAccessibilitySettingsDialogViewCounter(preferences) == 0) {
            // The counter is set before showing the sheet, so the sheet is not offered again even
            // if it is closed at once.
            AppPreferences.setAccessibilitySettingsDialogViewCounter(preferences, 1);
            AccessibilityBottomSheetDialogFragment.newInstance().show(getSupportFragmentManager(), "accessibility");
        } else if (!AppPreferences.isRateUsBottomSheetShown(preferences) && !AppPrefs.isAppRated() && AppPreferences.getProgressDay(preferences) > 1) {
            AppPreferences.setRateUsBottomSheetShown(preferences, true);
            RateUsBottomSheetDialogFragment.newInstance().show(getSupportFragmentManager(), "rate_us");
        }
    }

    /**
     * Asks for the call and location permissions when hasRequiredPermissions says they are missing
     * (one of each pair is enough), and for the overlay that the call ad needs.
     */
    private void askForPermissions() {
        if (!MainApplication.hasRequiredPermissions(this)) {
            // All four permissions go in one request and come back under PERMISSIONS_REQUEST.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSIONS_REQUEST);
        }
        // Called on every fresh start, whatever the permission state; whether the user is actually
        // asked is left to requestOverlayPermission.
        MainApplication.requestOverlayPermission(this, OVERLAY_REQUEST);
    }

    /** The small target goodie opens its details. */
    @OnClick(R.id.small_goodie_dashboard_icon)
    void onSmallGoodieTargetClicked() {
        // The stored JSON is parsed again and passed as a Parcelable. The icon is visible only
        // when that parse gave a goodie, so the extra normally holds one.
        Bundle extras = new Bundle();
        extras.putParcelable("RewardDetailExtra", gson.fromJson(AppPreferences.getUserTargetGoodie(preferences), GoodieModel.class));
        openActivity(RewardDetailActivity.class, extras, false);
    }

    /** The store, with the add-goodie tutorial (its steps 2 and 3 are in the store screens). */
    @OnClick(R.id.goodie_store_target)
    public void onGoodieTargetClicked() {
        Bundle extras = new Bundle();
        // Makes the store start its tutorial; both this tap and the target goodie sheet pass it.
        extras.putBoolean("SHOW_TUTORIAL", true);
        openActivity(RewardListActivity.class, extras, false);
    }

    @OnClick(R.id.friends_invited_view)
    void showInviteFriendsDialog() {
        // Whatever the answer, onInviteConfirmed is called.
        InviteFriendsBottomSheetDialogFragment sheet = InviteFriendsBottomSheetDialogFragment.newInstance();
        sheet.setListener(new InviteFriendsBottomSheetDialogFragment.InviteAnswerListener() {
            @Override
            public void onInviteAnswered(boolean inviteAnswer) {
                onInviteConfirmed();
            }
        });
        sheet.show(getSupportFragmentManager(), "invite_friends");
    }

    @OnClick(R.id.unicef_counter_tap_target)
    void showUncefWebPage() {
        // The page address comes from a string resource and goes to the web view screen under the
        // url key.
        Bundle extras = new Bundle();
        extras.putString("url", getString(R.string.unicef_url));
        openActivity(WebviewActivity.class, extras, false);
    }
}
