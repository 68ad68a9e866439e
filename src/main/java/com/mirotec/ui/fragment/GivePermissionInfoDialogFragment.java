/*
 * Dialog with an icon and a message, both given as resource ids in its arguments, and one button.
 * The host context must implement PermissionListener, as onAttach casts it. The button reports
 * re-allow for the smile icon with the re-allow message and allow for any other pair, then closes.
 * Outside touches and back do not close it.
 */
package com.mirotec.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirotec.R;

public class GivePermissionInfoDialogFragment extends BaseDialogFragment {

    /**
     * message is a string resource id and icon a drawable id; both are shown in onViewCreated and
     * checked again when the button is pressed.
     */
    public static GivePermissionInfoDialogFragment newInstance(int message, int icon) {
        Bundle args = new Bundle();
        args.putInt("message", message);
        args.putInt("icon", icon);
        GivePermissionInfoDialogFragment fragment = new GivePermissionInfoDialogFragment();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, 0);
        return fragment;
    }

    public interface PermissionListener {
        void onAllowPermission();

        void onReallowPermission();
    }

    private PermissionListener listener = null;


    @BindView(R.id.give_permission_smile)
    ImageView givePermissionSmile;
    @BindView(R.id.give_permission_text)
    TextView givePermissionText;

    @OnClick
    void buttonClicked() {
        try {
            if (listener != null) {
                // Only the smile icon with the re-allow message reaches onReallowPermission; any
                // other pair, e.g. another icon with that message, calls onAllowPermission.
                if (getArguments().getInt("icon") == R.drawable.ic_smile && getArguments().getInt("message") == R.string.intro_page_friend_invite_permission_message) {
                    listener.onAllowPermission();
                } else if (getArguments().getInt("icon") == R.drawable.ic_smile && getArguments().getInt("message") == R.string.intro_page_friend_invite_permission_re_allow_message) {
                    listener.onReallowPermission();
                } else {
                    listener.onAllowPermission();
                }
            }
        } catch (Exception ex) {

        }
        // After the catch, so the dialog closes whether or not the callback threw.
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host context that does not implement PermissionListener makes this cast throw
        // ClassCastException when the dialog is attached.
        listener = (PermissionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_give_permission_info, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Both are turned off, so the button is the only way to close the dialog.
            getDialog().setCanceledOnTouchOutside(false);
            setCancelable(false);
            givePermissionSmile.setImageResource(getArguments().getInt("icon"));
            givePermissionText.setText(getString(getArguments().getInt("message")));
        } catch (Exception ex) {

        }
    }
}
