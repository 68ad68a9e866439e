/*
 * Asks the user to confirm a friend invite. ok calls onInviteConfirmed on the hosting activity and
 * closes the dialog; dismiss only closes it. The host activity has to implement InviteListener,
 * because ok casts it without a check and throws on the click otherwise.
 */
package com.mirotec.ui.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;

import java.util.Calendar;

public class FriendInviteDialog extends DialogFragment {

    @BindView(R.id.dismiss) Button dismiss;
    @BindView(R.id.ok) Button ok;

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invite_friend, container, false);
        ButterKnife.bind(this, view);
        // Requested before the content is attached, while window features can still change.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, -18);

        dismiss.setOnClickListener(v -> dismiss());

        ok.setOnClickListener(v -> {
            ((InviteListener)getActivity()).onInviteConfirmed();
            dismiss();
        });

        return view;
    }

    /**
     * Implemented by the activity that shows this dialog, which is reached through getActivity
     * rather than set on the dialog.
     */
    public interface InviteListener  {
        void onInviteConfirmed();
    }
}
