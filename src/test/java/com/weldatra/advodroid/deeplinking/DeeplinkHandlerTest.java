/*
 * Robolectric tests of DeeplinkHandler, the activity that takes VIEW intents and widget clicks.
 * open() resolves a link through the manifest, asserts that DeeplinkHandler takes it, builds the
 * handler and returns the intent it starts next. The tests check where that intent goes for each
 * session state: signed out, guest, active, registering, no environment URL, bypass flag. follow()
 * checks an intent's target class and builds that activity. land() and opened() chain it through
 * the launcher and the main screen, down to the screen the link should open. setUp() resets the
 * static state the handler reads. A backend is started only by tests that go through startApp().
 */
package com.weldatra.advodroid.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.weldatra.advodroid.SignedIn;
import com.weldatra.advodroid.Waits;
import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.advodroid.assistant.AssistantExploreActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.explore.ExploreActivity;
import com.weldatra.advodroid.userprofile.UserProfileActivity;
import com.weldatra.gejc.android.googleplay.R;
import com.weldatra.advodroid.events.SwitchProgramEvent;
import com.weldatra.advodroid.login.LoginBootStrapActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.SessionUtils;
import app.analytics.Analytics;
import app.preferences.AppPreferences;
import app.queue.EventQueue;
import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkHandlerTest {

    @Before
    public void setUp() {
        SessionUtils.clearSession();
        // A non-null environment URL is the normal case.
        // withoutAnEnvironmentTheLinkGoesToSignInBootstrap sets it to null to reach the bootstrap
        // branch.
        AppPreferences.setEnvironmentUrl("http://127.0.0.1");
        // Clears the pending deep link, so assertions on it see only the link of the current test.
        CacheManager.getInstance().setPendingDeeplink(null);
        // linkOfAnotherProgramAsksForTheSwitch reads a sticky SwitchProgramEvent, and sticky
        // events outlive a test unless they are removed.
        EventBus.getDefault().removeAllStickyEvents();
        EventQueue.getInstance().clear(); // the queue is static: a tap taken by an earlier test holds its slot
    }

    @After
    public void tearDown() {
        SessionUtils.clearSession();
        // JUnit makes a new instance per test, so backend is null unless this test called
        // startApp().
        if (backend != null) backend.stop();
    }

    private StandInBackend backend;

    /** Starts the app as the signed-in member with this status, until the program list has loaded. */
    private MainActivity startApp(String status) throws Exception {
        backend = SignedIn.start();
        // The status is set after SignedIn.start(), so this value is the one in effect when the
        // launcher runs.
        SessionUtils.setUserStatus(status);
        MainActivity main = follow(MainActivity.class, Shadows.shadowOf(Robolectric.buildActivity(LauncherActivity.class).setup().get()).getNextStartedActivity());
        // The login-state value can be null while loading; Boolean.TRUE.equals treats null as not
        // yet done instead of throwing.
        Waits.until(() -> Boolean.TRUE.equals(CacheManager.getInstance().getProgramSettings().getLoginState().getValue()));
        return main;
    }

    /** Sends the link and follows it through the launcher to the main screen it lands on. */
    private MainActivity land(String link) throws InterruptedException {
        // The handler's next intent must target the launcher, and the launcher's must target
        // MainActivity; follow() asserts each hop.
        LauncherActivity launcher = follow(LauncherActivity.class, open(link));
        return follow(MainActivity.class, Shadows.shadowOf(launcher).getNextStartedActivity());
    }

    /** The screen the main screen opens for the link, up. */
    private Intent opened(String link, Class<? extends Activity> screen) throws InterruptedException {
        // The screen must still be running after setup, which means it accepted the extras the
        // link gave it. Its intent is returned so the caller can check those extras.
        Activity shown = follow(screen, Shadows.shadowOf(land(link)).getNextStartedActivity());
        assertFalse(shown.isFinishing());
        return shown.getIntent();
    }

    /** Fires the VIEW intent as the system would: through the manifest's filter. */
    private Intent open(String link) throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolving through the package manager tests the manifest's intent filter, not only the
        // handler's code.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes " + link, target);
        assertEquals(DeeplinkHandler.class.getName(), target.activityInfo.name);
        DeeplinkHandler handler = Robolectric.buildActivity(DeeplinkHandler.class, view).setup().get();
        // the handler waits for the program session, which the app's start fills from room.db
        Waits.await(() -> Shadows.shadowOf(handler).peekNextStartedActivity() != null);
        // Consumes the intent that the wait above only peeked at.
        return Shadows.shadowOf(handler).getNextStartedActivity();
    }

    private void signIn(String status) {
        SessionUtils.setSession("u1", "p1", "token-1", "7", "acme");
        SessionUtils.setUserStatus(status);
    }

    private static <T extends Activity> T follow(Class<T> type, Intent intent) {
        // Fails with a clear class-name mismatch before building the wrong activity, or throws
        // when the intent has no component.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void signedOutLinkWaitsAcrossSignInThenOpensItsTab() throws InterruptedException {
        // Signed out, the handler sends the user to AssetsLoadingActivity with the link's program
        // query value, and keeps the whole link as pending.
        Intent next = open("sc://assistant?program=7");
        assertEquals(AssetsLoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra(AssetsLoadingActivity.EXTRA_PROGRAM_ID));
        assertEquals("sc://assistant?program=7", CacheManager.getInstance().getPendingDeeplink());

        // After sign-in, a plain launcher start without the link must still deliver it.
        // MainActivity gets it as deep_link_uri with selected_tab "assistant", and the pending
        // link is cleared so it is used only once.
        signIn("active");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = follow(MainActivity.class, Shadows.shadowOf(launcher).getNextStartedActivity());
        assertEquals("sc://assistant?program=7", main.getIntent().getStringExtra("deep_link_uri"));
        assertEquals("assistant", main.getIntent().getStringExtra("selected_tab"));
        assertNull(CacheManager.getInstance().getPendingDeeplink());
    }

    @Test
    public void linksFromTheAppsStartOpenTheirScreensOrTabs() throws Exception {
        startApp("active");
        // Each link's path segment must arrive as the extra its screen reads, e.g. channel c2 as
        // "id" and profile p7 as "user_id".
        assertEquals("c2", opened("sc://channel/c2", ChannelFeedActivity.class).getStringExtra("id"));
        assertEquals("p7", opened("sc://profile/p7", UserProfileActivity.class).getStringExtra("user_id"));
        assertEquals("u1", opened("sc://contentlist/u1?content_list_type=3", ContentListActivity.class).getStringExtra("user_id"));
        opened("sc://explore", ExploreActivity.class);
        // a tab link names a FeedConstants.Tab: 1 is EXPLORE
        opened("sc://tab/1", ExploreActivity.class);
        // An unknown host lands on the main screen's HOME and starts nothing further.
        MainActivity home = land("sc://nowhere/1");
        assertEquals("HOME", home.getCurrentScreenName());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aContentListLinkWithAnUnknownListTypeClosesTheListInsteadOfCrashing() throws Exception {
        startApp("active");
        // A non-numeric list type is passed through as the string "recent". ContentListActivity
        // must then finish itself rather than fail.
        Intent list = Shadows.shadowOf(land("sc://contentlist/u1?content_list_type=recent")).getNextStartedActivity();
        assertEquals("recent", list.getStringExtra("content_list_type"));
        assertTrue(follow(ContentListActivity.class, list).isFinishing());
    }

    @Test
    public void viewAllOnTheTlcListOpensExplore() throws Exception {
        MainActivity main = startApp("active");
        // The list type "TLC" makes view_all go through the main screen, which then opens Explore.
        // The bottom bar stays on position 0 throughout.
        Bundle tlc = new Bundle();
        tlc.putString("assistant_list_type", "TLC");
        AssistantExploreActivity list = follow(AssistantExploreActivity.class, AssistantExploreActivity.createIntent(main, tlc));
        list.findViewById(R.id.view_all).performClick();
        MainActivity home = follow(MainActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
        follow(ExploreActivity.class, Shadows.shadowOf(home).getNextStartedActivity());
        assertEquals(0, ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getCurrentItem());
    }

    @Test
    public void signedInUserGoesThroughTheLauncherWithTheRoute() throws InterruptedException {
        signIn("active");
        Intent next = open("sc://Channel/12?program=7");
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sc://channel/12?program=7", CacheManager.getInstance().getPendingDeeplink());
    }

    @Test
    public void guestGetsTheGuestMessageAndTheMainScreen() throws InterruptedException {
        signIn("guest");
        Intent next = open("sc://assistant");
        // A guest opening an assistant link gets the sign-up toast and is sent to the main screen
        // instead.
        assertEquals("Sign up to use the assistant", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void linkOfAnotherProgramAsksForTheSwitch() throws InterruptedException {
        signIn("registering");
        Intent next = open("sc://feed/5?program=9&program_slug=other");
        // For a link whose program differs from the session's, the handler posts a sticky
        // SwitchProgramEvent and still sends the user to the main screen.
        SwitchProgramEvent event = EventBus.getDefault().getStickyEvent(SwitchProgramEvent.class);
        assertNotNull(event);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void linkOfTheMembersOtherProgramSwitchesToItThenOpens() throws Exception {
        MainActivity main = startApp("registering");
        // Waits until the program list from the start holds the entry looked up by "acme-hr", so
        // the link can be matched to one of the member's programs.
        Waits.until(() -> CacheManager.getInstance().getProgramById("acme-hr") != null);
        // The handler sends the user to the main screen. The main screen restarts the launcher,
        // and by the time the launcher runs the session's program id is already prog2. The
        // relaunched main screen then opens channel c9.
        assertEquals(MainActivity.class.getName(), open("sc://channel/c9?program=prog2&program_slug=hr").getComponent().getClassName());
        LauncherActivity launcher = follow(LauncherActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        assertEquals("prog2", SessionUtils.getProgramId());
        MainActivity switched = follow(MainActivity.class, Shadows.shadowOf(launcher).getNextStartedActivity());
        assertEquals("c9", Shadows.shadowOf(switched).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void activeMembersLinkOfTheirOtherProgramSwitchesToItThenOpens() throws Exception {
        startApp("active");
        // a link to the current program opens in place
        assertEquals("c2", opened("sc://channel/c2?program=prog1&program_slug=news", ChannelFeedActivity.class).getStringExtra("id"));
        // A link to prog2 takes the same switching path as in the registering test, this time for
        // an active member.
        MainActivity main = land("sc://channel/c21?program=prog2&program_slug=hr");
        LauncherActivity launcher = follow(LauncherActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        assertEquals("prog2", SessionUtils.getProgramId());
        // The size of the request log is recorded here, so the check below looks only at requests
        // sent after this point.
        int sent = backend.requests().size();
        MainActivity switched = follow(MainActivity.class, Shadows.shadowOf(launcher).getNextStartedActivity());
        assertEquals("c21", Shadows.shadowOf(switched).getNextStartedActivity().getStringExtra("id"));
        // Repeated after a second plain launcher start, so the switched program must persist and
        // not fall back to prog1.
        startSettlesOnTheOtherProgram(switched, sent);
        // and another start of the app keeps it
        sent = backend.requests().size();
        startSettlesOnTheOtherProgram(follow(MainActivity.class, Shadows.shadowOf(Robolectric.buildActivity(LauncherActivity.class).setup().get()).getNextStartedActivity()), sent);
    }

    /** The start's program load ends with the profile's fetch; prog2 turns submission off, so its bar has no Submit tab. */
    private void startSettlesOnTheOtherProgram(MainActivity main, int sent) throws InterruptedException {
        // subList(sent, size) limits the search to this start's requests; the GET of profile p1
        // marks the end of the program load.
        Waits.until(() -> backend.requests().subList(sent, backend.requests().size()).contains("GET api/v1/profiles/p1"));
        assertEquals("Acme HR", CacheManager.getInstance().getCurrentProgram().getName());
        // The pager falls from the four tabs of prog1 to three.
        Waits.until(() -> ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount() == 3);
    }

    @Test
    public void withoutAnEnvironmentTheLinkGoesToSignInBootstrap() throws InterruptedException {
        // With no environment URL, the link goes to LoginBootStrapActivity and rides along as
        // EXTRA_DEEPLINK.
        AppPreferences.setEnvironmentUrl(null);
        Intent next = open("sc://feed/5");
        assertEquals(LoginBootStrapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sc://feed/5", next.getStringExtra(LoginBootStrapActivity.EXTRA_DEEPLINK));
    }

    @Test
    public void bypassedLinkOpensInTheWebView() throws InterruptedException {
        // bypass_deeplink=true sends the link to WebViewActivity instead of routing it.
        Intent next = open("sc://feed/5?bypass_deeplink=true");
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void widgetItemLaunchesItsActionAndIsTracked() throws InterruptedException {
        // Clears recorded analytics so the last entry checked below belongs to this tap.
        Analytics.clearRecorded();
        // A widget list-item click: an action, a position, a size and a JSON item whose action
        // endpoint is the link to open.
        Intent click = new Intent(RuntimeEnvironment.getApplication(), DeeplinkHandler.class)
                .setAction("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.list.item.click")
                .putExtra("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.list.item.position.extra", 2)
                .putExtra("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.list.item.size.extra", "small")
                .putExtra("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.list.item.extra",
                        "{\"action\":{\"endpoint\":\"sc://channel/3\",\"method\":\"GET\"}}");
        DeeplinkHandler handler = Robolectric.buildActivity(DeeplinkHandler.class, click).setup().get();
        // the handler waits for the program list, which the app's start loads from room.db
        Waits.await(() -> Shadows.shadowOf(handler).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(handler).getNextStartedActivity();
        // The handler reopens the endpoint as the data of its next intent, finishes itself and
        // records "ADV:Widget:tap" as the latest analytics event.
        assertEquals("sc://channel/3", next.getDataString());
        assertTrue(handler.isFinishing());
        assertEquals("ADV:Widget:tap", Analytics.recorded().get(Analytics.recorded().size() - 1).name);
    }
}
