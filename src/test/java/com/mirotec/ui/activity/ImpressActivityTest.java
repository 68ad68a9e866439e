package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirotec.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The imprint, opened from the drawer, shows the app's version. */
@RunWith(RobolectricTestRunner.class)
public class ImpressActivityTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        server.pointAppAtThis();
    }

    @After
    public void stopServer() {
        // lets butterknife's click debounce take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void showsTheImprintAndTheVersion() {
        ImpressActivity screen = ContentActivityTest.openFromDrawer(R.id.impress, ImpressActivity.class);

        assertEquals("Imprint", screen.getSupportActionBar().getTitle().toString());
        assertEquals("Version Code : 173\n\n Version Name : 3.0", screen.versionNumber.getText().toString());
    }
}
