/*
 * Checks the FAQ screen's list of questions, which is loaded from the server, through
 * ScreenTestBase's drawer helper and server. A tap on a card's header expands the card's answer,
 * and the renderer reports expanding and collapsing to its listener. A later start with the server
 * stopped and no network shows the list an earlier visit cached.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirotec.MainThread;
import com.mirotec.R;
import com.mirotec.ui.renderer.ExpandableCardRenderer;
import com.mirotec.ui.renderer.ExpandableCardRenderer.ExpandableCardData;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The FAQ, opened from the drawer, lists the server's questions, opens an answer on a tap, and offline shows the last list. */
public class FaqActivityTest extends ScreenTestBase {
    /**
     * The list fills from a server answer, so it is returned only after both cards are bound.
     */
    private static RecyclerView openFaq() throws InterruptedException {
        RecyclerView list = openFromDrawer(R.id.faq, FaqActivity.class).faqList;
        MainThread.runUntil(() -> list.getChildCount() == 2);
        return list;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheServersQuestionsAndOpensAnAnswerOnATap() throws Exception {
        RecyclerView list = openFaq();

        assertEquals("How do I earn points?", text(list.getChildAt(0), R.id.item_card_reward_title));
        assertEquals("How do I spend points?", text(list.getChildAt(1), R.id.item_card_reward_title));
        View card = list.getChildAt(0);
        ExpandableLayout answer = card.findViewById(R.id.item_card_reward_root);
        assertEquals("Every ad you see on the lock screen or after a call earns points.", text(card, R.id.item_card_reward_text));
        assertFalse(answer.isExpanded());

        card.findViewById(R.id.item_card_reward_header).performClick();
        // Expanding animates, so the test waits until the answer has height.
        MainThread.runUntil(() -> answer.getHeight() > 0);
        assertTrue(answer.isExpanded());
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(answer.getHeight() > 0);
    }

    @Test
    public void aCardTellsItsListenerItOpensOnTheFirstTapAndClosesOnTheSecond() throws Exception {
        List<String> heard = new ArrayList<>();
        // The listener records callbacks in order, so both their kind and their sequence can be
        // asserted.
        ExpandableCardRenderer renderer = new ExpandableCardRenderer(R.layout.item_card_faq, new ExpandableCardRenderer.ExpandableCardListener() {
            @Override public void onExpanded(ExpandableCardData item) { heard.add("expanded"); }
            @Override public void onCollapsed(ExpandableCardData item) { heard.add("collapsed"); }
            @Override public void onAdClick(ExpandableCardData item) { }
        });
        RecyclerView list = openFaq();
        // A standalone card, inflated against the list as its parent and added to the activity's
        // content, so its header is laid out and clickable.
        renderer.onCreate(new ExpandableCardData("How do I earn points?", "By seeing ads."), LayoutInflater.from(list.getContext()), list);
        renderer.render();
        ((FaqActivity) list.getContext()).addContentView(renderer.getRootView(), new ViewGroup.LayoutParams(-1, -2));
        View header = renderer.getRootView().findViewById(R.id.item_card_reward_header);

        header.performClick();
        // Idles between the taps, so the first tap's expansion has run and the second tap
        // collapses rather than expands.
        shadowOf(Looper.getMainLooper()).idle();
        header.performClick();

        assertEquals(Arrays.asList("expanded", "collapsed"), heard);
    }

    @Test
    public void offlineShowsTheListCachedByTheLastVisit() throws Exception {
        // This visit caches the list that the offline start below shows.
        openFaq();
        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no server and no network, the list can only come from the cache.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        RecyclerView list = Robolectric.buildActivity(FaqActivity.class).setup().get().faqList;

        // No wait is needed here: the cached list is bound during setup.
        assertEquals(2, list.getChildCount());
        assertEquals("How do I spend points?", text(list.getChildAt(1), R.id.item_card_reward_title));
    }
}
