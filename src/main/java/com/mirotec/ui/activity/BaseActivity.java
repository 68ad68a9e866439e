/*
 * Gives every screen the injected services and the shared request flow. Subclasses call
 * setContentView, then bindViews and setupToolbar, and send requests through executeRequest. A
 * request's callback ends in showProgress(false) plus a message, or in onError on failure. onError
 * counts steps per request in unauthorizedTries: a 401 first triggers renewApiKey, and a repeat
 * triggers loginAnonymously or the login screen, each re-running the same request object on
 * success. getNavigationView builds the drawer lazily around whatever content the screen set; once
 * it exists the home button opens it, and otherwise the home button acts as back.
 */
package com.mirotec.ui.activity;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.getkeepsafe.taptargetview.TapTarget;
import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.mirotec.MainApplication;
import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.AddressModel;
import com.mirotec.network.request.AuthReqModel;
import com.mirotec.network.request.LoginAnonymousReqModel;
import com.mirotec.network.response.AuthRespModel;
import com.mirotec.network.response.LoginRespModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.ui.fragment.MiroTecInfoDialogFragment;
import com.mirotec.ui.views.FriendInviteDialog;
import com.mirotec.util.UnothorizedAdThrower;
import com.mirotec.util.UnothorizedUserThrower;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.AppPreferences;
import unnamed.AuthRequest;
import unnamed.AuthV2Request;
import unnamed.BaseRequest;
import unnamed.GoodieApi;
import unnamed.LoginAnonymousRequest;
import unnamed.ShareInviter;
import unnamed.TrackingApi;
import unnamed.UserApi;

/**
 * The base of every screen: holds what the app graph injects, runs the requests, shows progress
 * and messages, opens the other screens and hosts the drawer.
 */
public class BaseActivity extends AppCompatActivity implements MiroTecInfoDialogFragment.InfoListener, FriendInviteDialog.InviteListener {
    /**
     * Filled by injectBaseActivity in onCreate, so these fields are null until super.onCreate has
     * run.
     */
    public SharedPreferences preferences;
    public Gson gson;
    public UserApi userApi;
    public GoodieApi goodieApi;
    public TrackingApi trackingApi;
    public DiskLruCache adCache;
    public ConnectivityManager connectivityManager;

    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /** The requests that met a 401, and how far their recovery went (1: new api key, 2: new login). */
    private final Map<BaseRequest, Integer> unauthorizedTries = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.fromActivity(this).getAppComponent().injectBaseActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a showing dialog from outliving its window when the screen
        // closes.
        showProgress(false);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public static BaseActivity with(Context context) {
        // Assumes the context is an activity derived from this class; any other context throws
        // ClassCastException.
        return (BaseActivity) context;
    }

