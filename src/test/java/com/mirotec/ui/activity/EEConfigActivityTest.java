/*
 * Drives the debug ad config screen, reached by a long press on the imprint's version text. The
 * force-cache button starts AdCachService, which the test then creates and runs itself, waiting
 * until cached ads appear in the screen's preferences. From those it pins the ad listed as
 * "Coffee" for the lock screen, then toggles the ad refresh block, checking the stored flags and
 * the button labels after each click.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;

import com.mirotec.MainThread;
import com.mirotec.R;
import com.mirotec.service.AdCachService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdSelector;
import unnamed.AppPreferences;

/** The debug ad config (a long press on the imprint's version): cache run now, pin one ad, lock caching. */
public class EEConfigActivityTest extends ScreenTestBase {
    @Test
    public void runsTheCacheNowPinsACachedAdForTheLockScreenAndLocksCaching() throws Exception {
        ImpressActivity imprint = Robolectric.buildActivity(ImpressActivity.class).setup().get();
        imprint.versionNumber.performLongClick();
        // The config screen is built from the intent the long press started.
        EEConfigActivity screen = Robolectric.buildActivity(EEConfigActivity.class, shadowOf(imprint).getNextStartedActivity()).setup().get();
        assertEquals("DON'T PANIC", screen.getSupportActionBar().getTitle().toString());

        // Clears earlier started services, so the next one read is the service this button
        // started.
        shadowOf(screen).clearStartedServices();
        screen.findViewById(R.id.ee_config_force_cache_now).performClick();
        Intent run = shadowOf(screen).getNextStartedService();
        assertEquals(AdCachService.class.getName(), run.getComponent().getClassName());
        // Robolectric only records started services, so the test creates and starts the service
        // itself, with start id 1.
        Robolectric.buildService(AdCachService.class, run).create().startCommand(0, 1);
        MainThread.runUntil(() -> !AppPreferences.getCachedAdds(screen.preferences).isEmpty());

        screen.loclOnlockSingleAd.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter advertisers = picker.getListView().getAdapter();
        // Finds the list position of the "Coffee" entry; the loop assumes that entry exists.
        int coffee = 0;
        while (!"Coffee".equals(advertisers.getItem(coffee).toString())) coffee++;
        picker.getListView().performItemClick(null, coffee, coffee);
        assertEquals("ad3", AppPreferences.getEeConfigLockOnOneAdId(screen.preferences));
        assertEquals("UN-LOCK SIMGLE AD", screen.loclOnlockSingleAd.getText().toString());
        // ad3 is a call-overlay ad; pinned, the lock screen shows it all the same
        assertEquals("ad3", AdSelector.getLockScreenAd(screen, screen.preferences, screen.gson, screen.adCache).ad_id);

        // Lets posted label updates run before the caching button's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LOCK AD CACHING", screen.loclOnlockCaching.getText().toString());
        screen.loclOnlockCaching.performClick();
        assertTrue(AppPreferences.isEeConfigBlockAdRefresh(screen.preferences));
        assertEquals("UN-LOCK AD CACHING", screen.loclOnlockCaching.getText().toString());
        // Idles between the two clicks, so the first toggle has settled before the second turns
        // the block off again.
        shadowOf(Looper.getMainLooper()).idle();
        screen.loclOnlockCaching.performClick();
        assertFalse(AppPreferences.isEeConfigBlockAdRefresh(screen.preferences));
    }
}
