package app.meldalix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

@RunWith(RobolectricTestRunner.class)
public class SubmitTabTest {
    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theTabShowsTheStatsFromTheBackendAndTheFiveTypeButtons() throws Exception {
        backend = SignedIn.start();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        SubmissionStatsFragment tab = SubmissionStatsFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        for (int i = 0; i < 300 && tab.binding.statsText.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("7 posts · 120 views · 9 likes", tab.binding.statsText.getText().toString());
        assertEquals(5, tab.binding.submissionTypeContainer.getChildCount());
    }

    @Test
    public void theTabListsTheBackendsPendingSubmissions() throws Exception {
        backend = SignedIn.start();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();

        SubmissionStatsFragment tab = SubmissionStatsFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = listed(tab, 2);

        assertEquals(main.getString(R.string.submit_kind_pending), ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("News\nTeam lunch", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void aSummaryWithDraftsListsThemWhileTheProfilesDraftFlagsAreNotComplete() throws Exception {
        backend = SignedIn.start();
        backend.put("api/v1/programs/prog1/users/u1/submit_summary", "{\"drafts\": [ { \"id\": \"f300\", \"type\": \"feed\", \"attributes\": "
                + "{ \"title\": \"Half a plan\", \"publication_state\": \"draft\", \"content_channel_info\": [ { \"id\": \"c1\", \"name\": \"News\" } ] } } ] }");
        SubmissionStatsFragment tab = CreatePostTest.openTab(() -> CacheManager.getInstance().getProfileData() != null);
        RecyclerView list = listed(tab, 2);

        assertEquals(tab.getString(R.string.submit_kind_draft), ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("News\nHalf a plan", ((TextView) list.getChildAt(1)).getText().toString());
    }

    /** Lays out the tab's list until it shows the rows. */
    private static RecyclerView listed(SubmissionStatsFragment tab, int rows) throws InterruptedException {
        RecyclerView list = tab.binding.submissionList;
        for (int i = 0; i < 500 && list.getChildCount() < rows; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }
        assertEquals(rows, list.getChildCount());
        return list;
    }
}
