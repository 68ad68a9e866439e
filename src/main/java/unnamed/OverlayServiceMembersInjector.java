/*
 * Dagger members injector for OverlayService. The constructor or create keeps one Service injector
 * and eleven providers. Every injectMembers call runs the Service injector and then fills the
 * fields one after another from the providers. The class holds nothing beyond these references, so
 * one instance can serve many services, and each call asks every provider again.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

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
public final class OverlayServiceMembersInjector implements MembersInjector<OverlayService> {
  private final MembersInjector<Service> serviceInjector;
  /**
   * Each provider below feeds exactly one field in injectMembers, matched by type rather than by
   * name.
   */
  private final Provider<UserApi> appStateProvider;
  private final Provider<GoodieApi> appConfigProvider;
  private final Provider<TrackingApi> appSettingsProvider;
  private final Provider<LayoutInflater> layoutInflaterProvider;
  private final Provider<WindowManager> windowManagerProvider;
  private final Provider<KeyguardManager> keyguardManagerProvider;
  private final Provider<Point> screenSizeProvider;
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<DiskLruCache> networkMonitorProvider;
  private final Provider<TelephonyManager> telephonyManagerProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * Twelve arguments, all required. Because the type arguments differ, the compiler rejects a
   * swapped pair of API providers here and in create.
   */
  public OverlayServiceMembersInjector(
      MembersInjector<Service> serviceInjector,
      Provider<UserApi> appStateProvider,
      Provider<GoodieApi> appConfigProvider,
      Provider<TrackingApi> appSettingsProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<KeyguardManager> keyguardManagerProvider,
      Provider<Point> screenSizeProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<DiskLruCache> networkMonitorProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<Gson> gsonProvider) {
    // These asserts are checked only with assertions enabled. Without them, a null provider is
    // stored and throws on the first injectMembers call.
    assert serviceInjector != null;
    // Each reference is stored as given and never replaced, so the injector's wiring is fixed once
    // it is constructed.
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

  /**
   * Static factory that only forwards to the constructor in the same order, adding nothing.
   */
  public static MembersInjector<OverlayService> create(
      MembersInjector<Service> serviceInjector,
      Provider<UserApi> appStateProvider,
      Provider<GoodieApi> appConfigProvider,
      Provider<TrackingApi> appSettingsProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<KeyguardManager> keyguardManagerProvider,
      Provider<Point> screenSizeProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<DiskLruCache> networkMonitorProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<Gson> gsonProvider) {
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
    // Fields are set in this fixed order. If a provider's get throws, the fields after it keep
    // their old values while the earlier ones already hold new ones.
    instance.userApi = appStateProvider.get();
    instance.goodieApi = appConfigProvider.get();
    instance.trackingApi = appSettingsProvider.get();
    // layoutInflater, windowManager and keyguardManager are taken exactly as provided; no null
    // check is made on what get returns.
    instance.layoutInflater = layoutInflaterProvider.get();
    instance.windowManager = windowManagerProvider.get();
    instance.keyguardManager = keyguardManagerProvider.get();
    // screenSize is assigned once per injection. This class never updates it afterwards.
    instance.screenSize = screenSizeProvider.get();
    instance.prefs = prefsProvider.get();
    // The DiskLruCache from networkMonitorProvider is stored in the videoCache field.
    instance.videoCache = networkMonitorProvider.get();
    instance.telephonyManager = telephonyManagerProvider.get();
    // Like every field here, gson is a plain assignment, with no check on the provided value.
    instance.gson = gsonProvider.get();
  }
}
