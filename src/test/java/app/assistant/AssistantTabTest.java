/*
 * Starts the app signed in against StandInBackend and follows the launcher's intent to
 * MainActivity. It then adds the assistant landing fragment itself. Tests check the tabs, each
 * page's contents and requests, the view model's endpoint lookups and the small inbox widget. The
 * class subscribes to the EventBus so the bottom-nav badge count lands in badge. Loading is
 * asynchronous, so each test awaits a condition before asserting, and the backend's request log
 * shows which calls were made.
 */
package app.assistant;

import static com.weldatra.advodroid.Waits.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent;
import com.weldatra.gejc.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.assistant.landing2.AssistantLandingFragment;
import app.assistant.ui.AssistantFragmentFactory;
import app.assistant.notifications.AssistantNotificationsFragment;
import backend.StandInBackend;
import d.t.a.assistant.explore.AssistantExploreFragment;
import d.t.a.assistant.inbox.AssistantInboxFragment;
import com.weldatra.advodroid.SignedIn;

/** The assistant tab from the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AssistantTabTest {
    private StandInBackend backend;
    private AssistantLandingFragment landing;
    /**
     * Stays -1 until the first BottomNavCounterUpdateEvent arrives, so badge >= 0 tells a test
     * that a count has been posted.
     */
    private int badge = -1;

    @Before
    public void start() throws Exception {
        backend = SignedIn.start();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher's own routing picks the intent MainActivity starts with, so main gets the
        // same extras a normal start would.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Registered before the landing is added, so no count event posted while it loads is
        // missed.
        EventBus.getDefault().register(this);
        landing = AssistantFragmentFactory.newInstance();
        // commitNow attaches the landing at once, so its binding and child pages can be reached as
        // soon as start returns.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, landing).commitNow();
    }

    @After
    public void stop() {
        // Unregistering keeps this instance from receiving events meant for the next test.
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onEvent(BottomNavCounterUpdateEvent event) {
        // The EventBus calls this for each posted event, so badge holds the latest count.
        badge = event.getCount();
    }

    @Test
    public void theLandingShowsTheBootstrapsTabs() throws Exception {
        // The tab count reaches three only once the bootstrap has loaded. The order Inbox,
        // Explore, Notifications is then checked through each tab's content description.
        await(() -> landing.getBinding().tabLayout.getTabCount() == 3);
        assertEquals(3, landing.getBinding().tabLayout.getTabCount());
        assertEquals("Inbox", landing.getBinding().tabLayout.getTabAt(0).view.getContentDescription());
        assertEquals("Explore", landing.getBinding().tabLayout.getTabAt(1).view.getContentDescription());
        assertEquals("Notifications", landing.getBinding().tabLayout.getTabAt(2).view.getContentDescription());
    }

    @Test
    public void theInboxPageListsTheMessagesAndBadgesTheTab() throws Exception {
        // The test reads the message from row 1, so it waits for more than one row. It also waits
        // for a badge event, so badge holds the posted count.
        await(() -> inbox() != null && inbox().getView() != null && rows().getChildCount() > 1 && badge >= 0);
        TextView row = (TextView) rows().getChildAt(1);
        assertEquals("Approve the summer party budget", row.getText().toString());
        assertEquals(1, badge);
        // The request log must also show a call to the inbox count endpoint.
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("assistant/inbox/count")));
    }

    @Test
    public void anInboxRowWithAnAppLinkOpensIt() throws Exception {
        await(() -> inbox() != null && inbox().getView() != null && rows().getChildCount() > 1);
        rows().getChildAt(1).performClick();
        // Clicking a row with an app link has to start DeeplinkHandler with the link as the
        // intent's data.
        Intent next = shadowOf(landing.requireActivity()).getNextStartedActivity();
        assertEquals(com.weldatra.advodroid.deeplinking.DeeplinkHandler.class.getName(), next.getComponent().getClassName());
        assertEquals("sc://feed/f101", next.getDataString());
    }

    @Test
    public void theExplorePageListsTheServicesThenTheQuickActions() throws Exception {
        // Three items on the explore list, together with requests to both the services and
        // quick_actions endpoints, show both sources were loaded.
        await(() -> list(AssistantExploreFragment.class, R.id.recycler_view) != null
                && list(AssistantExploreFragment.class, R.id.recycler_view).getAdapter().getItemCount() == 3);
        RecyclerView list = list(AssistantExploreFragment.class, R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(backend.requests().contains("GET api/v1/programs/prog1/assistant/services"));
        assertTrue(backend.requests().contains("GET api/v1/programs/prog1/assistant/quick_actions"));
    }

    @Test
    public void theNotificationsPageShowsItsCardsAndDismissesOneWithItsRequest() throws Exception {
        await(() -> list(AssistantNotificationsFragment.class, R.id.rv_cards) != null
                && list(AssistantNotificationsFragment.class, R.id.rv_cards).getAdapter().getItemCount() == 2);
        RecyclerView cards = list(AssistantNotificationsFragment.class, R.id.rv_cards);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its rows, so the
        // first card's views can be read.
        cards.measure(1080, 1920);
        cards.layout(0, 0, 1080, 1920);
        View first = cards.getChildAt(0);
        assertEquals("Your leave was approved", ((TextView) first.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("12 to 16 August", ((TextView) first.findViewById(R.id.notification_text)).getText().toString());
        // Dismissing n1 has to remove it from the adapter, leaving n2 first, and send a POST to
        // n1's dismiss endpoint. Waits.until waits for that request.
        first.findViewById(R.id.notification_dismiss).performClick();
        await(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("n2", ((app.cards.CardAdapter) cards.getAdapter()).getCurrentList().get(0).value);
        com.weldatra.advodroid.Waits.until(() -> backend.requests().contains("POST api/v1/programs/prog1/assistant/notifications/n1/dismiss"));
    }

    @Test
    public void showingTheNotificationsPageWithUnreadOnesAcknowledgesThemAll() throws Exception {
        await(() -> landing.getBinding().tabLayout.getTabCount() == 3
                && backend.requests().contains("GET api/v1/programs/prog1/assistant/notifications/count"));
        // This gives the page time to learn there are unread notifications before the tab is
        // selected. It runs the main looper for about half a second (50 × 10 ms).
        for (int i = 0; i < 50; i++) { // the count's answer reaches the page
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        landing.getBinding().tabLayout.getTabAt(2).select();
        String ack = "POST api/v1/programs/prog1/assistant/notifications/acknowledge_all";
        await(() -> backend.requests().contains(ack));
        assertTrue(backend.requests().contains(ack));
    }

    @Test
    public void theAssistantViewModelLooksUpEndpointsAndPostsTheCounts() throws Exception {
        // Taken from the app's component. The wait needs a posted badge and a non-empty search
        // deeplink endpoint, which shows the lookups have been filled.
        AssistantViewModel model = com.weldatra.advodroid.WeldaTraApplication.getComponent().assistantViewModel();
        await(() -> badge >= 0 && !model.getDeeplinkDataEndpoint("search").isEmpty());
        assertEquals(1, badge);
        // Each lookup maps a key to a path under program prog1. The services bootstrap title is
        // the Explore tab's label.
        assertEquals("api/v1/programs/prog1/assistant/inbox", model.getActionEndpoint("inbox"));
        assertEquals("api/v1/programs/prog1/assistant/services", model.getBootstrapEndpoint("services"));
        assertEquals("Explore", model.getBootstrapTitle("services"));
        assertEquals("api/v1/programs/prog1/assistant/search", model.getDeeplinkDataEndpoint("search"));
    }

    /**
     * Returns the landing's first child fragment of the given type, or null while none has been
     * added.
     */
    private Fragment page(Class<?> type) {
        for (Fragment f : landing.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    private RecyclerView list(Class<?> type, int id) {
        Fragment f = page(type);
        // Gives null while the page or its view is missing, so await conditions can call it before
        // the page exists.
        return f == null || f.getView() == null ? null : f.getView().findViewById(id);
    }

    private Fragment inbox() {
        for (Fragment f : landing.getChildFragmentManager().getFragments()) {
            if (f instanceof AssistantInboxFragment) return f;
        }
        return null;
    }

    private ViewGroup rows() {
        View list = inbox().getView().findViewById(com.weldatra.gejc.android.googleplay.R.id.inbox_list);
        return (ViewGroup) list;
    }

    @Test
    public void theSmallWidgetShowsTheFirstMessageAndHowManyMore() throws Exception {
        // the start loads the current program (whose name the widget shows) from room.db
        await(() -> landing.getBinding().tabLayout.getTabCount() == 3
                && com.weldatra.advodroid.cache.CacheManager.getInstance().getCurrentProgram() != null);
        // Replaces the backend's inbox answer with one message holding three items. The widget
        // then has to show the first item's text and "2 more" for the other two.
        backend.put("api/v1/programs/prog1/assistant/inbox", "{\"data\":[{\"id\":\"m1\",\"subject\":{\"inbox_items\":["
                + "{\"inbox_item_text\":\"Sign the travel policy\",\"identifier\":\"i1\"},{\"inbox_item_text\":\"b\",\"identifier\":\"i2\"},"
                + "{\"inbox_item_text\":\"c\",\"identifier\":\"i3\"}]}}]}");
        org.robolectric.shadows.ShadowAppWidgetManager widgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(landing.requireContext()));
        // Two placed widgets are updated together; each gets the content.
        int[] ids = widgets.createWidgets(com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall.class, R.layout.assistant_inbox_widget_small, 2);
        // Each of the two widgets is checked. Waiting for the info text first gives the update
        // time to reach both before the assertions.
        for (int id : ids) {
            await(() -> "2 more".equals(((TextView) widgets.getViewFor(id).findViewById(R.id.widget_info)).getText().toString()));
            assertEquals("Sign the travel policy", ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_title)).getText().toString());
            assertEquals("2 more", ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_info)).getText().toString());
            assertEquals("Acme News", ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_program_name)).getText().toString());
        }
    }
}
