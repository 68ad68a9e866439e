/*
 * Shows a sheet whose one button opens the system accessibility settings and closes the sheet; if
 * the user does nothing, a delayed task on the main thread closes it after five seconds. The
 * delayed task is cancelled when the view goes, so it cannot fire for a view that no longer
 * exists.
 */
package com.mirotec.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;

/**
 * Bottom sheet inviting the user to turn on the app's accessibility service: ok opens the system's
 * accessibility settings. Unanswered, it closes itself after five seconds.
 */
public class AccessibilityBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.ok)
    Button ok;

    Handler handler;
    Runnable dismissRunnable;

    public static AccessibilityBottomSheetDialogFragment newInstance() {
        return new AccessibilityBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_dialog_accessibility, container, false);
        ButterKnife.bind(this, view);

        ok.setOnClickListener(v -> {
            // This action is the one the platform defines for its accessibility settings screen.
            startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
            // Dismissing while allowing state loss avoids an exception if the activity already
            // saved its state, which can happen once the settings screen starts.
            dismissAllowingStateLoss();
        });

        dismissRunnable = this::dismissAllowingStateLoss;
        // A Handler made without a looper runs on the calling thread, here the main thread that
        // creates the view.
        handler = new Handler();
        handler.postDelayed(dismissRunnable, 5000);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the pending close, so it cannot run after the view is destroyed.
        handler.removeCallbacks(dismissRunnable);
        super.onDestroyView();
    }
}
