/*
 * Goes through the account screen, opened from the settings row, against the StubServer. It
 * changes the email, changes the password and deletes the account, and checks that refused inputs
 * change nothing. The dialog, type and click helpers drive each DialogFragment by tag, then idle
 * the main looper so click handlers and fragment transactions run. The results are read back from
 * the signed-in user's preferences and by signing in again through LoginEmailRequest.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.mirotec.MainThread;
import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.LoginEmailReqModel;
import com.mirotec.network.response.LoginRespModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import unnamed.AppPreferences;
import unnamed.LoginEmailRequest;

/** Job 5: the account, opened from the settings: new email, new password, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsActivityTest {
    /**
     * The server runs for each test and is stopped in close.
     */
    private StubServer server;
    private SignedInUser user;
    private AccountSettingsActivity account;

    @Before
    public void open() throws Exception {
        server = StubServer.start(0);
        server.pointAppAtThis();
        // The user signs in with email and password, and it is this user's preferences that the
        // checks read.
        user = new SignedInUser().withEmail("cy@example.org", "Secret123", true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The account screen is built from the intent the settings row started, so any extras it
        // passes are kept.
        settings.yourAccountField.performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        account = Robolectric.buildActivity(AccountSettingsActivity.class, opened).setup().get();
    }

    @After
    public void close() {
        server.stop();
    }

    @Test
    public void newEmailAndPasswordComeBackFromTheServerAndDeletingReturnsToTheIntro() throws Exception {
        View email = dialog(R.id.change_email, "change_email");
        type(email, R.id.current_password_field, "Secret123");
        type(email, R.id.email_field, "cy@example.net");
        click(email, R.id.ok);
        // The change ends asynchronously, and the new address is stored in the preferences once
        // the server answers.
        MainThread.runUntil(() -> "cy@example.net".equals(AppPreferences.getEmail(user.preferences)));
        assertEquals("cy@example.net", user.load().email);

        View password = dialog(R.id.change_password, "change_password");
        type(password, R.id.old_password_edit_text, "Secret123");
        type(password, R.id.new_password_edit_text, "Better456");
        type(password, R.id.new_password_repeat_edit_text, "Better456");
        click(password, R.id.ok);
        MainThread.runUntil(() -> "Better456".equals(AppPreferences.getPassword(user.preferences)));
        // A token from signing in with the new pair shows that the server holds the new password.
        assertNotNull(login("cy@example.net", "Better456"));

        // The intro is marked as done before deletion. BootActivity still opening IntroActivity
        // afterwards shows that deleting reset this flag.
        AppPreferences.setIntroCompleted(user.preferences, true);
        View delete = dialog(R.id.delete_account, "delete_account");
        type(delete, R.id.current_password_field, "Better456");
        click(delete, R.id.ok);
        // After deletion the screen finishes and starts BootActivity. A refused sign-in then shows
        // that the server removed the account.
        MainThread.runUntil(() -> account.isFinishing());
        Intent boot = shadowOf(account).getNextStartedActivity();
        assertEquals(BootActivity.class.getName(), boot.getComponent().getClassName());
        assertNull(login("cy@example.net", "Better456"));
        BootActivity afresh = Robolectric.buildActivity(BootActivity.class, boot).setup().get();
        MainThread.runUntil(() -> shadowOf(afresh).peekNextStartedActivity() != null);
        assertEquals(IntroActivity.class.getName(), shadowOf(afresh).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCurrentPasswordDifferingNewOnesOrOneBelowTheRuleChangeNothing() throws Exception {
        View email = dialog(R.id.change_email, "change_email");
        type(email, R.id.current_password_field, "Wrong1234");
        type(email, R.id.email_field, "cy@example.net");
        click(email, R.id.ok);
        // A wrong current password shows an error on its label and sends no change.
        assertNotNull(((TextInputLayout) email.findViewById(R.id.current_password_label)).getError());

        View password = dialog(R.id.change_password, "change_password");
        type(password, R.id.old_password_edit_text, "Secret123");
        type(password, R.id.new_password_edit_text, "Better456");
        type(password, R.id.new_password_repeat_edit_text, "Better457");
        click(password, R.id.ok);
        // A repeat that differs from the new password puts the error on the repeat field.
        assertNotNull(((TextInputLayout) password.findViewById(R.id.new_password_repeat_layout)).getError());
        // A pair that matches but is too weak for the rule gets the rule text as the error on the
        // new-password field.
        type(password, R.id.new_password_edit_text, "harbor7");
        type(password, R.id.new_password_repeat_edit_text, "harbor7");
        click(password, R.id.ok);
        assertEquals(account.getString(R.string.settings_password_specs),
                ((TextInputLayout) password.findViewById(R.id.new_password_layout)).getError().toString());

        View delete = dialog(R.id.delete_account, "delete_account");
        type(delete, R.id.current_password_field, "Wrong1234");
        click(delete, R.id.ok);
        assertNotNull(((TextInputLayout) delete.findViewById(R.id.current_password_label)).getError());

        assertEquals("cy@example.org", user.load().email);
        assertNotNull(login("cy@example.org", "Secret123"));
        // log() is static and holds every request line. Counting user PUTs and DELETEs, the test
        // expects exactly one in all.
        assertEquals(1, StubServer.log().stream().filter(l -> l.startsWith("PUT /user/V1.2/user") || l.startsWith("DELETE")).count());
    }

    /** Opens the dialog behind the row and gives its view. */
    private View dialog(int row, String tag) {
        // Clicking the row shows the dialog, and idling the looper commits the fragment so
        // findFragmentByTag can find it.
        account.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) account.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static void type(View dialog, int field, String text) {
        ((TextView) dialog.findViewById(field)).setText(text);
    }

    /**
     * Idling after the click lets the handler and any fragment change it posts run before the
     * caller checks errors.
     */
    private static void click(View dialog, int button) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sign-in screen's request: its token, or null when the server refuses. */
    private String login(String email, String password) throws InterruptedException {
        // Uses the signed-in user's preferences and userApi. A null answer or a failed one both
        // give null.
        ResponseModel<LoginRespModel> r = user.ask(LoginEmailRequest.LoginEmailCallback.class,
                c -> new LoginEmailRequest(user.preferences, user.userApi, new LoginEmailReqModel(email, password), c));
        return r != null && r.isSuccess ? r.data.token : null;
    }
}
