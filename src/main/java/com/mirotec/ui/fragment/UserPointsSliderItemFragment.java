/*
 * Shows the user's points and their progress toward a chosen reward on a dashboard slide. When the
 * view is created, a target goodie stored as JSON in preferences is bound: its picture, its title,
 * and a two-series ring whose foreground animates to the share of points earned. Once the goal is
 * reached, the reward image pulses endlessly. The point counter counts up from zero, and a coin
 * flips between two images. Clicks open the reward detail, the reward list or a share dialog, and
 * the pulse animator is kept in a field so onDestroyView can cancel it.
 */
package com.mirotec.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.model.GoodieModel;
import com.mirotec.ui.activity.RewardDetailActivity;
import com.mirotec.ui.activity.RewardListActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.charts.SeriesLabel;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.CircleImageTransform;
import unnamed.ShareInviter;

public class UserPointsSliderItemFragment extends BaseFragment {

    /**
     * These views are assigned by the matching binding class when ButterKnife.bind runs in
     * onCreateView, so they are null before that call.
     */
    @BindView(R.id.widget_reward_progress_bar)
    DecoView rewardProgressBar;
    @BindView(R.id.view_dashboard_reward_points)
    TextView points;
    @BindView(R.id.widget_reward_progress_button)
    FloatingActionButton rewardActionButton;
    @BindView(R.id.coin_image)
    ImageView coinImage;
    @BindView(R.id.widget_reward_progress_image)
    ImageView rewardImage;
    @BindView(R.id.view_dashboard_reward_subtext)
    TextView rewardSubtext;
    @BindView(R.id.large_goodie_goal_dashboard)
    LinearLayout goodieGoalLargeDashboard;
    /**
     * Earned points divided by the target's points, capped at 1; bindReward writes it and the ring
     * listener reads it to decide whether the goal was reached.
     */
    private float progress;
    // The endless pulse of a reached goal; cancelled with the view.
    private ValueAnimator pulseAnimator;

