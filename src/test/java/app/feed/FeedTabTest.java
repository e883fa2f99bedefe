/*
 * Drives the app under Robolectric from LauncherActivity into MainActivity, with feed responses
 * preset on the backend from SignedIn.start(). It checks the feed tab's list, its empty state, and
 * what tapping cards or their buttons starts or sends. startApp follows the intent the launcher
 * started, and feedTab finds the FeedFragment among MainActivity's fragments. Loading is
 * asynchronous, so tests wait with Waits.await or until before asserting, and they check
 * backend.requests() for the calls that were made. Setup marks the user active and empties the
 * EventQueue, so each test starts with no queued events.
 */
package app.feed;

import static com.weldatra.advodroid.Waits.await;
import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.customtabs.CustomTabToolbarTest;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.FeedConstants;
import app.SessionUtils;
import app.client.android.content.list.card.base.AssistantItem;
import app.feed.adapter.ActivityFeedPagingAdapter;
import app.hilt.fragment.BookmarkFragment;
import app.hilt.fragment.FeedFragment;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/** The feed tab from the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabTest {
    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = SignedIn.start();
        SessionUtils.setUserStatus("active");
        app.queue.EventQueue.getInstance().clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private MainActivity startApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Passing the launcher's started intent to MainActivity's builder makes the app start
        // along the same path, with the same extras the launcher set.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static FeedFragment feedTab(MainActivity main) {
        // Returns the first FeedFragment found and throws AssertionError when MainActivity has
        // none.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedFragment) return (FeedFragment) f;
        }
        throw new AssertionError("no feed tab");
    }

    @Test
    public void theFeedTabShowsTheProgramsItemsAndATapOpensOne() throws Exception {
        // Two published items; the first one, of type "feed", is the one the test taps.
        backend.put("api/v1/programs/prog1/feeds", "{\"data\":["
                + "{\"id\":\"f100\",\"type\":\"feed\",\"attributes\":{\"title\":\"Welcome to Acme News\",\"body\":\"First post\",\"publication_state\":\"published\"}},"
                + "{\"id\":\"f101\",\"type\":\"content_message\",\"attributes\":{\"title\":\"Summer party\",\"body\":\"Friday at five\"}}]}");
        MainActivity main = startApp();
        FeedFragment feed = feedTab(main);
        RecyclerView list = feed.getRecyclerView();
        // Waits until the adapter is attached, holds two items and has laid out both as children,
        // because the click below needs a real child view.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        ActivityFeedPagingAdapter adapter = (ActivityFeedPagingAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // A filled feed is expected in view state 0, while the empty-feed test expects state 2.
        assertEquals(0, feed.getMultiStateView().getViewState());
        AssistantItem first = adapter.getCurrentList().get(0);
        assertEquals("Welcome to Acme News", first.getFeed().getTitle());

        // the card shows the item; tapping it opens the item, and its view is sent to the backend once
        assertTrue(texts(list.getChildAt(0)).contains("Welcome to Acme News"));
        // The tap must start FeedWebViewActivity with the item's title in "extra_title" and post a
        // view for f100 to the backend.
        list.getChildAt(0).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Welcome to Acme News", opened.getStringExtra("extra_title"));
        await(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/feed_items/f100/views")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/feed_items/f100/views")));
    }

    /**
     * Joins every TextView's text in the tree depth-first, each followed by a space, so contains()
     * can find a title anywhere in the card.
     */
    private static String texts(android.view.View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void aDraftOpensTheSubmissionScreenAndAChannelCardFollows() throws Exception {
        // A draft whose publication_state is "draft_in_progress", and a channel card for channel
        // c2 with 5 followers.
        backend.put("api/v1/programs/prog1/feeds", "{\"data\":["
                + "{\"id\":\"d1\",\"type\":\"content_message\",\"attributes\":{\"title\":\"My draft\",\"content_type\":\"note\",\"publication_state\":\"draft_in_progress\"}},"
                + "{\"id\":\"ch2\",\"type\":\"channel_follow\",\"attributes\":{\"title\":\"Events\",\"subject_id\":\"c2\",\"follower_count\":5}}]}");
        MainActivity main = startApp();
        RecyclerView list = feedTab(main).getRecyclerView();
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);

        // Tapping the draft starts SubmitContentActivity, which receives the item's Attributes as
        // a Serializable under "submit_content_attributes".
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(com.weldatra.advodroid.submitcontent.SubmitContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("My draft", ((com.weldatra.advodroid.api.model.feed.Attributes) opened.getSerializableExtra("submit_content_attributes")).getTitle());

        android.view.View channel = list.getChildAt(1);
        // The count is read straight after the tap without waiting, so the card must update
        // locally from 5 to 6, rendered with the follower plural for 6. The POST to follow channel
        // c2 is then awaited separately.
        channel.findViewById(com.weldatra.gejc.android.googleplay.R.id.card_follow_button).performClick();
        assertEquals(main.getResources().getQuantityString(com.weldatra.gejc.android.googleplay.R.plurals.follower, 6, 6),
                ((android.widget.TextView) channel.findViewById(com.weldatra.gejc.android.googleplay.R.id.card_follower_count)).getText().toString());
        await(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/programs/prog1/channels/c2/follow")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/programs/prog1/channels/c2/follow")));
    }

    @Test
    public void anEmptyFeedShowsTheEmptyState() throws Exception {
        // An empty data array, which must bring the fragment to view state 2.
        backend.put("api/v1/programs/prog1/feeds", "{\"data\":[]}");
        FeedFragment feed = feedTab(startApp());
        await(() -> feed.getMultiStateView().getViewState() == 2);
        assertEquals(2, feed.getMultiStateView().getViewState());
    }

    /** Starts the app with one item in the program's feed; returns the item's card once shown. */
    private android.view.View startWithOneItem(String item) throws Exception {
        // Wraps the single item in the feed's data array. The wait needs exactly one laid-out
        // child, so the returned view is that item's card.
        backend.put("api/v1/programs/prog1/feeds", "{\"data\":[" + item + "]}");
        RecyclerView list = feedTab(startApp()).getRecyclerView();
        await(() -> list.getChildCount() == 1);
        return list.getChildAt(0);
    }

    @Test
    public void anItemWithoutLikeFlagsOpensInACustomTab() throws Exception {
        // A video item that has a url but no like flags. Its tap must start an ACTION_VIEW intent
        // for that url, recorded on the application rather than on MainActivity.
        startWithOneItem("{\"id\":\"v1\",\"type\":\"content_video\",\"attributes\":{\"title\":\"Clip\",\"url\":\"https://example.test/clip\",\"video\":{}}}").performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.test/clip", tab.getDataString());
    }

    @Test
    public void aLinkCardsButtonWithoutTrackingContextOpensItsAction() throws Exception {
        // A link card whose button has an action.request.endpoint. Tapping the button must start
        // WebViewActivity with the endpoint under EXTRA_URL.
        startWithOneItem("{\"id\":\"l1\",\"type\":\"content_link\",\"attributes\":{\"title\":\"Handbook\",\"buttons\":[{\"button_text\":\"Open handbook\","
                + "\"action\":{\"request\":{\"endpoint\":\"https://example.test/handbook\"}}}]}}")
                .findViewById(com.weldatra.gejc.android.googleplay.R.id.card_button).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.weldatra.advodroid.activity.WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.test/handbook", opened.getStringExtra(com.weldatra.advodroid.activity.WebViewActivity.EXTRA_URL));
    }

    @Test
    public void aContentListOpenedAndClosedLeavesTheFeedTabsRows() throws Exception {
        // Only the RECENT list is preset; the feed tab uses the backend's default feed, which the
        // wait below expects to hold two items.
        backend.put("api/v1/users/u1/recent", "{\"data\":[{\"id\":\"f100\",\"type\":\"feed\",\"attributes\":{\"title\":\"Welcome to Acme News\"}}]}");
        MainActivity main = startApp();
        RecyclerView feed = feedTab(main).getRecyclerView();
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 2);
        // Opens the RECENT content list for user u1 and waits for its one row.
        org.robolectric.android.controller.ActivityController<ContentListActivity> recent = Robolectric.buildActivity(ContentListActivity.class,
                ContentListActivity.buildKindIntent(main, null, null, FeedConstants.ContentListType.RECENT, "", "u1", FeedConstants.Kind.RECENT)).setup();
        RecyclerView list = ((BookmarkFragment) recent.get().getSupportFragmentManager().findFragmentById(com.weldatra.gejc.android.googleplay.R.id.root_container)).getRecyclerView();
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Destroys the list screen and idles the looper, so any work done on closing has run
        // before the rows are read.
        recent.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        List<Feed> rows = io.reactivex.Single.fromCallable(() -> WeldaTraApplication.getAppComponent().applicationDataBase().feedDao().getByProgramId("prog1"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        // Both feed rows must still be stored under filter type "feed", and the tab's adapter must
        // still hold two items after the content list has come and gone.
        assertEquals(2, rows.stream().filter(row -> "feed".equals(row.getFilterType())).count());
        assertEquals(2, feed.getAdapter().getItemCount());
    }

    @Test
    public void aLikeMadeInBookmarksShowsWhenTheFeedTabsCardIsOpened() throws Exception {
        // backend.get reads a preset response, so the feed and the ALL bookmarks both answer with
        // the f102 item.
        backend.put("api/v1/programs/prog1/feeds", backend.get("api/v1/feed_items/f102"));
        backend.put("api/v1/users/u1/bookmark?channel_id=ALL", backend.get("api/v1/feed_items/f102"));
        MainActivity main = startApp();
        RecyclerView feed = feedTab(main).getRecyclerView();
        await(() -> feed.getChildCount() == 1);
        // The bookmarks screen's first fragment is a BookmarkFragment, whose list must show the
        // one bookmarked item.
        RecyclerView latest = ((BookmarkFragment) Robolectric.buildActivity(ContentListActivity.class, ContentListActivity.Launcher.buildIntent(main,
                FeedConstants.ContentListType.BOOKMARK, "u1")).setup().get().getSupportFragmentManager().getFragments().get(0)).getRecyclerView();
        await(() -> latest.getChildCount() == 1);
        // Tapping the bookmarked card starts a custom tab, and CustomTabToolbarTest.tap taps the
        // heart in that intent's toolbar, which likes f102.
        latest.getChildAt(0).performClick();
        CustomTabToolbarTest.tap(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), R.id.heart_icon);
        // the feed tab's card is bound again with the liked copy (a like changes only its action data)
        until(() -> ((ActivityFeedPagingAdapter) feed.getAdapter()).getCurrentList().get(0).getFeed().getAttributes().getIsLiked() && !feed.hasPendingAdapterUpdates());

        // Opening the feed tab's card starts another custom tab. Its toolbar RemoteViews are
        // applied into a FrameLayout, and the heart must show heart_on, so the like made in
        // bookmarks reached the feed tab's copy.
        feed.getChildAt(0).performClick();
        android.widget.RemoteViews toolbar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(androidx.browser.customtabs.CustomTabsIntent.EXTRA_REMOTEVIEWS);
        android.view.View bar = toolbar.apply(RuntimeEnvironment.getApplication(), new android.widget.FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals(R.drawable.heart_on, shadowOf(((android.widget.ImageView) bar.findViewById(R.id.heart_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTapOnTheSubmittersImageOpensTheirProfile() throws Exception {
        // A submitted item with submitter_id p2. Tapping the card's source image must open
        // UserProfileActivity with "p2" as "user_id".
        startWithOneItem("{\"id\":\"f9\",\"type\":\"feed\",\"attributes\":{\"title\":\"By Grace\",\"source_type\":\"submitted\",\"submitter_id\":\"p2\"}}")
                .findViewById(com.weldatra.gejc.android.googleplay.R.id.card_source_image).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.weldatra.advodroid.userprofile.UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("p2", profile.getStringExtra("user_id"));
    }
}
