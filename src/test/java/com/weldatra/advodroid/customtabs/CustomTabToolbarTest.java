package com.weldatra.advodroid.customtabs;

import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.CommentsWebViewActivity;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.content.navigation.FeedNavigator;
import app.core.base.util.FeedCache;
import app.queue.EventQueue;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/** A feed item with a link opens in a custom tab whose toolbar buttons act on the item. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabToolbarTest {
    /**
     * Item f102's link, which the tab's data must equal. tap() sends it back as the page URL on
     * every click.
     */
    public static final String URL = "https://example.test/office-move";
    /**
     * A new backend for each test, created in start() and stopped in stop(). Its requests() log is
     * what the assertions search.
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = SignedIn.start();
        // The queue is static; clearing it here and in stop() keeps one test's queued jobs from
        // sending requests during another test.
        EventQueue.getInstance().clear();
    }

    @After
    public void stop() {
        backend.stop();
        EventQueue.getInstance().clear();
    }

    /** Starts the app and opens feed item f102 (which has a link) as a tap on its card does; returns the custom tab's intent. */
    public static Intent openItemInCustomTab() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // the program and its flags, as the app's start loads them
        until(() -> CacheManager.getInstance().getCurrentProgram() != null && CacheManager.getInstance().isFeatureEnabled("likes_list"));
        AtomicBoolean fetched = new AtomicBoolean();
        // The Completable callback only flips the flag. The wait below keeps the flow from going
        // on until the fetch has finished, so stored() can then read f102 from the feed table.
        WeldaTraApplication.getComponent().itemReader().fetchDeepLink("f102", "DEEP_LINK").subscribe(() -> fetched.set(true));
        until(fetched::get);
        // navigateToFeed must report that it handled the item. The custom tab it launches is then
        // recorded as the main activity's next started intent, which is returned.
        assertTrue(FeedNavigator.navigateToFeed(main, "HOME", 0, stored(), "c1", false, "p1", "HOME"));
        return shadowOf(main).getNextStartedActivity();
    }

    /** What the browser does on a toolbar tap: sends the toolbar's PendingIntent with the clicked id and the page's URL. */
    public static void tap(Intent tab, int viewId) throws Exception {
        // The clock moves a second forward before each tap, so taps made in quick succession by a
        // test are each a second apart on the Robolectric clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The fill-in intent carries what a Custom Tabs browser adds on a toolbar click: the page
        // URL as data and the clicked view id as EXTRA_REMOTEVIEWS_CLICKED_ID. The request code 0
        // is only passed through send().
        PendingIntent clicks = tab.getParcelableExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS_PENDINGINTENT);
        clicks.send(RuntimeEnvironment.getApplication(), 0, new Intent().setData(Uri.parse(URL))
                .putExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS_CLICKED_ID, viewId));
        // Drains the main looper so the app's click handling has run before the caller asserts on
        // cache or UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item's stored copy (the feed table's). */
    private static Feed stored() {
        // Room refuses queries on the main thread by default, so the query runs on the io
        // scheduler and blockingGet() waits for it. get(0) takes the first row, and an empty
        // result throws.
        return io.reactivex.Single.fromCallable(() -> WeldaTraApplication.getComponent().applicationDataBase().feedDao().getByFeedItemId("f102").get(0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
    }

    private static String text(View bar, int id) {
        return ((TextView) bar.findViewById(id)).getText().toString();
    }

    @Test
    public void toolbarButtonsActOnTheItem() throws Exception {
        Intent tab = openItemInCustomTab();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(URL, tab.getDataString());
        RemoteViews toolbar = tab.getParcelableExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS);
        // apply() inflates the RemoteViews into a real view tree under a FrameLayout parent, so
        // findViewById and getText work on it.
        View bar = toolbar.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("2", text(bar, R.id.like_count));
        assertEquals("3", text(bar, R.id.comment_count));
        assertEquals("Got it", text(bar, R.id.acknowledge_custom_tabs_text));

        tap(tab, R.id.heart_icon);
        // FeedCache's map is keyed by item id. The same Feed instance is kept for the later
        // assertions, which only pass if the app updates that cached object in place.
        Feed feed = FeedCache.getInstance().getFeeds().get("f102");
        assertTrue(feed.getAttributes().getIsLiked());
        assertEquals(3, feed.getReactionCounts().getLikes());
        // The like shows in the cache at once, but the request goes out later as a queued job, so
        // the check polls the backend's log.
        until(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/feed_items/f102/reactions")));

        tap(tab, R.id.bookmark_icon);
        assertTrue(feed.getAttributes().getIsBookmarked());
        // The bookmark request must carry the item's title "Office move" in its body.
        until(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/users/u1/bookmark") && r.contains("Office move")));

        tap(tab, R.id.acknowledge_custom_tabs_layout);
        assertFalse(feed.enableAcknowledgeButton());
        until(() -> backend.requests().contains("POST api/v1/feed_items/f102/acknowledge {\"status\":\"todo\"}"));

        tap(tab, R.id.comment_icon);
        // The comments screen is started from the application context, so the started intent is
        // taken from the application's shadow, not the main activity's.
        Intent comments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("f102", comments.getStringExtra("content_id"));

        tap(tab, R.id.like_count);
        Intent likes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compared by class name string, so the test needs no import of ContentListActivity.
        assertEquals("com.weldatra.advodroid.contentlists.ContentListActivity", likes.getComponent().getClassName());
    }

    @Test
    public void aLikeOrBookmarkSendsOnlyTheQueuedJobsRequest() throws Exception {
        Intent tab = openItemInCustomTab();
        tap(tab, R.id.heart_icon);
        // Waits until the like is written to the feed table before tapping bookmark, so the two
        // taps' writes do not interleave.
        until(() -> stored().getAttributes().getIsLiked());
        tap(tab, R.id.bookmark_icon);
        until(() -> stored().getAttributes().getIsBookmarked() && backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/users/u1/bookmark"))
                && backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/feed_items/f102/reactions")));
        // For example, "POST api/v1/feed_items/f102/likes" would match and fail the test, but
        // "POST api/v1/feed_items/f102/reactions ..." does not. On failure the message lists every
        // request the backend saw.
        assertFalse(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.matches("POST api/v1/feed_items/f102/(likes|bookmarks).*")));
    }

    @Test
    public void theCommentsButtonOpensTheItemsCommentsPage() throws Exception {
        tap(openItemInCustomTab(), R.id.comment_icon);
        Intent comments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommentsWebViewActivity page = Robolectric.buildActivity(CommentsWebViewActivity.class, comments).setup().get();
        // The comments activity's WebView is the first child of android.R.id.content; its last
        // loaded URL must be the backend base URL plus the item's comments path.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(backend.baseUrl() + "feed_items/f102/comments", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anUnpublishedItemShowsItsStateInsteadOfItsReactions() throws Exception {
        // The item must be rewritten on the backend before openItemInCustomTab(), because the
        // deep-link fetch inside it is what loads the item. The state string is sent
        // percent-encoded: "Waiting%20for%20review" must be shown as "Waiting for review".
        backend.put("api/v1/feed_items/f102", backend.get("api/v1/feed_items/f102")
                .replace("\"published\"", "\"submitted\",\"publication_state_string\":\"Waiting%20for%20review\""));
        RemoteViews toolbar = openItemInCustomTab().getParcelableExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS);
        View bar = toolbar.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        // An unpublished item shows the status container and hides the reactions.
        assertEquals(View.VISIBLE, bar.findViewById(R.id.status_container).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.reaction_container).getVisibility());
        assertEquals("Waiting for review", text(bar, R.id.status_text));
    }
}
