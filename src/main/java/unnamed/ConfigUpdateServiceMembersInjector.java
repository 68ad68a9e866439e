package unnamed;

import android.app.Service;
import android.content.SharedPreferences;

import com.mirotec.service.ConfigUpdateService;
import com.google.gson.Gson;

/**
 * Fills the apiClient, preferences and gson fields of a ConfigUpdateService, after the
 * Service-level members are injected.
 */
public final class ConfigUpdateServiceMembersInjector implements vk<ConfigUpdateService> {
  private final vk<Service> serviceInjector;
  private final zd<GoodieApi> appConfigProvider;
  private final zd<SharedPreferences> prefsProvider;
  private final zd<Gson> gsonProvider;

  public ConfigUpdateServiceMembersInjector(
      vk<Service> serviceInjector,
      zd<GoodieApi> appConfigProvider,
      zd<SharedPreferences> prefsProvider,
      zd<Gson> gsonProvider) {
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

  public static vk<ConfigUpdateService> create(
      vk<Service> serviceInjector,
      zd<GoodieApi> appConfigProvider,
      zd<SharedPreferences> prefsProvider,
      zd<Gson> gsonProvider) {
    return new ConfigUpdateServiceMembersInjector(
        serviceInjector, appConfigProvider, prefsProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ConfigUpdateService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Service-level members are injected first, then the three fields below, in this order.
    serviceInjector.injectMembers(instance);
    instance.apiClient = appConfigProvider.b();
    instance.preferences = prefsProvider.b();
    instance.gson = gsonProvider.b();
  }
}
