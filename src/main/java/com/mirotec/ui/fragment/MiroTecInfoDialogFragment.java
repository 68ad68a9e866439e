/*
 * Reusable info dialog set up by an enum type, a message and string ids for the button and
 * checkbox titles. The host context must implement InfoListener, as onAttach casts it.
 * onViewCreated shows the message and positive button for every type, adds the negative button for
 * the two-button type, and adds both the negative button and checkbox for the checkbox type.
 * Either button reports the fragment's tag and the checkbox state, then closes the dialog.
 */
package com.mirotec.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.enums.MiroTecInfoTypeEnum;

public class MiroTecInfoDialogFragment extends BaseDialogFragment {

    /**
     * The tag lets one host tell apart several of these dialogs; the checkbox state is passed even
     * for types that never show the checkbox.
     */
    public interface InfoListener {
        void onPositiveClicked(String tag, boolean checkboxChecked);
        void onNegativeClicked(String tag, boolean checkboxChecked);
    }

    /**
     * Titles are string resource ids; negativeTitle and checkboxTitle are read only by the types
     * that show them. The checkbox title goes under "ckeckboxTitle", the same key onViewCreated
     * reads.
     */
    public static MiroTecInfoDialogFragment newInstance(MiroTecInfoTypeEnum infoType, String message, int positiveTitle, int negativeTitle, int checkboxTitle) {
        Bundle args = new Bundle();
        args.putParcelable("infoType", infoType);
        args.putString("message", message);
        args.putInt("positiveTitle", positiveTitle);
        args.putInt("negativeTitle", negativeTitle);
        args.putInt("ckeckboxTitle", checkboxTitle);
        MiroTecInfoDialogFragment fragment = new MiroTecInfoDialogFragment();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, 0);
        return fragment;
    }

    @BindView(R.id.info_text)
    TextView infoText;
    @BindView(R.id.info_positive_button)
    Button infoPositiveButton;
    @BindView(R.id.info_negative_button)
    Button infoNegativeButton;
    @BindView(R.id.info_checkbox)
    AppCompatCheckBox infoCheckbox;

    @OnClick
    void positiveClicked() {
        if (listener != null) {
            // getTag returns the tag given when the dialog was shown, or null if none was given.
            listener.onPositiveClicked(getTag(), infoCheckbox.isChecked());
        }
        dismiss();
    }

    @OnClick
    void negativeClicked() {
        if (listener != null) {
            listener.onNegativeClicked(getTag(), infoCheckbox.isChecked());
        }
        dismiss();
    }

    private InfoListener listener = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host context that does not implement InfoListener makes this cast throw
        // ClassCastException on attach.
        listener = (InfoListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_mirotec_info, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The type must be set through newInstance; putParcelable and getParcelable need the enum
        // to be Parcelable.
        MiroTecInfoTypeEnum type = getArguments().getParcelable("infoType");
        assert (type != null);
        // Each case only makes views visible and never hides any, so views a case does not name
        // keep the visibility set in the layout.
        switch (type) {
            case message_positive:
                infoText.setText(getArguments().getString("message"));
                infoPositiveButton.setText(getArguments().getInt("positiveTitle"));
                infoText.setVisibility(View.VISIBLE);
                infoPositiveButton.setVisibility(View.VISIBLE);
                break;
            case message_positive_negative:
                infoText.setText(getArguments().getString("message"));
                infoPositiveButton.setText(getArguments().getInt("positiveTitle"));
                infoNegativeButton.setText(getArguments().getInt("negativeTitle"));
                infoText.setVisibility(View.VISIBLE);
                infoPositiveButton.setVisibility(View.VISIBLE);
                infoNegativeButton.setVisibility(View.VISIBLE);
                break;
            case message_positive_negavtive_checkbox:
                infoText.setText(getArguments().getString("message"));
                infoPositiveButton.setText(getArguments().getInt("positiveTitle"));
                infoNegativeButton.setText(getArguments().getInt("negativeTitle"));
                infoCheckbox.setText(getArguments().getInt("ckeckboxTitle"));
                infoText.setVisibility(View.VISIBLE);
                infoPositiveButton.setVisibility(View.VISIBLE);
                infoNegativeButton.setVisibility(View.VISIBLE);
                infoCheckbox.setVisibility(View.VISIBLE);
                break;
        }
    }
}
