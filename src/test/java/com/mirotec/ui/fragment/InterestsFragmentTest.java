/*
 * Checks that tapping an interest on the profile screen's interests tab marks it as picked. A
 * newly built profile screen must then show the same pick, read back from the server. open builds
 * the screen and waits until the server's list shows at least two rows.
 */
package com.mirotec.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mirotec.MainThread;
import com.mirotec.R;
import com.mirotec.ui.activity.ProfileActivity;
import com.mirotec.ui.activity.ScreenTestBase;
import com.mirotec.ui.activity.SignedInUser;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 3: interests come from the server, a tap picks one, and the pick is kept for the next visit. */
public class InterestsFragmentTest extends ScreenTestBase {
    @Test
    public void aTappedInterestStaysChosenOnTheNextVisit() throws Exception {
        // The object itself is unused; its constructor saves the id and token the screen's
        // requests need.
        new SignedInUser();
        RecyclerView list = open();
        assertEquals(View.INVISIBLE, mark(list, 1));
        // Row 1 starts unmarked, and after the tap its selected_icon turns VISIBLE; the rebuilt
        // list must show the same pick and leave row 0 unmarked.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.interest_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mark(list, 1));

        RecyclerView again = open();
        assertEquals(View.VISIBLE, mark(again, 1));
        assertEquals(View.INVISIBLE, mark(again, 0));
    }

    /** The profile screen's interests tab, once the server's list is shown. */
    private static RecyclerView open() throws InterruptedException {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        InterestsFragment interests = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InterestsFragment) interests = (InterestsFragment) f;
        }
        // interests stays null when no InterestsFragment is attached, and this line then throws.
        RecyclerView list = interests.recyclerView;
        // The wait ends only when row 1 has a view holder, since both tests read and tap position
        // 1.
        MainThread.runUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    private static int mark(RecyclerView list, int position) {
        // The pick is read from selected_icon, which is VISIBLE when picked and INVISIBLE
        // otherwise.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.selected_icon).getVisibility();
    }
}
