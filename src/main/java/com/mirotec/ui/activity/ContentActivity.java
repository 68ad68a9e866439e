/*
 * Shows two toggle buttons and an invite entry. One button pauses or resumes the lock screen
 * through a flag in preferences; the other leads to the system accessibility settings when the
 * accessibility check fails. onResume repaints both buttons from current state, so a change made
 * in the settings screen shows on return, while enableLockScreen repaints its own button at once.
 * Clicks arrive through ContentActivity_ViewBinding.
 */
package com.mirotec.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.ui.fragment.AccessibilityExplainerDialogFragment;
import com.mirotec.ui.views.FriendInviteDialog;

import unnamed.AccessibilityChecker;
import unnamed.AppPreferences;

public class ContentActivity extends BaseActivity {
    @BindView(R.id.enable_facebook_and_whatsapp_button)
    AppCompatButton enableFacebookAndWhatsAppButton;

    @BindView(R.id.enable_lock_screen)
    AppCompatButton enableLockScreen;

    @BindView(R.id.facebook_and_whatsapp_content_field)
    LinearLayout facebookAndWhatsappContentField;

    @BindView(R.id.app_toolbar)
    Toolbar toolbar;

    /**
     * Exactly API 21 with an AppCompatButton uses the button's own support tint; every other case
     * goes through ViewCompat.
     */
    public static void setButtonBackgroundTint(Button button, ColorStateList tint) {
        if (Build.VERSION.SDK_INT == 21 && (button instanceof AppCompatButton)) {
            ((AppCompatButton) button).setSupportBackgroundTintList(tint);
        } else {
            ViewCompat.setBackgroundTintList(button, tint);
        }
    }

    @OnClick
    void enableLockScreen() {
        // Each click flips the paused flag: running becomes paused with the enable-now label in
        // the primary color, and paused becomes running in green.
        if (!AppPreferences.isLockScreenPaused(preferences)) {
            this.enableLockScreen.setText(getString(R.string.enable_now));
            setButtonBackgroundTint(this.enableLockScreen, ContextCompat.getColorStateList(this, R.color.colorPrimary));
            AppPreferences.setLockScreenPaused(this.preferences, true);
            return;
        }
        this.enableLockScreen.setText(getString(R.string.enabled));
        setButtonBackgroundTint(this.enableLockScreen, ContextCompat.getColorStateList(this, R.color.activatedGreen));
        AppPreferences.setLockScreenPaused(this.preferences, false);
    }

    @OnClick
    void enableMessengerAndWhatsapp() {
        // Below API 21 a click does nothing here; on 21 and later, accessibility off opens the
        // explainer and accessibility on only shows a message.
        if (Build.VERSION.SDK_INT >= 21 && !AccessibilityChecker.isAccessibilityEnabled(this)) {
            AccessibilityExplainerDialogFragment dialog = AccessibilityExplainerDialogFragment.newInstance(true);
            dialog.show(getSupportFragmentManager(), "");
            dialog.setListener(new AccessibilityExplainerDialogFragment.ChoiceListener() {
                @Override
                public void onConfirm(boolean confirm) {
                    if (confirm) {
                        // The new state is picked up by onResume when the user returns.
                        startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                    }
                }

                @Override
                public void onDontAskAgain(boolean dontAskAgain) {
                    if (dontAskAgain) {
                        // Only a true answer is stored; false leaves any earlier opt-out as it is.
                        AppPreferences.setAccessibilitySettings(ContentActivity.this.preferences, true);
                    }
                }
            });
        } else if (AccessibilityChecker.isAccessibilityEnabled(this)) {
            showMessage(getString(R.string.already_enabled));
        }
    }

    @OnClick
    void inviteFriendsLinearLayoutClicked() {
        // A new invite dialog is created on every tap.
        new FriendInviteDialog().show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        bindViews();
        setupToolbar(this.toolbar, getString(R.string.content_title));
        getNavigationView().setCheckedItem(R.id.howto);
        // Below API 21 the section keeps the visibility set in the layout.
        if (Build.VERSION.SDK_INT >= 21) {
            this.facebookAndWhatsappContentField.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Below API 21 the button always reads enabled, since the accessibility check runs only
        // from 21 up.
        if (Build.VERSION.SDK_INT < 21 || AccessibilityChecker.isAccessibilityEnabled(this)) {
            this.enableFacebookAndWhatsAppButton.setText(getString(R.string.enabled));
            setButtonBackgroundTint(this.enableFacebookAndWhatsAppButton, ContextCompat.getColorStateList(this, R.color.activatedGreen));
        } else {
            setButtonBackgroundTint(this.enableFacebookAndWhatsAppButton, ContextCompat.getColorStateList(this, R.color.colorPrimary));
            this.enableFacebookAndWhatsAppButton.setText(R.string.enable_now);
        }
        // Uses the same labels and colors as enableLockScreen, so the button matches the stored
        // flag after any return to the screen.
        if (AppPreferences.isLockScreenPaused(this.preferences)) {
            setButtonBackgroundTint(this.enableLockScreen, ContextCompat.getColorStateList(this, R.color.colorPrimary));
            this.enableLockScreen.setText(R.string.enable_now);
            return;
        }
        this.enableLockScreen.setText(getString(R.string.enabled));
        setButtonBackgroundTint(this.enableLockScreen, ContextCompat.getColorStateList(this, R.color.activatedGreen));
    }
}
