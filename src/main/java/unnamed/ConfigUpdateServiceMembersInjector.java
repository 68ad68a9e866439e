/*
 * Dagger members injector for ConfigUpdateService. create builds it from one Service injector and
 * three providers. Each injectMembers call runs the Service injector, then pulls one object from
 * each provider into the matching field. Nothing is cached here, so every injection asks each
 * provider again.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

import android.app.Service;
import android.content.SharedPreferences;

import com.mirotec.service.ConfigUpdateService;
import com.google.gson.Gson;

/**
 * Fills the apiClient, preferences and gson fields of a ConfigUpdateService, after the
 * Service-level members are injected.
 */
public final class ConfigUpdateServiceMembersInjector implements MembersInjector<ConfigUpdateService> {
  private final MembersInjector<Service> serviceInjector;
  private final Provider<GoodieApi> appConfigProvider;
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<Gson> gsonProvider;

  public ConfigUpdateServiceMembersInjector(
      MembersInjector<Service> serviceInjector,
      Provider<GoodieApi> appConfigProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, in injectMembers.
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static factory with the same arguments and order as the constructor; it adds no checks of its
   * own.
   */
  public static MembersInjector<ConfigUpdateService> create(
      MembersInjector<Service> serviceInjector,
      Provider<GoodieApi> appConfigProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider) {
    return new ConfigUpdateServiceMembersInjector(
        serviceInjector, appConfigProvider, prefsProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ConfigUpdateService instance) {
    // Rejects null before any injector or provider is called, so no get runs for a call that would
    // fail.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Service-level members are injected first, then the three fields below, in this order.
    serviceInjector.injectMembers(instance);
    // Each field takes whatever get returns at this moment; whether two services share one object
    // depends on how the provider is bound.
    instance.apiClient = appConfigProvider.get();
    instance.preferences = prefsProvider.get();
    instance.gson = gsonProvider.get();
  }
}
