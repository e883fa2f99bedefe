package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.api.model.feed.Feed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.SessionUtils;
import app.client.android.content.list.card.base.AssistantItem;
import app.feed.adapter.ActivityFeedPagingAdapter;
import app.hilt.fragment.FeedFragment;
import app.preferences.AppPreferences;
import backend.StandInBackend;

/** The feed tab from the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabTest {
    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StandInBackend.start();
        AppPreferences.setEnvironmentUrl(backend.baseUrl());
        SessionUtils.setSession("u1", "p1", "token", "prog1", "acme");
        SessionUtils.setUserStatus("active");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private MainActivity startApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static FeedFragment feedTab(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedFragment) return (FeedFragment) f;
        }
        throw new AssertionError("no feed tab");
    }

    @Test
    public void theFeedTabShowsTheProgramsItemsAndATapOpensOne() throws Exception {
        backend.put("api/v1/programs/prog1/feeds", "{\"data\":["
                + "{\"id\":\"f100\",\"type\":\"feed\",\"attributes\":{\"title\":\"Welcome to Acme News\",\"body\":\"First post\",\"publication_state\":\"published\"}},"
                + "{\"id\":\"f101\",\"type\":\"content_message\",\"attributes\":{\"title\":\"Summer party\",\"body\":\"Friday at five\"}}]}");
        MainActivity main = startApp();
        FeedFragment feed = feedTab(main);
        RecyclerView list = feed.getRecyclerView();
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        ActivityFeedPagingAdapter adapter = (ActivityFeedPagingAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(0, feed.getMultiStateView().getViewState());
        AssistantItem first = adapter.getCurrentList().get(0);
        assertEquals("Welcome to Acme News", first.getFeed().getTitle());

        // the card's tap: the item opens, and its view is sent to the backend once
        Feed item = first.getFeed();
        adapter.headerData.onCardClick(null, item, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Welcome to Acme News", opened.getStringExtra("extra_title"));
        await(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/feed_items/f100/views")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/feed_items/f100/views")));
    }
}
