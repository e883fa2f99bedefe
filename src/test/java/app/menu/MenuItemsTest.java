/*
 * Taps the menu tab's items and checks which screen each one starts, then signs out from the menu.
 * Every test starts its own backend, marks the user active and runs the launcher into
 * MainActivity. Menu taps go through a shared helper that returns the intent the tap started.
 * After each test the event queue singleton is cleared and the backend stopped, so queued events
 * and server state do not reach the next test.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.birbit.android.jobqueue.JobManager;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.advodroid.userprofile.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.FeedConstants;
import app.SessionUtils;
import app.queue.EventQueue;
import app.upload.image.FollowChannelJob;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/** The menu tab's items from the app's start, and sign-out from the menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemsTest {
    private StandInBackend backend;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // The signed-in backend is kept so that stop() can shut it down and the sign-out test can
        // read the requests it received.
        backend = SignedIn.start();
        SessionUtils.setUserStatus("active");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @After
    public void stop() {
        // The event queue is a process-wide singleton, so anything left queued would carry over
        // into the next test.
        EventQueue.getInstance().clear();
        backend.stop();
    }

    /**
     * Taps the menu item with this key and returns the class name of the activity it started.
     */
    private String opened(String key) {
        Intent next = com.weldatra.advodroid.explore.ExploreTest.tapMenuItem(main, key);
        return next.getComponent().getClassName();
    }

    @Test
    public void eachItemOpensItsScreen() {
        assertEquals(SCPreferencesFragmentActivity.class.getName(), opened("settings"));
        assertEquals(UserProfileActivity.class.getName(), opened("profile"));
        assertEquals(ShareIntentBlankActivity.class.getName(), opened("invite"));
        Intent bookmarks = com.weldatra.advodroid.explore.ExploreTest.tapMenuItem(main, "bookmarks");
        assertEquals(ContentListActivity.class.getName(), bookmarks.getComponent().getClassName());
        // Bookmarks open the shared content list, told which list to show through an extra.
        assertEquals(FeedConstants.ContentListType.BOOKMARK, bookmarks.getSerializableExtra("content_list_type"));
        // Search starts no screen class directly; its intent carries an app link whose data begins
        // with the search route.
        Intent search = com.weldatra.advodroid.explore.ExploreTest.tapMenuItem(main, "serch_view");
        assertTrue(search.getData().toString().startsWith("sc://search"));
    }

    @Test
    public void signOutCancelsTheQueuedJobsSendsTheSignOutAndRestartsFromTheLauncher() throws Exception {
        JobManager jobs = WeldaTraApplication.getAppComponent().apiJobManagerHandler().getJobManager();
        // Stopping the job manager keeps the follow job below from running before sign-out.
        jobs.stop();
        // count() waits until the job thread has handled the stop, so the queued follow cannot start first
        java.util.concurrent.CompletableFuture.supplyAsync(jobs::count).get();
        jobs.addJobInBackground(new FollowChannelJob("c2", "u1", "token", true, true, null));
        com.weldatra.advodroid.explore.ExploreTest.tapMenuItem(main, "signout");
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SessionUtils.getSessionToken());
        assertEquals(LauncherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        jobs.start();
        // After restarting, wait until the sign-out request reaches the backend.
        com.weldatra.advodroid.Waits.until(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/users/u1/sign_out")));
        // The short sleep gives a follow job that wrongly survived sign-out time to reach the
        // backend before the check.
        Thread.sleep(300);
        // The request list is the failure message, so a failing run shows what was sent.
        assertFalse(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.contains("/follow")));
    }
}
