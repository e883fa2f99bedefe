/*
 * Opens an item in a custom tab, taps its likes count, and follows the started intent into the
 * content list that shows who liked the item. Rows are checked after the backend's reactions load,
 * then a row tap and a pull to refresh are exercised. The event queue singleton is cleared both
 * before and after, so the test neither sees nor leaves queued events.
 */
package app.reactions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import java.lang.reflect.Field;

import app.queue.EventQueue;
import app.reactions.feed.ui.LikeListFragment;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/** The likes count of an item opens who liked it (from the backend); a row opens that user's profile; pulling the list reloads it. */
@RunWith(RobolectricTestRunner.class)
public class LikeListTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = SignedIn.start();
        // Clearing here as well drops events queued by other tests or by setup, before this test
        // runs.
        EventQueue.getInstance().clear();
    }

    @After
    public void stop() {
        backend.stop();
        EventQueue.getInstance().clear();
    }

    @Test
    public void theLikesCountListsWhoLikedTheItemARowOpensTheirProfileAndPullingReloads() throws Exception {
        Intent tab = CustomTabToolbarTest.openItemInCustomTab();
        CustomTabToolbarTest.tap(tab, R.id.like_count);
        // The tap starts its screen through the application, so the intent is read from the
        // application's shadow.
        Intent likes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContentListActivity list = Robolectric.buildActivity(ContentListActivity.class, likes).setup().get();
        LikeListFragment fragment = (LikeListFragment) list.getSupportFragmentManager().findFragmentById(R.id.root_container);
        RecyclerView rows = fragment.binding.recyclerView;
        // The reactions load asynchronously; the test waits for both rows the backend returns.
        com.weldatra.advodroid.Waits.until(() -> rows.getAdapter().getItemCount() == 2);
        // Without an explicit measure and layout the RecyclerView creates no child views, and
        // getChildAt(0) would be null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        View first = rows.getChildAt(0);
        assertEquals("Grace Hopper", ((TextView) first.findViewById(R.id.like_name)).getText().toString());
        first.performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The row opens the profile of the user who reacted, passing that user's id.
        assertEquals("u7", profile.getStringExtra("user_id"));

        // Pull to refresh loads the list again.
        backend.put("api/v1/feed_items/f102/reactions", "{\"data\":[{\"id\":\"r3\",\"user_id\":\"u9\",\"name\":\"Ada Lovelace\"}]}");
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called the way a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.binding.swipeRefresh)).onRefresh();
        // The backend now returns one reaction, so the reload brings the list down to one row.
        com.weldatra.advodroid.Waits.until(() -> rows.getAdapter().getItemCount() == 1);
    }
}
