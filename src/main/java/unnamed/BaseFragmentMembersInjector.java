/*
 * Dagger members injector for BaseFragment: it runs the Fragment injector, then copies one value
 * from each of eight providers into the fragment's fields. Each injectMembers call queries every
 * provider again, so whether fragments share an instance depends on the providers.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.mirotec.ui.fragment.BaseFragment;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.gson.Gson;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Fills the same fields as BaseDialogFragmentMembersInjector, layered on the plain Fragment-level
 * members.
 */
public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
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
   * Supplies the GcmNetworkManager stored in gcmNetworkManager.
   */
  private final Provider<GcmNetworkManager> gcmNetworkManagerProvider;
  /**
   * Supplies the DiskLruCache stored in adCache.
   */
  private final Provider<DiskLruCache> networkMonitorProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * create forwards its arguments in this exact order, so reordering one side requires reordering
   * the other.
   */
  public BaseFragmentMembersInjector(
      MembersInjector<Fragment> fragmentInjector,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserApi> appStateProvider,
      Provider<GoodieApi> appConfigProvider,
      Provider<TrackingApi> appSettingsProvider,
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<DiskLruCache> networkMonitorProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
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

  /**
   * Only forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<BaseFragment> create(
      MembersInjector<Fragment> fragmentInjector,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserApi> appStateProvider,
      Provider<GoodieApi> appConfigProvider,
      Provider<TrackingApi> appSettingsProvider,
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<DiskLruCache> networkMonitorProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new BaseFragmentMembersInjector(
        fragmentInjector, prefsProvider, gsonProvider, appStateProvider, appConfigProvider,
          appSettingsProvider, gcmNetworkManagerProvider, networkMonitorProvider,
              connectivityManagerProvider);
  }

  /**
   * Writes the fields directly, so BaseFragment must keep them non-private and under these names.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    // A null instance throws before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fragment members are injected first.
    fragmentInjector.injectMembers(instance);
    // A provider that throws leaves the fragment partly injected, with the Fragment members and
    // every earlier field already set.
    instance.preferences = prefsProvider.get();
    instance.gson = gsonProvider.get();
    // UserApi goes to userAuthenticator, GoodieApi to adAuthenticator, TrackingApi to
    // trackAuthenticator.
    instance.userApi = appStateProvider.get();
    instance.goodieApi = appConfigProvider.get();
    instance.trackingApi = appSettingsProvider.get();
    instance.gcmNetworkManager = gcmNetworkManagerProvider.get();
    // appConfig receives the DiskLruCache from networkMonitorProvider.
    instance.adCache = networkMonitorProvider.get();
    instance.connectivityManager = connectivityManagerProvider.get();
  }
}
