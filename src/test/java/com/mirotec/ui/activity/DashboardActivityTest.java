package com.mirotec.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mirotec.R;
import com.mirotec.ui.fragment.HomeNewsFragment;
import com.mirotec.ui.fragment.PointSliderViewPagerFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The home screen starts in the app's own graph (MainApplication from the manifest). */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        server.pointAppAtThis();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startsWithItsBoundViewsAndFragments() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        assertNotNull(activity.toolbar);
        assertNotNull(activity.smallGoodieDahshboardIcon);
        assertNotNull(activity.days);
        assertNotNull(activity.unlocks);
        assertNotNull(activity.calls);
        assertNotNull(activity.friendsInvited);
        assertNotNull(activity.coordinator);
        assertNotNull(activity.getNavigationView());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.point_slider) instanceof PointSliderViewPagerFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.homeNewsFragmentFrameLayout) instanceof HomeNewsFragment);
    }
}
