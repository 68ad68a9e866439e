package unnamed;

import android.app.Service;
import android.content.SharedPreferences;

import com.mirotec.service.AdTrackService;
import com.google.gson.Gson;

/**
 * A {@link vk} implementation for {@link AdTrackService}.
 *
 */
@SuppressWarnings("unchecked")
public final class AdTrackServiceMembersInjector
    implements vk {
  private final vk<Service> serviceInjector;
  private final zd<TrackingApi> adTrackApi;
  private final zd<UserApi> userApi;
  private final zd<SharedPreferences> prefs;
  private final zd<Gson> gson;

  /**
   * Every provider argument is required.
   */
  public AdTrackServiceMembersInjector(
      vk<Service> serviceInjector,
      zd<TrackingApi> adTrackApi,
      zd<UserApi> userApi,
      zd<SharedPreferences> prefs,
      zd<Gson> gson) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails on the first injection.
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert adTrackApi != null;
    this.adTrackApi = adTrackApi;
    assert userApi != null;
    this.userApi = userApi;
    assert prefs != null;
    this.prefs = prefs;
    assert gson != null;
    this.gson = gson;
  }

  public static vk<AdTrackService> create(
      vk<Service> serviceInjector,
      zd<TrackingApi> adTrackApi,
      zd<UserApi> userApi,
      zd<SharedPreferences> prefs,
      zd<Gson> gson) { 
    return new AdTrackServiceMembersInjector(serviceInjector, adTrackApi, userApi, prefs, gson);
  }

  /**
   * Injects the {@link Service} members first, then the service's own fields.
   *
   * @throws NullPointerException if {@code instance} is {@code null}
   */
  public void injectAdTrackService(AdTrackService instance) { 
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    serviceInjector.injectMembers(instance);
    // The field names differ from the provider names: adTrackApi fills dataCollectionApi and
    // userApi fills updateApi.
    instance.dataCollectionApi = adTrackApi.b();
    instance.updateApi = userApi.b();
    instance.preferences = prefs.b();
    instance.gson = gson.b();
  }

  @Override
  public void injectMembers(Object instance) {
    // Only AdTrackService instances are accepted. Other types throw ClassCastException, and null
    // reaches the explicit check above.
    injectAdTrackService((AdTrackService) instance);
  }
}
