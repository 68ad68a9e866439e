/*
 * Opens the imprint from the drawer and checks its title and the exact version text, code 173 and
 * name 3.0, including the line breaks.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;

import com.mirotec.R;

import org.junit.Test;

/** The imprint, opened from the drawer, shows the app's version. */
public class ImpressActivityTest extends ScreenTestBase {
    @Test
    public void showsTheImprintAndTheVersion() {
        ImpressActivity screen = openFromDrawer(R.id.impress, ImpressActivity.class);

        assertEquals("Imprint", screen.getSupportActionBar().getTitle().toString());
        assertEquals("Version Code : 173\n\n Version Name : 3.0", screen.versionNumber.getText().toString());
    }
}
