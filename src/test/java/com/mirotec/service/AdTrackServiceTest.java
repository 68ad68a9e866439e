/*
 * Checks that AdTrackService uploads the stored ad views and that the StubServer turns them into
 * points, lock-screen and call counts and days. The test signs a user in, reads a zero balance
 * through PointBalanceTask, and stores three views as the untracked JSON list. It then starts the
 * service and runs the main thread until that list is "[]". Finally it asks for the balance again.
 * The balance helper and the test share the answers queue, so each balance call must take exactly
 * one answer off it before the next call is made.
 */
package com.mirotec.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mirotec.MainThread;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.UserPointBalanceRespModel;
import com.mirotec.ui.activity.SignedInUser;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import unnamed.AdEvent2;
import unnamed.AppPreferences;
import unnamed.BaseRequest;
import unnamed.PointBalanceTask;

/** The upload of what was seen: the stand-in server turns it into points. */
@RunWith(RobolectricTestRunner.class)
public class AdTrackServiceTest {
    /**
     * Holds each PointBalanceTask answer until balance takes it: the data on success, the error's
     * text on failure. With a capacity of 2, a third answer left untaken would make add throw.
     */
    private final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(2);

    /**
     * Starts the task with the service's own preferences and updateApi, so it runs as the
     * signed-in user. If an error arrives, its text is queued, and the cast to the balance model
     * then fails the test.
     */
    private UserPointBalanceRespModel balance(AdTrackService service) throws InterruptedException {
        new PointBalanceTask(service.preferences, service.updateApi, new PointBalanceTask.PointBalanceCallback() {
            @Override
            public void onPointBalanceSuccess(ResponseModel<UserPointBalanceRespModel> result) {
                answers.add(result.data);
            }

            @Override
            public void onError(BaseRequest request, Throwable t) {
                answers.add(String.valueOf(t));
            }
        }).execute();
        return (UserPointBalanceRespModel) MainThread.next(answers);
    }

    /**
     * Builds one completed five-second view that ends at started. For example, started = 10000
     * gives timeStarted 5000. The lockScreen flag goes to setOrigin, and the server counts it as
     * lock-screen (true) or call (false).
     */
    private static AdEvent2 seen(String adId, long started, boolean lockScreen) {
        AdEvent2 seen = new AdEvent2();
        seen.setAdId(adId);
        seen.setTimeStarted(started - 5000);
        seen.setTimeEnded(started);
        seen.setCompleted(true);
        seen.setOrigin(lockScreen);
        return seen;
    }

    @Test
    public void uploadSendsTheViewsWithATrackKeyClearsThemAndTheServerCountsPointsDaysUnlocksAndCalls() throws Exception {
        StubServer server = StubServer.start(0);
        server.pointAppAtThis();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            AdTrackService service = Robolectric.buildService(AdTrackService.class).create().get();
            SharedPreferences prefs = service.preferences;
            new SignedInUser();
            assertEquals(0, balance(service).balance);

            // The views fall on two days, so day is expected to be 2. At 10 points a view plus 5
            // for the tapped one, the three views give 3 × 10 + 5 = 35. The two with origin true
            // count as lockScreen 2, and the one with false counts as calls 1.
            long now = System.currentTimeMillis(), yesterday = now - 86_400_000L;
            AdEvent2 tapped = seen("ad1", now, true), earlier = seen("ad1", yesterday, true), call = seen("ad3", now, false);
            tapped.setClicked(true);
            // The list is written with the service's own gson, so the service reads back the same
            // field layout it writes.
            AppPreferences.setUnTrackedList(prefs, service.gson.toJson(Arrays.asList(tapped, earlier, call)));
            // A null intent with startId 1 starts the upload. The upload finishes asynchronously,
            // so the next line waits for the cleared list.
            service.onStartCommand(null, 0, 1);
            MainThread.runUntil(() -> "[]".equals(AppPreferences.getUnTrackedList(prefs)));
            assertEquals("[]", AppPreferences.getUnTrackedList(prefs));
            // After the upload, a track key has been stored in the preferences.
            assertFalse(TextUtils.isEmpty(AppPreferences.getTrackApiKey(prefs)));
            // the stand-in server gives 10 points a view and 5 more when it was tapped
            UserPointBalanceRespModel after = balance(service);
            assertEquals(35, after.balance);
            assertEquals(2, after.lockScreen);
            assertEquals(1, after.calls);
            assertEquals(2, after.day);
        } finally {
            server.stop();
        }
    }
}
