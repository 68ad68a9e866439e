/*
 * Shows the page named by the "url" extra in a WebView with JavaScript on. http and https
 * navigation stays inside the WebView, while other links, and a main page that fails to load, go
 * to whatever app can open them. The progress bar is hidden two seconds after a page finishes, and
 * the back key walks the WebView's history before closing the screen.
 */
package com.mirotec.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.mirotec.R;

public class WebviewActivity extends BaseActivity {

    @BindView(R.id.app_toolbar)
    Toolbar toolbar;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.webViewProgress)
    ProgressBar webViewProgress;

    /**
     * Starts empty and is replaced by the "url" extra when the intent has extras; Bundle.getString
     * returns null if that key is absent.
     */
    String url = "";

    final Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            webViewProgress.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        bindViews();
        setupToolbar(toolbar, getString(R.string.impress_title));
        getNavigationView();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The Handler is created on the UI thread, where WebViewClient callbacks run, so
                // the delayed hide runs there too; each finished page posts the same shared
                // Runnable.
                Handler handler = new Handler();
                handler.postDelayed(hideProgressRunnable, 2000);
            }

            // When the page itself fails to load, it is handed to an external viewer instead.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the top-level page are acted on; errors from images, scripts or
                // subframes are ignored. This overload is called only from API 23 on.
                if (!request.isForMainFrame()) return;
                // url here is the activity's field, the address the screen was opened with, not
                // the address that failed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is needed because the intent is started from the Application context,
                // not from the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(intent);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any scheme other than http or https, such as mailto: or tel:, goes to the
                // system. Returning true stops the WebView from trying to load it itself.
                if(URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url);
                    return false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    try {
                        getApplication().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app handles this link; the page stays
                    }
                    return true;
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21; compatibility mode lets a secure page load
        // some insecure content.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            url = extras.getString("url");
        }

        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back returns to the previous page while there is one and closes the screen
                    // only at the first page. Returning true keeps the default back handling from
                    // also running.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        this.finish();
                    }
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
