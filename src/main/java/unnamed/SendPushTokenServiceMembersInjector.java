/*
 * Dagger members injector for SendPushTokenService. It keeps a Service injector and two providers,
 * and each injectMembers call runs the Service injector, then sets apiClient and preferences from
 * new provider calls.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

import android.app.Service;
import android.content.SharedPreferences;

import com.mirotec.service.SendPushTokenService;

/**
 * Sets only apiClient and preferences on a SendPushTokenService, after the Service-level members.
 * No Gson provider is involved here.
 */
public final class SendPushTokenServiceMembersInjector implements MembersInjector<SendPushTokenService> {
  private final MembersInjector<Service> serviceInjector;
  private final Provider<GoodieApi> appConfigProvider;
  private final Provider<SharedPreferences> prefsProvider;

  public SendPushTokenServiceMembersInjector(
      MembersInjector<Service> serviceInjector,
      Provider<GoodieApi> appConfigProvider,
      Provider<SharedPreferences> prefsProvider) {
    // Checked only with assertions enabled. Otherwise a null argument is kept.
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SendPushTokenService> create(
      MembersInjector<Service> serviceInjector,
      Provider<GoodieApi> appConfigProvider,
      Provider<SharedPreferences> prefsProvider) {
    // Same arguments and order as the constructor; nothing else is done.
    return new SendPushTokenServiceMembersInjector(serviceInjector, appConfigProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SendPushTokenService instance) {
    // A null instance is rejected before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Service-level members come first, then apiClient, then preferences; if get throws for
    // apiClient, preferences is left as it was.
    serviceInjector.injectMembers(instance);
    instance.apiClient = appConfigProvider.get();
    instance.preferences = prefsProvider.get();
  }
}
