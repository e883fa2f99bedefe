/*
 * Opens AssistantExploreActivity through createIntent with different extras and checks which list
 * it shows against the backend from SignedIn. List type TLC shows a channel's links, no extras
 * shows the bootstrap's quick actions, and an endpoint with no list type or an unknown one shows
 * the Explore services list. What clicks do is checked through the backend's request log or
 * Robolectric's record of started activities. Two of the tests first load the assistant bootstrap,
 * one directly and one through a full app start, before opening the screen.
 */
package com.weldatra.advodroid.assistant;

import static com.weldatra.advodroid.Waits.await;
import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/** The assistant's list screen, opened by its intent, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AssistantExploreActivityTest {
    /**
     * Path prefix shared by the assistant endpoints of program prog1.
     */
    private static final String A = "api/v1/programs/prog1/assistant/";
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = SignedIn.start();
        // Empties the shared EventQueue so that no events from an earlier test remain.
        app.queue.EventQueue.getInstance().clear();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Null extras are passed through as they are, which gives the no-extras case.
     */
    private AssistantExploreActivity open(Bundle extras) {
        return Robolectric.buildActivity(AssistantExploreActivity.class,
                AssistantExploreActivity.createIntent(WeldaTraApplication.getAppContext(), extras)).setup().get();
    }

    @Test
    public void aTlcListShowsTheChannelsLinksAndViewAllOpensExplore() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("assistant_list_type", "TLC");
        extras.putString("id", "c1");
        // the assistant's actions, as a start that went through the assistant tab left them
        java.util.concurrent.atomic.AtomicBoolean loaded = new java.util.concurrent.atomic.AtomicBoolean();
        // Both the success and the error handler set the flag, so the wait below ends on either
        // outcome.
        WeldaTraApplication.getComponent().assistantRepository().fetchBlocks("api/v1/programs/prog1/assistant/bootstrap")
                .subscribe(blocks -> loaded.set(true), error -> loaded.set(true));
        // The same polling as Waits.await, up to 500 rounds of 10 ms. It does not fail by itself;
        // the assertions that follow do.
        for (int i = 0; i < 500 && !loaded.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        AssistantExploreActivity activity = open(extras);
        ViewGroup links = activity.findViewById(R.id.tlc_links);
        // await does not fail when time runs out, so a timeout shows up in the assertions that
        // follow.
        await(() -> links.getChildCount() > 0);
        assertEquals("Links", activity.getTitle().toString());
        assertEquals("Benefits portal", ((TextView) links.getChildAt(0)).getText().toString());

        links.getChildAt(0).performClick();
        // A tap on a link starts an activity whose data is that link's target.
        assertEquals("sc://feed/f100", String.valueOf(shadowOf(activity).getNextStartedActivity().getData()));
        // The simulated clock moves on one second, so the next click does not happen at the same
        // instant as the first.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        activity.findViewById(R.id.view_all).performClick();
        Intent viewAll = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), viewAll.getComponent().getClassName());
        // View all goes through MainActivity, carrying a deep_link_uri extra.
        assertTrue(viewAll.hasExtra("deep_link_uri"));
    }

    @Test
    public void withoutExtrasItListsTheBootstrapsServicesAndQuickActions() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // A full start through the main screen loads the bootstrap, which the view model then
        // holds.
        Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        // Waits until the view model has a quick_actions endpoint, which the screen opened without
        // extras uses.
        await(() -> !WeldaTraApplication.getComponent().assistantViewModel().getBootstrapEndpoint("quick_actions").isEmpty());
        RecyclerView rows = open(null).findViewById(R.id.recycler_view);
        // The quick actions list has three rows, and the request log confirms they came from the
        // quick_actions endpoint.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertTrue(backend.requests().contains("GET " + A + "quick_actions"));
    }

    @Test
    public void otherwiseItListsTheServicesAndATapSendsOneOrOpensItsWebAddress() throws Exception {
        Bundle extras = new Bundle();
        AssistantExploreActivity activity = showsTheServices(extras);
        RecyclerView rows = activity.findViewById(R.id.recycler_view);

        // The first service runs on tap, which the backend sees as a POST to its run path.
        rows.getChildAt(0).performClick();
        await(() -> backend.requests().contains("POST " + A + "services/s1/run"));
        // await does not fail by itself, so the request is asserted again after it.
        assertTrue(backend.requests().contains("POST " + A + "services/s1/run"));
        // The second service opens its web address in WebViewActivity instead of sending a
        // request.
        rows.getChildAt(1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.weldatra.advodroid.activity.WebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void aListTypeOutsideCacheResetShowsTheExploreList() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("assistant_list_type", "NO_SUCH_LIST");
        // An unknown list type falls back to the same Explore list as having no list type.
        showsTheServices(extras);
    }

    /** Opens the screen on the services endpoint and checks it shows the Explore list. */
    private AssistantExploreActivity showsTheServices(Bundle extras) throws Exception {
        // The endpoint is added to the caller's bundle, so any list type set there is kept.
        extras.putString("endpoint", A + "services");
        AssistantExploreActivity activity = open(extras);
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // Polling ends once the first row is laid out, or after about five seconds.
        await(() -> rows.getChildCount() > 0);
        assertEquals("Explore", activity.getTitle().toString());
        assertEquals("Book a meeting room", ((TextView) rows.getChildAt(0)).getText().toString());
        return activity;
    }
}
