package unnamed;

import android.app.Service;
import android.content.SharedPreferences;

import com.mirotec.service.SendPushTokenService;

/**
 * Sets only apiClient and preferences on a SendPushTokenService, after the Service-level members.
 * No Gson provider is involved here.
 */
public final class SendPushTokenServiceMembersInjector implements vk<SendPushTokenService> {
  private final vk<Service> serviceInjector;
  private final zd<GoodieApi> appConfigProvider;
  private final zd<SharedPreferences> prefsProvider;

  public SendPushTokenServiceMembersInjector(
      vk<Service> serviceInjector,
      zd<GoodieApi> appConfigProvider,
      zd<SharedPreferences> prefsProvider) {
    // Checked only with assertions enabled. Otherwise a null argument is kept.
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static vk<SendPushTokenService> create(
      vk<Service> serviceInjector,
      zd<GoodieApi> appConfigProvider,
      zd<SharedPreferences> prefsProvider) {
    return new SendPushTokenServiceMembersInjector(serviceInjector, appConfigProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SendPushTokenService instance) {
    // A null instance is rejected before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    serviceInjector.injectMembers(instance);
    instance.apiClient = appConfigProvider.b();
    instance.preferences = prefsProvider.b();
  }
}
