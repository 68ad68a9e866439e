/*
 * Checks where the app's web content points. The intro's last page opens terms and privacy dialogs
 * whose WebView loads a bundled HTML asset. The settings info button opens a text dialog carrying
 * the pause title. The WebviewActivity client neither leaves the app on a failed request nor fails
 * on a link that no app handles.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mirotec.R;
import com.mirotec.ui.fragment.IntroAgreementsPageFragment;
import com.mirotec.ui.views.TermsOfUseDialog;
import com.mirotec.ui.views.TextDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.lang.reflect.Proxy;

/** Web pages in the app: the terms and privacy texts, an info text. */
public class WebviewActivityTest extends ScreenTestBase {
    /** The page a WebView loaded, and that the bundled asset it names exists. */
    private static String loadedAsset(WebView view) throws Exception {
        // The URL must be an asset URL, and the asset it names must open and give at least one
        // byte; read returns -1 on an empty file, so an empty asset fails.
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));
        try (InputStream in = view.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(in.read() >= 0);
        }
        return url;
    }

    @Test
    public void introShowsTheTermsAndThePrivacyTextsFromTheAssets() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pages = intro.findViewById(R.id.view_intro_pagerView);
        // The last page, at index count - 1, is where the agreements fragment is found.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        IntroAgreementsPageFragment agreements = shown(intro, IntroAgreementsPageFragment.class);

        agreements.getView().findViewById(R.id.read_terms_of_service).performClick();
        TermsOfUseDialog terms = shown(intro, TermsOfUseDialog.class);
        assertEquals("file:///android_asset/nutzungsbedingungen.html", loadedAsset(terms.getView().findViewById(R.id.terms_text)));
        // shown returns the first dialog of a type, so the terms dialog is dismissed before the
        // privacy one is looked up.
        terms.dismiss();

        agreements.getView().findViewById(R.id.read_privacy_policy).performClick();
        TermsOfUseDialog privacy = shown(intro, TermsOfUseDialog.class);
        assertEquals("file:///android_asset/datenschutzerklarung.html", loadedAsset(privacy.getView().findViewById(R.id.terms_text)));
    }

    @Test
    public void settingsExplainPausingInATextDialog() {
        SettingsActivity settings = openFromDrawer(R.id.settings, SettingsActivity.class);
        settings.findViewById(R.id.pause_advertisements_info).performClick();

        TextDialog info = shown(settings, TextDialog.class);
        assertEquals(settings.getString(R.string.settings_pause_advertisements),
                ((TextView) info.getView().findViewById(R.id.text_dialog_title)).getText().toString());
    }

    @Test
    public void aFailedImageKeepsThePageInTheAppAndALinkNoAppOpensKeepsTheScreen() {
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, new Intent().putExtra("url", "https://example.org/")).setup().get();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // The proxy answers false to every method, so calls such as isForMainFrame report a
        // request that is not the main frame; the error is null.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false);
        client.onReceivedError(page.webView, image, null);
        // No activity may be started after the error, so the page stays in the app.
        assertNull(shadowOf(page.getApplication()).getNextStartedActivity());

        // With checkActivities(true), starting an intent that no activity resolves throws. A true
        // result therefore shows that the client handled the unknown scheme without crashing the
        // screen.
        shadowOf(page.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "no-such-app:open"));
    }
}
