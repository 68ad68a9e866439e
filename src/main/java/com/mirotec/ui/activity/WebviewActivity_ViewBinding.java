/*
 * Binds WebviewActivity's toolbar, WebView and progress bar from the given root view after the
 * superclass binding, throwing if any id is missing or of another type; no click handlers are
 * attached.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.mirotec.R;

import butterknife.internal.Utils;

public class WebviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebviewActivity target;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.webViewProgress = Utils.findRequiredViewAsType(source, R.id.webViewProgress, "field 'webViewProgress'", ProgressBar.class);
  }
}
