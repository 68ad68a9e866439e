package unnamed;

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

/**
 * Created only through Builder.build(). Every provider and members injector is made once in
 * initialize and shared by all inject calls on this component.
 */
public final class DaggerAppComponent implements AppComponent {
    private vk<OkHttp3GlideModule> okHttp3GlideModuleMembersInjector;

    private vk<AdCachService> adCachServiceMembersInjector;

    private vk<AdTrackService> adTrackServiceMembersInjector;

    private vk<ConfigUpdateService> configUpdateServiceMembersInjector;

    private vk<OverlayService> overlayServiceMembersInjector;

    private vk<SendPushTokenService> sendPushTokenServiceMembersInjector;

    private vk<BaseActivity> baseActivityMembersInjector;

    private vk<BaseDialogFragment> baseDialogFragmentMembersInjector;

    private vk<BaseFragment> baseFragmentMembersInjector;

    private zd<Application> applicationProvider;

    private zd<Cache> cacheProvider;

    private zd<SharedPreferences> sharedPreferencesProvider;

    private zd<OkHttpClient> okHttpClientProvider;

    private zd<Gson> gsonProvider;

    private zd<Converter.Factory> gsonConverterFactoryProvider;

    private zd<Retrofit> userRetrofitProvider;

    private zd<UserApi> userServiceProvider;

    private zd<Retrofit> dataRetrofitProvider;

    private zd<GoodieApi> dataServiceProvider;

    private zd<Retrofit> monitorRetrofitProvider;

    private zd<TrackingApi> monitorServiceProvider;

    private zd<LayoutInflater> layoutInflaterProvider;

    private zd<WindowManager> windowManagerProvider;

    private zd<KeyguardManager> keyguardManagerProvider;

    private zd<Point> displaySizeProvider;

    private zd<DiskLruCache> adCacheProvider;

    private zd<TelephonyManager> telephonyManagerProvider;

    private zd<ConnectivityManager> connectivityManagerProvider;

    private zd<GcmNetworkManager> gcmNetworkManagerProvider;

    /**
     * Private so that the Builder's defaults are always applied first. The assert runs only when
     * assertions are enabled.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Each create call receives provider fields by value, so a field must be
     * assigned before any line that passes it on. Moving an assignment below a user would hand
     * null to that factory, and the factories' null checks are asserts, which are off unless
     * enabled.
     */
    private void initialize(final Builder builder) {
        this.applicationProvider =
                vm.a(ApplicationFactory.create(builder.androidModule));
        this.cacheProvider =
                vm.a(
                        AppConfigFactory.create(builder.remoteModule, applicationProvider));
        this.sharedPreferencesProvider =
                vm.a(
                        SharedPreferencesFactory.create(builder.androidModule, applicationProvider));
        // Depends on cacheProvider and sharedPreferencesProvider, both assigned above.
        this.okHttpClientProvider =
                vm.a(
                        HttpClientFactory.create(
                                builder.remoteModule, cacheProvider, sharedPreferencesProvider));
        // Needs okHttpClientProvider, so it cannot move above the client.
        this.okHttp3GlideModuleMembersInjector =
                OkHttp3GlideModuleMembersInjector.create(okHttpClientProvider);
        this.gsonProvider =
                vm.a(GsonFactory.create(builder.serializerModule));
        this.gsonConverterFactoryProvider =
                vm.a(
                        GsonConverterFactoryProvider.create(builder.remoteModule, gsonProvider));
        // The three Retrofit providers share one converter factory provider and one client
        // provider. Only the factory class differs.
        this.userRetrofitProvider =
                vm.a(
                        UserRetrofitFactory.create(
                                builder.remoteModule, gsonConverterFactoryProvider, okHttpClientProvider));
        this.userServiceProvider =
                vm.a(
                        UserApiFactory.create(builder.remoteModule, userRetrofitProvider));
        this.dataRetrofitProvider =
                vm.a(
                        DataRetrofitFactory.create(
                                builder.remoteModule, gsonConverterFactoryProvider, okHttpClientProvider));
        this.dataServiceProvider =
                vm.a(
                        MainApiFactory.create(builder.remoteModule, dataRetrofitProvider));
        this.monitorRetrofitProvider =
                vm.a(
                        MonitorRetrofitFactory.create(
                                builder.remoteModule, gsonConverterFactoryProvider, okHttpClientProvider));
        this.monitorServiceProvider =
                vm.a(
                        TrackingApiFactory.create(builder.remoteModule, monitorRetrofitProvider));
        this.layoutInflaterProvider =
                vm.a(
                        LayoutInflaterFactory.create(builder.androidModule, applicationProvider));
        this.windowManagerProvider =
                vm.a(
                        WindowManagerFactory.create(builder.androidModule, applicationProvider));
        this.keyguardManagerProvider =
                vm.a(
                        KeyguardManagerFactory.create(builder.androidModule, applicationProvider));
        // Reads windowManagerProvider rather than the application, so it must follow that
        // provider.
        this.displaySizeProvider =
                vm.a(PointFactory.create(builder.androidModule, windowManagerProvider));
        this.adCacheProvider =
                vm.a(
                        HttpCacheFactory.create(builder.serializerModule, applicationProvider));
        this.telephonyManagerProvider =
                vm.a(
                        TelephonyManagerFactory.create(builder.androidModule, applicationProvider));
        // Needs twelve providers, and every one of them has to be assigned above this line. The
        // noOp injector passed first does nothing.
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
        // Assigned after the overlay injector because only the later injectors use it.
        this.connectivityManagerProvider =
                vm.a(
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
        // Used by both fragment injectors below, not by BaseActivity.
        this.gcmNetworkManagerProvider =
                vm.a(
                        GcmNetworkManagerFactory.create(builder.androidModule, applicationProvider));
        // BaseFragment and BaseDialogFragment receive the same nine providers in the same order.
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
     * Each inject method hands the instance to its injector. The Glide injector throws
     * NullPointerException for null.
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
     * Only androidModule is required, because AndroidModule has no constructor without an
     * Application. The other modules get defaults at build time.
     */
    public static final class Builder {
        private AndroidModule androidModule;

        private NetworkModule remoteModule;

        private GsonModule serializerModule;

        private DomainModule domainModule;

        private Builder() {}

        /**
         * Defaults are stored back into the builder. A second build() reuses those module
         * instances while creating a new component with fresh providers.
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
         * Setters reject null at once, with the module name as the message, rather than waiting
         * for build time.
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
