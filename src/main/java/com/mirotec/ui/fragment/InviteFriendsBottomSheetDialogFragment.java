/*
 * Shows a bottom sheet that asks whether to invite friends and closes itself after five seconds if
 * there is no answer. Yes reports true to the listener set by setListener, or falls back to the
 * host activity's invite confirmation when none is set; No just closes the sheet. Every close uses
 * dismissAllowingStateLoss, so it still works after the host has saved its state. The delayed
 * close is posted when the view is created and removed when the view is destroyed.
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.ui.views.FriendInviteDialog;

public class InviteFriendsBottomSheetDialogFragment extends BottomSheetDialogFragment {

  /**
   * Posted 5000 ms after the view is created; onDestroyView removes it from the handler.
   */
  Runnable dismissRunnable;

  Handler handler;

  /**
   * Set through setListener; null in a sheet restored after recreation.
   */
  InviteAnswerListener listener;

  public static InviteFriendsBottomSheetDialogFragment newInstance() {
    return new InviteFriendsBottomSheetDialogFragment();
  }

  public void setListener(final InviteAnswerListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstance) {
    final View view = inflater.inflate(R.layout.bottom_sheet_dialog_invite_friends, container, false);
    ButterKnife.bind(this, view);

    dismissRunnable = new Runnable() {
      @Override
      public void run() {
        dismissAllowingStateLoss();
      }
    };

    handler = new Handler();
    // Each new view posts a fresh runnable on a new handler, which replaces the ones that
    // onDestroyView cleared.
    handler.postDelayed(dismissRunnable, 5000);

    return (view);
  }

  /**
   * The dialog window exists by onStart, so it is set here: dimAmount 0.1 together with
   * FLAG_DIM_BEHIND gives only a light dim behind the sheet.
   */
  @Override
  public void onStart() {
    super.onStart();
    final Window window = getDialog().getWindow();
    final WindowManager.LayoutParams windowParams = window.getAttributes();
    windowParams.dimAmount = 0.1f;
    windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    window.setAttributes(windowParams);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstance) {
    super.onViewCreated(view, savedInstance);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The delayed close goes with the view it was posted for.
    handler.removeCallbacks(dismissRunnable);
  }

  @OnClick
  public void setNo() {
    // Nothing is sent to the listener; the sheet only closes.
    dismissAllowingStateLoss();
  }

  @OnClick
  public void setYes() {
    // A sheet restored after recreation has no listener; the host's invite then goes out instead.
    if (listener != null) listener.onInviteAnswered(true);
    else ((FriendInviteDialog.InviteListener) getActivity()).onInviteConfirmed();
    dismissAllowingStateLoss();
  }

  public interface InviteAnswerListener {
    void onInviteAnswered(boolean inviteAnswer);
  }
}
