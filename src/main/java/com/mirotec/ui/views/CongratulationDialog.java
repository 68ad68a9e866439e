/*
 * Shows a card with a title, a text and a close button. newInstance stores the two strings in the
 * arguments under fixed keys, and onCreateView reads them back by the same keys after binding the
 * views. A dialog built another way has null arguments.
 */
package com.mirotec.ui.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;

public class CongratulationDialog extends DialogFragment {

    @BindView(R.id.item_card_header) TextView cardTitle;
    @BindView(R.id.item_card_text) TextView cardText;
    @BindView(R.id.item_card_button) AppCompatButton closeDialog;

    public static CongratulationDialog newInstance(String cardTitle, String cardText) {
        Bundle bundle = new Bundle();
        bundle.putString("congrats_dialog_title",cardTitle);
        bundle.putString("congrats_dialog_text", cardText);

        CongratulationDialog congrats = new CongratulationDialog();
        congrats.setArguments(bundle);
        return congrats;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_points, container, false);
        ButterKnife.bind(this, view);
        // Window features can only be requested before the dialog content is attached, so the
        // title bar is dropped here, before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // These keys must stay identical to the ones written in newInstance.
        cardTitle.setText(getArguments().getString("congrats_dialog_title"));
        cardText.setText(getArguments().getString("congrats_dialog_text"));

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
