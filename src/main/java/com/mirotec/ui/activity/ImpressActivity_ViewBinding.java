/*
 * Assigns the activity's toolbar and version text fields from the inflated layout after the base
 * binding; both ids are required, so a layout missing either fails at bind time.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.mirotec.R;

import butterknife.internal.Utils;

public class ImpressActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ImpressActivity target;

    @UiThread
    public ImpressActivity_ViewBinding(ImpressActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
        target.versionNumber = Utils.findRequiredViewAsType(source, R.id.ee_config_build_number, "field 'versionNumber'", TextView.class);
    }

}
