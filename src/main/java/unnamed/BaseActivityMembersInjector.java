package unnamed;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;

import com.mirotec.ui.activity.BaseActivity;
import com.google.gson.Gson;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Fills seven BaseActivity fields after the AppCompatActivity-level members are injected.
 */
public final class BaseActivityMembersInjector implements vk<BaseActivity> {
  private final vk<AppCompatActivity> activityInjector;
  private final zd<SharedPreferences> prefsProvider;
  private final zd<Gson> gsonProvider;
  private final zd<UserApi> appStateProvider;
  private final zd<GoodieApi> appConfigProvider;
  private final zd<TrackingApi> appSettingsProvider;
  private final zd<DiskLruCache> networkMonitorProvider;
  private final zd<ConnectivityManager> connectivityManagerProvider;

  /**
   * create passes the arguments through unchanged, so both must keep this order: activity
   * injector, prefs, gson, UserApi, GoodieApi, TrackingApi, DiskLruCache, ConnectivityManager.
   */
  public BaseActivityMembersInjector(
      vk<AppCompatActivity> activityInjector,
      zd<SharedPreferences> prefsProvider,
      zd<Gson> gsonProvider,
      zd<UserApi> appStateProvider,
      zd<GoodieApi> appConfigProvider,
      zd<TrackingApi> appSettingsProvider,
      zd<DiskLruCache> networkMonitorProvider,
      zd<ConnectivityManager> connectivityManagerProvider) {
    // These asserts only apply with assertions enabled. A null provider otherwise surfaces at
    // injection time.
    assert activityInjector != null;
    this.activityInjector = activityInjector;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static vk<BaseActivity> create(
      vk<AppCompatActivity> activityInjector,
      zd<SharedPreferences> prefsProvider,
      zd<Gson> gsonProvider,
      zd<UserApi> appStateProvider,
      zd<GoodieApi> appConfigProvider,
      zd<TrackingApi> appSettingsProvider,
      zd<DiskLruCache> networkMonitorProvider,
      zd<ConnectivityManager> connectivityManagerProvider) {
    return new BaseActivityMembersInjector(
        activityInjector, prefsProvider, gsonProvider, appStateProvider, appConfigProvider,
            appSettingsProvider, networkMonitorProvider, connectivityManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null instance fails before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // AppCompatActivity members are injected first.
    activityInjector.injectMembers(instance);
    instance.preferences = prefsProvider.b();
    instance.gson = gsonProvider.b();
    // appState receives the UserApi, appConfig the GoodieApi, appSettings the TrackingApi and
    // networkMonitor the DiskLruCache.
    instance.userApi = appStateProvider.b();
    instance.goodieApi = appConfigProvider.b();
    instance.trackingApi = appSettingsProvider.b();
    instance.adCache = networkMonitorProvider.b();
    instance.connectivityManager = connectivityManagerProvider.b();
  }
}