    /** Binds the subclass's views (its _ViewBinding) to the content set before. */
    public void bindViews() {
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Runs a request; with showProgress a progress dialog stays up until the request's callback
     * calls showProgress(false) or an error arrives in onError.
     */
    public void executeRequest(BaseRequest request, boolean showProgress) {
        if (showProgress) {
            showProgress(true);
        }
        request.execute();
    }

    public void showProgress(boolean show) {
        if (show) {
            // The dialog is made once and reused. It cannot be cancelled, so only
            // showProgress(false) closes it.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
            }
            // Not shown while the activity is finishing, so no dialog is attached to a closing
            // window.
            if (!progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Shows a message (an error text of the server or a note of the screen) in a snackbar. */
    public void showMessage(String message) {
        // Anchored to the content root, so it works with any layout.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public void showGeneralError() {
        showMessage(getString(R.string.error_generic));
    }

    /**
     * The error branch of every request callback. A 401 first renews the api key of its service
     * (do/auth: the user key for the user service, the data key for the data service) and runs the
     * request again; a second user-service 401 renews the login: an anonymous user logs in again
     * anonymously, any other user is sent to the login screen.
     */
    public void onError(BaseRequest request, Throwable t) {
        showProgress(false);
        // Only the two 401 types take part in recovery; any other error, or a null request, shows
        // the generic error.
        boolean user = t instanceof UnothorizedUserThrower;
        if (!(user || t instanceof UnothorizedAdThrower) || request == null) {
            showGeneralError();
            return;
        }
        // Trace for request R: the first 401 stores 1 and renews the key. A second 401 stores 2
        // and, for the user service, logs in again or opens the login screen. A third stores 3 and
        // shows the generic error. A data-service 401 at step 2 also ends in the generic error.
        Integer tries = unauthorizedTries.get(request);
        int step = tries == null ? 1 : tries + 1;
        unauthorizedTries.put(request, step);
        if (step == 1) {
            renewApiKey(request, user);
        } else if (step == 2 && user && AppPreferences.isAnonymous(preferences)) {
            loginAnonymously(request);
        } else if (step == 2 && user) {
            openActivity(LoginActivity.class, null, false);
        } else {
            showGeneralError();
        }
    }

    private void renewApiKey(final BaseRequest request, final boolean user) {
        // The token and the request carry the same epoch, the request as a decimal string.
        long epoch = System.currentTimeMillis();
        String token = AuthRequest.createToken(AppPreferences.getDeviceId(preferences), epoch);
        if (user) {
            new AuthV2Request(userApi, new AuthReqModel(token), String.valueOf(epoch), new AuthV2Request.AuthV2Callback() {
                @Override
                public void onAuthV2Success(ResponseModel<AuthRespModel> result) {
                    onApiKeyRenewed(request, result, true);
                }

                @Override
                public void onError(BaseRequest authRequest, Throwable error) {
                    // A failed renewal ends the recovery with the generic error; the progress
                    // dialog was already closed in onError.
                    showGeneralError();
                }
            }).execute();
        } else {
            new AuthRequest(goodieApi, new AuthReqModel(token), String.valueOf(epoch), new AuthRequest.AuthCallback() {
                @Override
                public void onAuthSuccess(ResponseModel<AuthRespModel> result) {
                    onApiKeyRenewed(request, result, false);
                }

                @Override
                public void onError(BaseRequest authRequest, Throwable error) {
                    showGeneralError();
                }
            }).execute();
        }
    }

    private void onApiKeyRenewed(BaseRequest request, ResponseModel<AuthRespModel> result, boolean user) {
        // A failed auth answer shows the generic error, and the request does not run again.
        if (result != null && result.isSuccess) {
            if (user) {
                // The new key goes to the preference of the service that rejected the request,
                // before the request runs again.
                AppPreferences.setUserApiKey(preferences, result.data.secure.key);
            } else {
                AppPreferences.setDataApiKey(preferences, result.data.secure.key);
            }
            // The same request object runs again, which lets unauthorizedTries find its earlier
            // count on a further 401.
            request.execute();
        } else {
            showGeneralError();
        }
    }

    private void loginAnonymously(final BaseRequest request) {
        new LoginAnonymousRequest(preferences, userApi, new LoginAnonymousReqModel(AppPreferences.getUserId(preferences)), new LoginAnonymousRequest.LoginAnonymousCallback() {
            @Override
            public void onLoginAnonymousSuccess(ResponseModel<LoginRespModel> response) {
                // The new login token replaces the stored one before the request runs again.
                if (response != null && response.isSuccess) {
                    AppPreferences.setToken(preferences, response.data.token);
                    request.execute();
                } else {
                    showGeneralError();
                }
            }

            @Override
            public void onError(BaseRequest loginRequest, Throwable error) {
                showGeneralError();
            }
        }).execute();
    }

    /**
     * Opens a screen; with finish the new screen starts a fresh task and this one closes.
     */
    public void openActivity(Class<?> cls, Bundle extras, boolean finish) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // NEW_TASK with CLEAR_TASK removes every screen of the task, so back cannot return to this
        // screen or any before it.
        if (finish) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    /** Opens a screen with a shared-element transition of the given views. */
    @SafeVarargs
    public final void launchActivityWithElements(Class<?> cls, Bundle extras, Pair<View, String>... elements) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // makeSceneTransitionAnimation pairs each view with its transition name; the opened screen
        // must use the same names for the shared-element animation to run.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, elements).toBundle());
    }

    public void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null right after setSupportActionBar. The up arrow's press is
        // handled in onOptionsItemSelected.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The drawer (home, howto, impress, rewards, settings); built around the content on the
     * first call.
     */
    public NavigationView getNavigationView() {
        if (navigationView == null) {
            // Takes the screen's root view out of the content frame, makes it the drawer's main
            // child and puts the DrawerLayout in its place, so the drawer works with any layout.
            ViewGroup content = findViewById(android.R.id.content);
            // Assumes setContentView has run, so that the content frame's first child is the
            // screen's layout.
            View screen = content.getChildAt(0);
            content.removeView(screen);
            drawerLayout = new DrawerLayout(this);
            drawerLayout.addView(screen, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            navigationView = new NavigationView(this);
            navigationView.inflateMenu(R.menu.drawer_menu);
            // Gravity.START makes the menu slide in from the leading edge.
            drawerLayout.addView(navigationView, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
            content.addView(drawerLayout);
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    drawerLayout.closeDrawers();
                    Class<?> screen = drawerScreen(item.getItemId());
                    // Choosing the current screen only closes the drawer; any other item opens a
                    // new screen on top.
                    if (screen != null && screen != BaseActivity.this.getClass()) {
                        openActivity(screen, null, false);
                    }
                    return true;
                }
            });
        }
        return navigationView;
    }

    /**
     * Maps a menu item id to its screen; an id with no screen gives null and opens nothing.
     */
    private static Class<?> drawerScreen(int itemId) {
        if (itemId == R.id.home) {
            return DashboardActivity.class;
        } else if (itemId == R.id.howto) {
            return ContentActivity.class;
        } else if (itemId == R.id.faq) {
            return FaqActivity.class;
        } else if (itemId == R.id.impress) {
            return ImpressActivity.class;
        } else if (itemId == R.id.rewards) {
            return RewardListActivity.class;
        } else if (itemId == R.id.settings) {
            return SettingsActivity.class;
        }
        return null;
    }

    /** The screens' options menu: its one item opens the profile. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_profile) {
            openActivity(ProfileActivity.class, null, false);
            return true;
        } else if (item.getItemId() == android.R.id.home && drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public TapTarget createTapTarget(@IdRes int viewId, String title, String description, int radius, boolean cancelable) {
        // radius is the target circle's size in dp, as TapTarget's targetRadius takes it.
        return TapTarget.forView(findViewById(viewId), title, description).targetRadius(radius).cancelable(cancelable);
    }

    public void saveUserProfile(ResponseModel<UserProfileRespModel> response) {
        // Expects a successful response with data. The two flags arrive as integers where 1 means
        // true, so 0 or any other value stores false.
        UserProfileRespModel profile = response.data;
        AppPreferences.setFirstName(preferences, profile.firstName);
        AppPreferences.setLastName(preferences, profile.lastName);
        AppPreferences.setUsername(preferences, profile.userName);
        AppPreferences.setEmail(preferences, profile.email);
        AppPreferences.setBirthDay(preferences, profile.birthday);
        AppPreferences.setGender(preferences, profile.gender);
        AppPreferences.setPhoneNumber(preferences, profile.phone);
        AppPreferences.setProfilePercentage(preferences, profile.profilePercentage);
        AppPreferences.setVerified(preferences, profile.isVerified == 1);
        AppPreferences.setPhoneNumberApproved(preferences, profile.isPhoneVerified == 1);
        AppPreferences.setUserProfileImageUrl(preferences, profile.profileImage);
    }

    public void saveUserAddresses(ResponseModel<UserAddressesRespModel> response) {
        // Keeps only the first address; an empty or missing list leaves the stored address as it
        // was.
        if (response.data.addresses == null || response.data.addresses.isEmpty()) {
            return;
        }
        AddressModel address = response.data.addresses.get(0);
        AppPreferences.setUserAddressId(preferences, address.id);
        AppPreferences.setStreet(preferences, address.street);
        AppPreferences.setStreetNumber(preferences, address.streetNumber);
        AppPreferences.setCity(preferences, address.city);
        AppPreferences.setZipCode(preferences, address.zipCode);
        AppPreferences.setCountry(preferences, address.countryCode);
    }

    /**
     * No-op defaults; screens that show MiroTecInfoDialogFragment override the ones they need.
     */
    @Override
    public void onPositiveClicked(String tag, boolean checkboxChecked) {
    }

    @Override
    public void onNegativeClicked(String tag, boolean checkboxChecked) {
    }

    /** The invitation confirmed in FriendInviteDialog goes out through the share chooser. */
    @Override
    public void onInviteConfirmed() {
        new ShareInviter(this, preferences, getPackageManager()).showShareChooser();
    }
}
