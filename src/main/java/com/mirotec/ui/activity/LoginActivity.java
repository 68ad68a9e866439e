/*
 * Signs a user in with email and password, Facebook or Google, then loads their profile and
 * addresses before opening the dashboard. Each sign-in path builds a request and passes it to
 * executeRequest. Its callback stores the returned token and user id and starts UserProfileTask,
 * whose onSuccess starts UserAddressesRequest. onUserAddressesLoaded then opens DashboardActivity
 * or asks for email verification. onActivityResult sends Google's request code to
 * handleGoogleSignInResult and any other code to the Facebook callback manager.
 */
package com.mirotec.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.mirotec.MainApplication;
import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.enums.MiroTecInfoTypeEnum;
import com.mirotec.network.request.LoginEmailReqModel;
import com.mirotec.network.request.LoginFacebookReqModel;
import com.mirotec.network.request.LoginGoogleReqModel;
import com.mirotec.network.request.UpdateUserProfileReqModel;
import com.mirotec.network.response.LoginRespModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.ui.fragment.MiroTecInfoDialogFragment;
import com.mirotec.ui.views.FacebookLoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;

import unnamed.AppPreferences;
import unnamed.AppPrefs;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.ProfileTracker;
import com.facebook.FacebookSdk;
import unnamed.LoginEmailRequest;
import unnamed.LoginFacebookRequest;
import unnamed.LoginGoogleRequest;
import unnamed.UpdateUserProfileTask;
import unnamed.UserAddressesRequest;
import unnamed.UserProfileTask;

/**
 * The activity implements each request's callback interface itself, so every step of the login
 * chain reports back here.
 */
