/*
 * Exercises the Submit tab, SubmissionStatsFragment, against the backend data that
 * SignedIn.start() serves, opening the tab through CreatePostTest.openTab with a readiness
 * condition. The tests cover the stats line and the type buttons, the list of pending and draft
 * posts with their kind headers, deleting a stored draft, and opening a post from its row. Rows
 * are read after listed() has laid out the RecyclerView by hand. The last test drives MainActivity
 * through stop and restart so that a profile loaded late makes the tab list drafts above the
 * pending posts. stop() shuts down the backend that each test starts.
 */
package app.meldalix;

import static com.weldatra.advodroid.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import com.weldatra.gejc.android.googleplay.R;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.submitcontent.CreatePostTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.StandInBackend;
import io.reactivex.schedulers.Schedulers;
import com.weldatra.advodroid.SignedIn;

@RunWith(RobolectricTestRunner.class)
public class SubmitTabTest {
    /**
     * A submit summary with one draft and one pending post, both in the "News" channel, so a
     * complete summary gives two kinds of two rows each.
     */
    private static final String DRAFT_AND_PENDING = "{\"drafts\": [ { \"id\": \"f300\", \"type\": \"feed\", \"attributes\": "
            + "{ \"title\": \"Half a plan\", \"publication_state\": \"draft\", \"content_channel_info\": [ { \"id\": \"c1\", \"name\": \"News\" } ] } } ], "
            + "\"pending\": [ { \"id\": \"f200\", \"type\": \"feed\", \"attributes\": { \"title\": \"Team lunch\", \"publication_state\": \"pending\", "
            + "\"content_channel_info\": [ { \"id\": \"c1\", \"name\": \"News\" } ] } } ] }";
    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theTabShowsTheStatsFromTheBackendAndTheFiveTypeButtons() throws Exception {
        backend = SignedIn.start();
        SubmissionStatsFragment tab = CreatePostTest.openTab(() -> true);
        // Polls for up to 300 rounds of about 10 ms, idling the main looper each time, until the
        // stats text arrives from the backend.
        for (int i = 0; i < 300 && tab.binding.statsText.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("7 posts · 120 views · 9 likes", tab.binding.statsText.getText().toString());
        // The container holds exactly one button per submission type, five in all.
        assertEquals(5, tab.binding.submissionTypeContainer.getChildCount());
    }

    @Test
    public void theTabListsTheBackendsPendingSubmissions() throws Exception {
        backend = SignedIn.start();
        SubmissionStatsFragment tab = CreatePostTest.openTab(() -> true);
        // Two rows: the "pending" kind header and the single pending post.
        RecyclerView list = listed(tab, 2);

        assertEquals(tab.getString(R.string.submit_kind_pending), ((TextView) list.getChildAt(0)).getText().toString());
        // A post row shows its channel name, a newline, then its title.
        assertEquals("News\nTeam lunch", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void aSummaryWithDraftsListsThemWhileTheProfilesDraftFlagsAreNotComplete() throws Exception {
        backend = SignedIn.start();
        // The summary holds only a draft; the tab opens only after the profile is cached, because
        // drafts are listed only while the profile's draft flags are not complete.
        backend.put("api/v1/programs/prog1/users/u1/submit_summary", "{\"drafts\": [ { \"id\": \"f300\", \"type\": \"feed\", \"attributes\": "
                + "{ \"title\": \"Half a plan\", \"publication_state\": \"draft\", \"content_channel_info\": [ { \"id\": \"c1\", \"name\": \"News\" } ] } } ] }");
        SubmissionStatsFragment tab = CreatePostTest.openTab(() -> CacheManager.getInstance().getProfileData() != null);
        RecyclerView list = listed(tab, 2);

        assertEquals(tab.getString(R.string.submit_kind_draft), ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("News\nHalf a plan", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void aDeletedDraftIsNoLongerStored() throws Exception {
        backend = SignedIn.start();
        CreatePostTest.openTab(() -> CacheManager.getInstance().getProfileData() != null);
        app.assistant.dao.PreviewDao stored = com.weldatra.advodroid.WeldaTraApplication.getComponent().applicationDataBase().getChannelDao();
        // Waits until the draft preview "p1" has been stored; the lookup runs on the io scheduler
        // and blocks until it returns.
        until(() -> stored.getPreview("p1").subscribeOn(Schedulers.io()).blockingGet() != null);

        // TestObserver records the completion, so the wait below can end on either completion or
        // error, and assertComplete then tells the two apart.
        io.reactivex.observers.TestObserver<Void> deleted = com.weldatra.advodroid.WeldaTraApplication.getComponent().submissionRepository().deleteDraft("p1").test();
        until(deleted::isTerminated);

        deleted.assertComplete();
        assertNull(stored.getPreview("p1").subscribeOn(Schedulers.io()).blockingGet());
    }

    @Test
    public void anImagePostsRowOpensThePost() throws Exception {
        backend = SignedIn.start();
        // Clears the shared queue so the row tap below is not throttled by earlier events.
        app.queue.EventQueue.getInstance().clear();
        backend.put("api/v1/programs/prog1/users/u1/submit_summary", "{\"pending\": [ { \"id\": \"f201\", \"type\": \"feed\", \"attributes\": "
                + "{ \"title\": \"Roof garden\", \"content_type\": \"image\", \"publication_state\": \"pending\", \"content_channel_info\": [ { \"id\": \"c1\", \"name\": \"News\" } ] } } ] }");
        SubmissionStatsFragment tab = CreatePostTest.openTab(() -> true);

        // Row 0 is the "pending" header, so row 1 is the post itself.
        listed(tab, 2).getChildAt(1).performClick();

        android.content.Intent opened = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals("com.weldatra.advodroid.activity.FeedWebViewActivity", opened.getComponent().getClassName());
        // The post opens in FeedWebViewActivity with its id passed as "feed_id".
        assertEquals("f201", opened.getStringExtra("feed_id"));
    }

    @Test
    public void aProfileLoadedAfterTheFirstSummaryListsTheDraftsAboveThePendingPosts() throws Exception {
        backend = SignedIn.start();
        String profile = backend.get("api/v1/profiles/p1");
        // The start can't load the profile, so the tab's first summary lists no drafts.
        backend.put("api/v1/profiles/p1", "{}");
        backend.put("api/v1/programs/prog1/users/u1/submit_summary", DRAFT_AND_PENDING);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        ((AHBottomNavigation) main.get().findViewById(R.id.bottom_navigation)).getViewAtPosition(2).performClick();
        SubmissionStatsFragment tab = (SubmissionStatsFragment) ((FragmentPagerAdapter) ((ViewPager) main.get().findViewById(R.id.view_pager)).getAdapter()).getItem(2);
        // Two rows here: the pending header and the pending post, with no drafts yet.
        listed(tab, 2);

        // The app comes back into view under another window (started, not resumed): the start
        // loads the profile, and nothing else asks the tab to load again.
        main.pause().stop();
        backend.put("api/v1/profiles/p1", profile);
        main.restart().start();

        // Four rows: the draft header and the draft, then the pending header and the pending post.
        RecyclerView list = listed(tab, 4);
        assertEquals(tab.getString(R.string.submit_kind_draft), ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(tab.getString(R.string.submit_kind_pending), ((TextView) list.getChildAt(2)).getText().toString());
    }

    /** Lays out the tab's list until it shows the rows. */
    private static RecyclerView listed(SubmissionStatsFragment tab, int rows) throws InterruptedException {
        RecyclerView list = tab.binding.submissionList;
        // RecyclerView creates its child views only during layout, so each round idles the looper,
        // then measures and lays the list out at 1080x1920, for up to 500 rounds of about 10 ms.
        for (int i = 0; i < 500 && list.getChildCount() < rows; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }
        // Asserts the exact count, so extra rows fail the test just as missing ones do.
        assertEquals(rows, list.getChildCount());
        return list;
    }
}
