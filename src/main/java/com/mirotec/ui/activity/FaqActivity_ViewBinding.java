/*
 * Assigns the activity's toolbar and FAQ list fields from the inflated layout after the base
 * binding runs; both lookups are required, so a layout without either id fails at bind time.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mirotec.R;

import butterknife.internal.Utils;

public class FaqActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FaqActivity target;

    @UiThread
    public FaqActivity_ViewBinding(FaqActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.account_toolbar, "field 'toolbar'", Toolbar.class);
        target.faqList = Utils.findRequiredViewAsType(source, R.id.faq_list, "field 'faqList'", RecyclerView.class);
    }
}
