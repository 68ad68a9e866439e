/*
 * Runs the first-launch walkthrough: a ViewPager of info pages, an optional friend-invite page and
 * a terms page, plus the account setup behind it. On a first run onCreate creates a user for the
 * device id, and that reply triggers an anonymous login that stores the token. Accepting the terms
 * and pressing Next needs that token, marks the intro done, and loads the profile and then the
 * addresses before opening the dashboard. pageCount, read by the adapter, the dots and skip,
 * decides which pages exist, and a tel link in the intent can jump to the friend-invite page or
 * show it alone.
 */
package com.mirotec.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.CreateUserReqModel;
import com.mirotec.network.request.LoginAnonymousReqModel;
import com.mirotec.network.response.CreateUserRespModel;
import com.mirotec.network.response.LoginRespModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.ui.fragment.GivePermissionInfoDialogFragment;
import com.mirotec.ui.fragment.IntroAgreementsPageFragment;
import com.mirotec.ui.fragment.IntroFriendInvitePageFragment;
import com.mirotec.ui.fragment.IntroInfoPageFragment;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.BaseRequest;
import unnamed.CollectorUtils;
import unnamed.CreateUserRequest;
import unnamed.DeviceInfo;
import unnamed.LazyStream;
import unnamed.LoginAnonymousRequest;
import unnamed.UserAddressesRequest;
import unnamed.UserProfileTask;

