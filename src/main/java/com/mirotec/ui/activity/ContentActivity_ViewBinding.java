/*
 * Binds ContentActivity's views and clicks to the inflated layout: each view is found by id, cast
 * to its field type and given a debouncing listener that calls the matching activity method. Every
 * id is required, so a layout missing one fails at bind time with the description text.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ContentActivity target;
    /**
     * These keep the views that were given listeners.
     */
    private View enableFacebookButtonView;
    private View enableLockScreenView;
    private View inviteFriendsView;

    @UiThread
    public ContentActivity_ViewBinding(ContentActivity target, View source) {
        super(target, source);
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
        // ButterKnife's error on a missing id quotes this description, naming both the field and
        // the method.
        View view = Utils.findRequiredView(source, R.id.enable_facebook_and_whatsapp_button, "field 'enableFacebookAndWhatsAppButton' and method 'enableMessengerAndWhatsapp'");
        target.enableFacebookAndWhatsAppButton = Utils.castView(view, R.id.enable_facebook_and_whatsapp_button, "field 'enableFacebookAndWhatsAppButton'", AppCompatButton.class);
        this.enableFacebookButtonView = view;
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enableMessengerAndWhatsapp();
            }
        });
        view = Utils.findRequiredView(source, R.id.enable_lock_screen, "field 'enableLockScreen' and method 'enableLockScreen'");
        target.enableLockScreen = Utils.castView(view, R.id.enable_lock_screen, "field 'enableLockScreen'", AppCompatButton.class);
        this.enableLockScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enableLockScreen();
            }
        });
        target.facebookAndWhatsappContentField = Utils.findRequiredViewAsType(source, R.id.facebook_and_whatsapp_content_field, "field 'facebookAndWhatsappContentField'", LinearLayout.class);
        // The invite row is bound only for its click and has no activity field.
        view = Utils.findRequiredView(source, R.id.inviteFriendsLinearLayout, "method 'inviteFriendsLinearLayoutClicked'");
        this.inviteFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inviteFriendsLinearLayoutClicked();
            }
        });
    }
}
