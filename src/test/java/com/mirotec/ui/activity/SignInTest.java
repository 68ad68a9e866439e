package com.mirotec.ui.activity;

import static com.mirotec.ui.activity.OnboardingTest.click;
import static com.mirotec.ui.activity.OnboardingTest.dialog;
import static com.mirotec.ui.activity.OnboardingTest.intro;
import static com.mirotec.ui.activity.OnboardingTest.lastCode;
import static com.mirotec.ui.activity.OnboardingTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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

/** Sign-in: email (with its verification mail), Facebook, Google, and a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        server.pointAppAtThis();
        OnboardingTest.device("my-phone");
        intro(null);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A registered account: the anonymous user's email and password. */
    static void account(String email, String password) throws InterruptedException {
        RegisterActivity register = register(email, password, password);
        MainThread.runUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
    }

    static LoginActivity login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.emailEditText.setText(email);
        login.passwordEditText.setText(password);
        click(login.findViewById(R.id.loginButton));
        return login;
    }

    static void opensDashboard(Activity activity) throws InterruptedException {
        MainThread.runUntil(activity::isFinishing);
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnverifiedEmailResendsItsMailAndOnceVerifiedLogsIn() throws Exception {
        account("bob@example.com", "secret1");
        LoginActivity login = login("bob@example.com", "secret1");
        MainThread.runUntil(() -> login.getSupportFragmentManager().findFragmentByTag("info_approve_email") != null);
        String firstLink = lastCode("verify link");
        click(dialog(login, "info_approve_email").findViewById(R.id.info_negative_button));
        MainThread.runUntil(() -> StubServer.log().stream().filter(l -> l.startsWith("verify link")).count() == 2);
        String link = lastCode("verify link");
        assertFalse(link.equals(firstLink));
        new URL(link).openStream().close();

        opensDashboard(login("bob@example.com", "secret1"));
        assertFalse(AppPreferences.isAnonymous(login.preferences));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        account("bob@example.com", "secret1");
        LoginActivity login = login("bob@example.com", "secret2");
        MainThread.runUntil(() -> login.findViewById(R.id.snackbar_text) != null);
        assertEquals("Wrong email or password", ((TextView) login.findViewById(R.id.snackbar_text)).getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void facebookHandsATokenThatSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.facebookLoginButton);
        assertEquals("com.facebook.FacebookActivity", shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // What the Facebook SDK does on a granted login: the token becomes current, the callback
        // gets the result, and the profile arrives later.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-42",
                Collections.singleton("email"), null, null, null, null, null);
        AccessToken.setCurrentAccessToken(token);
        login.onSuccess(new LoginResult(token, token.getPermissions(), Collections.<String>emptySet()));
        Profile.setCurrentProfile(new Profile("fb-42", "Ann", null, "Lee", "Ann Lee", null));
        opensDashboard(login);
        assertFalse(AppPreferences.isAnonymous(login.preferences));
    }

    @Test
    public void googleHandsAnAccountThatSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The result Google's sign-in activity returns: the account with the server auth code the
        // app asked for (the SDK's own JSON form of an account).
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"expirationTime\":\"0\",\"grantedScopes\":[],"
                + "\"obfuscatedIdentifier\":\"g-42\",\"serverAuthCode\":\"auth-code-42\"}");
        login.onActivityResult(743, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        opensDashboard(login);
        assertFalse(AppPreferences.isAnonymous(login.preferences));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() throws Exception {
        account("bob@example.com", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forgetPasswordButton));
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        forget.forgetPasswordEmailEditText.setText("bob@example.com");
        click(forget.findViewById(R.id.forgetPasswordActionButton));
        MainThread.runUntil(() -> forget.getSupportFragmentManager().findFragmentByTag("info_password_updated") != null);
        click(dialog(forget, "info_password_updated").findViewById(R.id.info_positive_button));

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, shadowOf(forget).getNextStartedActivity()).setup().get();
        reset.resetPasswordCodeEditText.setText(lastCode("reset code"));
        reset.resetPasswordPasswordEditText.setText("newSecret");
        click(reset.findViewById(R.id.resetPasswordActionButton));
        MainThread.runUntil(() -> shadowOf(reset).peekNextStartedActivity() != null);

        new URL(lastCode("verify link")).openStream().close();
        opensDashboard(login("bob@example.com", "newSecret"));
    }
}
