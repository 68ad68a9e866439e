/*
 * Shows one bundled HTML page in a WebView, chosen by an int argument.
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;

public class WebViewFragment extends Fragment {

    @BindView(R.id.web_view)
    WebView webView;

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.web_view_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // Arguments are expected to carry an int under "ARG": 1 to 4 each load an asset page, and
        // any other value, including the 0 that getInt returns for a missing key, leaves the view
        // empty.
        Bundle extras = getArguments();
        int param = extras.getInt("ARG");
        switch (param){
            case 1:
                webView.loadUrl("file:///android_asset/faq.html");
                break;
            case 2:
                webView.loadUrl("file:///android_asset/nutzungsbedingungen.html");
                break;
            case 3:
                webView.loadUrl("file:///android_asset/datenschutzerklarung.html");
                break;
            case 4:
                webView.loadUrl("file:///android_asset/open_source_liceses.html");
                break;
            default:
                break;
        }
        return rootView;
    }
}
