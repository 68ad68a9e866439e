/*
 * Dagger members injector for BaseDialogFragment: it runs the DialogFragment injector, then copies
 * one value from each of eight providers into the dialog's fields. Providers are queried on every
 * injectMembers call, so sharing instances across dialogs depends on the providers.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;

import com.mirotec.ui.fragment.BaseDialogFragment;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.gson.Gson;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Fills the same eight fields as BaseFragmentMembersInjector, but on top of the DialogFragment-level
 * members.
 */
public final class BaseDialogFragmentMembersInjector implements MembersInjector<BaseDialogFragment> {
  private final MembersInjector<DialogFragment> fragmentInjector;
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
   * Supplies the GcmNetworkManager stored in gcmNetworkManager, a field the activity injector has
   * no counterpart for.
   */
  private final Provider<GcmNetworkManager> gcmNetworkManagerProvider;
  /**
   * Supplies the DiskLruCache stored in adCache.
   */
  private final Provider<DiskLruCache> networkMonitorProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Argument order here must match create and the assignments: fragment injector, prefs, gson,
   * UserApi, GoodieApi, TrackingApi, GcmNetworkManager, DiskLruCache, ConnectivityManager.
   */
  public BaseDialogFragmentMembersInjector(
      MembersInjector<DialogFragment> fragmentInjector,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserApi> appStateProvider,
      Provider<GoodieApi> appConfigProvider,
      Provider<TrackingApi> appSettingsProvider,
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<DiskLruCache> networkMonitorProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    // These asserts are active only with assertions enabled. Otherwise nulls are kept until
    // injectMembers.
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
  public static MembersInjector<BaseDialogFragment> create(
      MembersInjector<DialogFragment> fragmentInjector,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserApi> appStateProvider,
      Provider<GoodieApi> appConfigProvider,
      Provider<TrackingApi> appSettingsProvider,
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<DiskLruCache> networkMonitorProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new BaseDialogFragmentMembersInjector(
        fragmentInjector, prefsProvider, gsonProvider, appStateProvider, appConfigProvider,
            appSettingsProvider, gcmNetworkManagerProvider, networkMonitorProvider,
            connectivityManagerProvider);
  }

  /**
   * Writes the fields directly, so BaseDialogFragment must keep them non-private and under these
   * names.
   */
  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DialogFragment members are injected before this class's own fields.
    fragmentInjector.injectMembers(instance);
    // A provider that throws leaves the dialog partly injected, with the DialogFragment members
    // and every earlier field already set.
    instance.preferences = prefsProvider.get();
    instance.gson = gsonProvider.get();
    // The three API providers feed fields named as authenticators: UserApi goes to
    // userAuthenticator, GoodieApi to adAuthenticator, TrackingApi to trackAuthenticator.
    instance.userApi = appStateProvider.get();
    instance.goodieApi = appConfigProvider.get();
    instance.trackingApi = appSettingsProvider.get();
    instance.gcmNetworkManager = gcmNetworkManagerProvider.get();
    // Here appConfig holds the DiskLruCache. In BaseActivity, appConfig holds the GoodieApi instead.
    instance.adCache = networkMonitorProvider.get();
    instance.connectivityManager = connectivityManagerProvider.get();
  }
}