public class LoginActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener,FacebookCallback<LoginResult>,
        LoginEmailRequest.LoginEmailCallback,LoginFacebookRequest.LoginFacebookCallback, LoginGoogleRequest.LoginGoogleListener,
        UserProfileTask.UserProfileCallback, UserAddressesRequest.UserAddressesListener {
    /**
     * Receives Facebook login results forwarded from onActivityResult and delivers them to
     * onSuccess, onCancel or onError.
     */
    private CallbackManager facebookCallbackManager;
    @BindView(R.id.facebookLoginButton)
    FacebookLoginButton facebookLoginButton;
    @BindView(R.id.googleSigninButton)
    SignInButton googleSigninButton;
    private GoogleApiClient googleApiClient;
    /**
     * Request code that marks the Google sign-in result in onActivityResult; any other code is
     * passed to Facebook.
     */
    private int RC_GOOGLE_SIGN_IN = 743;
    @BindView(R.id.email_field)
    EditText emailEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.registerButtom)
    TextView registerButton;
    private ProfileTracker facebookProfileTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Facebook SDK is set up before the callback manager is created and before the layout
        // inflates the Facebook button.
        FacebookSdk.sdkInitialize(MainApplication.fromActivity(this).getApplicationContext());
        facebookCallbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_login);
        bindViews();
        setSupportActionBar((Toolbar) ButterKnife.findById(this, R.id.register_login_bar));
        getSupportActionBar().setTitle(getString(R.string.login_login));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String string = getString(R.string.register_not_a_user_register);
        SpannableString content = new SpannableString(string);
        content.setSpan(new UnderlineSpan(), 0, string.length(), 0);
        registerButton.setText(content);
        setGoogleButtonText(googleSigninButton, getString(R.string.log_in_with_google));
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        // Results from this button reach onSuccess(LoginResult), onCancel and onError through
        // facebookCallbackManager.
        facebookLoginButton.registerCallback(facebookCallbackManager, this);

        // Requesting a server auth code is what gives handleGoogleSignInResult a code to send to
        // the server. enableAutoManage ties the client to this activity's lifecycle and reports
        // failures to onConnectionFailed.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        googleApiClient= new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Any Facebook session left over is logged out each time the activity is created.
        LoginManager.getInstance().logOut();
        Bundle extras = getIntent().getExtras();
        // When opened after registration with fromRegister set, the email field is filled from the
        // email extra and the verification dialog is shown.
        if (extras != null) {
            if (extras.getBoolean("fromRegister")) {
                emailEditText.setText(extras.getString("email"));
                showVerifyEmailDialog(getString(R.string.login_login_with_verified_email));
            }
        }
    }

    /**
     * Only the first direct TextView child is changed, and then the method returns; if there is no
     * such child, nothing changes.
     */
    protected void setGoogleButtonText(SignInButton signInButton, String buttonText) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(buttonText);
                return;
            }
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(LoginResult loginResult) {

        // A one-element array lets the anonymous tracker write the id from inside its callback.
        final String[] fbuserId = new String[1];
        // If the profile is not loaded yet, a tracker waits for the first profile change, logs in
        // with that id and stops itself so that it fires only once.
        if (Profile.getCurrentProfile() == null) {
            facebookProfileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                    fbuserId[0] = currentProfile.getId();
                    loginWithFacebook(fbuserId[0]);
                    facebookProfileTracker.stopTracking();
                }
            };
            facebookProfileTracker.startTracking();
        }
        else {
            fbuserId[0] = Profile.getCurrentProfile().getId();
            loginWithFacebook(fbuserId[0]);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onError(FacebookException exception) {
        exception.printStackTrace();
    }

    /**
     * LoginActivity_ViewBinding wires this to googleSigninButton; the result comes back through
     * onActivityResult with RC_GOOGLE_SIGN_IN.
     */
    @OnClick
    void googleSignIn(){
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
    }

    @OnClick
    void login(){

        // If either field is empty, nothing happens and no message is shown.
        if(!TextUtils.isEmpty(emailEditText.getText().toString()) && !TextUtils.isEmpty(passwordEditText.getText().toString())){
            LoginEmailReqModel request = new LoginEmailReqModel(emailEditText.getText().toString(),passwordEditText.getText().toString());
            executeRequest(new LoginEmailRequest(preferences,userApi,request,this),true);
        }
    }

    @OnClick
    void forgetPassword(){
        openActivity(ForgetPasswordActivity.class,null,false);
    }

    @OnClick
    void register(){
        openActivity(AuthenticateActivity.class,null,false);
    }

    /**
     * An email login marks the user as not social, so onUserAddressesLoaded will later require a
     * verified email. The typed password is stored along with the token and user id.
     */
    @Override
    public void onLoginEmailSuccess(ResponseModel<LoginRespModel> response) {
        showProgress(false);
        if (response != null) {
            if (response.isSuccess) {
                AppPrefs.setFacebookOrGmail(false);
                AppPreferences.setAnonymous(preferences,false);
                AppPreferences.setToken(preferences,response.data.token);
                AppPreferences.setPassword(preferences,passwordEditText.getText().toString());
                AppPreferences.setUserId(preferences,response.data.user_id);
                executeRequest(new UserProfileTask(preferences, userApi, this), true);
            } else if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
                showMessage(response.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    /**
     * A Facebook login marks the user as social and stores the referrer instead of a password;
     * Google login below does the same.
     */
    @Override
    public void onLoginFacebookSuccess(ResponseModel<LoginRespModel> response) {
        showProgress(false);
        if (response != null) {
            if (response.isSuccess) {
                AppPrefs.setFacebookOrGmail(true);
                AppPreferences.setAnonymous(preferences,false);
                AppPreferences.setToken(preferences,response.data.token);
                AppPreferences.setReferer(preferences,response.data.referrer);
                AppPreferences.setUserId(preferences,response.data.user_id);
                executeRequest(new UserProfileTask(preferences, userApi, this), true);
            } else if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
                showMessage(response.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    private void loginWithFacebook(String fbuserId){
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Sends the stored user id with the current Facebook access token and the profile id; the
        // token is read here, after Facebook login has succeeded.
        LoginFacebookReqModel request = new LoginFacebookReqModel(AppPreferences.getUserId(preferences),accessToken.getToken(),
                fbuserId);
        executeRequest(new LoginFacebookRequest(preferences,userApi,request,this),true);
    }

    @Override
    public void onLoginGoogleSuccess(ResponseModel<LoginRespModel> response) {
        showProgress(false);
        if(response != null){
            if(response.isSuccess){
                AppPrefs.setFacebookOrGmail(true);
                AppPreferences.setAnonymous(preferences,false);
                AppPreferences.setToken(preferences,response.data.token);
                AppPreferences.setReferer(preferences, response.data.referrer);
                AppPreferences.setUserId(preferences,response.data.user_id);
                executeRequest(new UserProfileTask(preferences,userApi,this), true);
            }else if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
                showMessage(response.error.errors.get(0).message);
            }
        }else{
            showGeneralError();
        }
    }

    /**
     * Second step of the chain, called for UserProfileTask. It saves the profile, marks it
     * complete only at exactly 100 percent, then loads the addresses.
     */
    @Override
    public void onSuccess(ResponseModel<UserProfileRespModel> response) {
        showProgress(false);
        if(response != null){
            if(response.isSuccess){
                saveUserProfile(response);
                if(response.data.profilePercentage == 100)
                    AppPreferences.setProfileCompleted(preferences,true);
                executeRequest(new UserAddressesRequest(preferences,userApi,this),true);
            }else{
                if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
                    showMessage(response.error.errors.get(0).message);
                }
            }
        }else{
            showGeneralError();
        }
    }

    @Override
    public void onUserAddressesLoaded(ResponseModel<UserAddressesRespModel> response) {
        showProgress(false);
        if(response != null){
            if(response.isSuccess){
                saveUserAddresses(response);
                // Social logins go straight to the dashboard with fromLoginOrRegister set. Email
                // users must be verified first, or the resend-verification dialog appears.
                if (AppPrefs.isFacebookOrGmail() || AppPreferences.isVerified(preferences)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromLoginOrRegister",true);
                    openActivity(DashboardActivity.class, bundle, true);
                }
                else {
                    showVerifyEmailDialog(getString(R.string.login_verify_email_to_continue));
                }
            } else {
                if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
                    showMessage(response.error.errors.get(0).message);
                }
            }
        }else{
            showGeneralError();
        }
    }

    /**
     * The dialog is tagged info_approve_email, the tag onNegativeClicked checks before it resends
     * the verification email.
     */
    private void showVerifyEmailDialog(String message) {
        MiroTecInfoDialogFragment fragment = MiroTecInfoDialogFragment.newInstance(
                MiroTecInfoTypeEnum.message_positive_negative, message, android.R.string.ok,
                R.string.order_resend_email_for_verification, 0);
        fragment.setCancelable(true);
        fragment.show(getSupportFragmentManager(), "info_approve_email");
    }

    @Override
    public void onNegativeClicked(String dialogTag, boolean checkboxChecked) {
        if(dialogTag.equals("info_approve_email")) {
            // Only the stored email and the final true flag are set in the update, and the request
            // runs with no callback.
            UpdateUserProfileReqModel req = new UpdateUserProfileReqModel(null, null, null, null, AppPreferences.getEmail(preferences), null, null, null, true);
            executeRequest(new UpdateUserProfileTask(preferences, userApi, req, null), false);
            showMessage(getString(R.string.password_reset_dialog_title));
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the first menu item; getItem(0) needs the menu to hold at least one item.
        menu.getItem(0).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == RC_GOOGLE_SIGN_IN){
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(signInResult);
        }else {
            // All other request codes, including the one for Facebook's login screen, go to the
            // callback manager.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleGoogleSignInResult(GoogleSignInResult signInResult){
        if(signInResult.isSuccess()){
            GoogleSignInAccount acct = signInResult.getSignInAccount();
            // Sends the stored user id with the server auth code requested in onCreate; a failed
            // sign-in shows the general error.
            LoginGoogleReqModel req = new LoginGoogleReqModel(AppPreferences.getUserId(preferences),acct.getServerAuthCode());
            executeRequest(new LoginGoogleRequest(preferences,userApi,req,this),true);
        }else{
            showGeneralError();
        }
    }
}
