/*
 * Shows one goodie passed in the "RewardDetailExtra" intent extra, lets the user make it their
 * target, and walks an order through a chain of account checks before posting it. onCreate fills
 * the views, greys the checkout button when the stored points fall short, holds the window enter
 * transition until the backdrop image settles, and asks the server whether the goodie is in stock.
 * Tapping checkout runs order(), whose dialogs answer through onPositiveClicked and
 * onNegativeClicked by their tags. Each network request replies through one of the callback
 * interfaces, and the profile callback can call order() again. The goodie field and the stored
 * preferences are read throughout.
 */
package com.mirotec.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.mirotec.R;
import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.enums.MiroTecInfoTypeEnum;
import com.mirotec.network.model.GoodieModel;
import com.mirotec.network.request.CheckGoodieStockReqModel;
import com.mirotec.network.request.PostGoodieOrderReqModel;
import com.mirotec.network.request.UpdateUserProfileReqModel;
import com.mirotec.network.response.CheckGoodieStockRespModel;
import com.mirotec.network.response.OrderNewGoodieRespModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.ui.fragment.MiroTecInfoDialogFragment;
import com.mirotec.ui.fragment.GoodieOrderSuccessfullDialogFragment;
import com.mirotec.ui.fragment.SmsVerificationDialogFragment;

import java.util.Locale;

import unnamed.AnalyticsEvents;
import unnamed.AppPreferences;
import unnamed.CheckGoodieStockRequest;
import unnamed.NetworkUtils;
import unnamed.PostGoodieOrderRequest;
import unnamed.SmsVerifyUtils;
import unnamed.StringRequestTask;
import unnamed.UpdateUserProfileTask;
import unnamed.UserProfileTask;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * All five callbacks hide the progress first. Four of them then show a general error on a null
 * response, and on a failed one show the first server error message, or nothing when the error
 * list is missing or empty. The stock callback only recolors the checkout button.
 */
