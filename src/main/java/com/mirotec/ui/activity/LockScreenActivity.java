/*
 * Runs a lock screen that draws over the keyguard with a clock, date, wallpaper and one ad; a
 * horizontal swipe unlocks it by finishing every activity of the task. onCreate picks the ad
 * source: on Wi-Fi with terms approved it makes a weighted choice between an IMA video ad and two
 * sizes of web ad; on other networks it picks only a web ad; offline it shows a cached legacy ad.
 * Failures cascade from video to web ad to legacy ad, and a missing legacy ad finishes the screen.
 * The shared adSession record and its active flag let only one loader claim the screen at a time.
 * onStop saves the record to preferences when the ad was shown long enough, and onDestroy undoes
 * the audio changes.
 */
package com.mirotec.ui.activity;

import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirotec.MainApplication;
import com.mirotec.R;
import com.mirotec.network.enums.AdvertisimentAdTypeEnum;
import com.mirotec.network.model.AdvertisementAdModel;
import com.mirotec.service.LockscreenService;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import com.jakewharton.disklrucache.DiskLruCache;
import unnamed.AdEvent2;
import unnamed.AdSelector;
import unnamed.AnalyticsEvents;
import unnamed.AppPreferences;
import unnamed.DeviceInfo;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import unnamed.NetworkUtils;
import unnamed.OverlayVideoView;

/**
 * Suppresses warnings for the deprecated platform calls used below, such as KeyguardLock,
 * Display.getWidth and AudioManager.setStreamMute.
 */
@SuppressWarnings("deprecation")
public class LockScreenActivity extends BaseActivity implements View.OnTouchListener, AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {
    /**
     * The IMA objects are created only in loadVideoAd; adsManager is set once the ad response
     * loads and is destroyed in onDestroy.
     */
    private ImaSdkFactory sdkFactory;
    private AdsLoader adsLoader;
    private AdsManager adsManager;
    private AdDisplayContainer adDisplayContainer;
    /**
     * 0 after a finger goes down and 2 once a move passes swipeThreshold; on release, 0 means a
     * tap and 2 means a drag.
     */
    private int touchState;

    /**
     * The kind of ad on screen; it selects the mute behaviour, makes a tap on a LEGACY ad finish
     * the screen, and NONE blocks recordCompletedAd.
     */
    enum AdType {LEGACY, YIELDLAB_MEDIUM_RECTANGLE, YIELDLAB_INTERSTATIAL, YIELDLAB_VIDEO, PREBID_MEDIUM_RECTANGLE, NONE}


    /**
     * Obtained in onCreate; the mute toggle changes it, and onDestroy restores the music stream
     * and speakerphone through it.
     */
    AudioManager audioManager;


    /**
     * The ad container that follows the finger horizontally during a swipe and snaps back to x = 0
     * on release.
     */
    @BindView(R.id.contentContainer)
    FrameLayout contentContainer;

    @BindView(R.id.unlock_indicator)
    FrameLayout unlockIndicator;

    @BindView(R.id.plus_points)
    LinearLayout plusPoints;
    @BindView(R.id.plus_points_text)
    TextView plusPointsText;

    /**
     * Backdrop that receives this activity's own onTouch, so a swipe outside the ad also drags the
     * ad container.
     */
    @BindView(R.id.entire_screen)
    View entireScreen;

    @BindView(R.id.timeTextView)
    TextView timeTextView;
    @BindView(R.id.dateTextView)
    TextView dateTextView;

    /**
     * Hosts the web ads and stays hidden until the JavaScript check finds a real ad on the page.
     */
    @BindView(R.id.window_overlay_webview)
    WebView webView;

    @BindView(R.id.window_overlay_image)
    ImageView windowOverlayImage;


    @BindView(R.id.mute_button)
    ImageView muteButton;

    @BindView(R.id.wallPaper)
    ImageView wallpaper;

    /**
     * Plays the cached video of a legacy ad.
     */
    @BindView(R.id.window_overlay_view)
    OverlayVideoView windowOverlayVideoView;

    /**
     * IMA renders the video ad into this container.
     */
    @BindView(R.id.yieldlabVideoContainer)
    FrameLayout yieldlabVideoContainer;


    /**
     * The view position minus the raw finger position at touch-down; adding the current raw X
     * keeps the view under the finger.
     */
    float dragOffsetX, dragOffsetY;
    int retryCount = 0;
    /**
     * Raw finger position at touch-down, written only by onSwipeTouch and read by both touch
     * handlers for the swipe threshold.
     */
    float touchStartX, touchStartY;
    // 1: swiped far enough to unlock, 444: swipe too short
    int dismissMode = 3;
    /**
     * Starts true; each loader sets it to false and then calls muteButtonClick, which flips it
     * back, so every ad starts muted.
     */
    boolean muted = true;
    /**
     * The speakerphone state is captured once, on the first legacy mute toggle, so that onDestroy
     * can put it back.
     */
    boolean speakerphoneWasOn = false, speakerphoneStateSaved = false;
    /**
     * True while this screen holds STREAM_MUSIC muted, so that onDestroy can unmute it.
     */
    boolean musicStreamMuted = false;
    private CallStateListener callStateListener;
    /**
     * Static so that a later instance started with the kill extra can re-enable the lock an
     * earlier instance disabled.
     */
    private static KeyguardManager.KeyguardLock keyguardLock;

