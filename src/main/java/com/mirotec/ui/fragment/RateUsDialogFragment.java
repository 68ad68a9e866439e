/*
 * Non-cancelable rating dialog whose three answer methods may record the app as rated in AppPrefs,
 * then close it and move to the dashboard; openStorePage is shared with the bottom-sheet variant.
 */
package com.mirotec.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirotec.R;
import com.mirotec.ui.activity.DashboardActivity;

import unnamed.AppPrefs;

/**
 * Asks, after an order, to rate the app: now opens the store page, never stops asking, later asks
 * again after the next order. Each choice closes the dialog and opens the dashboard.
 */
public class RateUsDialogFragment extends BaseDialogFragment {

    public static RateUsDialogFragment newInstance() {
        RateUsDialogFragment fragment = new RateUsDialogFragment();
        fragment.setArguments(new Bundle());
        // STYLE_NO_TITLE with theme 0 drops the title bar and keeps the default dialog theme;
        // setStyle has to run before the dialog is created.
        fragment.setStyle(STYLE_NO_TITLE, 0);
        return fragment;
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app is installed.
     */
    static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only on ActivityNotFoundException; if the browser intent also has no
            // handler, that exception propagates to the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back and outside taps cannot close it, so the only way out is through close(), which
        // always opens the dashboard.
        setCancelable(false);
        return inflater.inflate(R.layout.fragment_dialog_rateus, container, false);
    }

    void rateNowClicked() {
        AppPrefs.setAppRated(true);
        openStorePage(getActivity());
        close();
    }

    void rateNeverClicked() {
        AppPrefs.setAppRated(true);
        close();
    }

    void rateLaterClicked() {
        close();
    }

    private void close() {
        dismiss();
        // Null extras and finish false open the dashboard on top without finishing the current
        // activity.
        openActivity(DashboardActivity.class, null, false);
    }
}
