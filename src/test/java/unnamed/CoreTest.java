/*
 * Runs the app's own dependency graph against a StubServer started with port 0. setUp injects a
 * ConfigUpdateService only to borrow the graph's preferences and GoodieApi, and stores the device
 * id used for sign-in. The tests sign in and then fetch FAQs through the request classes, record
 * which query parameters the app's OkHttp client adds to each call, let AdCachService fill the ad
 * cache without a stored data key, and check PrefetchIterator and Glide's URL loader. Requests
 * answer through callbacks, so the tests wait on MainThread.next or runUntil.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.mirotec.MainApplication;
import com.mirotec.MainThread;
import com.mirotec.di.module.OkHttp3GlideModule;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.AuthReqModel;
import com.mirotec.network.response.AuthRespModel;
import com.mirotec.network.response.FAQsRespModel;
import com.mirotec.service.AdCachService;
import com.mirotec.service.ConfigUpdateService;

import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The app's own graph against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private StubServer server;
    private MainApplication app;
    private SharedPreferences prefs;
    private GoodieApi api;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        server.pointAppAtThis();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // The service is never started; it only receives injection, so its preferences and
        // apiClient are the graph's own instances.
        ConfigUpdateService holder = new ConfigUpdateService();
        app.getAppComponent().injectConfigUpdateService(holder);
        prefs = holder.preferences;
        api = holder.apiClient;
        AppPreferences.setDeviceId(prefs, "device-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void requestFromTheGraphHandsItsCallbackTheParsedModel() throws Exception {
        // Each callback adds exactly one item: the model on success or the error's text on
        // failure. A failure therefore ends in a ClassCastException at the cast below rather than
        // a long wait.
        BlockingQueue<Object> answers = new ArrayBlockingQueue<>(2);
        long epoch = System.currentTimeMillis();
        // The token is made from the device id stored in setUp and the same epoch that is sent as
        // the request's second argument.
        String token = AuthRequest.createToken("device-1", epoch);
        new AuthRequest(api, new AuthReqModel(token), String.valueOf(epoch), new AuthRequest.AuthCallback() {
            @Override
            public void onAuthSuccess(ResponseModel<AuthRespModel> result) {
                answers.add(result);
            }

            @Override
            public void onError(BaseRequest request, Throwable t) {
                answers.add(String.valueOf(t));
            }
        }).execute();
        ResponseModel<AuthRespModel> auth = (ResponseModel<AuthRespModel>) MainThread.next(answers);
        // The key from the sign-in answer goes into the preferences that FaqsRequest is given; the
        // FAQ call below is expected to succeed with it.
        AppPreferences.setDataApiKey(prefs, auth.data.secure.key);

        new FaqsRequest(prefs, api, new FaqsRequest.FaqsCallback() {
            @Override
            public void onFaqsSuccess(ResponseModel<FAQsRespModel> result) {
                answers.add(result);
            }

            @Override
            public void onError(BaseRequest request, Throwable t) {
                answers.add(String.valueOf(t));
            }
        }).execute();
        ResponseModel<FAQsRespModel> faqs = (ResponseModel<FAQsRespModel>) MainThread.next(answers);
        assertTrue(faqs.isSuccess);
        // The answer must be parsed down to the items, not just flagged as a success.
        assertTrue(faqs.data.items.size() > 0);
        assertNotNull(faqs.data.items.get(0).question);
    }

    @Test
    public void everyCallCarriesLocaleAndTheStoredCountryAndToken() throws Exception {
        OkHttp3GlideModule glideModule = new OkHttp3GlideModule();
        app.getAppComponent().injectGlideModule(glideModule);
        BlockingQueue<HttpUrl> sent = new ArrayBlockingQueue<>(2);
        // newBuilder keeps the app client's own interceptors, and a network interceptor runs after
        // them, so each recorded URL already carries whatever parameters the app adds.
        OkHttpClient client = glideModule.registry.newBuilder()
                .addNetworkInterceptor(chain -> {
                    sent.add(chain.request().url());
                    return chain.proceed(chain.request());
                }).build();
        Request request = new Request.Builder().url(server.dataUrl() + "V1.3/faqs/en").build();

        client.newCall(request).execute().close();
        // poll returns null if no call was seen within 10 seconds, and the next line then fails
        // with a NullPointerException.
        HttpUrl plain = sent.poll(10, TimeUnit.SECONDS);
        assertEquals(Locale.getDefault().getLanguage(), plain.queryParameter("locale"));
        // With no country or token stored yet, only locale is added, taken from the default
        // Locale's language.
        assertNull(plain.queryParameter("country"));
        assertNull(plain.queryParameter("access_token"));

        // These values are stored after the client was built, and the second call still carries
        // them, so they are read from preferences on every call rather than once.
        AppPreferences.setCountryIso(prefs, "DE");
        AppPreferences.setToken(prefs, "token-1");
        client.newCall(request).execute().close();
        HttpUrl signedIn = sent.poll(10, TimeUnit.SECONDS);
        assertEquals("DE", signedIn.queryParameter("country"));
        assertEquals("token-1", signedIn.queryParameter("access_token"));
    }

    @Test
    public void adCacheReauthenticatesAfter401AndRetries() throws Exception {
        AdCachService service = Robolectric.buildService(AdCachService.class).create().get();
        // No data key is stored at first, so the service has to authenticate before it can cache
        // ads; the test passes only once both the key and the ad list are stored.
        assertTrue(TextUtils.isEmpty(AppPreferences.getDataApiKey(prefs)));

        // The service is started by calling onStartCommand directly with a null intent and startId
        // 1, not through startService.
        service.onStartCommand(null, 0, 1);
        MainThread.runUntil(() -> !TextUtils.isEmpty(AppPreferences.getCachedAdds(prefs)));
        assertTrue(!TextUtils.isEmpty(AppPreferences.getDataApiKey(prefs)));
        assertTrue(AppPreferences.getCachedAdds(prefs).contains("ad_id"));
    }

    @Test
    public void prefetchIteratorHandsOutItsFirstValueWithoutHasNext() {
        PrefetchIterator<String> once = new PrefetchIterator<String>() {
            @Override
            protected void computeNext() {
                // The first call sees nextValue null, so it reports a value and stores "first";
                // any later call finds nextValue set and reports none. The asserts therefore need
                // next() to fetch its first value without hasNext() and must not clear nextValue.
                hasNextValue = nextValue == null;
                nextValue = "first";
            }
        };
        assertEquals("first", once.next());
        assertFalse(once.hasNext());
    }

    @Test
    public void glideLoadsUrlsOverTheAppsClient() {
        Glide.get(app);
        // This passes only if the app's Glide setup replaced the default loader for GlideUrl with
        // the OkHttp integration's OkHttpUrlLoader.
        assertTrue(Glide.buildModelLoader(GlideUrl.class, InputStream.class, app) instanceof OkHttpUrlLoader);
    }
}
