package unnamed;

import android.app.Service;
import android.content.SharedPreferences;

import com.mirotec.service.AdCachService;
import com.google.gson.Gson;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * A {@link vk} implementation for {@link AdCachService}.
 *
 */
@SuppressWarnings("unchecked")
public final class AdCacheServiceMembersInjector
    implements vk {
  private final vk<Service> serviceInjector;
  private final zd<GoodieApi> adApi;
  private final zd<SharedPreferences> prefs;
  private final zd<DiskLruCache> cacheManager;
  private final zd<Gson> gson;

  /**
   * All five providers are required.
   */
  public AdCacheServiceMembersInjector(
      vk<Service> serviceInjector,
      zd<GoodieApi> adApi,
      zd<SharedPreferences> prefs,
      zd<DiskLruCache> cacheManager,
      zd<Gson> gson) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails at the first injection.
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

  public static vk<AdCachService> create(
      vk<Service> serviceInjector,
      zd<GoodieApi> adApi,
      zd<SharedPreferences> prefs,
      zd<DiskLruCache> cacheManager,
      zd<Gson> gson) { 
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
    instance.apiService = adApi.b();
    instance.preferences = prefs.b();
    instance.adCache = cacheManager.b();
    instance.gson = gson.b();
  }

  @Override
  public void injectMembers(Object instance) {
    // A null instance passes the cast and hits the null check. Any other type throws
    // ClassCastException.
    injectAdCacheService((AdCachService) instance);
  }
}
