/*
 * Shows a bundled HTML page in a title-less dialog, chosen by the integer argument "ARG".
 */
package com.mirotec.ui.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;

public class TermsOfUseDialog extends DialogFragment {

    @BindView(R.id.terms_text) WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_terms_of_service, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        // ARG 1 loads one asset page and 2 loads another. Any other value, including a missing key
        // that reads as 0, leaves the WebView blank. The arguments bundle itself must be set, or
        // getArguments returns null here.
        switch(getArguments().getInt("ARG")) {
            case 1:
                webView.loadUrl("file:///android_asset/nutzungsbedingungen.html");
                break;
            case 2:
                webView.loadUrl("file:///android_asset/datenschutzerklarung.html");
                break;
            default:
                break;
        }

        return view;
    }
}