    /**
     * The legacy ad chosen by AdSelector; null when none is available. openLandingPage reads its
     * landing URL.
     */
    private AdvertisementAdModel adModel = null;
    /**
     * The current impression record. Its active flag is set by whichever loader claims the screen,
     * and it is replaced after recordCompletedAd saves it.
     */
    private AdEvent2 adSession = new AdEvent2();
    /**
     * Set by a tap on the ad or by a link followed inside a web ad; openLandingPage and the saved
     * record read it.
     */
    private boolean adClicked = false;

    /**
     * Horizontal finger travel, in raw pixels, that must pass before a touch counts as a drag.
     */
    float swipeThreshold = 90;
    /**
     * Set in onStart and cleared by onStop once the screen has been visible for more than one
     * second.
     */
    private long startTime = 0;

    private AdType adType = AdType.NONE;

    /**
     * Posted 3 s after the video ad request and cancelled when the ad starts or fails; if it
     * fires, it releases the session so a web ad can claim it.
     */
    Handler videoTimeoutHandler = new Handler();
    Runnable videoTimeoutTask = new Runnable() {
        @Override
        public void run() {
            adSession.setActive(false);
            selectFallbackAd();
        }
    };


    /**
     * Posted 5 s after a web ad starts loading, and re-posted at 10 ms when the page fails or
     * holds no ad; it releases the session and switches to the legacy ad.
     */
    Handler legacyTimeoutHandler = new Handler();
    Runnable legacyTimeoutTask = new Runnable() {
        @Override
        public void run() {
            adSession.setActive(false);
            loadLegacyAd();
        }
    };


    /**
     * Posted from the JavaScript bridge, which runs off the main thread, so that the web view is
     * made visible on the main thread.
     */
    Handler showWebViewHandler = new Handler();
    Runnable showWebViewTask = this::showWebView;


    /**
     * Posted 3 s after onStart; it shows the plus-points badge and then lets updatePlusPoints
     * decide whether it stays.
     */
    Handler plusPointsHandler = new Handler();
    Runnable plusPointsTask = new Runnable() {
        @Override
        public void run() {
            plusPoints.setVisibility(View.VISIBLE);
            updatePlusPoints();
        }
    };

