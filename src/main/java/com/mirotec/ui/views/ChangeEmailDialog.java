/*
 * The ok handler validates in a fixed order and shows at most one error, password before email,
 * while the dismiss button closes without any check.
 */
package com.mirotec.ui.views;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;

/**
 * Asks for the current password (argument "password") and a new email; the host activity, an
 * EmailChangeListener, gets the email once both are given.
 */
public class ChangeEmailDialog extends DialogFragment {

    @BindView(R.id.current_password_label) TextInputLayout oldPasswordLayout;
    @BindView(R.id.current_password_field) EditText oldPasswordEditText;
    @BindView(R.id.email_layout) TextInputLayout emailLayout;
    @BindView(R.id.email_field) EditText emailEditText;
    @BindView(R.id.dismiss) Button dismiss;
    @BindView(R.id.ok) Button ok;

    public interface EmailChangeListener {
        void onEmailChanged(String newEmail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_email_change, container, false);
        ButterKnife.bind(this, view);
        // Runs in onCreateView, before the dialog's content is set, as requestFeature requires,
        // and removes the dialog's title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dismiss.setOnClickListener(v -> dismiss());

        // On success the host activity receives the trimmed email, so it must implement
        // EmailChangeListener or the cast throws ClassCastException.
        ok.setOnClickListener(v -> {
            // Both errors are cleared first so a field fixed since the last tap no longer shows
            // its old error.
            oldPasswordLayout.setError(null);
            emailLayout.setError(null);
            String email = emailEditText.getText().toString().trim();
            // The password is compared exactly and untrimmed; a missing "password" argument yields
            // null, so every attempt fails here, and absent arguments throw NullPointerException.
            if (!oldPasswordEditText.getText().toString().equals(getArguments().getString("password"))) {
                oldPasswordLayout.setError(getString(R.string.settings_wrong_current_password));
            } else if (TextUtils.isEmpty(email)) {
                emailLayout.setError(getString(R.string.general_empty_field_error));
            } else {
                ((EmailChangeListener) getActivity()).onEmailChanged(email);
                // Dismisses only after the listener returns, so a listener that throws leaves the
                // dialog open.
                dismiss();
            }
        });

        return view;
    }
}
