/*
 * Assigns the dialog's webView field from the view with id terms_text when constructed; unbind
 * only drops this binding's reference to the dialog and leaves that field set.
 */
package com.mirotec.ui.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class TermsOfUseDialog_ViewBinding implements Unbinder {
    private TermsOfUseDialog target;

    @UiThread
    public TermsOfUseDialog_ViewBinding(TermsOfUseDialog target, View view) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(view, R.id.terms_text, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
