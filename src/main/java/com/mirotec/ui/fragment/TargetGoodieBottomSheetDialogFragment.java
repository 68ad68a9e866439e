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
import com.mirotec.ui.activity.DashboardActivity;

/**
 * Bottom sheet asking yes or no. Only yes reaches the listener, always with true.
 */
public class TargetGoodieBottomSheetDialogFragment extends BottomSheetDialogFragment {

  /**
   * Set through setListener; null in a sheet restored after recreation.
   */
  OnChoiceListener listener;
  Runnable dismissRunnable;
  Handler handler;

  public static TargetGoodieBottomSheetDialogFragment newInstance() {
    return new TargetGoodieBottomSheetDialogFragment();
  }

  public void setListener(OnChoiceListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.bottom_sheet_dialog_add_target_goodie, container, false);
    ButterKnife.bind(this, rootView);

    // The sheet closes by itself after five seconds
    dismissRunnable = new Runnable() {
      @Override
      public void run() {
        // dismissAllowingStateLoss lets the delayed close run even after the host state was saved,
        // where dismiss would throw.
        dismissAllowingStateLoss();
      }
    };

    // The Handler posts to the looper of the thread creating the view.
    handler = new Handler();
    handler.postDelayed(dismissRunnable, 5_000);

    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams windowParams = window.getAttributes();
    // A light dim of 0.1. dimAmount only takes effect with FLAG_DIM_BEHIND set.
    windowParams.dimAmount = 0.1f;
    windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    window.setAttributes(windowParams);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The delayed close goes with the view it was posted for.
    handler.removeCallbacks(dismissRunnable);
  }

  @OnClick
  public void setNo() {
    dismissAllowingStateLoss();
  }

  @OnClick
  public void setYes() {
    // The listener is notified before the sheet closes; a sheet restored after recreation has
    // none, and the dashboard opens the store itself.
    if (listener != null) listener.onChoice(true);
    else ((DashboardActivity) getActivity()).onGoodieTargetClicked();
    dismissAllowingStateLoss();
  }

  public interface OnChoiceListener {
    void onChoice(boolean answer);
  }
}
