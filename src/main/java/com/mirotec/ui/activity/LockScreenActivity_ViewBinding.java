/*
 * Binds LockScreenActivity's views from source into the activity's fields and sends clicks on the
 * mute button to muteButtonClick. Every lookup is required, so a layout missing any of these ids
 * fails at bind time instead of leaving a null field. Only the mute button gets a listener; the
 * other views are only assigned.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.OverlayVideoView;
import butterknife.internal.Utils;

public class LockScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LockScreenActivity target;

  private View muteButtonView;

  @UiThread
  public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    // view is used for the one lookup that needs both a field assignment and a click listener.
    View view;
    target.wallpaper = Utils.findRequiredViewAsType(source, R.id.wallPaper, "field 'wallpaper'", ImageView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", FrameLayout.class);
    target.yieldlabVideoContainer = Utils.findRequiredViewAsType(source,
        R.id.yieldlabVideoContainer, "field 'yieldlabVideoContainer'", FrameLayout.class);
    target.windowOverlayImage = Utils.findRequiredViewAsType(source,
        R.id.window_overlay_image, "field 'windowOverlayImage'", ImageView.class);
    // findRequiredViewAsType checks the found view against OverlayVideoView, so the layout must
    // use that class at window_overlay_view.
    target.windowOverlayVideoView = Utils.findRequiredViewAsType(source,
        R.id.window_overlay_view, "field 'windowOverlayVideoView'", OverlayVideoView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.window_overlay_webview, "field 'webView'", WebView.class);
    target.muteButton = Utils.castView(
        view = Utils.findRequiredView(source,
        R.id.mute_button, "field 'muteButton' and method 'muteButtonClick'"),
        R.id.mute_button, "field 'muteButton'", ImageView.class);
    // The mute view is kept here beside target for as long as the binding lives.
    muteButtonView = view;
    // Taps that come before the debouncing listener re-arms are dropped, so muteButtonClick runs
    // once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.muteButtonClick();
      }
    });
    // entireScreen is assigned without a type check, so any View at that id is accepted.
    target.entireScreen = Utils.findRequiredView(source, R.id.entire_screen, "field 'entireScreen'");
    target.unlockIndicator = Utils.findRequiredViewAsType(source, R.id.unlock_indicator, "field 'unlockIndicator'", FrameLayout.class);
    target.plusPoints = Utils.findRequiredViewAsType(source, R.id.plus_points, "field 'plusPoints'", LinearLayout.class);
    target.plusPointsText = Utils.findRequiredViewAsType(source, R.id.plus_points_text, "field 'plusPointsText'", TextView.class);
  }
}