public class IntroActivity extends BaseActivity implements GivePermissionInfoDialogFragment.PermissionListener, IntroAgreementsPageFragment.AgreementsListener,
        IntroFriendInvitePageFragment.FriendInviteListener, CreateUserRequest.CreateUserCallback, UserAddressesRequest.UserAddressesListener, UserProfileTask.UserProfileCallback {
    @BindView(R.id.btnCloseIntro)
    ImageView closeButton;
    /**
     * Set only in onAgreementsAccepted; next will not finish the intro while it is false.
     */
    private boolean agreementsAccepted = false;
    private IntroInfoPageFragment firstPage;
    private IntroInfoPageFragment secondPage;
    private IntroInfoPageFragment thirdPage;
    /**
     * With 5, the pages are three info pages, then friend-invite at 3 and terms at 4. onCreate
     * lowers it to 4, dropping friend-invite, when the stored progress day is above 1. It becomes
     * 1 for a tel link after the intro is done.
     */
    private int pageCount = 5;
    private IntroFriendInvitePageFragment friendInvitePage;
    private final int permissionRequestCode = 436;
    /**
     * Holds grant results from onRequestPermissionsResult until the next onResume, which shows at
     * most one follow-up dialog and then clears it.
     */
    int[] permissionResults = null;
    @BindView(R.id.pagerIndicator)
    LinearLayout pagerIndicator;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.nextButton)
    Button nextButton;
    @BindView(R.id.skipButton)
    Button skipButton;

    private IntroAgreementsPageFragment agreementsPage;

    @Override
    public void onCodeProcessed() {
        if (!AppPreferences.isIntroCompleted(preferences)) {
            next();
        }
    }

    @Override
    public void onCreateUserSuccess(ResponseModel<CreateUserRespModel> createUserRespModelResponseModel) {
        showProgress(false);
        if (createUserRespModelResponseModel != null) {
            if (createUserRespModelResponseModel.isSuccess) {
                // Stored before the login starts; a successful login then replaces it with the
                // reply's user_id.
                AppPreferences.setUserId(preferences, createUserRespModelResponseModel.data.id);
                LoginAnonymousReqModel loginAnonymousReqModel = new LoginAnonymousReqModel(createUserRespModelResponseModel.data.id);
                executeRequest(new LoginAnonymousRequest(preferences, userApi, loginAnonymousReqModel, new LoginAnonymousRequest.LoginAnonymousCallback() {
                    @Override
                    public void onError(BaseRequest request, Throwable cause) {
                        try {
                            IntroActivity.super.onError(request, cause);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onLoginAnonymousSuccess(ResponseModel<LoginRespModel> response) {
                        showProgress(false);
                        if (response != null) {
                            if (response.isSuccess) {
                                AppPreferences.setAnonymous(preferences, true);
                                // next checks this token, so the intro cannot be finished until
                                // this reply has been stored.
                                AppPreferences.setToken(preferences, response.data.token);
                                AppPreferences.setReferer(preferences, response.data.referrer);
                                AppPreferences.setUserId(preferences, response.data.user_id);
                            } else if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
                                showMessage(response.error.errors.get(0).message);
                            }
                        } else {
                            showGeneralError();
                        }
                    }
                }), true);
            } else if (createUserRespModelResponseModel.error != null && createUserRespModelResponseModel.error.errors != null && createUserRespModelResponseModel.error.errors.size() > 0) {
                showMessage(createUserRespModelResponseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @Override
    public void onAgreementsAccepted(boolean accepted) {
        agreementsAccepted = accepted;
        // Each page is updated only while the pager is not on the last position (for terms) or the
        // second-to-last (for friend-invite). With five pages those are positions 4 and 3, the
        // very pages being changed.
        if (agreementsPage != null && viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1)
            agreementsPage.setTermsHidden(agreementsAccepted);
        if (friendInvitePage != null && viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 2)
            friendInvitePage.setAgreeToTermsVisible(!agreementsAccepted);
    }

    @Override
    public void onUserAddressesLoaded(ResponseModel<UserAddressesRespModel> userAddressesRespModelResponseModel) {
        showProgress(false);
        if (userAddressesRespModelResponseModel != null) {
            if (userAddressesRespModelResponseModel.isSuccess) {
                saveUserAddresses(userAddressesRespModelResponseModel);
                openActivity(DashboardActivity.class, null, true);
            } else if (userAddressesRespModelResponseModel.error != null && userAddressesRespModelResponseModel.error.errors != null && userAddressesRespModelResponseModel.error.errors.size() > 0) {
                showMessage(userAddressesRespModelResponseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @Override
    public void onSuccess(ResponseModel<UserProfileRespModel> profileRespModelResponseModel) {
        showProgress(false);
        if (profileRespModelResponseModel != null) {
            if (profileRespModelResponseModel.isSuccess) {
                saveUserProfile(profileRespModelResponseModel);
                // Addresses are requested only after the profile is saved, so both are stored
                // before onUserAddressesLoaded opens the dashboard.
                executeRequest(new UserAddressesRequest(preferences, userApi, this), true);
            } else if (profileRespModelResponseModel.error != null && profileRespModelResponseModel.error.errors != null && profileRespModelResponseModel.error.errors.size() > 0) {
                showMessage(profileRespModelResponseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @Override
    public void onSkipToNextPage() {
        try {
            // Setting the item to pageCount, one past the last index, lands on the last page
            // because ViewPager clamps the index. With 5 pages that is position 4, the terms page.
            if (pageCount != 1)
                viewPager.setCurrentItem(pageCount);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isAgreedToTerms() {
        if (getIntent().getBooleanExtra("from_about_us_flag", false))
            return true;
        return agreementsAccepted;
    }

    @Override
    public boolean hasPhoneStatePermission() {
        // Below Android 6.0 permissions are granted at install, so the check counts as passed
        // there.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    @Override
    public void showPhoneStatePermissionInfo() {
        GivePermissionInfoDialogFragment.newInstance(R.string.intro_page_friend_invite_permission_message, R.drawable.ic_smile)
                .show(getSupportFragmentManager(), "give_permission_dialog");
    }

    @Override
    public void onAllowPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, permissionRequestCode);
    }

    @Override
    public void onReallowPermission() {
        // Opens this app's system settings page, where the permission can still be granted after
        // the in-app request is no longer offered.
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
    }

    @OnClick(R.id.nextButton)
    void next() {
        // Without acceptance, Next only scrolls the agreements page to its terms; any exception
        // from that is printed and ignored.
        if (!agreementsAccepted) {
            try {
                agreementsPage.scrollToAgreements(this);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            // An empty token means the anonymous login has not stored one yet, so a general error
            // is shown instead of finishing.
            if (!TextUtils.isEmpty(AppPreferences.getToken(preferences))) {
                // Both flags are saved before the profile request, so the intro counts as
                // completed even if a later request fails.
                AppPreferences.setIntroCompleted(preferences, true);
                AppPreferences.setUseMobileData(preferences, true);
                executeRequest(new UserProfileTask(preferences, userApi, this), true);
            } else {
                showGeneralError();
            }
        }
    }

    @OnClick(R.id.btnCloseIntro)
    void onCloseButtonClicked() {
        // The close button is made visible only in the tel-link case after the intro is done,
        // where the pager holds the friend-invite page alone.
        openActivity(DashboardActivity.class, null, false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        // Create page fragments
        firstPage = IntroInfoPageFragment.newInstance(R.drawable.intro_page_img_1, getString(R.string.intro_page_0_headline), getString(R.string.intro_page_0_text));
        secondPage = IntroInfoPageFragment.newInstance(R.drawable.intro_page_img_3, getString(R.string.intro_page_1_headline), getString(R.string.intro_page_1_text));
        thirdPage = IntroInfoPageFragment.newInstance(R.drawable.intro_page_img_2, getString(R.string.intro_page_2_headline), getString(R.string.intro_page_2_text));
        agreementsPage = IntroAgreementsPageFragment.newInstance(getIntent() != null && getIntent().getBooleanExtra("from_about_us_flag", false));
        // Must run before the dots and adapter are created, since both size themselves from
        // pageCount.
        if (AppPreferences.getProgressDay(preferences) > 1) {
            pageCount = 4;
        }
        // One dot per page, built from pageCount as it stands now; a later drop to 1 does not
        // shrink this list, so the indicator is hidden then instead.
        final List<ImageView> dotViews = LazyStream.fromSupplier(() -> new ImageView(this))
                .limit(pageCount).collect(CollectorUtils.toList());
        final IntroPagerAdapter pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one, so with at most five pages every
        // fragment stays alive while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // All dots are reset before the current one is marked, so exactly one is selected
                // at a time.
                LazyStream.fromList(dotViews).forEach(view ->
                        view.setImageDrawable(ContextCompat.getDrawable(viewPager.getContext(), R.drawable.shape_dot_nonselected)));
                dotViews.get(position).setImageDrawable(ContextCompat.getDrawable(viewPager.getContext(), R.drawable.shape_dot_selected));
                // On the last page Skip and the dots go away and Next appears; on other pages Next
                // is hidden.
                skipButton.setVisibility((position == pagerAdapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE));
                pagerIndicator.setVisibility((position == pagerAdapter.getCount() - 1 ? View.GONE : View.VISIBLE));
                nextButton.setVisibility((position == pagerAdapter.getCount() - 1 ? View.VISIBLE : View.GONE));
                // From about-us, positions 2 and 3 keep Next hidden and the dots shown; with four
                // pages position 3 is the last one, so this overrides the lines above there.
                if (getIntent().getBooleanExtra("from_about_us_flag", false)){
                    if (position == 2){
                        nextButton.setVisibility(View.GONE);
                        pagerIndicator.setVisibility(View.VISIBLE);
                    } else if (position == 3){
                        nextButton.setVisibility(View.GONE);
                        pagerIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        LazyStream.fromList(dotViews).forEach(
                view -> {
                    view.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shape_dot_nonselected));
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(8, 8, 8, 24);
                    pagerIndicator.addView(view, params);
                }
        );
        // Sets the starting state for position 0 to match what onPageSelected sets: first dot
        // selected, Next hidden.
        dotViews.get(0).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shape_dot_selected));
        nextButton.setVisibility(View.GONE);
        if (!AppPreferences.isIntroCompleted(preferences)) {
            // Account setup starts only on a first run; onCreateUserSuccess continues it with the
            // anonymous login.
            executeRequest(new CreateUserRequest(preferences, userApi, new CreateUserReqModel(DeviceInfo.getDeviceId(this)), this), true);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.getAdapter().notifyDataSetChanged();

        // Before the intro is finished, a tel link jumps to position 3, where friend-invite sits
        // with five pages. Afterwards the pager is cut to that single page, with a close button
        // and no dots or Skip.
        if (getIntent().getData() != null && TextUtils.equals(getIntent().getData().toString().substring(0, 3), "tel")) {
            if (!AppPreferences.isIntroCompleted(preferences)) {
                viewPager.setCurrentItem(3, true);
            } else {
                pageCount = 1;
                skipButton.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                pagerIndicator.setVisibility(View.GONE);
            }
            // The text after the four-character tel: prefix goes to the page; for example,
            // tel:ABC123 passes ABC123.
            friendInvitePage = IntroFriendInvitePageFragment.newInstance(getIntent().getData().toString().substring(4, getIntent().getData().toString().length()));
        } else {
            friendInvitePage = IntroFriendInvitePageFragment.newInstance(null);
        }
        // Notified again after pageCount and friendInvitePage are set, since getCount and getItem
        // read both.
        viewPager.getAdapter().notifyDataSetChanged();
        // Be sure this code runs only once
        getIntent().setData(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                permissionResults = grantResults;

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionResults != null) {
            // A denial that may still be asked again gets the info dialog with the sad icon. Once
            // the system no longer offers the request, the re-allow message is shown instead.
            if (permissionResults.length > 0 && permissionResults[0] == PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                    GivePermissionInfoDialogFragment.newInstance(R.string.intro_page_friend_invite_permission_message, R.drawable.ic_sad)
                            .show(getSupportFragmentManager(), "give_permission_dialog");
                } else {
                    GivePermissionInfoDialogFragment.newInstance(R.string.intro_page_friend_invite_permission_re_allow_message, R.drawable.ic_smile)
                            .show(getSupportFragmentManager(), "give_permission_dialog");
                }
            }
            permissionResults = null;
        }
    }

    @OnClick(R.id.skipButton)
    void skip() {
        // Skip goes to the second-to-last page, or from there to the last. With five pages, Skip
        // on position 0 goes to 3 and then to 4.
        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 2) {
            try {
                viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
            } catch (Exception e){}
        } else {
            try {
                viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 2);
            } catch (Exception e){}
        }

    }

    /**
     * Hands out the fragments created in onCreate, picked by position according to pageCount; no
     * fragment is created here.
     */
    class IntroPagerAdapter extends FragmentStatePagerAdapter {
        public IntroPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // With one page only friend-invite exists, and with four it is left out. Otherwise it
            // sits at position 3, before terms at 4.
            if (pageCount == 1) {
                switch (position) {
                    case 0:
                        return friendInvitePage;
                }
            } else if (pageCount == 4) {
                switch (position) {
                    case 0:
                        return firstPage;
                    case 1:
                        return secondPage;
                    case 2:
                        return thirdPage;
                    case 3:
                        return agreementsPage;
                }
            } else {
                switch (position) {
                    case 0:
                        return firstPage;
                    case 1:
                        return secondPage;
                    case 2:
                        return thirdPage;
                    case 3:
                        return friendInvitePage;
                    case 4:
                        return agreementsPage;
                }
            }
            return null;
        }
    }
}
