/*
 * Drives the first-run flow under Robolectric against a StubServer that is started before each
 * test, pointed at by the app and stopped after it. The helpers build activities, click views and
 * then drain the main looper. They poll with MainThread.runUntil until a server log line, a
 * preference or a started intent appears, so each step waits for its asynchronous answer before
 * the next one runs. intro only returns once a token is stored, and every later step relies on
 * that signed-in state. The tests cover a friend's code arriving in a tel: URI, the phone
 * permission and SMS check that sending it triggers, an unknown code, and registering the
 * anonymous user with its password checks and a wrong-password login.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirotec.MainThread;
import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.ui.fragment.IntroFriendInvitePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.StubServer;
import unnamed.AppPreferences;

/** A first run: the intro (with a friend's code from a tel: link) and registering the anonymous user. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.start(0);
        // pointAppAtThis runs before any activity is built so their requests reach this server.
        // The device id is set afterwards, so every test starts as my-phone unless it switches ids
        // itself.
        server.pointAppAtThis();
        device("my-phone");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The phone's id; the Facebook SDK's calls home (settings, events) don't run. */
    static void device(String id) {
        // The id is written into Robolectric's settings store. Tests switch it between intro
        // calls, so each intro runs with the id set just before it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
        // An executor that drops every task keeps the SDK's background work from ever running.
        // EXPLICIT_ONLY keeps logged events queued until something flushes them explicitly.
        FacebookSdk.setExecutor(task -> { });
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY);
    }

    /** The intro on this phone: a new user is created and signed in anonymously. */
    static IntroActivity intro(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume. The poll then waits until
        // intro.preferences holds a non-empty token, so callers always get an intro whose
        // anonymous sign-in has finished.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        MainThread.runUntil(() -> !AppPreferences.getToken(intro.preferences).isEmpty());
        return intro;
    }

    static void click(View v) {
        v.performClick();
        // performClick runs the listener synchronously. Idling then runs whatever the listener
        // posted to the main looper, such as fragment transactions or dialogs, so the next lookup
        // can see them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View dialog(FragmentActivity a, String tag) {
        // Nothing waits here: if no fragment with that tag has been added yet, getView is called
        // on null and the test fails with a NullPointerException.
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The last code (or link) the stand-in server logged under this heading. */
    static String lastCode(String heading) throws InterruptedException {
        // Blocks until at least one log line starts with the heading, so a code that is logged
        // late is not missed.
        MainThread.runUntil(() -> StubServer.log().stream().anyMatch(l -> l.startsWith(heading)));
        // Reducing to the second argument keeps the last matching line, so after a resend the
        // newest code or link wins.
        String line = StubServer.log().stream().filter(l -> l.startsWith(heading)).reduce((a, b) -> b).get();
        // Returns everything after the last space; a line ending in " 4711" gives "4711".
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    static Intent next(Activity a) throws InterruptedException {
        // peekNextStartedActivity only looks and does not consume; getNextStartedActivity then
        // removes the intent. Each call therefore returns the next intent after those already
        // taken.
        MainThread.runUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Yes, I have a code; terms ticked; send. */
    static TextInputLayout sendCode(IntroActivity intro) {
        click(intro.findViewById(R.id.yes));
        click(intro.findViewById(R.id.agree_to_terms_checkbox));
        click(intro.findViewById(R.id.process_friend_code));
        // The layout is returned so callers can check the error the server's answer puts on it.
        return intro.findViewById(R.id.friend_invite_code_text_input_layout);
    }

    /** The SMS dialog of an unverified phone: number, the code sent, then send the friend's code again. */
    static void verifyPhoneBySms(IntroActivity intro) throws InterruptedException {
        // The SMS dialog is a child fragment of the IntroFriendInvitePageFragment, not of the
        // activity, so it is searched in that page's child fragment manager. get() throws if no
        // such page is attached.
        Fragment page = intro.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IntroFriendInvitePageFragment).findFirst().get();
        MainThread.runUntil(() -> page.getChildFragmentManager().findFragmentByTag("sms_verify_fragment") != null);
        View sms = page.getChildFragmentManager().findFragmentByTag("sms_verify_fragment").getView();
        ((EditText) sms.findViewById(R.id.sms_verify_phone_number)).setText("+49 151 2345678");
        click(sms.findViewById(R.id.sms_verify_phone_number_enter));
        // The latest alert dialog's positive button confirms the number; only after that is an SMS
        // code logged for lastCode to read.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) sms.findViewById(R.id.sms_verify_code)).setText(lastCode("SMS code"));
        click(sms.findViewById(R.id.sms_verify_code_enter));
        // Waits until the approval flag is stored, because sending the friend's code again before
        // that would meet the unverified-phone gate once more.
        MainThread.runUntil(() -> AppPreferences.isPhoneNumberApproved(intro.preferences));
        click(intro.findViewById(R.id.process_friend_code));
    }

    @Test
    public void aTelLinkCarriesAFriendsCodeThroughTheIntroToTheDashboard() throws Exception {
        // A first intro as friend-phone creates a separate user whose referer code becomes the
        // code under test.
        device("friend-phone");
        IntroActivity friend = intro(null);
        String code = AppPreferences.getReferer(friend.preferences);
        // commit() writes synchronously, so the cleared preferences are empty before the next
        // intro signs a new user in as my-phone.
        friend.preferences.edit().clear().commit();
        device("my-phone");

        // The code travels as the number part of the tel: URI.
        IntroActivity intro = intro(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + code)));
        // The intro opens straight at page index 3, the page that holds the invite code field.
        assertEquals(3, intro.viewPager.getCurrentItem());
        assertEquals(code, ((EditText) intro.findViewById(R.id.friend_invite_code)).getText().toString());
        TextInputLayout field = sendCode(intro);
        // The phone permission is asked for with its explainer first.
        click(dialog(intro, "give_permission_dialog").findViewById(R.id.give_permission_button));
        // The permission request shows up as a started activity; the first name in its
        // REQUEST_PERMISSIONS_NAMES extra must be READ_PHONE_STATE.
        assertEquals(Manifest.permission.READ_PHONE_STATE, next(intro).getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        shadowOf(intro.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission now granted, sending again goes past the explainer and on to the SMS
        // dialog.
        click(intro.findViewById(R.id.process_friend_code));
        verifyPhoneBySms(intro);

        assertEquals(DashboardActivity.class.getName(), next(intro).getComponent().getClassName());
        assertFalse(field.isErrorEnabled());
        // The friend_referrer event is checked through Robolectric's captured log lines tagged
        // FirebaseAnalytics, and it must carry the same code.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("friend_referrer") && l.msg.contains(code)));
        assertTrue(AppPreferences.isIntroCompleted(intro.preferences));
    }

    @Test
    public void anUnknownFriendsCodeIsRefused() throws Exception {
        // The permission is granted before the intro starts, so no explainer dialog appears and
        // sendCode leads straight to SMS verification.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        IntroActivity intro = intro(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:NOSUCH")));
        TextInputLayout field = sendCode(intro);
        verifyPhoneBySms(intro);
        // The error is only set once the server answers, so it is polled for.
        MainThread.runUntil(() -> field.getError() != null);
        assertEquals("This invite code is not known", field.getError().toString());
    }

    /** AuthenticateActivity's choice leads to RegisterActivity, where the form is sent. */
    static RegisterActivity register(String email, String password, String repeat) throws InterruptedException {
        AuthenticateActivity auth = Robolectric.buildActivity(AuthenticateActivity.class).setup().get();
        click(auth.findViewById(R.id.authenticate_register_button));
        // The intent that AuthenticateActivity started is used to build RegisterActivity, so any
        // extras it carries reach the form.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next(auth)).setup().get();
        register.emailEditText.setText(email);
        register.passwordEditText.setText(password);
        register.passwordRepeatEditText.setText(repeat);
        click(register.findViewById(R.id.register_button));
        return register;
    }

    @Test
    public void theAnonymousUserRegistersAndGoesOnSignedIn() throws Exception {
        intro(null);
        RegisterActivity register = register("ann@example.com", "secret1", "secret1");
        Intent next = next(register);
        // After the registration is sent, the stored anonymous flag must be false.
        assertFalse(AppPreferences.isAnonymous(register.preferences));
        // Only waits until a verification link has been logged for this address; the value itself
        // is not used.
        lastCode("verify link for ann@example.com");
        // The login screen, with the email filled in, asks to confirm it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Idling lets the login screen add its info_approve_email dialog before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ann@example.com", login.emailEditText.getText().toString());
        assertEquals(login.getString(R.string.login_login_with_verified_email),
                ((TextView) dialog(login, "info_approve_email").findViewById(R.id.info_text)).getText().toString());
    }

    @Test
    public void aProfileLoadFailingAfterRegisteringHidesTheProgress() {
        // The activity is built without going through the intro; only the progress dialog and the
        // failed answer matter here.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.showProgress(true);
        // The anonymous TypeToken subclass keeps the full generic type
        // ResponseModel<UserProfileRespModel>, so Gson builds a response whose isSuccess is false.
        register.onSuccess(new Gson().fromJson("{\"isSuccess\":false}", new TypeToken<ResponseModel<UserProfileRespModel>>() {
        }.getType()));
        // The latest dialog is the progress dialog shown above, and the failed answer must have
        // closed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyOrDifferingPasswordsAndAWrongPasswordAreRefused() throws Exception {
        intro(null);
        RegisterActivity empty = register("ann@example.com", "", "");
        assertEquals(empty.getString(R.string.general_empty_field_error), empty.passwordTextInputLayout.getError().toString());
        RegisterActivity differ = register("ann@example.com", "secret1", "secret2");
        assertEquals(differ.getString(R.string.settings_current_password_dont_match), differ.passwordTextInputLayout.getError().toString());
        // No PUT line in the server log shows that neither refused form reached the server.
        assertFalse(StubServer.log().stream().anyMatch(l -> l.startsWith("PUT")));

        // A valid registration is completed, including its next screen, so the account exists
        // before the wrong-password login.
        next(register("ann@example.com", "secret1", "secret1"));
        LoginActivity login = SignInTest.login("ann@example.com", "secret2");
        MainThread.runUntil(() -> login.findViewById(R.id.snackbar_text) != null);
        assertEquals("Wrong email or password", ((TextView) login.findViewById(R.id.snackbar_text)).getText().toString());
        // The wrong password keeps the user on the login screen.
        assertFalse(login.isFinishing());
    }
}
