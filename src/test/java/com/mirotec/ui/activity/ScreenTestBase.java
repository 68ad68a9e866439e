/*
 * Gives each Robolectric screen test a newly started local server and a device id saved in the
 * "main" preferences. It also offers two helpers: one opens a screen through a navigation drawer
 * item, and one finds a shown fragment by type. JUnit runs startServer before each test and
 * stopServer after it, so subclasses never start or stop the server themselves.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import unnamed.AppPreferences;

/** Screens against the stand-in server, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        server.pointAppAtThis();
        // as the boot screen leaves it
        AppPreferences.setDeviceId(RuntimeEnvironment.getApplication().getSharedPreferences("main", Context.MODE_PRIVATE), "device-1");
    }

    @After
    public void stopServer() {
        // lets butterknife's click debounce take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Picks a drawer item on another drawer screen (the imprint, or for the imprint "how to earn",
     * as neither asks the server anything) and starts the screen it asks for.
     */
    static <T extends BaseActivity> T openFromDrawer(int item, Class<T> screen) {
        // For example, asking for ImpressActivity starts from ContentActivity, and asking for any
        // other screen starts from ImpressActivity.
        Class<? extends BaseActivity> from = screen == ImpressActivity.class ? ContentActivity.class : ImpressActivity.class;
        BaseActivity host = Robolectric.buildActivity(from).setup().get();
        host.getNavigationView().getMenu().performIdentifierAction(item, 0);
        // The drawer action only records the intent it would start. The class-name check proves
        // the item leads to the requested screen, and that same intent then builds the screen so
        // its extras carry over.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    static <T> T shown(BaseActivity activity, Class<T> type) {
        // Idling first lets pending fragment transactions commit, so newly shown fragments are in
        // the list. The first fragment of the type wins, and an AssertionError is thrown when
        // there is none.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
