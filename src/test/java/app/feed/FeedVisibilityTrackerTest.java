/*
 * Lays out two 200-by-200 views in an activity, one of them GONE, and registers both with a
 * FeedVisibilityTracker. It then polls the app's impression cache until the shown view's entry
 * appears. The cache key is the AnalyticsEvent's feed item id and the value is the id passed to
 * trackView, so "fi100" must map to "f100" while "fi101" stays absent.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.analytics.tracking.AnalyticsEvent;
import impression.visibility.FeedVisibilityTracker;

/** Impressions: a card on screen is reported once, into the impression cache; a hidden one is not. */
@RunWith(RobolectricTestRunner.class)
public class FeedVisibilityTrackerTest {

    @Test
    public void aVisibleCardIsRecordedAndAHiddenOneIsNot() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View shown = new View(activity);
        View hidden = new View(activity);
        hidden.setVisibility(View.GONE);
        root.addView(shown, new FrameLayout.LayoutParams(200, 200));
        root.addView(hidden, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(root);
        // Runs layout first, so the shown view has real on-screen bounds when tracking starts.
        shadowOf(Looper.getMainLooper()).idle();

        FeedVisibilityTracker tracker = new FeedVisibilityTracker(activity);
        tracker.trackView(shown, 50, "f100", new AnalyticsEvent().setFeedItemId("fi100"), new Feed());
        tracker.trackView(hidden, 50, "f101", new AnalyticsEvent().setFeedItemId("fi101"), new Feed());
        Map<String, String> cache = WeldaTraApplication.getAppComponent().cacheManager().getImpressionCache();
        // Up to 300 rounds of idling and 10 ms sleeps, about three seconds, ending as soon as the
        // shown view's entry appears.
        for (int i = 0; i < 300 && cache.get("fi100") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("f100", cache.get("fi100"));
        // Checked after the loop, so the hidden view had at least as long as the shown one to be
        // recorded, and it still must not be.
        assertNull(cache.get("fi101"));
    }
}
