/*
 * Shows a dialog fragment with a title and body taken from its arguments bundle and a single
 * dismiss button, with the ok button hidden; ButterKnife fills the four view fields from the
 * inflated layout before any of them is used.
 */
package com.mirotec.ui.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;

public class TextDialog extends DialogFragment {

    @BindView(R.id.text_dialog_title)
    TextView textDialogTitle;
    @BindView(R.id.text_dialog_text)
    TextView textDialogText;
    @BindView(R.id.dismiss)
    Button dismiss;
    @BindView(R.id.ok)
    Button ok;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_dialog, container, false);
        ButterKnife.bind(this, view);

        // Asks for a dialog window without a title bar; window features have to be requested
        // before the dialog's content is set, which has not happened yet inside onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ok.setVisibility(View.GONE);

        dismiss.setOnClickListener(v -> TextDialog.this.dismiss());

        // Needs an arguments bundle; a missing key yields null, which TextView shows as empty
        // text.
        textDialogTitle.setText(getArguments().getString("text_dialog_title"));
        textDialogText.setText(getArguments().getString("text_dialog_text"));

        return view;
    }
}