    /**
     * Drags the given view with the finger and decides on release between tap, unlock and
     * snap-back. Example: the view is at x = 0 and the finger goes down at raw x 100, so the
     * offset is -100. At raw x 250 the travel is 150 > 90, so the view moves to x 150, but 150 ≤
     * 200 gives 444. At raw x 350 the view moves to x 250 > 200, giving 1, and releasing then
     * closes all activities.
     */
    private boolean onSwipeTouch(final View view, final MotionEvent motionEvent) {

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragOffsetX = view.getX() - motionEvent.getRawX();
                dragOffsetY = view.getY() - motionEvent.getRawY();
                touchStartX = motionEvent.getRawX();
                touchStartY = motionEvent.getRawY();
                // Cleared on every touch-down, so a release with no qualifying move counts as a
                // tap.
                touchState = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // The first test measures the finger's travel from touch-down; the second measures
                // where the view would land, which decides between unlock and snap-back.
                if (Math.abs(motionEvent.getRawX() - touchStartX) > swipeThreshold) {
                    if (Math.abs(motionEvent.getRawX() + dragOffsetX) > 200) {
                        dismissMode = 1;
                    } else {
                        dismissMode = 444;
                    }
                    view.setX(motionEvent.getRawX() + dragOffsetX);
                    touchState = 2;
                }
                break;

            case MotionEvent.ACTION_UP:
                // The view always snaps back, whether or not the swipe unlocks.
                view.setX(0);
                if (touchState == 0) {
                    // A tap counts as an ad click. A legacy ad finishes at once, so onStop opens
                    // its landing page.
                    adClicked = true;
                    if (adType == AdType.LEGACY) finish();
                } else if (dismissMode == 1) {
                    closeAllActivities();
                }
                break;

            default:
                // Cancel and extra-pointer actions are reported as unhandled.
                if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) return false;
                break;
        }

        // Returning true for ACTION_DOWN keeps the move and release events coming to this view.
        return true;
    }


    /**
     * Claims the session for a web ad and sizes the web view to the creative. It then loads a
     * small HTML page whose script tag fetches the ad. The view stays hidden until onPageFinished
     * and the JavaScript check either reveal it or switch to the legacy ad.
     */
    private void loadWebViewAd(boolean isInterstitial) {
        Log.d("-----", "continueWithWebView");
        // Does nothing if another loader already holds the session.
        if (!adSession.isActive()) {
            adSession.setActive(true);
            // A fixed ad id, so that the record passes the non-empty id check in
            // recordCompletedAd.
            adSession.setAdId("5989bef928940255fad14c81");
            adType = (isInterstitial ? AdType.YIELDLAB_INTERSTATIAL : AdType.YIELDLAB_MEDIUM_RECTANGLE);

            // Every ad view is hidden until the page has been checked for a real ad.
            webView.setVisibility(View.GONE);
            windowOverlayImage.setVisibility(View.GONE);
            windowOverlayVideoView.setVisibility(View.GONE);
            muteButton.setVisibility(View.GONE);
            yieldlabVideoContainer.setVisibility(View.GONE);

            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setPadding(0, 0, 0, 0);
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // The interstitial loses 64 dp of width, matching the 32 dp side margins set below.
            int webWidth = isInterstitial ? (int) (display.getWidth() - dpToPx(64)) : display.getWidth();
            // The scale makes the 320 or 300 px creative fill the view. Example: a 1080 px wide
            // display with a rectangle gives 1080 / 300 * 100 = 360 percent.
            Double scalePercentage = (webWidth / ((isInterstitial ? 320 : 300) / 1.0)) * 100;
            webView.setInitialScale(scalePercentage.intValue());
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            if (isInterstitial) {
                // This object is the same LayoutParams instance fetched above, so the margins and
                // the height below both apply; the top and bottom margins from onCreate are kept.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
                marginLayoutParams.setMargins((int) dpToPx(32), marginLayoutParams.topMargin, (int) dpToPx(32), marginLayoutParams.bottomMargin);
            }
            // The height follows the creative's aspect ratio: 480/320 = 1.5 for the interstitial
            // and 300/250 = 1.2 for the rectangle. Example: a width of 1080 gives a rectangle 900
            // px high.
            layoutParams.height = isInterstitial ? (int) (webWidth * 1.5) : (int) (webWidth / 1.2);
            webView.setLayoutParams(layoutParams);

            // Touches on the web ad also drive the container swipe. Moves are consumed so the page
            // does not scroll, and other events pass on so taps reach the ad's links.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onSwipeTouch(contentContainer, event);
                    if (event.getAction() == MotionEvent.ACTION_MOVE) return true;
                    return false;
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The page loaded, so the 5 s timeout is cancelled and the page HTML is handed
                    // to the HTMLOUT bridge for the no-ad check.
                    legacyTimeoutHandler.removeCallbacks(legacyTimeoutTask);
                    view.loadUrl("javascript:window.HTMLOUT.checkNoAdvertisementCase(''+document.getElementsByTagName('html')[0].innerHTML+'');");
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    if (!request.isForMainFrame()) return; // a failed image or script leaves the ad page working
                    // Removing the pending timeout first keeps the legacy switch from running
                    // twice; the 10 ms post replaces it with an immediate switch.
                    legacyTimeoutHandler.removeCallbacks(legacyTimeoutTask);
                    legacyTimeoutHandler.postDelayed(legacyTimeoutTask, 10);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    adClicked = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getApplication().startActivity(intent);
                    finish();
                    return true;
                }
            });
            // If neither the page nor an error arrives within 5 s, the timeout task switches to
            // the legacy ad.
            legacyTimeoutHandler.postDelayed(legacyTimeoutTask, 5000);
            webView.getSettings().setJavaScriptEnabled(true);
            // The name must match the window.HTMLOUT call injected in onPageFinished and the
            // removal in onDestroy.
            webView.addJavascriptInterface(new JavascriptAdChecker(), "HTMLOUT");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an HTTPS page load some HTTP sub-resources, which ad
                // creatives may need.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // The request carries the current time in milliseconds, the stored advertising id, and
            // the last stored latitude and longitude.
            String currentTime = String.valueOf(System.currentTimeMillis());
            String url = (isInterstitial ? "https://ad.yieldlab.net/d/YOUR_INTERSTITIAL_ADSLOT_ID/YOUR_SUPPLY_ID/320x480?ts=" : "https://ad.yieldlab.net/d/YOUR_RECTANGLE_ADSLOT_ID/YOUR_SUPPLY_ID/300x250?ts=") + currentTime + "&yl_rtb_ifa=" + AppPreferences.getGoogleAdId(preferences);
            String latScript = "&lat=" + AppPreferences.getLastLat(preferences);
            String lonScript = "&lon=" + AppPreferences.getLastLng(preferences);
            url += latScript + lonScript;
            // The ad script is wrapped in a margin-free body so the creative sits flush against
            // the web view's edges.
            String iframeScript = "<body style=\"margin: 0; padding: 0; \"> <script type=\"text/javascript\" language=\"JavaScript\" src=" +
                    "\"" +
                    url +
                    "\"></script></body>";
            webView.loadData(iframeScript, "text/html", "UTF-8");

            // Keeps the exact HTML shown in the impression record.
            adSession.setAdHtml(iframeScript);
        }
    }

    /**
     * Makes a weighted random choice using the three stored percentages. Example: 20, 30 and 50
     * give nextInt(100); 0–19 loads video, 20–49 the interstitial and 50–99 the rectangle. The
     * weights must sum to more than zero, because nextInt throws otherwise.
     */
    private void selectAdNetwork() {

        int videoPercentage = AppPreferences.getYieldlabVideoAdPercentageOrDefault(preferences);
        int interstitialPercentage = AppPreferences.getYieldlabInterstitialAdPercentageOrDefault(preferences);
        int mediumRectanglePercentage = AppPreferences.getYieldlabMediumRectangleAdPercentageOrDefault(preferences);
        int probability = new Random().nextInt(videoPercentage + interstitialPercentage + mediumRectanglePercentage);
        Log.d("-----randomVal", probability + "");
        if (probability < videoPercentage) {
            loadVideoAd();

        } else if (probability < videoPercentage + interstitialPercentage) {
            loadWebViewAd(true);
        } else {
            loadWebViewAd(false);
        }

    }

    /**
     * The same weighted choice without video. It is used off Wi-Fi and after a video ad fails or
     * times out. Example: 30 and 50 give nextInt(80), and 0–29 loads the interstitial.
     */
    private void selectFallbackAd() {
        int interstitialPercentage = AppPreferences.getYieldlabInterstitialAdPercentageOrDefault(preferences);
        int mediumRectanglePercentage = AppPreferences.getYieldlabMediumRectangleAdPercentageOrDefault(preferences);
        int probability = new Random().nextInt(interstitialPercentage + mediumRectanglePercentage);
        Log.d("-----randomVal", probability + "");
        if (probability < interstitialPercentage) {
            loadWebViewAd(true);
        } else {
            loadWebViewAd(false);
        }

    }

    /**
     * Claims the session for an IMA video ad and requests it into yieldlabVideoContainer. Loading
     * continues through onAdsManagerLoaded, onAdEvent and onAdError, and a 3 s timeout falls back
     * to a web ad if playback has not begun.
     */
    private void loadVideoAd() {
        Log.d("-----", "continueWithYieldlabVideo");
        if (!adSession.isActive()) {

            adSession.setActive(true);
            adSession.setAdId("5989bef928940255fad14c81");
            adType = AdType.YIELDLAB_VIDEO;
            // adType is already YIELDLAB_VIDEO here, so the toggle takes the music-stream branch
            // and starts the ad muted.
            muted = false;
            muteButtonClick();
            yieldlabVideoContainer.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            windowOverlayImage.setVisibility(View.GONE);
            windowOverlayVideoView.setVisibility(View.GONE);


            // The same swipe delegation as the web ad: moves are consumed and taps reach the ad.
            yieldlabVideoContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onSwipeTouch(contentContainer, event);

                    if (event.getAction() == MotionEvent.ACTION_MOVE) return true;
                    return false;
                }
            });
            sdkFactory = ImaSdkFactory.getInstance();

            ImaSdkSettings settings = new ImaSdkSettings();
            // With autoplay off, playback begins only when onAdEvent calls adsManager.start on
            // LOADED or AD_BREAK_READY.
            settings.setAutoPlayAdBreaks(false);

            adsLoader = sdkFactory.createAdsLoader(this, settings);

            // Add listeners for when ads are loaded and for errors.
            adsLoader.addAdErrorListener(this);
            adsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
                @Override
                public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                    // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
                    // events for ad playback and errors.
                    adsManager = adsManagerLoadedEvent.getAdsManager();
                    adsManager.addAdErrorListener(LockScreenActivity.this);
                    adsManager.addAdEventListener(LockScreenActivity.this);
                    // init leads to the LOADED event handled in onAdEvent.
                    adsManager.init();
                }
            });
            // The ad tag URL comes from a string resource filled with the current time, the
            // advertising id and the last stored coordinates.
            String tag = getString(R.string.ad_tag_url, String.valueOf(System.currentTimeMillis()), AppPreferences.getGoogleAdId(preferences), AppPreferences.getLastLat(preferences), AppPreferences.getLastLng(preferences));
            adDisplayContainer = sdkFactory.createAdDisplayContainer();
            adDisplayContainer.setAdContainer(yieldlabVideoContainer);

            AdsRequest request = sdkFactory.createAdsRequest();
            request.setAdTagUrl(tag);
            request.setAdDisplayContainer(adDisplayContainer);
            request.setContentProgressProvider(new ContentProgressProvider() {
                @Override
                public VideoProgressUpdate getContentProgress() {
                    // There is no content video, so progress is always reported as not ready.
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
            });

            // Request the ad. After the ad is loaded, onAdsManagerLoaded() will be called.
            adsLoader.requestAds(request);

            // Cancelled in onAdEvent when the ad pauses content, or in onAdError.
            videoTimeoutHandler.postDelayed(videoTimeoutTask, 3000);
        }

    }

    /**
     * Runs on the main thread after the bridge confirms a real ad, and hides every other ad view
     * so only the web ad shows.
     */
    private void showWebView() {
        windowOverlayImage.setVisibility(View.GONE);
        windowOverlayVideoView.setVisibility(View.GONE);
        muteButton.setVisibility(View.GONE);
        yieldlabVideoContainer.setVisibility(View.GONE);

        webView.setVisibility(View.VISIBLE);
    }

    /**
     * The last step of the cascade, reached offline, after a web ad fails or times out, and after
     * a video ad completes. It shows a legacy ad chosen from the local cache, or finishes the
     * screen when there is none.
     */
    private void loadLegacyAd() {
        Log.d("-----", "continueWithLegacy");
        if (!adSession.isActive()) {

            adSession.setActive(true);
            adType = AdType.LEGACY;
            webView.setVisibility(View.GONE);
            yieldlabVideoContainer.setVisibility(View.GONE);

            // Picks from the disk cache, so it works without a network; a null result finishes the
            // screen below.
            adModel = AdSelector.getLockScreenAd(this, preferences, gson, adCache);
            if (adModel != null) adSession.setAdId(String.valueOf(adModel.ad_id));

            if (adModel == null) {
                try {
                    finish();
                } catch (Exception e) {
                }
            } else {
                if (adModel.ad_type == AdvertisimentAdTypeEnum.video) {
                    muted = false;
                    muteButtonClick();
                    webView.setVisibility(View.GONE);
                    windowOverlayImage.setVisibility(View.GONE);
                    yieldlabVideoContainer.setVisibility(View.GONE);

                    windowOverlayVideoView.setVisibility(View.VISIBLE);
                    muteButton.setVisibility(View.VISIBLE);
                    try {
                        // The video is cached under the string of the model's hashCode, and its
                        // stream is entry index 0. An IOException finishes the screen and releases
                        // the session.
                        DiskLruCache.Snapshot videoSource = adCache.get(String.valueOf(adModel.hashCode()));

                        windowOverlayVideoView.loadStream(videoSource.getInputStream((0)));

                    } catch (IOException e) {
                        finish();
                        adSession.setActive(false);
                    }

                } else {
                    webView.setVisibility(View.GONE);
                    windowOverlayVideoView.setVisibility(View.GONE);
                    muteButton.setVisibility(View.GONE);
                    yieldlabVideoContainer.setVisibility(View.GONE);

                    // Clears any finish callback so it cannot act on this image ad.
                    windowOverlayVideoView.setOnFinishedListener(null);
                    windowOverlayImage.setVisibility(View.VISIBLE);
                    if (adModel.ad_type == AdvertisimentAdTypeEnum.image) {

                        // Still images are cached at every level and fitted to the view; the
                        // listener returns false in both callbacks, so Glide handles failure and
                        // display as usual.
                        Glide.with(this.getApplicationContext())
                                .load(adModel.ad_file_url)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .fitCenter()
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into(windowOverlayImage);
                    } else {

                        // For other types, GlideDrawableImageViewTarget also starts animated
                        // drawables such as GIFs.
                        Glide.with(this.getApplicationContext())
                                .load(adModel.ad_file_url)
                                .into(new GlideDrawableImageViewTarget(windowOverlayImage));
                    }
                    // Lets the image view take the aspect ratio of the loaded image.
                    windowOverlayImage.setAdjustViewBounds(true);
                }
            }
        }

    }

    /**
     * Saves the current impression to the untracked list in preferences only if it started, lasted
     * more than 2 s, has an ad id, is active, and a real ad type is on screen. Example: a session
     * started 1,500 ms ago is skipped, one started 5,000 ms ago is saved. Afterwards the record is
     * replaced, so a second call cannot add the same object again.
     */
    private void recordCompletedAd() {
        Log.d("-----", "addTrackIfValid");

        if (adSession.getTimeStarted() == 0) return;
        if (System.currentTimeMillis() - adSession.getTimeStarted() <= 2000) return;
        if (TextUtils.isEmpty(adSession.getAdId())) return;
        if (!adSession.isActive()) return;
        if (adType == AdType.NONE) return;
        Log.d("-----", "BACKEND ADDEDDDDD");
        adSession.setUserId(AppPreferences.getUserId(preferences));
        adSession.setDeviceModel(DeviceInfo.getDeviceName());
        adSession.setOsVersion(DeviceInfo.getOsVersion());
        adSession.setClicked(adClicked);
        adSession.setTimeEnded(System.currentTimeMillis());
        // Marked untracked so that later code can find and send it.
        adSession.setTracked(false);
        adSession.setCompleted(true);
        adSession.setOrigin(true);
        // Reads the stored JSON list; the list is null when nothing has been stored yet.
        List<AdEvent2> adEventList = gson.fromJson(AppPreferences.getUnTrackedList(preferences), new TypeToken<List<AdEvent2>>() {
        }.getType());
        if (adEventList == null) adEventList = new ArrayList<>();
        adEventList.add(adSession);

        AppPreferences.setUnTrackedList(preferences, gson.toJson(adEventList));
        // The analytics impression is sent only for records that passed the checks above.
        trackAdRepresented();
        adSession = new AdEvent2();
    }

    /**
     * Runs 500 ms after onStop and only for a clicked ad. The app's own fixed landing URL opens
     * DashboardActivity, and any other non-empty landing URL opens in an external viewer. It uses
     * the application context with NEW_TASK because the activity is already leaving the screen.
     */
    private void openLandingPage() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adClicked) {
                        AnalyticsEvents.trackLockscreenClick(adSession.getAdId(), adSession.getSplitIds());
                        if (adModel != null && "https://www.lockscreen-app.example/".equals(adModel.landing_page_url)) {
                            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            getApplication().startActivity(intent);
                        } else if (adModel != null && !TextUtils.isEmpty(adModel.landing_page_url)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adModel.landing_page_url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            getApplication().startActivity(intent);
                        }

                    }

                }
            }, 500);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the impression with its duration in whole seconds, and the daily or weekly active-user
     * events the record flags. Example: 4,700 ms gives 4. Exceptions are swallowed so analytics
     * cannot break the recording path.
     */
    private void trackAdRepresented() {
        Log.d("-----", "triggerFirebaseAdRepresentedEvent");
        try {


            long impressionDurationSec = (System.currentTimeMillis() - adSession.getTimeStarted()) / DateUtils.SECOND_IN_MILLIS;
            AnalyticsEvents.trackLockscreenImpression(adSession.getAdId(), String.valueOf(impressionDurationSec));
            if (adSession.isDailyActiveUser()) AnalyticsEvents.trackDailyActiveUser();
            if (adSession.isWeeklyActiveUser()) AnalyticsEvents.trackActiveUserWeekly();
        } catch (Exception e) {
        }
    }


    /**
     * Uses the deprecated KeyguardLock API with the tag "IN"; the lock is stored in the static
     * field for reenableKeyguard.
     */
    private void disableKeyguard() {
        keyguardLock = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("IN");
        keyguardLock.disableKeyguard();
    }

    // only the lock that disabled the keyguard can enable it again
    private void reenableKeyguard() {
        if (keyguardLock != null) keyguardLock.reenableKeyguard();
    }

    /**
     * finishAffinity finishes this activity and every activity below it in the task that shares
     * its affinity.
     */
    private void closeAllActivities() {
        ActivityCompat.finishAffinity(this);
    }


    /**
     * Limits the plus-points badge to a daily count. The stored timestamp is 23:59 of the last day
     * it ran. Example: stored 23:59 yesterday and now 08:00 means "not before" is true, so the
     * counter resets to 0 and the badge hides. The next unlock today finds count 0 ≤ 50, shows the
     * badge for 2 s and stores 1, so up to 51 more showings follow that day.
     */
    private void updatePlusPoints() {
        Calendar midnightToday = Calendar.getInstance();
        Calendar plusPointsDayCal = Calendar.getInstance();
        plusPointsDayCal.setTimeInMillis(AppPreferences.getPlusPointsDayTimestamp(preferences));

        // On a first run past progress day 1, the counter starts at 100, above the limit of 50, so
        // the badge stays hidden until the next day resets it.
        if (AppPreferences.getPlusPointsDayTimestamp(preferences) == 0 && AppPreferences.getProgressDay(preferences) > 1)
            AppPreferences.setLockScreenPlusPointsDayCounter(preferences, 100);

        if (!midnightToday.before(plusPointsDayCal) && AppPreferences.getPlusPointsDayTimestamp(preferences) != 0) {
            AppPreferences.setLockScreenPlusPointsDayCounter(preferences, 0);
            plusPoints.setVisibility(View.GONE);
        } else {
            int shownCount = AppPreferences.getLockScreenPlusPointsDayCounter(preferences);
            if (shownCount <= 50) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        plusPoints.setVisibility(View.INVISIBLE);
                    }
                }, 2000);
                AppPreferences.setLockScreenPlusPointsDayCounter(preferences, shownCount + 1);
            } else
                plusPoints.setVisibility(View.GONE);
        }
        // Only the hour and minute are set, so the stored time keeps the current seconds and
        // milliseconds.
        midnightToday.set(Calendar.HOUR_OF_DAY, 23);
        midnightToday.set(Calendar.MINUTE, 59);
        AppPreferences.setPlusPointsDayTimestamp(preferences, midnightToday.getTimeInMillis());
    }

    /**
     * Uses densityDpi / 160 as the scale. Example: 420 dpi gives 2.625, so 32 dp becomes 84 px.
     */
    public float dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().densityDpi / 160f;
        return (dp * scale);
    }


    /**
     * Toggles the ad's sound. A video ad mutes or unmutes the whole music stream. A legacy ad
     * mutes its own view and switches the speakerphone, but only when the speakerphone was off
     * before. Exceptions are swallowed.
     */
    @OnClick
    void muteButtonClick() {
        try {
            if (adType == AdType.YIELDLAB_VIDEO) {
                if (!muted) {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    musicStreamMuted = true;
                    muted = true;
                    muteButton.setBackgroundResource(R.drawable.ic_volume_off_black_24dp);
                } else {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                    musicStreamMuted = false;
                    muted = false;
                    muteButton.setBackgroundResource(R.drawable.ic_volume_up_black_24dp);
                }
            } else if (adType == AdType.LEGACY) {
                // Stores the original speakerphone state once, so that repeated toggles cannot
                // overwrite it.
                if (!speakerphoneStateSaved) {
                    speakerphoneStateSaved = true;
                    speakerphoneWasOn = audioManager.isSpeakerphoneOn();
                }

                if (!muted) {
                    if (!speakerphoneWasOn) {
                        audioManager.setSpeakerphoneOn(false);
                    }
                    muted = true;
                    muteButton.setBackgroundResource(R.drawable.ic_volume_off_black_24dp);
                    windowOverlayVideoView.mute();
                } else {
                    if (!speakerphoneWasOn) {
                        audioManager.setSpeakerphoneOn(true);
                    }
                    muted = false;
                    muteButton.setBackgroundResource(R.drawable.ic_volume_up_black_24dp);
                    windowOverlayVideoView.unmute();
                }
            }

        } catch (Exception e) {
        }
    }


    /**
     * Called for both loader and manager errors. It cancels the timeout so the fallback runs once
     * from here, releases the session, and picks a web ad.
     */
    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.d("-------", "onAdError");
        videoTimeoutHandler.removeCallbacks(videoTimeoutTask);
        adSession.setActive(false);
        selectFallbackAd();
    }

    /**
     * LOADED and AD_BREAK_READY start playback. CONTENT_PAUSE_REQUESTED means the ad is playing,
     * so it shows the mute button and cancels the timeout. CONTENT_RESUME_REQUESTED means the ad
     * is over. Other events are ignored.
     */
    @Override
    public void onAdEvent(AdEvent adEvent) {
        switch (adEvent.getType()) {
            case AD_BREAK_READY:
                Log.d("-------", "AD_BREAK_READY");
                adsManager.start();
                break;
            case LOADED:
                Log.d("-------", "LOADED");

                adsManager.start();
                break;
            case CONTENT_PAUSE_REQUESTED:
                Log.d("-------", "CONTENT_PAUSE_REQUESTED");
                muteButton.setVisibility(View.VISIBLE);
                videoTimeoutHandler.removeCallbacks(videoTimeoutTask);
                break;
            case CONTENT_RESUME_REQUESTED:
                Log.d("-------", "CONTENT_RESUME_REQUESTED");
                // The video impression is recorded while still active. The session is then
                // released and its timing restarted, so loadLegacyAd can claim it as a fresh
                // impression.
                recordCompletedAd();
                adSession.setActive(false);
                startTime = System.currentTimeMillis();
                adSession.setTimeStarted(System.currentTimeMillis());
                loadLegacyAd();
                break;

        }
    }

    /**
     * Back is ignored, so the screen closes only by swipe, tap, phone call or the kill extra.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Builds the lock-screen window, resets every ad view and the session, and places the ads.
     * With the kill extra set to 1 it only re-enables the keyguard and closes everything.
     * Otherwise it watches calls, disables the keyguard, shows the wallpaper and date, and starts
     * the ad cascade.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("-----", "onCreate");
        setContentView(R.layout.activity_lockscreen);
        ButterKnife.bind(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The keyguard-dialog window type and these flags let the window appear over the lock
        // screen.
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // A swipe on the backdrop and a swipe on the ad both move the ad container.
        entireScreen.setOnTouchListener(this);
        contentContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onSwipeTouch(v, event);
            }
        });

        webView.setVisibility(View.GONE);
        windowOverlayImage.setVisibility(View.GONE);
        windowOverlayVideoView.setVisibility(View.GONE);
        muteButton.setVisibility(View.GONE);
        yieldlabVideoContainer.setVisibility(View.GONE);
        adSession = new AdEvent2();
        adType = AdType.NONE;
        // the ad stands where the positioning screen placed it, once it was placed
        float adY = AppPreferences.getLockScreenOverlayPositionY(preferences);
        // A stored 0 means no position was ever set; otherwise each ad view is pinned to the top
        // with that margin.
        if (adY != 0) {
            for (View ad : new View[]{webView, windowOverlayImage, windowOverlayVideoView.getView()}) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
                params.gravity = Gravity.TOP;
                params.topMargin = (int) adY;
            }
        }

        // An int extra kill equal to 1 tears the lock screen down instead of showing an ad.
        if (getIntent() != null && getIntent().hasExtra("kill") && getIntent().getExtras().getInt("kill") == 1) {
            reenableKeyguard();

            closeAllActivities();
        } else {
            try {
                callStateListener = new CallStateListener();
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // CallStateListener finishes the screen when a call rings or is answered.
                telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

                disableKeyguard();


                try {
                    // If decoding the wallpaper runs out of memory, the screen goes on without
                    // one.
                    Drawable wallpaperDrawable = WallpaperManager.getInstance(this).getFastDrawable();
                    wallpaper.setImageDrawable(wallpaperDrawable);
                } catch (OutOfMemoryError ex) {
                    System.gc();
                }

                Calendar c = Calendar.getInstance();
                // The pattern gives the abbreviated weekday on one line, and the day and
                // abbreviated month on the next.
                dateTextView.setText(new SimpleDateFormat("E\nd MMM").format(c.getTime()));

                // Remote ads need a network and the approved terms; Wi-Fi also allows video.
                // Otherwise only the cached legacy ad is used.
                if (NetworkUtils.isNetworkConnected(this) && AppPreferences.isLockScreenTncApproved(preferences)) {
                    if (NetworkUtils.isWifiConnected(this)) {
                        selectAdNetwork();
                    } else selectFallbackAd();
                } else loadLegacyAd();
            } catch (Exception e) {
            }

        }
    }


    /**
     * Cancels every pending task so none can touch destroyed views, and restores the music stream
     * and speakerphone. It also stops call listening, removes the JavaScript bridge and releases
     * the IMA manager. Later steps sit in a try so one failure cannot block the rest.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApplication.lockScreenShown = false;
        Log.d("-----", "onDestroy");
        legacyTimeoutHandler.removeCallbacks(legacyTimeoutTask);
        videoTimeoutHandler.removeCallbacks(videoTimeoutTask);
        showWebViewHandler.removeCallbacks(showWebViewTask);
        if (musicStreamMuted) audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        if (speakerphoneStateSaved) audioManager.setSpeakerphoneOn(speakerphoneWasOn);
        if (callStateListener != null) ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        try {
            webView.removeJavascriptInterface("HTMLOUT");

            if (adsManager != null) {
                adsManager.destroy();
                adsManager = null;
            }

            plusPoints.setVisibility(View.INVISIBLE);
            plusPointsHandler.removeCallbacks(plusPointsTask);
        } catch (Exception e) {
        }
    }

    /**
     * Schedules the plus-points badge when a session start time exists or startTime is 0, as on
     * the first start. It then marks the screen as shown and restarts both timers, so
     * recordCompletedAd measures from this start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("-----", "onStart");
        if ((adSession != null && adSession.getTimeStarted() != 0) || startTime == 0) {
            Log.d("-----", "adEvent != null && adEvent.getTimeStarted() != 0");

            plusPointsHandler.postDelayed(plusPointsTask, 3000);
        }
        MainApplication.lockScreenShown = true;
        startTime = System.currentTimeMillis();
        adSession.setTimeStarted(System.currentTimeMillis());
    }

    /**
     * On leaving the screen, a session with a start time and an ad id schedules the landing page,
     * which opens only if the ad was clicked. If the screen was visible for more than one second,
     * it closes the task and starts LockscreenService. Example: a stop 600 ms after start does
     * neither, one after 3 s does both. The impression is recorded last.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("-----", "onStop");
        if (adSession.getTimeStarted() != 0 && !TextUtils.isEmpty(adSession.getAdId())) {
            openLandingPage();
        }

        if (startTime != 0 && System.currentTimeMillis() - startTime > 1000) {
            startTime = 0;
            closeAllActivities();
            try {
                startService(new Intent(this, LockscreenService.class));
            } catch (Exception e) {
            }
        }

        recordCompletedAd();

    }


    /**
     * Drags contentContainer from the backdrop, with the same threshold and unlock test as
     * onSwipeTouch but without tap handling. Returning true while touchState is 0 keeps events
     * coming after ACTION_DOWN.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragOffsetX = view.getX() - motionEvent.getRawX();
                dragOffsetY = view.getY() - motionEvent.getRawY();
                touchState = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                if (Math.abs(motionEvent.getRawX() - touchStartX) > swipeThreshold) {
                    if (Math.abs(motionEvent.getRawX() + dragOffsetX) > 200) {
                        dismissMode = 1;
                    } else {
                        dismissMode = 444;
                    }
                    contentContainer.setX(motionEvent.getRawX() + dragOffsetX);
                    touchState = 2;
                }


                break;

            case MotionEvent.ACTION_UP:
                contentContainer.setX(0);
                if (dismissMode == 1)
                    closeAllActivities();

                break;

            default:
                break;
        }

        return touchState == 0;
    }


    /**
     * Finishes the lock screen as soon as a call rings or goes off-hook, so the phone's call
     * screen stays reachable.
     */
    class CallStateListener extends PhoneStateListener {
        private CallStateListener() {
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    finish();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:


                    finish();
                    break;
            }
        }
    }

    /**
     * Receives the page HTML from the script injected in onPageFinished. Bridge methods run off
     * the main thread, so both outcomes are posted to handlers. Any of the three markers means the
     * page holds no real ad and switches to the legacy ad after 10 ms; otherwise the web view is
     * shown after 100 ms.
     */
    class JavascriptAdChecker {
        private JavascriptAdChecker() {
        }

        @JavascriptInterface
        public void checkNoAdvertisementCase(String html) {
            Log.d("--------", html);
            if (html.contains("There is no activity or campaign running")
                    || html.contains("img src=\"//")
                    || html.contains("default CDN content")) {
                legacyTimeoutHandler.postDelayed(legacyTimeoutTask, 10);
            } else {
                showWebViewHandler.postDelayed(showWebViewTask, 100);
            }
        }
    }
}
