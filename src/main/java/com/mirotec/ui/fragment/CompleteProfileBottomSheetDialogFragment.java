/*
 * Bottom sheet asking the user to complete their profile. "No" only closes it; "yes" hands off to
 * the listener, or opens the profile screen itself when none is set, and then closes. A Handler
 * posted in onCreateView closes the sheet after five seconds unless onDestroyView removes the
 * runnable first. onStart lightens the dim behind the sheet.
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.ui.activity.BaseActivity;
import com.mirotec.ui.activity.ProfileActivity;

public class CompleteProfileBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public static CompleteProfileBottomSheetDialogFragment newInstance() {
        return new CompleteProfileBottomSheetDialogFragment();
    }

    /**
     * Kept as fields so onDestroyView can cancel exactly the runnable that onCreateView posted.
     */
    Handler handler;
    Runnable dismissRunnable;


    public interface ResultListener {
        void onResult(boolean yesClicked);
    }

    /**
     * Held only in memory and set by the caller after newInstance, never stored in arguments.
     */
    ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @OnClick
    public void setNo() {
        // dismissAllowingStateLoss also closes the sheet after the host has saved its state, where
        // dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick
    public void setYes() {
        // A sheet restored after recreation has no listener; the host then opens the profile
        // itself, with its own extras, as the dashboard's listener does.
        if (listener != null) listener.onResult(true);
        else ((BaseActivity) getActivity()).openActivity(ProfileActivity.class, getActivity().getIntent().getExtras(), false);
        // The sheet closes after either path of the yes action.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_dialog_complete_profile, container, false);
        ButterKnife.bind(this, view);

        // Closes the sheet automatically after five seconds
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        };
        // A Handler made without a Looper uses the current thread's Looper; onCreateView runs on
        // the UI thread, so the close runs there.
        handler = new Handler();
        handler.postDelayed(dismissRunnable, 5000);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Set in onStart because the dialog's window exists by then; 0.1 dims the content behind
        // the sheet only lightly.
        windowParams.dimAmount = 0.1f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delayed close goes with the view it was posted for.
        handler.removeCallbacks(dismissRunnable);
    }
}
