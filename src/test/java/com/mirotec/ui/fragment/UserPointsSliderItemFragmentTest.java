/*
 * Checks, under Robolectric, what UserPointsSliderItemFragment shows for stored points and a
 * stored target goodie. pageFor builds a BaseActivity, writes the points and the goodie as JSON
 * into its preferences, then attaches a new fragment so the fragment reads them. One test checks
 * the reward subtext; the other lets the ring fill, removes the fragment and checks that the
 * reward image's alpha is no longer changed.
 */
package com.mirotec.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotec.ui.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import unnamed.AppPreferences;

/** The dashboard's points page names the target goodie under its ring. */
@RunWith(RobolectricTestRunner.class)
public class UserPointsSliderItemFragmentTest {

    private UserPointsSliderItemFragment pageFor(String title, int points) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AppPreferences.setPoint(activity.preferences, points);
        // The goodie costs 600 points, so the 450 that subtextFor uses falls short of it and the
        // 700 in the pulse test goes past it.
        AppPreferences.setUserTargetGoodie(activity.preferences, "{\"id\":\"7\",\"title\":\"" + title + "\",\"points\":600}");
        UserPointsSliderItemFragment fragment = UserPointsSliderItemFragment.newInstance();
        // commitNow runs the transaction before it returns, so the fragment's views, such as
        // rewardSubtext, exist once pageFor hands the fragment back.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private TextView subtextFor(String title) {
        return pageFor(title, 450).rewardSubtext;
    }

    @Test
    public void targetGoodieTitleShowsAndAnEmptyOneHides() {
        TextView subtext = subtextFor("Cinema ticket");
        assertEquals(View.VISIBLE, subtext.getVisibility());
        assertEquals("Cinema ticket", subtext.getText().toString());

        // An empty title must hide the subtext entirely, not leave an empty line visible.
        assertEquals(View.GONE, subtextFor("").getVisibility());
    }

    /** Two frames a second apart: with the choreographer paused, a frame comes only as the clock moves. */
    private static void twoFrames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theReachedGoalsPulseEndsWithItsView() {
        // This is set before pageFor, so no frame runs until twoFrames moves the clock.
        ShadowChoreographer.setPaused(true);
        UserPointsSliderItemFragment page = pageFor("Cinema ticket", 700);
        twoFrames(); // the ring fills and the pulse starts
        ImageView image = page.rewardImage;
        page.getFragmentManager().beginTransaction().remove(page).commitNow();
        // Alpha is set to 0 only after the fragment is removed, so if the pulse still ran on the
        // detached view, the next two frames would overwrite it and the assertion would fail.
        image.setAlpha(0f);
        twoFrames();
        assertEquals(0f, image.getAlpha(), 0f);
    }
}
