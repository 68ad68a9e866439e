package unnamed;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;

import com.mirotec.ui.fragment.BaseDialogFragment;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.gson.Gson;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Fills the same eight fields as BaseFragmentInjector, but on top of the DialogFragment-level
 * members.
 */
public final class BaseDialogFragmentMembersInjector implements vk<BaseDialogFragment> {
  private final vk<DialogFragment> fragmentInjector;
  private final zd<SharedPreferences> prefsProvider;
  private final zd<Gson> gsonProvider;
  private final zd<UserApi> appStateProvider;
  private final zd<GoodieApi> appConfigProvider;
  private final zd<TrackingApi> appSettingsProvider;
  private final zd<GcmNetworkManager> gcmNetworkManagerProvider;
  private final zd<DiskLruCache> networkMonitorProvider;
  private final zd<ConnectivityManager> connectivityManagerProvider;

  /**
   * Argument order here must match create and the assignments: fragment injector, prefs, gson,
   * UserApi, GoodieApi, TrackingApi, GcmNetworkManager, DiskLruCache, ConnectivityManager.
   */
  public BaseDialogFragmentMembersInjector(
      vk<DialogFragment> fragmentInjector,
      zd<SharedPreferences> prefsProvider,
      zd<Gson> gsonProvider,
      zd<UserApi> appStateProvider,
      zd<GoodieApi> appConfigProvider,
      zd<TrackingApi> appSettingsProvider,
      zd<GcmNetworkManager> gcmNetworkManagerProvider,
      zd<DiskLruCache> networkMonitorProvider,
      zd<ConnectivityManager> connectivityManagerProvider) {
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

  public static vk<BaseDialogFragment> create(
      vk<DialogFragment> fragmentInjector,
      zd<SharedPreferences> prefsProvider,
      zd<Gson> gsonProvider,
      zd<UserApi> appStateProvider,
      zd<GoodieApi> appConfigProvider,
      zd<TrackingApi> appSettingsProvider,
      zd<GcmNetworkManager> gcmNetworkManagerProvider,
      zd<DiskLruCache> networkMonitorProvider,
      zd<ConnectivityManager> connectivityManagerProvider) {
    return new BaseDialogFragmentMembersInjector(
        fragmentInjector, prefsProvider, gsonProvider, appStateProvider, appConfigProvider,
            appSettingsProvider, gcmNetworkManagerProvider, networkMonitorProvider,
            connectivityManagerProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DialogFragment members are injected before this class's own fields.
    fragmentInjector.injectMembers(instance);
    instance.preferences = prefsProvider.b();
    instance.gson = gsonProvider.b();
    // The three API providers feed fields named as authenticators: UserApi goes to
    // userAuthenticator, GoodieApi to adAuthenticator, TrackingApi to trackAuthenticator.
    instance.userApi = appStateProvider.b();
    instance.goodieApi = appConfigProvider.b();
    instance.trackingApi = appSettingsProvider.b();
    instance.gcmNetworkManager = gcmNetworkManagerProvider.b();
    // Here appConfig holds the DiskLruCache. In BaseActivity, appConfig holds the GoodieApi instead.
    instance.adCache = networkMonitorProvider.b();
    instance.connectivityManager = connectivityManagerProvider.b();
  }
}
