/*
 * Connects the toolbar field and the login and register buttons to AuthenticateActivity, after the
 * base binding. Each button gets a DebouncingOnClickListener that calls the matching
 * package-private method on the target, which is why those methods cannot be private.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthenticateActivity_ViewBinding extends BaseActivity_ViewBinding {
    @UiThread
    public AuthenticateActivity_ViewBinding(final AuthenticateActivity target, View source) {
        super(target, source);
        // Throws when the layout has no app_toolbar of type Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
        Utils.findRequiredView(source, R.id.authenticate_login_button, "method 'login'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        Utils.findRequiredView(source, R.id.authenticate_register_button, "method 'register'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.register();
            }
        });
    }
}
