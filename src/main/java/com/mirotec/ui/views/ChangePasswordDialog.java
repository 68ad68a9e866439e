/*
 * Collects the current password and a new one typed twice, checks them, and passes an accepted new
 * password to the hosting activity. The expected current password comes from the "password"
 * argument, so callers must supply it. Errors appear on the matching input layouts. Only a
 * matching old password, two equal new entries and a new password that meets the strength rule
 * lead to onPasswordChanged and to closing the dialog.
 */
package com.mirotec.ui.views;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePasswordDialog extends DialogFragment {

    @BindView(R.id.old_password_edit_text) EditText oldPasswordEditText;
    @BindView(R.id.new_password_edit_text) EditText newPasswordEditText;
    @BindView(R.id.new_password_repeat_edit_text) EditText newPasswordRepeatEditText;
    @BindView(R.id.dismiss) Button dismiss;
    @BindView(R.id.ok) Button ok;
    @BindView(R.id.new_password_layout) TextInputLayout newPasswordLayout;
    @BindView(R.id.new_password_repeat_layout) TextInputLayout newPasswordRepeatLayout;
    @BindView(R.id.old_password_layout) TextInputLayout oldPasswordLayout;

    /**
     * Matches the whole string: eight or more characters, at least one digit, one lowercase and
     * one uppercase ASCII letter, and no whitespace anywhere. "Passw0rd" passes; "password1" fails
     * for lack of an uppercase letter, and "Pass w0rd1" fails on the space.
     */
    public boolean isValidPassword(final String password) {

        final String PASSWORD_PATTERN =
                "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8,}$";

        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();

    }

    public interface PasswordChangeListener  {
        void onPasswordChanged(String newPassword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_password_change, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dismiss.setOnClickListener(v -> dismiss());

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!oldPasswordEditText.getText().toString().equals(getArguments().getString("password"))) {
                    oldPasswordLayout.setError(getString(R.string.settings_wrong_current_password));
                }
                if (!newPasswordEditText.getText().toString().equals(newPasswordRepeatEditText.getText().toString())) {
                    newPasswordRepeatLayout.setError(getString(R.string.settings_current_password_dont_match));
                }
                // The two checks above only mark errors and do not stop the flow. This line
                // repeats both comparisons, so the strength rule is tested only when both hold.
                if (oldPasswordEditText.getText().toString().equals(getArguments().getString("password")) && newPasswordEditText.getText().toString().equals(newPasswordRepeatEditText.getText().toString())) {
                    if (!isValidPassword(newPasswordEditText.getText().toString())) {
                        newPasswordLayout.setErrorEnabled(true);
                        newPasswordLayout.setError(getString(R.string.settings_password_specs));
                        // The two entries match at this point, so the repeat field's error display
                        // is switched off and only the strength error remains.
                        if (newPasswordRepeatLayout.isErrorEnabled()) {
                            newPasswordRepeatLayout.setErrorEnabled(false);
                        }
                    } else {

                        // An exception from the cast or the callback is caught, for instance when
                        // the host does not implement PasswordChangeListener. dismiss is then
                        // skipped and the dialog stays open.
                        try {
                            ((PasswordChangeListener) getActivity()).onPasswordChanged(newPasswordEditText.getText().toString());
                            dismiss();
                        } catch (Exception e) {

                            }
                        }
                    }


            }
        });

        return view;
    }
}
