/*
 * Shows the reward for the next bonus tier and how far the user has got toward it. On view
 * creation it reads the remaining days, progress day and next points from the inherited
 * preferences. If no points are stored, it takes the points and remaining days from a doubling
 * ladder of day limits (10, 20, 40 … 640). It then fills the two text views and animates a ring
 * with the share of the current tier already done. Views are bound in onCreateView, so
 * onViewCreated can use them.
 */
package com.mirotec.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.charts.SeriesLabel;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import unnamed.AppPreferences;

public class BonusPointsSliderItemFragment extends BaseFragment {

    /**
     * The factory takes no arguments; all shown data is read from preferences when the view is
     * created.
     */
    public static BonusPointsSliderItemFragment newInstance() {
        BonusPointsSliderItemFragment fragment = new BonusPointsSliderItemFragment();
        return fragment;
    }

    @BindView(R.id.bonus_points_reward_progress_bar)
    DecoView rewardProgressBar;
    @BindView(R.id.bonus_points_reward)
    TextView bonusPoints;
    @BindView(R.id.days_left_for_bonus)
    TextView daysLeftForBonus;

    /**
     * Draws the reward ring as done/total days of the current tier. The ratio is capped at 1. With
     * total 0, a positive done gives infinity, which is capped to 1, and 0/0 gives NaN, which stays
     * uncapped.
     */
    private void updateRewardProgress(int done, int total) {
        // Casting before dividing keeps the fraction: 3/10 gives 0.3 here, where integer division
        // would give 0.
        float res = (((float) done) / total);
        if (res > 1) res = 1;
        float textSize = 12;
        // Every density matches one of the checks below, so the width ends as 29 (above 3), 21
        // (above 2 up to 3) or 17 (2 or less); e.g. density 2.75 gives 21.
        float density = getResources().getDisplayMetrics().density;
        float strokeWidth = 22;
        if (density > 3) {
            strokeWidth = 29;
        }
        if (density <= 3) {
            strokeWidth = 21;
        }
        if (density <= 2) {
            strokeWidth = 17;
        }

        // Background track: the range 0–100 with start value 100, so it is drawn as a full grey
        // ring under the progress series.
        SeriesItem seriesItem = new SeriesItem.Builder(ContextCompat.getColor(getActivity(), R.color.disableButtonIconColor))
                .setRange(0f, 100f, 100f)
                .setInitialVisibility(true).setLineWidth(strokeWidth).build();
        rewardProgressBar.addSeries(seriesItem);

        // The label prints the series' current value as a whole percent, e.g. 25.
        SeriesLabel chartLabel = new SeriesLabel.Builder("%.0f%%").setFontSize(textSize).setColorBack(ContextCompat.getColor(getActivity(), R.color.colorAccent)).setColorText(Color.argb(0xFF, 0xFF, 0xFF, 0xFF)).build();
        // Progress series starts at 0; the index returned by addSeries is what lets the event
        // below animate this series and not the track.
        SeriesItem progressSeriesItem = new SeriesItem.Builder(ContextCompat.getColor(getActivity(), R.color.colorAccent)).setRange(0f, 100f, 0f).setSeriesLabel(chartLabel).setSpinClockwise(false).setLineWidth(strokeWidth).build();
        int progressSeriesIndex = rewardProgressBar.addSeries(progressSeriesItem);
        // Animates the progress series from 0 to res*100 over 700 ms; res 0.25 ends at 25.
        rewardProgressBar.addEvent(new DecoEvent.Builder(res * 100f).setIndex(progressSeriesIndex).setDuration(700L).build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bonus_points, container, false);
        // Binding must happen here, before onViewCreated reads the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int progressDay;
        int bonusPointsInt;
        int remainingDays;
        int start = 0;

        remainingDays= AppPreferences.getBonusRemainingDays(preferences);
        progressDay = AppPreferences.getProgressDay(preferences);
        bonusPointsInt = AppPreferences.getBonusNextPoints(preferences);
        // Stored points of 0 mean no next reward is saved, so tier and days come from the ladder:
        // day 25 gives 200 points and 15 days left. From day 640 on no branch matches, and the
        // stored values stay.
        if(bonusPointsInt == 0 ) {
            if (progressDay < 10) {
                bonusPointsInt = 50;
                remainingDays = 10 - progressDay;
            } else if (progressDay < 20) {
                bonusPointsInt = 100;
                remainingDays = 20 - progressDay;
            } else if (progressDay < 40) {
                bonusPointsInt = 200;
                remainingDays = 40 - progressDay;
            } else if (progressDay < 80) {
                bonusPointsInt = 400;
                remainingDays = 80 - progressDay;
            } else if (progressDay < 160) {
                bonusPointsInt = 800;
                remainingDays = 160 - progressDay;
            } else if (progressDay < 320) {
                bonusPointsInt = 1600;
                remainingDays = 320 - progressDay;
            } else if (progressDay < 640) {
                bonusPointsInt = 3200;
                remainingDays = 640 - progressDay;
            }
        }



        // start is the lower limit of the current tier, using the same limits as above; day 25
        // gives 20. From day 640 on it stays 0.
        if (progressDay < 10) {
            start = 0;
        } else if (progressDay < 20) {
            start = 10;
        } else if (progressDay < 40) {
            start = 20;
        } else if (progressDay < 80) {
            start = 40;
        } else if (progressDay < 160) {
            start = 80;
        } else if (progressDay < 320) {
            start = 160;
        } else if (progressDay < 640) {
            start = 320;
        }



        daysLeftForBonus.setText(String.valueOf(remainingDays));
        bonusPoints.setText(String.valueOf(bonusPointsInt));

        // done is days into the tier, total the tier length; day 25 with 15 left and start 20
        // gives (5, 20), drawn as 25%.
        updateRewardProgress(progressDay - start, progressDay + remainingDays - start);

    }
}
