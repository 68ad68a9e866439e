package unnamed;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.mirotec.service.OverlayService;
import com.google.gson.Gson;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Fills eleven OverlayService fields after the Service-level members. Provider names do not follow
 * their types: appConfigProvider carries GoodieApi, appSettingsProvider TrackingApi,
 * appStateProvider UserApi.
 */
public final class OverlayServiceMembersInjector implements vk<OverlayService> {
  private final vk<Service> serviceInjector;
  private final zd<UserApi> appStateProvider;
  private final zd<GoodieApi> appConfigProvider;
  private final zd<TrackingApi> appSettingsProvider;
  private final zd<LayoutInflater> layoutInflaterProvider;
  private final zd<WindowManager> windowManagerProvider;
  private final zd<KeyguardManager> keyguardManagerProvider;
  private final zd<Point> screenSizeProvider;
  private final zd<SharedPreferences> prefsProvider;
  private final zd<DiskLruCache> networkMonitorProvider;
  private final zd<TelephonyManager> telephonyManagerProvider;
  private final zd<Gson> gsonProvider;

  public OverlayServiceMembersInjector(
      vk<Service> serviceInjector,
      zd<UserApi> appStateProvider,
      zd<GoodieApi> appConfigProvider,
      zd<TrackingApi> appSettingsProvider,
      zd<LayoutInflater> layoutInflaterProvider,
      zd<WindowManager> windowManagerProvider,
      zd<KeyguardManager> keyguardManagerProvider,
      zd<Point> screenSizeProvider,
      zd<SharedPreferences> prefsProvider,
      zd<DiskLruCache> networkMonitorProvider,
      zd<TelephonyManager> telephonyManagerProvider,
      zd<Gson> gsonProvider) {
    // These asserts are checked only with assertions enabled. Without them, a null provider is
    // stored and throws on the first injectMembers call.
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
    assert windowManagerProvider != null;
    this.windowManagerProvider = windowManagerProvider;
    assert keyguardManagerProvider != null;
    this.keyguardManagerProvider = keyguardManagerProvider;
    assert screenSizeProvider != null;
    this.screenSizeProvider = screenSizeProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert telephonyManagerProvider != null;
    this.telephonyManagerProvider = telephonyManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static vk<OverlayService> create(
      vk<Service> serviceInjector,
      zd<UserApi> appStateProvider,
      zd<GoodieApi> appConfigProvider,
      zd<TrackingApi> appSettingsProvider,
      zd<LayoutInflater> layoutInflaterProvider,
      zd<WindowManager> windowManagerProvider,
      zd<KeyguardManager> keyguardManagerProvider,
      zd<Point> screenSizeProvider,
      zd<SharedPreferences> prefsProvider,
      zd<DiskLruCache> networkMonitorProvider,
      zd<TelephonyManager> telephonyManagerProvider,
      zd<Gson> gsonProvider) {
    return new OverlayServiceMembersInjector(
        serviceInjector,
        appStateProvider,
        appConfigProvider,
        appSettingsProvider,
        layoutInflaterProvider,
        windowManagerProvider,
        keyguardManagerProvider,
        screenSizeProvider,
        prefsProvider,
        networkMonitorProvider,
        telephonyManagerProvider,
        gsonProvider);
  }

  @Override
  public void injectMembers(OverlayService instance) {
    // A null instance fails here, before serviceInjector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Service-level members are injected first, so they are already set when the fields below are
    // assigned.
    serviceInjector.injectMembers(instance);
    instance.userApi = appStateProvider.b();
    instance.goodieApi = appConfigProvider.b();
    instance.trackingApi = appSettingsProvider.b();
    instance.layoutInflater = layoutInflaterProvider.b();
    instance.windowManager = windowManagerProvider.b();
    instance.keyguardManager = keyguardManagerProvider.b();
    // screenSize is assigned once per injection. This class never updates it afterwards.
    instance.screenSize = screenSizeProvider.b();
    instance.prefs = prefsProvider.b();
    // The DiskLruCache from networkMonitorProvider is stored in the videoCache field.
    instance.videoCache = networkMonitorProvider.b();
    instance.telephonyManager = telephonyManagerProvider.b();
    instance.gson = gsonProvider.b();
  }
}
