package app.feed;

import static com.weldatra.advodroid.Waits.await;
import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.FeedConstants;
import app.SessionUtils;
import app.hilt.fragment.BookmarkFragment;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/** Content lists (recent activity, bookmarks, submissions, search results) opened by their intents from the running app. */
@RunWith(RobolectricTestRunner.class)
public class ContentListTest {
    /**
     * ONE holds r200 alone, while TWO puts r201 ahead of r200. Switching an answer between them
     * changes both the item count and the first title.
     */
    private static final String ONE = "{\"data\":[{\"id\":\"r200\",\"type\":\"feed\",\"attributes\":{\"title\":\"Quarterly results\"}}]}";
    private static final String TWO = "{\"data\":[{\"id\":\"r201\",\"type\":\"feed\",\"attributes\":{\"title\":\"New today\"}},"
            + "{\"id\":\"r200\",\"type\":\"feed\",\"attributes\":{\"title\":\"Quarterly results\"}}]}";
    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = SignedIn.start();
        // Set before any activity is built in a test.
        SessionUtils.setUserStatus("active");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private ContentListActivity openRecent() {
        MainActivity main = startApp();
        // Opens the recent-activity kind for user u1 on top of a freshly started main screen.
        return open(ContentListActivity.buildKindIntent(main, null, null, FeedConstants.ContentListType.RECENT, "", "u1", FeedConstants.Kind.RECENT));
    }

    private static MainActivity startApp() {
        // The main screen is built from the intent the launcher started, so it starts the way the
        // launcher routes into it.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    private static ContentListActivity open(Intent intent) {
        return Robolectric.buildActivity(ContentListActivity.class, intent).setup().get();
    }

    private static void pull(BookmarkFragment list) throws Exception {
        // mListener is a private field of SwipeRefreshLayout. It is read by reflection so
        // onRefresh can be called exactly as a swipe would call it, without a gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getRefreshLayout())).onRefresh();
    }

    private static boolean shows(BookmarkFragment list, String title) {
        // True only when the list holds exactly one item with that title.
        return count(list) == 1 && title.equals(list.getFeedAdapter().getCurrentList().get(0).getFeed().getTitle());
    }

    @Test
    public void twoSubmissionKindsAndTwoSearchesEachShowTheirOwnItems() throws Exception {
        // The two kinds and the two content ids each get a different answer, so each list showing
        // its own title shows that the intent's parameters reach its request.
        String other = "{\"data\":[{\"id\":\"r300\",\"type\":\"feed\",\"attributes\":{\"title\":\"Other\"}}]}";
        backend.put("api/v1/users/u1/submission_summary?kind=pending", ONE);
        backend.put("api/v1/users/u1/submission_summary?kind=published", other);
        backend.put("api/v1/users/u1/search_view_all?page=1&content_id=c1", ONE);
        backend.put("api/v1/users/u1/search_view_all?page=1&content_id=c2", other);
        MainActivity main = startApp();
        BookmarkFragment pending = list(open(ContentListActivity.buildKindIntent(main, null, null, FeedConstants.ContentListType.SUBMISSION_SUMMARY, "", "p1", FeedConstants.Kind.PENDING)));
        until(() -> shows(pending, "Quarterly results"));
        BookmarkFragment published = list(open(ContentListActivity.buildKindIntent(main, null, null, FeedConstants.ContentListType.SUBMISSION_SUMMARY, "", "p1", FeedConstants.Kind.PUBLISHED)));
        until(() -> shows(published, "Other"));
        BookmarkFragment first = list(open(ContentListActivity.buildApiIntent(main, null, null, FeedConstants.ContentListType.SEARCH_VIEW_ALL, "Results", "p1", "c1")));
        until(() -> shows(first, "Quarterly results"));
        BookmarkFragment second = list(open(ContentListActivity.buildApiIntent(main, null, null, FeedConstants.ContentListType.SEARCH_VIEW_ALL, "Results", "p1", "c2")));
        until(() -> shows(second, "Other"));
    }

    @Test
    public void aPullToRefreshOnBookmarksShowsJustWhatTheServerLists() throws Exception {
        // Only the channel_id=ALL answer has items; the plain bookmark path answers empty.
        // Fragment 0 is the latest tab.
        backend.put("api/v1/users/u1/bookmark?channel_id=ALL", TWO);
        backend.put("api/v1/users/u1/bookmark", "{\"data\":[]}");
        BookmarkFragment latest = (BookmarkFragment) open(ContentListActivity.Launcher.buildIntent(startApp(), FeedConstants.ContentListType.BOOKMARK, "u1"))
                .getSupportFragmentManager().getFragments().get(0);
        until(() -> count(latest) == 2);
        // After the list shows two items the answer changes to ONE, and after the pull the list
        // must hold exactly that one item, so a refresh replaces the list rather than merging into
        // it.
        backend.put("api/v1/users/u1/bookmark?channel_id=ALL", ONE);
        pull(latest);
        until(() -> shows(latest, "Quarterly results"));
    }

