/*
 * Tests AdSelector.getLockScreenAd against ad lists that pick writes into the preferences as Gson
 * JSON, together with a DiskLruCache in the app's cache folder. Each pick call replaces the whole
 * cached list and asks for one ad, so a call sees exactly the ads it is given. Whatever the
 * selector remembers between calls carries over within a test, and the turn-taking and pinning
 * tests depend on that.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.mirotec.network.enums.AdvertisimentAdTypeEnum;
import com.mirotec.network.model.AdLocationModel;
import com.mirotec.network.model.AdvertisementAdModel;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AdSelector's rules over the cached ad list. */
@RunWith(RobolectricTestRunner.class)
public class AdSelectorTest {
    private static final long DAY = 24L * 3600 * 1000;
    private final Gson gson = new Gson();
    private Context context;
    private SharedPreferences prefs;
    private DiskLruCache cache;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // Nothing is ever written to this cache here, so the video ad in the turn-taking test has
        // no cached file.
        cache = DiskLruCache.open(new File(context.getCacheDir(), "ads"), 173, 1, 1 << 20);
    }

    /**
     * start and stop are the hours in which the ad may show, end is an epoch time in milliseconds,
     * and a lower priority number comes first; the URLs end in the id and the location list is
     * empty.
     */
    private static AdvertisementAdModel ad(String id, int start, int stop, long end, int priority, AdvertisimentAdTypeEnum type) {
        return new AdvertisementAdModel(id, "a", "p", "https://example.invalid/", start, stop, end, type, null,
                "https://example.invalid/" + id, priority, Collections.<AdLocationModel>emptyList(), 0, true, false);
    }

    private AdvertisementAdModel pick(AdvertisementAdModel... ads) {
        AppPreferences.setCachedAdds(prefs, gson.toJson(Arrays.asList(ads)));
        return AdSelector.getLockScreenAd(context, prefs, gson, cache);
    }

    @Test
    public void endedCampaignIsSkipped() {
        long now = System.currentTimeMillis();
        // "over" has the better priority, 1, but ended a day ago, so only "running" qualifies;
        // when "over" is the only ad, nothing qualifies and the result is null.
        assertEquals("running", pick(ad("over", 0, 24, now - DAY, 1, AdvertisimentAdTypeEnum.image),
                ad("running", 0, 24, now + DAY, 2, AdvertisimentAdTypeEnum.image)).ad_id);
        assertNull(pick(ad("over", 0, 24, now - DAY, 1, AdvertisimentAdTypeEnum.image)));
    }

    @Test
    public void adOutsideItsHoursIsSkipped() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        long end = System.currentTimeMillis() + DAY;
        // The window starts one hour after the current hour, so it misses at any hour. At 23:00,
        // for example, it runs from 24 to 25, which never matches 23.
        assertNull(pick(ad("later", hour + 1, 25, end, 1, AdvertisimentAdTypeEnum.image)));
        assertEquals("now", pick(ad("now", hour, hour + 1, end, 1, AdvertisimentAdTypeEnum.image)).ad_id);
    }

    @Test
    public void uncachedVideoIsSkippedAndAdsTakeTurnsByPriority() {
        long end = System.currentTimeMillis() + DAY;
        // The video has the best priority, 0, but no cached file, so it is passed over every time.
        AdvertisementAdModel video = ad("video", 0, 24, end, 0, AdvertisimentAdTypeEnum.video);
        AdvertisementAdModel first = ad("first", 0, 24, end, 1, AdvertisimentAdTypeEnum.image);
        AdvertisementAdModel second = ad("second", 0, 24, end, 2, AdvertisimentAdTypeEnum.gif);
        // "first" and "second" then alternate, beginning with the lower number; their order in the
        // list, with "second" given first, does not decide.
        assertEquals("first", pick(second, video, first).ad_id);
        assertEquals("second", pick(second, video, first).ad_id);
        assertEquals("first", pick(second, video, first).ad_id);
    }

    @Test
    public void pinnedAdWinsOverPriority() {
        long end = System.currentTimeMillis() + DAY;
        // Pinning by id: the pinned ad wins on both calls even though its priority 9 is worse than
        // 1, so neither priority nor turn-taking applies while a pin is set.
        AppPreferences.setEeConfigLockOnOneAdId(prefs, "pinned");
        AdvertisementAdModel pinned = ad("pinned", 0, 24, end, 9, AdvertisimentAdTypeEnum.image);
        AdvertisementAdModel other = ad("other", 0, 24, end, 1, AdvertisimentAdTypeEnum.image);
        assertEquals("pinned", pick(other, pinned).ad_id);
        assertEquals("pinned", pick(other, pinned).ad_id);
    }
}
