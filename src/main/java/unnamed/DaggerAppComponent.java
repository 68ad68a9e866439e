/*
 * Builds the app's object graph once and then injects dependencies into the objects named by
 * AppComponent. Builder gathers the modules, creating defaults for all but AndroidModule, and the
 * private constructor runs initialize, which wires each provider from its module factory. Every
 * Provider field is wrapped by DoubleCheck, so its object is made on the first get() and that same
 * object is returned from then on. The members injectors hold providers, not values, so nothing is
 * built until an injection asks for it.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import android.app.Application;
import android.app.Service;
import android.app.KeyguardManager;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.mirotec.di.module.OkHttp3GlideModule;
import com.mirotec.service.AdCachService;
import com.mirotec.service.AdTrackService;
import com.mirotec.service.ConfigUpdateService;
import com.mirotec.service.OverlayService;
import com.mirotec.service.SendPushTokenService;
import com.mirotec.ui.activity.BaseActivity;
import com.mirotec.ui.fragment.BaseDialogFragment;
import com.mirotec.ui.fragment.BaseFragment;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.jakewharton.disklrucache.DiskLruCache;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Members injectors are created once in initialize and reused for every inject call; each
     * holds the providers for the fields it fills.
     */
    private MembersInjector<OkHttp3GlideModule> okHttp3GlideModuleMembersInjector;

    private MembersInjector<AdCachService> adCachServiceMembersInjector;

    private MembersInjector<AdTrackService> adTrackServiceMembersInjector;

    private MembersInjector<ConfigUpdateService> configUpdateServiceMembersInjector;

    private MembersInjector<OverlayService> overlayServiceMembersInjector;

    private MembersInjector<SendPushTokenService> sendPushTokenServiceMembersInjector;

    private MembersInjector<BaseActivity> baseActivityMembersInjector;

    private MembersInjector<BaseDialogFragment> baseDialogFragmentMembersInjector;

    private MembersInjector<BaseFragment> baseFragmentMembersInjector;

    /**
     * Because of the DoubleCheck wrapping, each provider acts as a per-component singleton: every
     * injected object shares the same OkHttpClient, Gson, preferences and system managers.
     */
    private Provider<Application> applicationProvider;

    private Provider<Cache> cacheProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Converter.Factory> gsonConverterFactoryProvider;

    private Provider<Retrofit> userRetrofitProvider;

    private Provider<UserApi> userServiceProvider;

    private Provider<Retrofit> dataRetrofitProvider;

    private Provider<GoodieApi> dataServiceProvider;

    private Provider<Retrofit> monitorRetrofitProvider;

    private Provider<TrackingApi> monitorServiceProvider;

    private Provider<LayoutInflater> layoutInflaterProvider;

    private Provider<WindowManager> windowManagerProvider;

    private Provider<KeyguardManager> keyguardManagerProvider;

    private Provider<Point> displaySizeProvider;

    private Provider<DiskLruCache> adCacheProvider;

    private Provider<TelephonyManager> telephonyManagerProvider;

    private Provider<ConnectivityManager> connectivityManagerProvider;

    private Provider<GcmNetworkManager> gcmNetworkManagerProvider;

    /**
     * The constructor is private, so Builder.build is the only way in, and it runs only after
     * build has made every module non-null.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider must be assigned before a later line passes it as a
     * dependency, or a null would be captured.
     */
    private void initialize(final Builder builder) {
        // The Application provider comes first because most Android and network providers below
        // depend on it.
        this.applicationProvider =
                DoubleCheck.provider(ApplicationFactory.create(builder.androidModule));
        // The Cache is needed by the OkHttpClient provider a few lines down, together with the
        // preferences it reads on each request.
        this.cacheProvider =
                DoubleCheck.provider(
                        AppConfigFactory.create(builder.remoteModule, applicationProvider));
        this.sharedPreferencesProvider =
                DoubleCheck.provider(
                        SharedPreferencesFactory.create(builder.androidModule, applicationProvider));
        // One OkHttpClient serves the Glide module and all three Retrofit instances, so they share
        // its cache, timeouts and request interceptor.
        this.okHttpClientProvider =
                DoubleCheck.provider(
                        HttpClientFactory.create(
                                builder.remoteModule, cacheProvider, sharedPreferencesProvider));
        this.okHttp3GlideModuleMembersInjector =
                OkHttp3GlideModuleMembersInjector.create(okHttpClientProvider);
        // The Gson instance and the converter factory built from it are shared by all three
        // Retrofit instances and by the injected classes that ask for Gson.
        this.gsonProvider =
                DoubleCheck.provider(GsonFactory.create(builder.serializerModule));
        this.gsonConverterFactoryProvider =
                DoubleCheck.provider(
                        GsonConverterFactoryProvider.create(builder.remoteModule, gsonProvider));
        // The three Retrofit providers differ only in the NetworkModule method they use; each API
        // provider is paired with the Retrofit built just before it, which fixes the host that API
        // calls.
        this.userRetrofitProvider =
                DoubleCheck.provider(
                        UserRetrofitFactory.create(
                                builder.remoteModule, gsonConverterFactoryProvider, okHttpClientProvider));
        this.userServiceProvider =
                DoubleCheck.provider(
                        UserApiFactory.create(builder.remoteModule, userRetrofitProvider));
        this.dataRetrofitProvider =
                DoubleCheck.provider(
                        DataRetrofitFactory.create(
                                builder.remoteModule, gsonConverterFactoryProvider, okHttpClientProvider));
        this.dataServiceProvider =
                DoubleCheck.provider(
                        MainApiFactory.create(builder.remoteModule, dataRetrofitProvider));
        this.monitorRetrofitProvider =
                DoubleCheck.provider(
                        MonitorRetrofitFactory.create(
                                builder.remoteModule, gsonConverterFactoryProvider, okHttpClientProvider));
        this.monitorServiceProvider =
                DoubleCheck.provider(
                        TrackingApiFactory.create(builder.remoteModule, monitorRetrofitProvider));
        this.layoutInflaterProvider =
                DoubleCheck.provider(
                        LayoutInflaterFactory.create(builder.androidModule, applicationProvider));
        this.windowManagerProvider =
                DoubleCheck.provider(
                        WindowManagerFactory.create(builder.androidModule, applicationProvider));
        this.keyguardManagerProvider =
                DoubleCheck.provider(
                        KeyguardManagerFactory.create(builder.androidModule, applicationProvider));
        // The display size depends on the WindowManager provider, so it must be assigned after it.
        this.displaySizeProvider =
                DoubleCheck.provider(PointFactory.create(builder.androidModule, windowManagerProvider));
        this.adCacheProvider =
                DoubleCheck.provider(
                        HttpCacheFactory.create(builder.serializerModule, applicationProvider));
        this.telephonyManagerProvider =
                DoubleCheck.provider(
                        TelephonyManagerFactory.create(builder.androidModule, applicationProvider));
        // The noOp injector is passed for the framework superclass, so injection does nothing for
        // that part; the argument order must match what the injector's create method expects.
        this.overlayServiceMembersInjector =
                OverlayServiceMembersInjector.create(
                        MembersInjectors.<Service>noOp(),
                        userServiceProvider,
                        dataServiceProvider,
                        monitorServiceProvider,
                        layoutInflaterProvider,
                        windowManagerProvider,
                        keyguardManagerProvider,
                        displaySizeProvider,
                        sharedPreferencesProvider,
                        adCacheProvider,
                        telephonyManagerProvider,
                        gsonProvider);
        // The ConnectivityManager provider is assigned here because the injectors from the next
        // statement on take it.
        this.connectivityManagerProvider =
                DoubleCheck.provider(
                        ConnectivityManagerFactory.create(builder.androidModule, applicationProvider));
        this.baseActivityMembersInjector =
                BaseActivityMembersInjector.create(
                        MembersInjectors.<AppCompatActivity>noOp(),
                        sharedPreferencesProvider,
                        gsonProvider,
                        userServiceProvider,
                        dataServiceProvider,
                        monitorServiceProvider,
                        adCacheProvider,
                        connectivityManagerProvider);
        // The GcmNetworkManager is needed only by the two fragment injectors that follow.
        this.gcmNetworkManagerProvider =
                DoubleCheck.provider(
                        GcmNetworkManagerFactory.create(builder.androidModule, applicationProvider));
        this.baseFragmentMembersInjector =
                BaseFragmentMembersInjector.create(
                        MembersInjectors.<Fragment>noOp(),
                        sharedPreferencesProvider,
                        gsonProvider,
                        userServiceProvider,
                        dataServiceProvider,
                        monitorServiceProvider,
                        gcmNetworkManagerProvider,
                        adCacheProvider,
                        connectivityManagerProvider);
        // Dialog fragments receive the same set of providers as BaseFragment, in the same order.
        this.baseDialogFragmentMembersInjector =
                BaseDialogFragmentMembersInjector.create(
                        MembersInjectors.<DialogFragment>noOp(),
                        sharedPreferencesProvider,
                        gsonProvider,
                        userServiceProvider,
                        dataServiceProvider,
                        monitorServiceProvider,
                        gcmNetworkManagerProvider,
                        adCacheProvider,
                        connectivityManagerProvider);
        // The service injectors each take only the subset of providers their service fields need.
        this.adCachServiceMembersInjector =
                AdCacheServiceMembersInjector.create(
                        MembersInjectors.<Service>noOp(),
                        dataServiceProvider,
                        sharedPreferencesProvider,
                        adCacheProvider,
                        gsonProvider);
        this.adTrackServiceMembersInjector =
                AdTrackServiceMembersInjector.create(
                        MembersInjectors.<Service>noOp(),
                        monitorServiceProvider,
                        userServiceProvider,
                        sharedPreferencesProvider,
                        gsonProvider);
        this.configUpdateServiceMembersInjector =
                ConfigUpdateServiceMembersInjector.create(
                        MembersInjectors.<Service>noOp(),
                        dataServiceProvider,
                        sharedPreferencesProvider,
                        gsonProvider);
        this.sendPushTokenServiceMembersInjector =
                SendPushTokenServiceMembersInjector.create(
                        MembersInjectors.<Service>noOp(),
                        dataServiceProvider,
                        sharedPreferencesProvider);
    }

    /**
     * Each inject method delegates to its injector; for the Glide module a null argument throws
     * NullPointerException before any field is set.
     */
    @Override
    public void injectGlideModule(OkHttp3GlideModule okHttp3GlideModule) {
        okHttp3GlideModuleMembersInjector.injectMembers(okHttp3GlideModule);
    }

    @Override
    public void injectAdCachService(AdCachService adCachService) {
        adCachServiceMembersInjector.injectMembers(adCachService);
    }

    @Override
    public void injectAdTrackService(AdTrackService adTrackService) {
        adTrackServiceMembersInjector.injectMembers(adTrackService);
    }

    @Override
    public void injectConfigUpdateService(ConfigUpdateService configUpdateService) {
        configUpdateServiceMembersInjector.injectMembers(configUpdateService);
    }

    @Override
    public void injectOverlayService(OverlayService overlayService) {
        overlayServiceMembersInjector.injectMembers(overlayService);
    }

    @Override
    public void injectSendPushTokenService(SendPushTokenService sendPushTokenService) {
        sendPushTokenServiceMembersInjector.injectMembers(sendPushTokenService);
    }

    /**
     * Activities get the ConnectivityManager but not the GcmNetworkManager, unlike the fragment
     * injectors.
     */
    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
        baseActivityMembersInjector.injectMembers(baseActivity);
    }

    @Override
    public void injectBaseDialogFragment(BaseDialogFragment baseDialogFragment) {
        baseDialogFragmentMembersInjector.injectMembers(baseDialogFragment);
    }

    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
        baseFragmentMembersInjector.injectMembers(baseFragment);
    }

    /**
     * Only androidModule is required, because it carries the Application; the other modules are
     * created with no-arg constructors when not set.
     */
    public static final class Builder {
        private AndroidModule androidModule;

        private NetworkModule remoteModule;

        private GsonModule serializerModule;

        private DomainModule domainModule;

        private Builder() {}

        /**
         * Defaults are stored in the builder itself, so a second build reuses those modules but
         * still makes a new component with its own singletons.
         */
        public AppComponent build() {
            if (androidModule == null) {
                throw new IllegalStateException("androidModule must be set");
            }
            if (remoteModule == null) {
                this.remoteModule = new NetworkModule();
            }
            if (serializerModule == null) {
                this.serializerModule = new GsonModule();
            }
            if (domainModule == null) {
                this.domainModule = new DomainModule();
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Setters reject null at the call site, and calling one twice keeps the last value.
         */
        public Builder setAndroidModule(AndroidModule androidModule) {
            if (androidModule == null) {
                throw new NullPointerException("androidModule");
            }
            this.androidModule = androidModule;
            return this;
        }

        public Builder setDomainModule(DomainModule domainModule) {
            if (domainModule == null) {
                throw new NullPointerException("domainModule");
            }
            this.domainModule = domainModule;
            return this;
        }

        public Builder setRemoteModule(NetworkModule remoteModule) {
            if (remoteModule == null) {
                throw new NullPointerException("remoteModule");
            }
            this.remoteModule = remoteModule;
            return this;
        }

        public Builder setSerializerModule(GsonModule serializerModule) {
            if (serializerModule == null) {
                throw new NullPointerException("serializerModule");
            }
            this.serializerModule = serializerModule;
            return this;
        }
    }
}