    private static BookmarkFragment list(ContentListActivity activity) {
        return (BookmarkFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_container);
    }

    private static int count(BookmarkFragment list) {
        RecyclerView view = list.getRecyclerView();
        // Returns -1 while no adapter is set, so a list not yet bound is told apart from an empty
        // one.
        return view.getAdapter() == null ? -1 : view.getAdapter().getItemCount();
    }

    @Test
    public void theRecentListShowsItsItemsAndPullToRefreshReloadsIt() throws Exception {
        backend.put("api/v1/users/u1/recent", ONE);
        ContentListActivity activity = openRecent();
        // The screen title comes from the recent_activity string resource.
        assertEquals(activity.getString(R.string.recent_activity), ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        BookmarkFragment list = list(activity);
        await(() -> count(list) == 1);
        assertEquals(1, count(list));

        // The answer changes to TWO before the pull, so after it the list must grow to two items
        // with New today first, and the spinner must have stopped.
        backend.put("api/v1/users/u1/recent", TWO);
        SwipeRefreshLayout refresh = list.getRefreshLayout();
        assertTrue(refresh.isEnabled());
        pull(list);
        await(() -> count(list) == 2);
        assertEquals(2, count(list));
        assertEquals("New today", list.getFeedAdapter().getCurrentList().get(0).getFeed().getTitle());
        assertTrue(!refresh.isRefreshing());
    }

    @Test
    public void aListThatFailsShowsTheErrorAndRetryLoadsIt() throws Exception {
        // Nothing has been put on the recent path before the screen opens, and the test waits for
        // the load to fail into the retry dialog.
        ContentListActivity activity = openRecent();
        BookmarkFragment list = list(activity);
        await(() -> retryDialog(activity) != null);
        assertTrue(retryDialog(activity).isShowing());
        assertEquals(0, count(list));

        backend.put("api/v1/users/u1/recent", ONE);
        // The answer is put before retry is clicked, so the retried load finds one item and the
        // view state returns to 0.
        retryDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> count(list) == 1);
        assertEquals(1, count(list));
        assertEquals(0, list.getMultiStateView().getViewState());
    }

    /** The list screen's own dialog (the main screen under it may show one of its own). */
    private static AlertDialog retryDialog(ContentListActivity activity) {
        // Each shown dialog's context is unwrapped through ContextWrappers until it reaches the
        // activity or a context that is not a wrapper. Only an AlertDialog that leads to this
        // activity is returned; if none does, null is returned.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.content.Context context = dialog.getContext();
            while (context instanceof android.content.ContextWrapper && context != activity) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            if (dialog instanceof AlertDialog && context == activity) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void bookmarksShowTheirLatestAndUnreadTabsEachWithAllItsItems() throws Exception {
        backend.put("api/v1/users/u1/bookmark?channel_id=ALL", TWO);
        backend.put("api/v1/users/u1/bookmark?channel_id=UNREAD", ONE);
        // The latest and unread tabs each get their own answer, two items and one, while the plain
        // bookmark path answers empty.
        backend.put("api/v1/users/u1/bookmark", "{\"data\":[]}");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ContentListActivity activity = Robolectric.buildActivity(ContentListActivity.class,
                ContentListActivity.Launcher.buildIntent(main, FeedConstants.ContentListType.BOOKMARK, "u1")).setup().get();
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.unread), tabs.getTabAt(1).getText().toString());
        // Fragment 0 is the latest tab with filter ALL and fragment 1 the unread tab with filter
        // UNREAD, and each must show all of its own answer.
        BookmarkFragment latest = (BookmarkFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(FeedConstants.FilterType.ALL, latest.getFilterType());
        BookmarkFragment unread = (BookmarkFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(FeedConstants.FilterType.UNREAD, unread.getFilterType());
        await(() -> count(latest) == 2 && count(unread) == 1);
        assertEquals(2, count(latest));
        assertEquals(1, count(unread));
        assertEquals("Quarterly results", unread.getFeedAdapter().getCurrentList().get(0).getFeed().getTitle());
    }

    @Test
    public void aListFragmentMadeWithoutArgumentsShowsItsEmptyStateAndIsRemovedCleanly() {
        ContentListActivity activity = openRecent();
        // A BookmarkFragment made without arguments, added by hand to the recent list's container.
        BookmarkFragment bare = new BookmarkFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.root_container, bare).commitNow();
        // With no arguments the fragment shows view state 1. After removal it has neither a view
        // nor an attachment.
        assertEquals(1, bare.getMultiStateView().getViewState());
        activity.getSupportFragmentManager().beginTransaction().remove(bare).commitNow();
        assertTrue(bare.getView() == null && !bare.isAdded());
    }
}
