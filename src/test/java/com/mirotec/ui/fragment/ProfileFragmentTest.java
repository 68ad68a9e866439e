/*
 * Exercises the profile form of ProfileActivity against a local server and a signed-in user with a
 * verified email. The fragment starts GeocodeAddressIntentService for address lookups. The test
 * takes each started intent with nextLookup, builds the service itself and sets its geocoder's
 * results, so a lookup runs only when geocode is called. What was saved is read back from the
 * server through SignedInUser.
 */
package com.mirotec.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import com.mirotec.MainThread;
import com.mirotec.R;
import com.mirotec.network.model.AddressModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.service.GeocodeAddressIntentService;
import com.mirotec.ui.activity.ProfileActivity;
import com.mirotec.ui.activity.SignedInUser;
import com.mirotec.ui.views.CongratulationDialog;
import com.mirotec.ui.views.DateDialog;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Locale;

import server.StubServer;

/** Job 1: the profile form, its address picked and geocoded, saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private StubServer server;
    private SignedInUser user;
    private ActivityController<ProfileActivity> screen;
    private ProfileActivity activity;
    private ProfileFragment profile;

    @Before
    public void open() throws Exception {
        server = StubServer.start(0);
        server.pointAppAtThis();
        user = new SignedInUser().withEmail("ann@example.org", "Secret123", true);
        // Registering an activity for PICK_PLACE lets the package manager resolve the place-picker
        // intent; the package and class names only need to match each other.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "places";
        picker.activityInfo.name = "Picker";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(PlaceAutocomplete.PICK_PLACE), picker);
        screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        activity = screen.get();
        // Idling lets the fragment attach before the loop below looks for it.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) profile = (ProfileFragment) f;
        }
    }

    @After
    public void close() {
        server.stop();
    }

    @Test
    public void savesTheProfileWithItsAddressAndEarnsTheCongratulation() throws Exception {
        fillForm();
        profile.countryField.performClick();
        idle();
        ListView countries = (ListView) activity.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER").getView();
        // performItemClick is called with a null view on every row equal to "Austria".
        for (int i = 0; i < countries.getCount(); i++) {
            if ("Austria".equals(countries.getItemAtPosition(i))) countries.performItemClick(null, i, i);
        }
        idle();
        assertEquals("Austria", profile.countryName.getText().toString());
        profile.button.performClick();
        // The geocoded address says DE, yet the saved country code must be AT, the country picked
        // by hand.
        geocode(berlin());
        MainThread.runUntil(() -> shown(CongratulationDialog.class));

        assertTrue(shown(CongratulationDialog.class));
        UserProfileRespModel saved = user.load();
        assertEquals("Ann", saved.firstName);
        // Example: updateDate(1990, 2, 3) uses a zero-based month, so March is saved as "1990-3-3"
        // with no zero padding.
        assertEquals("1990-3-3", saved.birthday);
        assertEquals("female", saved.gender);
        assertEquals(100, saved.profilePercentage);
        AddressModel address = user.address();
        assertEquals("Unter den Linden", address.street);
        assertEquals("5", address.streetNumber);
        assertEquals("10117", address.zipCode);
        assertEquals("AT", address.countryCode);
    }

    @Test
    public void savesNothingWhileAFieldIsMissing() throws Exception {
        fillForm();
        profile.lastName.setText("");
        profile.button.performClick();

        // A missing last name sets an error on the field and starts no lookup, so nothing reaches
        // the server.
        assertNotNull(profile.lastName.getError());
        assertNull(nextLookup());
        assertNull(user.address());
    }

    @Test
    public void anAddressThatDoesNotGeocodeIsRefusedTwiceThenSavedAsTyped() throws Exception {
        fillForm();
        profile.button.performClick();
        // geocode() with no addresses means the lookup finds nothing.
        geocode();
        profile.button.performClick();
        geocode();
        idle();
        // Two presses with failed lookups save nothing. On the third press the address is saved as
        // typed, with the street taken from fillForm's earlier lookup.
        assertNull(user.address());

        profile.button.performClick();
        geocode();
        MainThread.runUntil(() -> StubServer.log().stream().anyMatch(l -> l.startsWith("POST /user/V1.2/user/address ")));
        assertEquals("Unter den Linden", user.address().street);
    }

    @Test
    public void aLookupThatEndsAfterTheScreenIsLeftIsDropped() throws Exception {
        fillForm();
        profile.button.performClick();
        // commitNow removes the fragment at once, so the lookup run below finishes after the
        // screen is gone and its result must be dropped.
        activity.getSupportFragmentManager().beginTransaction().remove(profile).commitNow();
        geocode(berlin());
        assertNull(user.address());
    }

    @Test
    public void theBirthdayDialogKeptOverARotationClosesOnOk() throws Exception {
        profile.birthdayDay.performClick();
        idle();
        // recreate rebuilds the activity as a rotation would, and the fragment manager restores
        // the date dialog into the new instance.
        activity = screen.recreate().get();
        idle();
        DateDialog date = (DateDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        date.getView().findViewById(R.id.ok).performClick();
        idle();

        assertFalse(shown(DateDialog.class));
    }

    /** Name, gender, birthday through the date dialog, the address picked and looked up, the number typed. */
    private void fillForm() throws Exception {
        profile.name.setText("Ann");
        profile.lastName.setText("Lee");
        profile.gender.check(R.id.female);
        profile.birthdayDay.performClick();
        idle();
        DateDialog date = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DateDialog) date = (DateDialog) f;
        }
        ((DatePicker) date.getView().findViewById(R.id.view_profile_input_birthday)).updateDate(1990, 2, 3);
        date.getView().findViewById(R.id.ok).performClick();
        profile.addressAutocompleteField.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Delivering the picked coordinates makes the screen start a lookup, which
        // geocode(berlin()) then runs; only after it does the full address form show.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("latitude", 52.517).putExtra("longitude", 13.389));
        geocode(berlin());
        assertEquals(View.VISIBLE, profile.fullAddressForm.getVisibility());
        profile.streetNr.setText("5");
    }

    /** Runs the lookup the screen started, the device's geocoder knowing the given addresses. */
    private void geocode(Address... found) {
        IntentServiceController<GeocodeAddressIntentService> service =
                Robolectric.buildIntentService(GeocodeAddressIntentService.class, nextLookup()).create();
        // The service's private geocoder is reached by reflection, and setFromLocation makes it
        // return exactly the given addresses.
        shadowOf((Geocoder) ReflectionHelpers.getField(service.get(), "geocoder")).setFromLocation(Arrays.asList(found));
        // handleIntent runs the lookup on the test thread; idling then delivers what it posted to
        // the screen.
        service.handleIntent();
        idle();
    }

    /** The next address lookup the screen started (other services started meanwhile are passed over). */
    private static Intent nextLookup() {
        Intent intent;
        do {
            // Intents without a component are passed over. The loop ends on the first lookup
            // intent, or on null when no started service is left.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static Address berlin() {
        Address a = new Address(Locale.GERMANY);
        a.setThoroughfare("Unter den Linden");
        a.setPostalCode("10117");
        a.setLocality("Berlin");
        a.setCountryName("Germany");
        a.setCountryCode("DE");
        a.setLatitude(52.517);
        a.setLongitude(13.389);
        return a;
    }

    private boolean shown(Class<?> dialog) {
        // Unlike ScreenTestBase.shown, this does not idle first and gives false instead of
        // throwing.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (dialog.isInstance(f)) return true;
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
