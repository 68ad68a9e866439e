/*
 * Three-step bottom sheet: after inflating and binding it shows the first question, and each set
 * method either switches to another step or closes the sheet, sometimes opening the feedback
 * dialog or the store page first.
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;

import unnamed.AppPrefs;

/**
 * Asks whether the user enjoys the app: yes leads to the rate-us step (ok opens the store page),
 * no to the feedback step (yes opens the feedback dialog). Every other answer closes the sheet.
 */
public class RateUsBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.feedback)
    LinearLayout feedBackView;
    @BindView(R.id.rate_us)
    LinearLayout rateUsView;
    @BindView(R.id.enjoying_goodie_call)
    LinearLayout enjoyingMiroTec;

    public static RateUsBottomSheetDialogFragment newInstance() {
        return new RateUsBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_dialog_rate_us, container, false);
        // Binding must come before showStep, which reads the three bound layouts.
        ButterKnife.bind(this, view);
        showStep(enjoyingMiroTec);
        return view;
    }

    /**
     * Exactly one of the three layouts stays visible, and GONE on the others also frees their
     * space in the sheet.
     */
    private void showStep(View step) {
        enjoyingMiroTec.setVisibility(step == enjoyingMiroTec ? View.VISIBLE : View.GONE);
        rateUsView.setVisibility(step == rateUsView ? View.VISIBLE : View.GONE);
        feedBackView.setVisibility(step == feedBackView ? View.VISIBLE : View.GONE);
    }

    void setEnjoyingMiroTec() {
        showStep(rateUsView);
    }

    void setNotEnjoyingMiroTec() {
        showStep(feedBackView);
    }

    void setYesFeedBack() {
        // The feedback dialog is shown through this fragment's manager before dismissing, while
        // the fragment is still attached.
        FeedbackDialogFragment.newInstance().show(getFragmentManager(), "feedback_dialog");
        // dismissAllowingStateLoss lets the sheet close even after the host's state has been
        // saved, where plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    void setNoFeedBack() {
        dismissAllowingStateLoss();
    }

    void setRateUsLater() {
        dismissAllowingStateLoss();
    }

    void setRateUsOk() {
        AppPrefs.setAppRated(true);
        RateUsDialogFragment.openStorePage(getActivity());
        dismissAllowingStateLoss();
    }
}
