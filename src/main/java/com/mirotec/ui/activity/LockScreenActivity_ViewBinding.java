package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotec.R;

import unnamed.ClickListener;
import unnamed.OverlayVideoView;
import unnamed.ViewBinder;

public class LockScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LockScreenActivity target;

  private View muteButtonView;

  @UiThread
  public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.wallpaper = ViewBinder.findRequiredViewAsType(source, R.id.wallPaper, "field 'wallpaper'", ImageView.class);
    target.timeTextView = ViewBinder.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.dateTextView = ViewBinder.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.contentContainer = ViewBinder.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", FrameLayout.class);
    target.yieldlabVideoContainer = ViewBinder.findRequiredViewAsType(source,
        R.id.yieldlabVideoContainer, "field 'yieldlabVideoContainer'", FrameLayout.class);
    target.windowOverlayImage = ViewBinder.findRequiredViewAsType(source,
        R.id.window_overlay_image, "field 'windowOverlayImage'", ImageView.class);
    target.windowOverlayVideoView = ViewBinder.findRequiredViewAsType(source,
        R.id.window_overlay_view, "field 'windowOverlayVideoView'", OverlayVideoView.class);
    target.webView = ViewBinder.findRequiredViewAsType(source, R.id.window_overlay_webview, "field 'webView'", WebView.class);
    target.muteButton = ViewBinder.castView(
        view = ViewBinder.findRequiredView(source,
        R.id.mute_button, "field 'muteButton' and method 'muteButtonClick'"),
        R.id.mute_button, "field 'muteButton'", ImageView.class);
    muteButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p) {
        target.muteButtonClick();
      }
    });
    target.entireScreen = ViewBinder.findRequiredView(source, R.id.entire_screen, "field 'entireScreen'");
    target.unlockIndicator = ViewBinder.findRequiredViewAsType(source, R.id.unlock_indicator, "field 'unlockIndicator'", FrameLayout.class);
    target.plusPoints = ViewBinder.findRequiredViewAsType(source, R.id.plus_points, "field 'plusPoints'", LinearLayout.class);
    target.plusPointsText = ViewBinder.findRequiredViewAsType(source, R.id.plus_points_text, "field 'plusPointsText'", TextView.class);
  }
}
