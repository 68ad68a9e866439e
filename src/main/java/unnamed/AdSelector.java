/*
 * Reads the cached ad list from preferences, filters it for the placement, time and position,
 * splits the survivors into three groups and returns the next ad of the first non-empty group.
 * Rotation state lives in SharedPreferences, so every call both reads and writes it and repeated
 * calls step through a group's ads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.disklrucache.DiskLruCache;
import com.mirotec.network.enums.AdvertisimentAdTypeEnum;
import com.mirotec.network.model.AdLocationModel;
import com.mirotec.network.model.AdvertisementAdModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks the next cached ad to show. An ad fits when it is meant for the place (lock screen or call
 * overlay), its campaign has not ended (campaign_end, epoch millis), the hour of day lies in
 * start_time..stop_time, the last known position lies within one of its locations (if it has
 * any), and a video is in the disk cache. The EEConfig pin wins over all rules but the cache.
 * Ads with a location come first, then ads with a time window, then the rest; within each group
 * the ads take turns, lower priority first, and the ids already shown are kept in the string
 * sets "locationId", "periodId" and "priorityId" (cleared when new ads are cached).
 */
public class AdSelector {

    public static AdvertisementAdModel getLockScreenAd(Context context, SharedPreferences prefs, Gson gson, DiskLruCache cache) {
        return select(prefs, gson, cache, true);
    }

    public static AdvertisementAdModel getCallOverlayAd(Context context, SharedPreferences prefs, Gson gson, DiskLruCache cache) {
        return select(prefs, gson, cache, false);
    }

    private static AdvertisementAdModel select(SharedPreferences prefs, Gson gson, DiskLruCache cache, boolean lockScreen) {
        String json = AppPreferences.getCachedAdds(prefs);
        // A missing or empty cache, and below that a list that parses to JSON null, both mean no
        // ad.
        if (TextUtils.isEmpty(json)) return null;
        List<AdvertisementAdModel> ads = gson.fromJson(json, new TypeToken<List<AdvertisementAdModel>>() {
        }.getType());
        if (ads == null) return null;

        String pinnedId = AppPreferences.getEeConfigLockOnOneAdId(prefs);
        List<AdvertisementAdModel> located = new ArrayList<>();
        List<AdvertisementAdModel> timed = new ArrayList<>();
        List<AdvertisementAdModel> others = new ArrayList<>();
        long now = System.currentTimeMillis();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        for (AdvertisementAdModel ad : ads) {
            // Null ads, ads without a type and videos missing from the disk cache are dropped
            // before the pin check, so a pinned ad can still be skipped.
            if (ad == null || ad.ad_type == null || !isAvailable(ad, cache)) continue;
            // The pinned ad returns at once, skipping placement, campaign, hour and location, and
            // leaves the rotation sets untouched.
            if (!TextUtils.isEmpty(pinnedId) && pinnedId.equals(ad.ad_id)) return ad;
            if (lockScreen ? !ad.lock_screen_ad : !ad.call_overlay_ad) continue;
            // A campaign_end of 0 means no end.
            if (ad.campaign_end != 0 && ad.campaign_end < now) continue;
            // start_time is inclusive and stop_time exclusive: with 8 and 20, hours 8 to 19 pass
            // and 20 fails; a window such as 22 to 6 lets no hour pass.
            if (hour < ad.start_time || hour >= ad.stop_time) continue;
            // An ad with locations is only ever a location ad: when the device is not near one, it
            // is dropped instead of falling to the timed group.
            if (ad.location != null && !ad.location.isEmpty()) {
                if (isNear(ad.location, prefs)) located.add(ad);
            } else if (ad.start_time > 0 || ad.stop_time < 24) {
                // Any window narrower than the full 0 to 24 day makes the ad timed.
                timed.add(ad);
            } else {
                others.add(ad);
            }
        }
        // Only the first non-empty group rotates, so later groups wait until every earlier group
        // is empty.
        if (!located.isEmpty()) return nextInTurn(prefs, "locationId", located);
        if (!timed.isEmpty()) return nextInTurn(prefs, "periodId", timed);
        if (!others.isEmpty()) return nextInTurn(prefs, "priorityId", others);
        return null;
    }

    /** Images and gifs load through the image cache; a video must be in the disk cache. */
    private static boolean isAvailable(AdvertisementAdModel ad, DiskLruCache cache) {
        if (ad.ad_type != AdvertisimentAdTypeEnum.video) return true;
        try {
            // The key is the ad's hashCode as a decimal string, so it must match the key under
            // which the video was cached.
            DiskLruCache.Snapshot snapshot = cache.get(String.valueOf(ad.hashCode()));
            if (snapshot == null) return false;
            snapshot.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isNear(List<AdLocationModel> locations, SharedPreferences prefs) {
        String lat = AppPreferences.getLastLat(prefs);
        String lng = AppPreferences.getLastLng(prefs);
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) return false;
        float[] distance = new float[1];
        // A stored coordinate that is not a number ends the whole check with no match.
        try {
            for (AdLocationModel location : locations) {
                // distanceBetween writes meters into distance[0], so radius is compared as meters.
                Location.distanceBetween(Double.parseDouble(lat), Double.parseDouble(lng), location.lat, location.lon, distance);
                if (distance[0] <= location.radius) return true;
            }
        } catch (NumberFormatException ignore) {
        }
        return false;
    }

    private static AdvertisementAdModel nextInTurn(SharedPreferences prefs, String key, List<AdvertisementAdModel> ads) {
        // Sorts the group in place, lower priority first; the sort is stable, so equal priorities
        // keep their list order.
        Collections.sort(ads, new Comparator<AdvertisementAdModel>() {
            @Override
            public int compare(AdvertisementAdModel p1, AdvertisementAdModel p2) {
                return p1.priority - p2.priority;
            }
        });
        // Copied because the set returned by getStringSet must not be modified.
        Set<String> shown = new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
        AdvertisementAdModel next = null;
        for (AdvertisementAdModel ad : ads) {
            if (!shown.contains(ad.ad_id)) {
                next = ad;
                break;
            }
        }
        if (next == null) {
            // every ad of the group had its turn: a new round starts
            shown.clear();
            next = ads.get(0);
        }
        // Example with A (priority 1) and B (priority 2): an empty set gives A, {A} gives B, then
        // {A, B} starts a new round with A and saves {A}.
        shown.add(next.ad_id);
        prefs.edit().putStringSet(key, shown).apply();
        return next;
    }
}
