/*
 * Binds the toolbar and wires the three account buttons to their handler methods, after the base
 * class binding. Utils.findRequiredView throws when a view id is missing from the layout, naming
 * the field or method in its message. DebouncingOnClickListener drops a click that follows another
 * too closely, so a double tap opens one dialog.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
    @UiThread
    public AccountSettingsActivity_ViewBinding(final AccountSettingsActivity target, View source) {
        // super binds BaseActivity's views before the subclass binds its own.
        super(target, source);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
        Utils.findRequiredView(source, R.id.change_email, "method 'changeEmail'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeEmail();
            }
        });
        Utils.findRequiredView(source, R.id.change_password, "method 'changePassword'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePassword();
            }
        });
        Utils.findRequiredView(source, R.id.delete_account, "method 'deleteAccount'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteAccount();
            }
        });
    }
}
