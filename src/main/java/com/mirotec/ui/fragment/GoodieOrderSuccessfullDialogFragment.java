/*
 * Shows a dialog after a goodie order that can't be cancelled, presenting the voucher either as
 * selectable text or as a tappable web link, depending on the voucher type passed in. newInstance
 * packs the code and type into the arguments bundle, and onViewCreated reads them back once the
 * views are bound to pick the message and presentation. The OK button closes the dialog and then
 * either offers the rate-us dialog or opens the dashboard, based on the stored rated flag.
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.enums.OrderedGoodieVoucherTypeEnum;
import com.mirotec.ui.activity.BaseActivity;
import com.mirotec.ui.activity.DashboardActivity;

import unnamed.AppPrefs;

public class GoodieOrderSuccessfullDialogFragment extends BaseDialogFragment {

    @BindView(R.id.orderedGoodieVoucherCode)
    TextView orderedGoodieVoucherCode;

    @BindView(R.id.orderedGoodieSuccessMessage)
    TextView orderedGoodieSuccessMessage;

    public GoodieOrderSuccessfullDialogFragment() {

    }

    /**
     * Both values travel in the arguments bundle so they survive recreation of the fragment; the
     * type goes in with putParcelable, so the enum has to implement Parcelable. STYLE_NO_TITLE
     * with theme 0 drops the dialog title and keeps the default theme.
     */
    public static GoodieOrderSuccessfullDialogFragment newInstance(String voucherCode, OrderedGoodieVoucherTypeEnum voucherType) {

        Bundle args = new Bundle();
        args.putString("voucherCode", voucherCode);
        args.putParcelable("voucherType", voucherType);
        GoodieOrderSuccessfullDialogFragment fragment = new GoodieOrderSuccessfullDialogFragment();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, 0);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_goodie_order_success, container, false);
        // Back presses and outside touches do not close the dialog, so the user leaves through the
        // OK button handler.
        setCancelable(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays null if reading the type throws, and a null type falls into the else branch below,
        // which shows the voucher as a plain code.
        OrderedGoodieVoucherTypeEnum voucherType = null;

        try {
            voucherType = getArguments().getParcelable("voucherType");
        } catch (Exception ex) {
        }

        if (voucherType != null) {
            switch (voucherType) {
                case phone: // a code to give on the phone, shown as the text case shows it
                case text:
                    orderedGoodieSuccessMessage.setText(getString(R.string.order_completed_voucher_code));
                    orderedGoodieVoucherCode.setText(getArguments().getString("voucherCode"));
                    // Selectable but not clickable, so the user can long-press to copy the code
                    // and a tap does nothing.
                    orderedGoodieVoucherCode.setTextIsSelectable(true);
                    orderedGoodieVoucherCode.setClickable(false);
                    break;
                case url:
                    orderedGoodieSuccessMessage.setText(getString(R.string.order_completed_voucher_link));
                    orderedGoodieVoucherCode.setText(getArguments().getString("voucherCode"));
                    // Linkify turns web URLs found in the voucher text into clickable spans;
                    // unlike the text branch, selectability is not changed here.
                    Linkify.addLinks(orderedGoodieVoucherCode, Linkify.WEB_URLS);
                    break;
            }
        } else {
            // Same presentation as the phone and text cases, used when no type could be read.
            orderedGoodieSuccessMessage.setText(getString(R.string.order_completed_voucher_code));
            orderedGoodieVoucherCode.setText(getArguments().getString("voucherCode"));
            orderedGoodieVoucherCode.setTextIsSelectable(true);
            orderedGoodieVoucherCode.setClickable(false);
        }

    }

    @OnClick(R.id.orderedGoodieOkButton)
    void orderedGoodieOkButtonClicked() {

        // Dismissed first; getActivity() is still used afterwards to show the next dialog or open
        // the next screen.
        dismiss();

        // Not rated yet: offer the rate-us dialog under the tag rate_us_dialog; otherwise go on to
        // the dashboard.
        if (!AppPrefs.isAppRated()) {
            RateUsDialogFragment fragment = RateUsDialogFragment.newInstance();
            fragment.show(getActivity().getSupportFragmentManager(), "rate_us_dialog");
        } else {
            // Any exception here, such as a host activity that is not a BaseActivity, is
            // swallowed, and no screen is opened.
            try {
                AppPrefs.setAppRated(true);
                ((BaseActivity) getActivity()).openActivity(DashboardActivity.class, null, false);
            } catch (Exception e) {
            }
        }

    }
}