public class RewardDetailActivity extends BaseActivity implements CheckGoodieStockRequest.CheckGoodieStockCallback,
        PostGoodieOrderRequest.PostGoodieOrderListener, StringRequestTask.StringRequestCallback,
        UpdateUserProfileTask.UpdateUserProfileCallback, UserProfileTask.UserProfileCallback {

    /**
     * Its click runs addReward. It is hidden when this goodie is already the target, and the
     * tutorial highlight clicks it programmatically.
     */
    @BindView(R.id.view_reward_detail_add_button)
    FloatingActionButton button;

    @BindView(R.id.app_toolbar)
    Toolbar toolbar;

    @BindView(R.id.app_bar_backdrop)
    ImageView image;

    @BindView(R.id.view_reward_detail_header)
    TextView header;

    @BindView(R.id.view_reward_detail_text)
    TextView text;

    @BindView(R.id.view_reward_detail_points)
    TextView points;

    /**
     * Only its colors signal whether ordering is possible. It stays enabled except for the two
     * seconds after a confirmed order.
     */
    @BindView(R.id.view_reward_detail_button)
    Button checkoutButton;

    @BindView(R.id.app_toolbar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.goodie_price_label)
    TextView goodiePriceLabel;

    /**
     * Set once in onCreate from the intent and used by order() and the order request. addReward
     * and onAddFavoriteGoodieSuccess read the same extra again instead of this field.
     */
    private GoodieModel goodie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reward_detail);
        this.bindViews();

        // The caller must put a GoodieModel under this key and the intent must carry extras. The
        // goodie is dereferenced a few lines below.
        this.goodie = getIntent().getExtras().getParcelable("RewardDetailExtra");

        // Tutorial step 3, reached from the list screen's step 2. Tapping the highlight clicks the
        // add button, so addReward runs as if the user had tapped it.
        if (getIntent().getBooleanExtra("SHOW_TUTORIAL", false)) {
            TapTargetView.showFor(this,
                    createTapTarget(R.id.view_reward_detail_add_button,
                            getString(R.string.add_goodie_tutorial_step_3_title),
                            getString(R.string.add_goodie_tutorial_step_3_description),
                            60, false), new TapTargetView.Listener() {
                @Override
                public void onTargetClick(TapTargetView view) {
                    super.onTargetClick(view);
                    button.performClick();
                }
            });
        }

        String targetGoodieJson = AppPreferences.getUserTargetGoodie(preferences);
        GoodieModel targetGoodie = gson.fromJson(targetGoodieJson, GoodieModel.class);

        // Matches by id only. A null goodie, or a stored target that parses to null, makes this
        // false, so the add button stays visible.
        boolean isTargetGoodie = (goodie != null && targetGoodie != null && goodie.id.equals(targetGoodie.id));

        assert goodie != null;
        this.header.setText(goodie.title);
        this.text.setText(goodie.description);
        // Thousands are always grouped with dots, whatever the device's locale: 12500 is shown as "12.500".
        String pointString = String.format(Locale.US, "%,d", goodie.points).replace(',', '.');
        this.points.setText(pointString);

        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The add button is hidden when this goodie is already the user's target
        if (isTargetGoodie) {
            this.button.hide();
        }

        // On Lollipop and later the up arrow appears only after the enter transition ends and
        // disappears as the exit transition starts, so it is not shown during the animation. Older
        // versions show it at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = new AutoTransition();
            getWindow().setEnterTransition(transition);
            getWindow().setExitTransition(transition);

            getWindow().getEnterTransition().addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
            getWindow().getExitTransition().addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
        } else {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The enter transition waits for the backdrop image. Both Glide callbacks below
            // restart it, so a failed load does not leave the screen waiting.
            postponeEnterTransition();
        }

        // dontAnimate makes Glide set the image without its cross-fade, so the image is already
        // final when the postponed transition starts.
        DrawableRequestBuilder<String> request = Glide.with(this).load(goodie.picture).dontAnimate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            request.listener(new RequestListener<String, GlideDrawable>() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                 boolean isFirstResource) {
                    startPostponedEnterTransition();
                    // Returning false lets Glide put the loaded image into the ImageView as usual.
                    return false;
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    startPostponedEnterTransition();
                    // Returning true marks the failure as handled, so Glide skips the target's own
                    // failure handling.
                    return true;
                }
            });
        }
        request.into(this.image);

        // For example, 800 stored points against a price of 1000 greys the button. Only the colors
        // change, and order() repeats the same comparison before ordering.
        if (AppPreferences.getPoint(preferences) < goodie.points) {
            checkoutButton.setBackgroundColor(ContextCompat.getColor(this, R.color.disableButtonColor));
            checkoutButton.setTextColor(ContextCompat.getColor(this, R.color.disableButtonIconColor));
        } else {
            checkoutButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            checkoutButton.setTextColor(ContextCompat.getColor(this, R.color.textLightPrimary));
        }

        // Check if goodie is in stock
        if (NetworkUtils.isNetworkConnected(this)) {
            CheckGoodieStockReqModel reqModel = new CheckGoodieStockReqModel(goodie.internalID);
            CheckGoodieStockRequest stockRequest = new CheckGoodieStockRequest(preferences, goodieApi, reqModel, this);
            executeRequest(stockRequest, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.goodie_detail_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes through the exit transition where the platform supports it, so the exit
                // listener above hides the up arrow first.
                supportFinishAfterTransition();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Posts the goodie id. On success, onAddFavoriteGoodieSuccess stores this goodie as the target.
     */
    @OnClick(R.id.view_reward_detail_add_button)
    void addReward() {
        // This is the same extra that onCreate stored in the goodie field.
        GoodieModel goodie = getIntent().getExtras().getParcelable("RewardDetailExtra");
        assert goodie != null;
        StringRequestTask request = new StringRequestTask(preferences, userApi, goodie.id, this);
        executeRequest(request, true);
    }

    @OnClick(R.id.view_reward_detail_button)
    void order() {
        // The dialog's second action, handled in onNegativeClicked by this tag, opens the
        // authentication screen.
        if (AppPreferences.isAnonymous(preferences)) { // show login/register popup
            MiroTecInfoDialogFragment confirmDialog
                    = MiroTecInfoDialogFragment.newInstance(MiroTecInfoTypeEnum.message_positive_negative,
                    getString(R.string.order_unregistered_profile),
                    android.R.string.ok, R.string.go_to_registration_profile, 0);
            confirmDialog.setCancelable(Boolean.TRUE);
            confirmDialog.show(getSupportFragmentManager(), "info_login_or_register");
        } else if (!AppPreferences.isVerified(preferences)) { // check email verification
            // Fetches the profile instead of trusting the stored flag. onSuccess re-runs order()
            // when the fresh profile is verified.
            UserProfileTask request = new UserProfileTask(preferences, userApi, this);
            executeRequest(request, true);
        } else if (SmsVerifyUtils.isSmsVerificationRequired() && !AppPreferences.isPhoneNumberApproved(preferences)) { // check sms verification
            SmsVerificationDialogFragment smsVerificationDialogFragment = SmsVerificationDialogFragment.newInstance();
            smsVerificationDialogFragment.show(getSupportFragmentManager(), "sms_verify_fragment");
        } else if (AppPreferences.getProfilePercentage(preferences) != 100) { // check full profile
            MiroTecInfoDialogFragment confirmDialog
                    = MiroTecInfoDialogFragment.newInstance(MiroTecInfoTypeEnum.message_positive_negative,
                    getString(R.string.order_incomplete_profile_settings),
                    android.R.string.ok, R.string.go_to_profile, 0);
            confirmDialog.setCancelable(Boolean.TRUE);
            confirmDialog.show(getSupportFragmentManager(), "info_complete_profile");
        } else { // verified, full profile
            assert goodie != null;
            if (AppPreferences.getPoint(preferences) < goodie.points) {
                MiroTecInfoDialogFragment infoDialog
                        = MiroTecInfoDialogFragment.newInstance(MiroTecInfoTypeEnum.message_positive,
                        getString(R.string.order_not_enough_points),
                        android.R.string.ok, 0, 0);
                infoDialog.setCancelable(Boolean.TRUE);
                infoDialog.show(getSupportFragmentManager(), "info_not_enough_points");
            } else if (TextUtils.isEmpty(AppPreferences.getUserAddressId(preferences))) {
                MiroTecInfoDialogFragment confirmDialog
                        = MiroTecInfoDialogFragment.newInstance(MiroTecInfoTypeEnum.message_positive_negative,
                        getString(R.string.order_address_not_set),
                        android.R.string.ok, R.string.go_to_profile, 0);
                confirmDialog.setCancelable(Boolean.TRUE);
                // Reuses the "info_complete_profile" tag, so this dialog's second action also
                // opens the profile screen, where the address can be set.
                confirmDialog.show(getSupportFragmentManager(), "info_complete_profile");
            } else {
                MiroTecInfoDialogFragment confirmDialog
                        = MiroTecInfoDialogFragment.newInstance(
                        MiroTecInfoTypeEnum.message_positive_negative,
                        getString(R.string.order_assert_correct_goodie),
                        android.R.string.ok, android.R.string.cancel, 0);
                confirmDialog.setCancelable(Boolean.TRUE);
                // Cancel does nothing more than close the dialog, because onNegativeClicked has no
                // branch for this tag.
                confirmDialog.show(getSupportFragmentManager(), "info_confirm_purchase");
            }
        }
    }

    @Override
    public void onPositiveClicked(String tag, boolean checkboxChecked) {
        // Only the purchase confirmation acts on OK. The other dialogs just close.
        if (tag.equals("info_confirm_purchase")) {
            // For two seconds the button takes no taps, so a rapid second tap cannot open another
            // confirmation and post a second order. The timer re-enables it, not the order
            // response.
            checkoutButton.setEnabled(false);

            // A Handler created here posts to the main thread's looper, where the button may be
            // touched.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkoutButton.setEnabled(true);
                }
            }, 2 * 1000);

            // Uses the stored address id, which order() has already checked is not empty. The
            // reply arrives in onPostGoodieOrderSuccess.
            PostGoodieOrderReqModel postGoodieOrderReqModel
                    = new PostGoodieOrderReqModel(AppPreferences.getUserAddressId(preferences), goodie.id);
            executeRequest(new PostGoodieOrderRequest(preferences, userApi, postGoodieOrderReqModel, this), true);
        }
    }

    @Override
    public void onNegativeClicked(String tag, boolean checkboxChecked) {
        // Tags map to the dialogs opened in order() and onSuccess.
        if (tag.equals("info_login_or_register")) {
            openActivity(AuthenticateActivity.class, null, false);
        } else if (tag.equals("info_complete_profile")) {
            openActivity(ProfileActivity.class, null, false);
        } else if (tag.equals("info_reward_resend_email")) {
            // Only the stored email and the final flag are set, and every other field is null. The
            // reply arrives in onProfileUpdated.
            UpdateUserProfileReqModel reqModel = new UpdateUserProfileReqModel(null, null, null,
                    null, AppPreferences.getEmail(preferences), null, null, null, true);
            executeRequest(new UpdateUserProfileTask(preferences, userApi, reqModel, this), true);
        }
    }

    @Override
    public void onAddFavoriteGoodieSuccess(ResponseModel<EmptyModel> responseModel) {
        showProgress(false);

        if (responseModel != null) {
            if (responseModel.isSuccess) {
                GoodieModel goodie = getIntent().getExtras().getParcelable("RewardDetailExtra");
                // Stores the goodie as JSON, the form onCreate parses to decide whether to hide
                // the add button.
                AppPreferences.setUserTargetGoodie(preferences, gson.toJson(goodie));

                Intent intent = new Intent(RewardDetailActivity.this, DashboardActivity.class);
                intent.putExtras(new Bundle());
                // CLEAR_TASK together with NEW_TASK empties the back stack, so the dashboard
                // becomes the only activity and this screen and the list are gone.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else if (responseModel.error != null && responseModel.error.errors != null && responseModel.error.errors.size() > 0) {
                showMessage(responseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @Override
    public void onProfileUpdated(ResponseModel<UserProfileRespModel> responseModel) {
        showProgress(false);

        if (responseModel != null) {
            if (responseModel.isSuccess) {
                saveUserProfile(responseModel);
                MiroTecInfoDialogFragment infoDialogFragment = MiroTecInfoDialogFragment.newInstance(
                        MiroTecInfoTypeEnum.message_positive,
                        getString(R.string.password_reset_dialog_title) + " (" + AppPreferences.getEmail(preferences) + ")",
                        android.R.string.ok, 0, 0);
                infoDialogFragment.setCancelable(true);
                infoDialogFragment.show(getSupportFragmentManager(), "info_reward_order_approve_email");
            } else if (responseModel.error != null && responseModel.error.errors != null && responseModel.error.errors.size() > 0) {
                showMessage(responseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @Override
    public void onSuccess(ResponseModel<UserProfileRespModel> responseModel) {
        showProgress(false);
        if (responseModel != null) {
            if (responseModel.isSuccess) {
                saveUserProfile(responseModel);

                if (!AppPreferences.isVerified(preferences)) { // still unverified, offer to resend the email
                    MiroTecInfoDialogFragment infoDialogFragment = MiroTecInfoDialogFragment.newInstance(
                            MiroTecInfoTypeEnum.message_positive_negative,
                            getString(R.string.order_unverified_profile_settings),
                            android.R.string.ok, R.string.order_resend_email_for_verification, 0);
                    infoDialogFragment.setCancelable(true);
                    infoDialogFragment.show(getSupportFragmentManager(), "info_reward_resend_email");
                } else { // User is verified, place order
                    // Re-entering order() re-runs every check from the start against the
                    // just-saved profile.
                    this.order();
                }
            } else if (responseModel.error != null && responseModel.error.errors != null && responseModel.error.errors.size() > 0) {
                showMessage(responseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @Override
    public void onPostGoodieOrderSuccess(ResponseModel<OrderNewGoodieRespModel> responseModel) {
        showProgress(false);

        if (responseModel != null) {
            // A successful reply without data or goodie falls through to the error branch, and
            // shows nothing when no error list is present.
            if (responseModel.isSuccess && responseModel.data != null && responseModel.data.goodie != null) {
                // Logs the order id and order number before the dialog shows the voucher code and
                // voucher type.
                AnalyticsEvents.trackVoucherRedeemed(responseModel.data.id, responseModel.data.orderNumber);
                GoodieOrderSuccessfullDialogFragment fragment
                        = GoodieOrderSuccessfullDialogFragment.newInstance(responseModel.data.goodie.voucherCode, responseModel.data.voucherType);
                fragment.show(getSupportFragmentManager(), "goodie_order_success");
            } else if (responseModel.error != null && responseModel.error.errors != null && responseModel.error.errors.size() > 0) {
                showMessage(responseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @Override
    public void onCheckGoodieStockSuccess(ResponseModel<CheckGoodieStockRespModel> responseModel) {
        this.showProgress(false);

        // Only a successful reply that says the goodie is unavailable greys the button. An
        // available goodie or a failed check leaves the points-based colors from onCreate.
        if (responseModel != null && responseModel.isSuccess && !responseModel.data.available) {
            checkoutButton.setBackgroundColor(ContextCompat.getColor(this, R.color.disableButtonColor));
            checkoutButton.setTextColor(ContextCompat.getColor(this, R.color.disableButtonIconColor));
        }
    }
}
