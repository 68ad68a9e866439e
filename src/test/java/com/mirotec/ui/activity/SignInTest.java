/*
 * Runs the login screens against a local server that is started per test, after OnboardingTest's
 * device and intro helpers have prepared the app. Each sign-in path must end on the dashboard with
 * the user saved as not anonymous. Email paths register first, then read verification links and
 * reset codes from the server log through lastCode. The Facebook and Google paths never run the
 * SDK screens; they feed the login activity the results those SDKs deliver.
 */
package com.mirotec.ui.activity;

import static com.mirotec.ui.activity.OnboardingTest.click;
import static com.mirotec.ui.activity.OnboardingTest.dialog;
import static com.mirotec.ui.activity.OnboardingTest.lastCode;
import static com.mirotec.ui.activity.OnboardingTest.next;
import static com.mirotec.ui.activity.OnboardingTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.mirotec.MainThread;
import com.mirotec.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Collections;

import server.StubServer;
import unnamed.AppPreferences;

/** Signing in: email (with its verification mail), Facebook, Google, and a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        server.pointAppAtThis();
        OnboardingTest.device("my-phone");
        OnboardingTest.intro(null);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The login form is filled and sent, and the screen is returned without waiting; callers wait
     * with next or MainThread.runUntil.
     */
    static LoginActivity login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.emailEditText.setText(email);
        login.passwordEditText.setText(password);
        click(login.findViewById(R.id.loginButton));
        return login;
    }

    /**
     * Passes only when the next screen the activity starts is the dashboard and the activity's
     * preferences no longer mark the user as anonymous.
     */
    static void opensDashboard(Activity activity) throws InterruptedException {
        assertEquals(DashboardActivity.class.getName(), next(activity).getComponent().getClassName());
        assertFalse(AppPreferences.isAnonymous(((BaseActivity) activity).preferences));
    }

    @Test
    public void anUnverifiedEmailResendsItsMailAndOnceVerifiedLogsIn() throws Exception {
        // Right after registering the email is not verified, so the first login shows the
        // "info_approve_email" dialog.
        next(register("bob@example.com", "secret1", "secret1"));
        LoginActivity login = login("bob@example.com", "secret1");
        MainThread.runUntil(() -> login.getSupportFragmentManager().findFragmentByTag("info_approve_email") != null);
        click(dialog(login, "info_approve_email").findViewById(R.id.info_negative_button));
        // Two verify-link lines are expected: one from the sign-up mail and one from the resend
        // triggered by the dialog's negative button.
        MainThread.runUntil(() -> StubServer.log().stream().filter(l -> l.startsWith("verify link")).count() == 2);
        // Opening the latest link verifies the address; only a login made after that reaches the
        // dashboard.
        new URL(lastCode("verify link")).openStream().close();
        opensDashboard(login("bob@example.com", "secret1"));
    }

    @Test
    public void facebookHandsATokenThatSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.facebookLoginButton);
        // The click only starts FacebookActivity; that activity is not run, and its outcome is
        // delivered by hand below.
        assertEquals("com.facebook.FacebookActivity", next(login).getComponent().getClassName());
        // As the SDK does on a granted login: the token becomes current, the callback gets the
        // result, and the profile arrives later.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-42",
                Collections.singleton("email"), null, null, null, null, null);
        // The token is made current before onSuccess and the profile is set only afterwards, so
        // the login must still reach the dashboard when the profile comes after the callback.
        AccessToken.setCurrentAccessToken(token);
        login.onSuccess(new LoginResult(token, token.getPermissions(), Collections.<String>emptySet()));
        Profile.setCurrentProfile(new Profile("fb-42", "Ann", null, "Lee", "Ann Lee", null));
        opensDashboard(login);
    }

    @Test
    public void googleHandsAnAccountThatSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // What Google's sign-in activity returns: the account (in the SDK's JSON form) with the
        // server auth code the app asked for.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"expirationTime\":\"0\",\"grantedScopes\":[],"
                + "\"obfuscatedIdentifier\":\"g-42\",\"serverAuthCode\":\"auth-code-42\"}");
        // The account reaches the activity the way a sign-in result would, in the
        // "googleSignInAccount" extra with RESULT_OK.
        login.onActivityResult(743, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        opensDashboard(login);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() throws Exception {
        next(register("bob@example.com", "secret1", "secret1"));
        // The account is verified first, so only the password is at stake in this test.
        new URL(lastCode("verify link")).openStream().close();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forgetPasswordButton));
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next(login)).setup().get();
        forget.forgetPasswordEmailEditText.setText("bob@example.com");
        click(forget.findViewById(R.id.forgetPasswordActionButton));
        // The positive button of "info_password_updated" leads on to the reset screen, built below
        // from the intent it starts.
        MainThread.runUntil(() -> forget.getSupportFragmentManager().findFragmentByTag("info_password_updated") != null);
        click(dialog(forget, "info_password_updated").findViewById(R.id.info_positive_button));

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next(forget)).setup().get();
        reset.resetPasswordCodeEditText.setText("wrong");
        reset.resetPasswordPasswordEditText.setText("newSecret");
        click(reset.findViewById(R.id.resetPasswordActionButton));
        MainThread.runUntil(() -> reset.findViewById(R.id.snackbar_text) != null);
        // A wrong code must show a snackbar and leave the saved password unchanged; only the
        // mailed code from the log changes it.
        assertEquals("secret1", AppPreferences.getPassword(reset.preferences));
        reset.resetPasswordCodeEditText.setText(lastCode("reset code"));
        reset.resetPasswordPasswordEditText.setText("newSecret");
        click(reset.findViewById(R.id.resetPasswordActionButton));
        // The intent the reset screen started is taken here, so the login's own check later reads
        // the login screen's next intent.
        next(reset);
        opensDashboard(login("bob@example.com", "newSecret"));
    }
}
