package unnamed;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.mirotec.ui.fragment.BaseFragment;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.gson.Gson;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Fills the same fields as BaseDialogFragmentInjector, layered on the plain Fragment-level
 * members.
 */
public final class BaseFragmentMembersInjector implements vk<BaseFragment> {
  private final vk<Fragment> fragmentInjector;
  private final zd<SharedPreferences> prefsProvider;
  private final zd<Gson> gsonProvider;
  private final zd<UserApi> appStateProvider;
  private final zd<GoodieApi> appConfigProvider;
  private final zd<TrackingApi> appSettingsProvider;
  private final zd<GcmNetworkManager> gcmNetworkManagerProvider;
  private final zd<DiskLruCache> networkMonitorProvider;
  private final zd<ConnectivityManager> connectivityManagerProvider;

  /**
   * create forwards its arguments in this exact order, so reordering one side requires reordering
   * the other.
   */
  public BaseFragmentMembersInjector(
      vk<Fragment> fragmentInjector,
      zd<SharedPreferences> prefsProvider,
      zd<Gson> gsonProvider,
      zd<UserApi> appStateProvider,
      zd<GoodieApi> appConfigProvider,
      zd<TrackingApi> appSettingsProvider,
      zd<GcmNetworkManager> gcmNetworkManagerProvider,
      zd<DiskLruCache> networkMonitorProvider,
      zd<ConnectivityManager> connectivityManagerProvider) {
    // These asserts only run with assertions enabled. A null provider otherwise fails on first
    // injection.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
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
    assert gcmNetworkManagerProvider != null;
    this.gcmNetworkManagerProvider = gcmNetworkManagerProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static vk<BaseFragment> create(
      vk<Fragment> fragmentInjector,
      zd<SharedPreferences> prefsProvider,
      zd<Gson> gsonProvider,
      zd<UserApi> appStateProvider,
      zd<GoodieApi> appConfigProvider,
      zd<TrackingApi> appSettingsProvider,
      zd<GcmNetworkManager> gcmNetworkManagerProvider,
      zd<DiskLruCache> networkMonitorProvider,
      zd<ConnectivityManager> connectivityManagerProvider) {
    return new BaseFragmentMembersInjector(
        fragmentInjector, prefsProvider, gsonProvider, appStateProvider, appConfigProvider,
          appSettingsProvider, gcmNetworkManagerProvider, networkMonitorProvider,
              connectivityManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null instance throws before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fragment members are injected first.
    fragmentInjector.injectMembers(instance);
    instance.preferences = prefsProvider.b();
    instance.gson = gsonProvider.b();
    // UserApi goes to userAuthenticator, GoodieApi to adAuthenticator, TrackingApi to
    // trackAuthenticator.
    instance.userApi = appStateProvider.b();
    instance.goodieApi = appConfigProvider.b();
    instance.trackingApi = appSettingsProvider.b();
    instance.gcmNetworkManager = gcmNetworkManagerProvider.b();
    // appConfig receives the DiskLruCache from networkMonitorProvider.
    instance.adCache = networkMonitorProvider.b();
    instance.connectivityManager = connectivityManagerProvider.b();
  }
}
