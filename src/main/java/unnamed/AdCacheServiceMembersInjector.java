/*
 * Fills the dependency fields of an AdCachService from five injected sources. create or the
 * constructor captures a Service-level injector and four providers. Each later injection runs the
 * Service-level injector on the instance, then pulls one value from each provider into apiService,
 * preferences, adCache and gson. Providers are held rather than values, so each injection asks
 * them afresh.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

import android.app.Service;
import android.content.SharedPreferences;

import com.mirotec.service.AdCachService;
import com.google.gson.Gson;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * A {@link MembersInjector} implementation for {@link AdCachService}.
 *
 */
@SuppressWarnings("unchecked")
public final class AdCacheServiceMembersInjector
    implements MembersInjector {
  private final MembersInjector<Service> serviceInjector;
  private final Provider<GoodieApi> adApi;
  private final Provider<SharedPreferences> prefs;
  private final Provider<DiskLruCache> cacheManager;
  private final Provider<Gson> gson;

  public AdCacheServiceMembersInjector(
      MembersInjector<Service> serviceInjector,
      Provider<GoodieApi> adApi,
      Provider<SharedPreferences> prefs,
      Provider<DiskLruCache> cacheManager,
      Provider<Gson> gson) {
    // These asserts run only when the JVM has assertions enabled; without them a null argument is
    // stored and fails later, during injection.
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert adApi != null;
    this.adApi = adApi;
    assert prefs != null;
    this.prefs = prefs;
    assert cacheManager != null;
    this.cacheManager = cacheManager;
    assert gson != null;
    this.gson = gson;
  }

  public static MembersInjector<AdCachService> create(
      MembersInjector<Service> serviceInjector,
      Provider<GoodieApi> adApi,
      Provider<SharedPreferences> prefs,
      Provider<DiskLruCache> cacheManager,
      Provider<Gson> gson) { 
    return new AdCacheServiceMembersInjector(serviceInjector, adApi, prefs, cacheManager, gson);
  }

  /**
   * Injects the {@link Service} members first, then the service's own fields.
   *
   * @throws NullPointerException if {@code instance} is {@code null}
   */
  public void injectAdCacheService(AdCachService instance) { 
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    serviceInjector.injectMembers(instance);
    // Each get() is called on every injection, so the instance receives whatever the provider
    // yields at that moment.
    instance.apiService = adApi.get();
    instance.preferences = prefs.get();
    instance.adCache = cacheManager.get();
    instance.gson = gson.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument of any other type fails here with ClassCastException before any field is set.
    injectAdCacheService((AdCachService) instance);
  }
}
