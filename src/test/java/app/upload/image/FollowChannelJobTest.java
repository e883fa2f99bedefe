/*
 * Queues two FollowChannelJobs on the app's job manager, a follow and then an unfollow of the same
 * channel. It checks that the backend received a POST and then a DELETE on the channel's follow
 * path, in that order, and that the follow's analytics event was recorded. The jobs run in the
 * background, so followRequests polls the backend's request log while idling the main looper.
 */
package app.upload.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldatra.advodroid.WeldaTraApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.analytics.Analytics;
import app.analytics.tracking.AnalyticsEvent;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/** FollowChannelJob through the app's job queue, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FollowChannelJobTest {
    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = SignedIn.start();
        // Recorded analytics are cleared so that the final check sees only events from this test.
        Analytics.clearRecorded();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Polls up to 1000 rounds of about 10 ms each. It keeps requests whose text contains /follow,
     * in log order, and returns them once there are at least atLeast. Otherwise it fails with
     * every request the backend saw.
     */
    private List<String> followRequests(int atLeast) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            List<String> sent = backend.requests().stream().filter(r -> r.contains("/follow")).collect(Collectors.toList());
            if (sent.size() >= atLeast) return sent;
            // Idling runs any callbacks the jobs post to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        throw new AssertionError("sent: " + backend.requests());
    }

    @Test
    public void followPostsAndUnfollowDeletesInOrderThenLogsTheEvent() throws Exception {
        AnalyticsEvent event = new AnalyticsEvent("Events").setEventName("ADV:Channel:follow");
        WeldaTraApplication.getAppComponent().apiJobManagerHandler().getJobManager()
                .addJobInBackground(new FollowChannelJob("c2", "u1", "token", true, true, event));
        // The same channel and user with the fourth argument false and no event, which reaches the
        // backend as a DELETE.
        WeldaTraApplication.getAppComponent().apiJobManagerHandler().getJobManager()
                .addJobInBackground(new FollowChannelJob("c2", "u1", "token", false, true, null));

        List<String> sent = followRequests(2);
        // The follow request carries the user id as its JSON body.
        assertEquals("POST api/v1/programs/prog1/channels/c2/follow {\"user_id\":\"u1\"}", sent.get(0));
        assertEquals("DELETE api/v1/programs/prog1/channels/c2/follow", sent.get(1));
        assertTrue(Analytics.recorded().stream().anyMatch(r -> r.name.equals("ADV:Channel:follow")));
    }
}
