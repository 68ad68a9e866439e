/*
 * Feedback dialog with a title, a message and a rating. Send first checks the title and then the
 * content, and stops at the first empty field with an error on its wrapper. When both are filled
 * it builds an email to a fixed address with the rating and title in the subject and device, app
 * and user details after the text. It opens a chooser, shows a toast if no app can take the email,
 * and closes. Changing the rating hides the keyboard.
 */
package com.mirotec.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirotec.R;

import unnamed.AppPreferences;
import unnamed.DeviceInfo;

public class FeedbackDialogFragment extends BaseDialogFragment {

    /**
     * Arguments are an empty bundle; STYLE_NO_TITLE drops the dialog's title bar, and theme 0
     * keeps the default theme.
     */
    public static FeedbackDialogFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackDialogFragment fragment = new FeedbackDialogFragment();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, 0);
        return fragment;
    }

    @BindView(R.id.titleEditTextWrapper)
    TextInputLayout titleEditTextWrapper;
    @BindView(R.id.contentEditTextWrapper)
    TextInputLayout contentEditTextWrapper;
    @BindView(R.id.titleEditText)
    EditText titleEditText;
    @BindView(R.id.contentEditText)
    EditText contentEditText;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @OnClick
    void cancelClicked() {
        dismiss();
    }

    @OnClick
    void sendClicked() {
        // Old errors are cleared first, so a field the user has since filled loses its message.
        titleEditTextWrapper.setError(null);
        contentEditTextWrapper.setError(null);
        // Only one error shows at a time: content is not checked while the title is empty. isEmpty
        // checks length only, so text of just spaces passes.
        if (TextUtils.isEmpty(titleEditText.getText().toString())) {
            titleEditTextWrapper.setError(getString(R.string.general_empty_field_error));
        } else if (TextUtils.isEmpty(contentEditText.getText().toString())) {
            contentEditTextWrapper.setError(getString(R.string.general_empty_field_error));
        } else {
            // The blank lines keep the added details apart from the user's own text.
            String info = "\n\n\n\n\n\n";
            info += "RATE : " + ratingBar.getRating() + "\n";
            info += "DEVICE MODEL : " + DeviceInfo.getDeviceName() + "\n";
            info += "ANDROID VERSION : " + DeviceInfo.getOsVersion() + "\n";
            info += "APP VERSION : " + DeviceInfo.getAppVersionName() + "\n";
            info += "APP CODE : " + DeviceInfo.getAppVersionCodeText() + "\n";
            // preferences is inherited from BaseDialogFragment.
            info += "userid : " + AppPreferences.getUserId(preferences) + "\n";
            
            // ACTION_SENDTO with a mailto: Uri limits the handlers to email apps.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "RATE : " + ratingBar.getRating() + " - " + titleEditText.getText().toString());
            intent.putExtra(Intent.EXTRA_TEXT, contentEditText.getText().toString() + info);
            try {
                startActivity(Intent.createChooser(intent, getString(R.string.feedback_mail_send)));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getActivity(), getString(R.string.error_generic), Toast.LENGTH_SHORT).show();
            }
            // Runs after both the started chooser and the toast, so the dialog closes either way.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any rating change, by touch or by code, hides the keyboard.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                hideKeyboard();
            }
        });
    }
}
