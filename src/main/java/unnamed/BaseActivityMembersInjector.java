/*
 * Dagger members injector for BaseActivity: it runs the AppCompatActivity injector, then sets each
 * activity field from its provider. Every injectMembers call asks each provider again, so whether
 * activities share an instance depends on the providers. Unlike the fragment injectors, it sets no
 * GcmNetworkManager.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;

import com.mirotec.ui.activity.BaseActivity;
import com.google.gson.Gson;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Fills seven BaseActivity fields after the AppCompatActivity-level members are injected.
 */
public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final MembersInjector<AppCompatActivity> activityInjector;
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<Gson> gsonProvider;
  /**
   * Supplies the UserApi that injectMembers stores in userApi.
   */
  private final Provider<UserApi> appStateProvider;
  /**
   * Supplies the GoodieApi stored in goodieApi.
   */
  private final Provider<GoodieApi> appConfigProvider;
  /**
   * Supplies the TrackingApi stored in trackingApi.
   */
  private final Provider<TrackingApi> appSettingsProvider;
  /**
   * Supplies the DiskLruCache stored in adCache.
   */
  private final Provider<DiskLruCache> networkMonitorProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * create passes the arguments through unchanged, so both must keep this order: activity
   * injector, prefs, gson, UserApi, GoodieApi, TrackingApi, DiskLruCache, ConnectivityManager.
   */
  public BaseActivityMembersInjector(
      MembersInjector<AppCompatActivity> activityInjector,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserApi> appStateProvider,
      Provider<GoodieApi> appConfigProvider,
      Provider<TrackingApi> appSettingsProvider,
      Provider<DiskLruCache> networkMonitorProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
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

  /**
   * Only forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<BaseActivity> create(
      MembersInjector<AppCompatActivity> activityInjector,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserApi> appStateProvider,
      Provider<GoodieApi> appConfigProvider,
      Provider<TrackingApi> appSettingsProvider,
      Provider<DiskLruCache> networkMonitorProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new BaseActivityMembersInjector(
        activityInjector, prefsProvider, gsonProvider, appStateProvider, appConfigProvider,
            appSettingsProvider, networkMonitorProvider, connectivityManagerProvider);
  }

  /**
   * Writes the fields directly, so BaseActivity must keep them non-private and under these names.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    // A null instance fails before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // AppCompatActivity members are injected first.
    activityInjector.injectMembers(instance);
    // A provider that throws leaves the activity partly injected, with the superclass members and
    // every earlier field already set.
    instance.preferences = prefsProvider.get();
    instance.gson = gsonProvider.get();
    // appState receives the UserApi, appConfig the GoodieApi, appSettings the TrackingApi and
    // networkMonitor the DiskLruCache.
    instance.userApi = appStateProvider.get();
    instance.goodieApi = appConfigProvider.get();
    instance.trackingApi = appSettingsProvider.get();
    instance.adCache = networkMonitorProvider.get();
    instance.connectivityManager = connectivityManagerProvider.get();
  }
}