    public static UserPointsSliderItemFragment newInstance() {
        return new UserPointsSliderItemFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set Layout
        View rootView = inflater.inflate(R.layout.fragment_user_points, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindReward may hide this button afterwards, and its visibility later decides where
        // pickReward navigates.
        rewardActionButton.setScaleX(1.8f);
        rewardActionButton.setScaleY(1.8f);

        // Reward views and ring series are set up only when a target goodie has been saved;
        // otherwise the button stays visible and the ring gets no series.
        if (!TextUtils.isEmpty(AppPreferences.getUserTargetGoodie(preferences))) {
            bindReward(gson.fromJson(AppPreferences.getUserTargetGoodie(preferences), GoodieModel.class));
        }
        //do Animation of Points from 0 to point sum:
        animatePoints();
        //animate coin:
        startCoinAnimation();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The pulse repeats without end and writes to rewardImage, so it has to be stopped
        // together with the view.
        if (pulseAnimator != null) pulseAnimator.cancel();
    }

    private void bindReward(GoodieModel goodieModel) {
        if (goodieModel == null) return;
        {
            Glide.with(UserPointsSliderItemFragment.this)
                .load(goodieModel.picture)
                .centerCrop()
                .transform(new BitmapTransformation[]{new CircleImageTransform(getActivity())})
                .into(rewardImage);

            // A hidden button marks that a target exists, and pickReward relies on that.
            rewardActionButton.setVisibility(View.INVISIBLE);

            showRewardSubtext(goodieModel);
        }

        // Float division: 150 points toward a 200-point goodie give 0.75, and the ring animates to
        // 75; 300 points give 1.5, which is capped to 1 so the ring never passes full.
        progress = (float) AppPreferences.getPoint(preferences) / goodieModel.points;
        if (progress > 1) progress = 1;

        float density = getResources().getDisplayMetrics().density;
        // line width of the progress ring depends on the screen density
        float lineDiameter = 22;
        // The checks run in order and the last match wins: density above 3 gives 29, above 2 up to
        // 3 gives 21, and 2 or less gives 17, so 2.625 ends at 21.
        if (density > 3.0) {
            lineDiameter = 29;
        }
        if (density <= 3.0) {
            lineDiameter = 21;
        }
        if (density <= 2.0) {
            lineDiameter = 17;
        }

        rewardProgressBar.addSeries(
            new SeriesItem.Builder(ContextCompat.getColor(getActivity(), R.color.disableButtonIconColor)).setRange(0f, 100f, 100f)
                .setInitialVisibility(true)
                .setLineWidth(lineDiameter)
                .build());

        // The label prints the ring's value without decimals plus a percent sign, so 75 shows as
        // "75%".
        SeriesLabel chartLabel = new SeriesLabel.Builder("%.0f%%")
            .setFontSize(12f)
            .setColorBack(ContextCompat.getColor(getActivity(), R.color.colorAccent))
            .setColorText(Color.argb(255, 255, 255, 255))
            .build();

        // The foreground series starts at 0 and turns counter-clockwise; its returned index
        // targets the 700 ms event below.
        final SeriesItem seriesItem = new SeriesItem.Builder(ContextCompat.getColor(getActivity(), R.color.colorAccent)).setRange(0f, 100f, 0f)
            .setSeriesLabel(chartLabel)
            .setSpinClockwise(false)
            .setLineWidth(lineDiameter)
            .build();

        final int progressSeriesIndex = rewardProgressBar.addSeries(seriesItem);

        rewardProgressBar.addEvent(new DecoEvent.Builder(progress * 100).setIndex(progressSeriesIndex).setDuration(700L).build());

        seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
            @Override public void onSeriesItemDisplayProgress(float v) {
            }

            @Override public void onSeriesItemAnimationProgress(float v, float v1) {
                // Acts only when the callback's first value is exactly 1 and the goal is fully
                // reached; the percent label then reads "goodie" and the image starts pulsing.
                if (v == 1f && progress >= 1f) {
                    seriesItem.getSeriesLabel().setLabel("goodie");

                    // Kept in pulseAnimator so onDestroyView can cancel it.
                    ValueAnimator animator = pulseAnimator = ValueAnimator.ofInt(0, 1);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            try {
                                // Alpha follows the fraction only above 0.3, so in each 1.5 s
                                // cycle the image drops to just over 0.3 and rises back to 1; any
                                // exception here is swallowed.
                                if (valueAnimator.getAnimatedFraction() > 0.3f) {
                                    rewardImage.setAlpha(valueAnimator.getAnimatedFraction());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                    animator.setDuration(1500);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    // -1 is ValueAnimator.INFINITE, so the pulse ends only when cancelled.
                    animator.setRepeatCount(-1);
                    animator.start();
                }
            }
        });
    }

    private void animatePoints() {
        ValueAnimator animator = ValueAnimator.ofInt(0, AppPreferences.getPoint(preferences));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                // Formats with the default locale's grouping and then swaps commas for dots, so
                // 12345 shows as "12,345" in an English locale and ends as "12.345".
                points.setText(String.format(Locale.getDefault(), "%,d", value).replace(',', '.'));
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(2000);
        animator.start();
    }

    /**
     * Runs for both the progress button and the reward image. An invisible button means a target
     * was bound, so the detail screen opens with the activity's intent extras plus the goodie;
     * otherwise the reward list opens.
     */
    @OnClick void pickReward() {
        if (rewardActionButton.getVisibility() == View.INVISIBLE) {
            Bundle extra = getActivity().getIntent().getExtras();
            if (extra == null) extra = new Bundle();
            if (!TextUtils.isEmpty(AppPreferences.getUserTargetGoodie(preferences))) {
                extra.putParcelable("RewardDetailExtra", gson.fromJson(AppPreferences.getUserTargetGoodie(preferences), GoodieModel.class));
            }
            openActivity(RewardDetailActivity.class, extra, false);
        } else {
            openActivity(RewardListActivity.class, null, false);
        }
    }

    /**
     * The dialog gets the points as text and opens only when a share app is installed; otherwise
     * the click does nothing.
     */
    @OnClick void showSocialMediaShowing() {
        if (ShareInviter.isAnyShareAppInstalled(getActivity())) {
            String score = String.valueOf(AppPreferences.getPoint(preferences));
            SocialMediaShareDialogFragment.newInstance(score)
                .show(getActivity().getSupportFragmentManager(), "goodie_social_share");
        }
    }

    private void showRewardSubtext(GoodieModel goodie) {
        if (goodie.title.isEmpty()) {
            rewardSubtext.setVisibility(View.GONE);
        } else {
            rewardSubtext.setText(goodie.title);
            rewardSubtext.setVisibility(View.VISIBLE);
        }
    }

    private void startCoinAnimation() {

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
            }
        });

        ObjectAnimator fromStart = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_from_start_to_middle);
        fromStart.setTarget(coinImage);

        ObjectAnimator fromMiddle = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_from_middle_to_end);
        fromMiddle.setTarget(coinImage);

        ObjectAnimator fromEnd = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_from_end_to_middle);
        fromEnd.setTarget(coinImage);

        ObjectAnimator fromMiddleToStart = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_from_middle_to_start);
        fromMiddleToStart.setTarget(coinImage);

        AnimatorSet set = new AnimatorSet();
        // After a 2 s delay, the four flips play one after another; setDuration on the set gives
        // each flip 1 s, so a full turn takes 4 s.
        set.setStartDelay(2000);
        set.playSequentially(fromStart, fromMiddle, fromEnd, fromMiddleToStart);
        set.setDuration(1000);
        set.start();

        // These listeners are added after start(), which still works because no child begins
        // before the 2 s delay.
        fromStart.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
            }

            @Override public void onAnimationEnd(Animator animation) {
                // After the first flip, the share coin is swapped in and mirrored horizontally.
                coinImage.setImageResource(R.drawable.ic_share_coin);
                coinImage.setScaleX(-1.0f);
            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });

        fromEnd.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
            }

            @Override public void onAnimationEnd(Animator animation) {
                // After the third flip, the original coin and orientation return, so the last flip
                // ends on the starting image.
                coinImage.setImageResource(R.drawable.gc_coin);
                coinImage.setScaleX(1.0f);
            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
