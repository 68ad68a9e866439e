/*
 * Holds the ad cache's analytics event, sent through the shared log helper with no parameters.
 */
package unnamed;

/**
 * Analytics events of the ad cache, logged like AnalyticsEvents.
 */
public final class AdAnalyticsEvents {
    private AdAnalyticsEvents() {
    }

    public static void trackAdCacheUpdated() {
        AnalyticsEvents.log("ad_cache_updated");
    }
}
