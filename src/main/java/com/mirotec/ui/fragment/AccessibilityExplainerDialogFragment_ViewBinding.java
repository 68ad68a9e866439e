/*
 * Looks up the OK, cancel and "don't ask again" buttons, the pager and the dot row in the dialog's
 * root view, stores them in the fragment's fields, and clears them on unbind. The fragment's
 * onCreateView uses all five right after ButterKnife.bind, so each must be found first. A second
 * unbind throws because the target is already null.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class AccessibilityExplainerDialogFragment_ViewBinding implements Unbinder {
    private AccessibilityExplainerDialogFragment target;

    @UiThread
    public AccessibilityExplainerDialogFragment_ViewBinding(AccessibilityExplainerDialogFragment target, View source) {
        this.target = target;
        // Each required lookup throws, naming the field, if the layout lacks the id or the view
        // found has another type.
        target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
        target.dontAsk = Utils.findRequiredViewAsType(source, R.id.dont_ask_again, "field 'dontAsk'", Button.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AccessibilityExplainerDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ok = null;
        target.cancel = null;
        target.dontAsk = null;
        target.viewPager = null;
        target.viewPagerIndicator = null;
    }
}
