/*
 * One page of the intro flow, showing links to the terms and privacy policy and a checkbox for
 * agreeing to them. The host activity has to implement AgreementsListener: onAttach casts it, and
 * each checkbox change stores the choice in preferences and passes it on to the activity. The
 * agreement block can be hidden through the hideTNC argument at creation or later through
 * setTermsHidden. The host can call scrollToAgreements to scroll down and shake the block.
 */
package com.mirotec.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.ui.views.TermsOfUseDialog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import unnamed.AppPreferences;

public class IntroAgreementsPageFragment extends BaseFragment {

    @BindView(R.id.agreeToTermsCheckbox)
    AppCompatCheckBox agreeToTermsCheckbox;

    @BindView(R.id.agreeToTermsView)
    LinearLayout agreeToTermsView;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Set in onAttach from the host activity and called from the checkbox listener.
     */
    AgreementsListener agreementListener;


    public static IntroAgreementsPageFragment newInstance(boolean hideTnc) {
        IntroAgreementsPageFragment fragment = new IntroAgreementsPageFragment();
        Bundle args = new Bundle();

        args.putBoolean("hideTNC", hideTnc);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the view to exist, since scrollView and agreeToTermsView are bound in onCreateView.
     * Only a missing animation resource is caught; the view scrolls to the bottom of its content
     * before the shake.
     */
    public void scrollToAgreements(Context context) {
        try {
            scrollView.fullScroll(View.FOCUS_DOWN);
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            agreeToTermsView.startAnimation(shake);
        } catch (Resources.NotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * The same visibility switch as in onCreateView, for use after the view exists; GONE also
     * removes the block's layout space.
     */
    public void setTermsHidden(boolean hidden) {
        if (hidden) {
            agreeToTermsView.setVisibility(View.GONE);
        } else {
            agreeToTermsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Rethrown with the activity's name in the message, so a host without the interface
            // fails at attach time and not on the first checkbox change.
            agreementListener = (AgreementsListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement onAgreementsAccepted");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View introPageView = inflater.inflate(R.layout.fragment_intro_permissions_explaination,
                container, false);

        ButterKnife.bind(this, introPageView);

        // Missing arguments count as not hidden, so the agreement block is shown.
        if (getArguments() != null && getArguments().getBoolean("hideTNC")) {
            agreeToTermsView.setVisibility(View.GONE);
        } else {
            agreeToTermsView.setVisibility(View.VISIBLE);
        }

        agreeToTermsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written before the listener is told, so the listener sees the
                // updated value; unchecking stores false.
                AppPreferences.setLockScreenTncApproved(preferences, isChecked);
                agreementListener.onAgreementsAccepted(isChecked);
            }
        });

        return introPageView;
    }

    @OnClick(R.id.viewPrivacyPolicy)
    void showPrivacyPolicy() {
        Bundle args = new Bundle();
        // The dialog reads ARG: 2 is passed from the privacy policy link and 1 from the terms of
        // service link.
        args.putInt("ARG", 2);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        TermsOfUseDialog termsOfUse = new TermsOfUseDialog();
        termsOfUse.setArguments(args);
        termsOfUse.show(fragmentManager, "");
    }

    @OnClick(R.id.viewTermsOfService)
    void showTermsOfService() {
        Bundle args = new Bundle();
        args.putInt("ARG", 1);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        TermsOfUseDialog termsOfUse = new TermsOfUseDialog();
        termsOfUse.setArguments(args);
        termsOfUse.show(fragmentManager, "");
    }

    /**
     * Implemented by the host activity; agreed carries the checkbox's new state.
     */
    public interface AgreementsListener {
        void onAgreementsAccepted(boolean agreed);
    }
}
