package com.mirotec.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.mirotec.ui.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppPreferences;

/** The dashboard's points page names the target goodie under its ring. */
@RunWith(RobolectricTestRunner.class)
public class UserPointsSliderItemFragmentTest {

    private TextView subtextFor(String title) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AppPreferences.setPoint(activity.preferences, 450);
        AppPreferences.setUserTargetGoodie(activity.preferences, "{\"id\":\"7\",\"title\":\"" + title + "\",\"points\":600}");
        UserPointsSliderItemFragment fragment = UserPointsSliderItemFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.rewardSubtext;
    }

    @Test
    public void targetGoodieTitleShowsAndAnEmptyOneHides() {
        TextView subtext = subtextFor("Cinema ticket");
        assertEquals(View.VISIBLE, subtext.getVisibility());
        assertEquals("Cinema ticket", subtext.getText().toString());

        assertEquals(View.GONE, subtextFor("").getVisibility());
    }
}
