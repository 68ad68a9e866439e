/*
 * Fills the dependency fields of an AdTrackService. create or the constructor captures a
 * Service-level injector plus providers for the tracking API, the user API, preferences and Gson.
 * Each injection runs the Service-level injector on the instance, then assigns one provider value
 * to each of dataCollectionApi, updateApi, preferences and gson. Providers are kept rather than
 * values, so every injection asks them again.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

import android.app.Service;
import android.content.SharedPreferences;

import com.mirotec.service.AdTrackService;
import com.google.gson.Gson;

/**
 * A {@link MembersInjector} implementation for {@link AdTrackService}.
 *
 */
@SuppressWarnings("unchecked")
public final class AdTrackServiceMembersInjector
    implements MembersInjector {
  private final MembersInjector<Service> serviceInjector;
  private final Provider<TrackingApi> adTrackApi;
  private final Provider<UserApi> userApi;
  private final Provider<SharedPreferences> prefs;
  private final Provider<Gson> gson;

  public AdTrackServiceMembersInjector(
      MembersInjector<Service> serviceInjector,
      Provider<TrackingApi> adTrackApi,
      Provider<UserApi> userApi,
      Provider<SharedPreferences> prefs,
      Provider<Gson> gson) {
    // Checked only with assertions enabled; without them a null provider surfaces as a
    // NullPointerException during injection instead.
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

  public static MembersInjector<AdTrackService> create(
      MembersInjector<Service> serviceInjector,
      Provider<TrackingApi> adTrackApi,
      Provider<UserApi> userApi,
      Provider<SharedPreferences> prefs,
      Provider<Gson> gson) { 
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
    // Field names differ from provider names here: the TrackingApi provider feeds
    // dataCollectionApi and the UserApi provider feeds updateApi.
    instance.dataCollectionApi = adTrackApi.get();
    instance.updateApi = userApi.get();
    instance.preferences = prefs.get();
    instance.gson = gson.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // Any other type throws ClassCastException here, before injection starts.
    injectAdTrackService((AdTrackService) instance);
  }
}
