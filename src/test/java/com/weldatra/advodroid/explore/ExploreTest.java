package com.weldatra.advodroid.explore;

import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.SessionUtils;
import app.analytics.Analytics;
import app.core.main.databinding.ChannelExploreCardBinding;
import app.menu.MainMenuFragment;
import app.queue.EventQueue;
import backend.StandInBackend;
import core.common.app.ui.feed.ChannelFeedFragment;
import com.weldatra.advodroid.SignedIn;

/** Explore and the channel feed from the app's start, through the menu tab, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    /**
     * Created per test in start(); its requests() log is what the request assertions search.
     */
    private StandInBackend backend;
    /**
     * The last main screen a test built; openExplore() and the tests that start without it assign
     * it.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        backend = SignedIn.start();
        SessionUtils.setUserStatus("active");
        // Analytics are cleared so the follow test sees only its own events.
        Analytics.clearRecorded();
    }

    @After
    public void stop() {
        // The queue is cleared first so no queued job runs against a stopped backend.
        EventQueue.getInstance().clear();
        backend.stop();
    }

    /** Starts the app, opens the menu tab and taps one of its items; returns what it started. */
    public static Intent tapMenuItem(MainActivity main, String key) {
        AHBottomNavigation bar = main.findViewById(R.id.bottom_navigation);
        // Position 3 is the menu tab. The looper is drained so the tab's fragment is attached
        // before its child fragment is looked up.
        bar.getViewAtPosition(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuFragment menu = (MainMenuFragment) ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getItem(3);
        // The preference list sits in the menu fragment's child fragment manager, under the
        // container id from the Material library's R.
        PreferenceFragmentCompat items = (PreferenceFragmentCompat) menu.getChildFragmentManager().findFragmentById(com.google.android.material.R.id.container);
        // Runs main-looper tasks due within the next second, so the preference list is bound
        // before findPreference.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // findPreference returns null for an unknown key, which makes this line throw.
        items.findPreference(key).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private ExploreActivity openExplore() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        Intent explore = tapMenuItem(main, "explore");
        assertEquals(ExploreActivity.class.getName(), explore.getComponent().getClassName());
        ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class, explore).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        // Waiting for position 1 as well as the count of 2 makes card() usable on both cards.
        until(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        return activity;
    }

    private static ChannelExploreCardBinding card(ExploreActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Casts the holder to BindingViewHolder and its binding to ChannelExploreCardBinding; it
        // throws if the holder is missing or of another type.
        return (ChannelExploreCardBinding) ((app.base.adapter.holder.BindingViewHolder<?>) grid.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void exploreFromTheMenuShowsTheProgramsChannels() throws Exception {
        ExploreActivity explore = openExplore();
        assertEquals("News", card(explore, 0).channelTitle.getText().toString());
        assertEquals("12 followers", card(explore, 0).channelFollowerCount.getText().toString());
        // The first card, "News" with 12 followers, starts out followed.
        assertTrue(card(explore, 0).channelFollowButton.isChecked());
        assertEquals("Events", card(explore, 1).channelTitle.getText().toString());
        assertTrue(backend.requests().contains("GET api/v1/programs/prog1/channels"));
    }

    @Test
    public void followingFromACardStoresItAndSendsItToTheBackend() throws Exception {
        ExploreActivity explore = openExplore();
        // The button must show checked at once. The request with the user id body and the count
        // change to "6 followers" come later, so both are polled.
        card(explore, 1).channelFollowButton.performClick();
        assertTrue(card(explore, 1).channelFollowButton.isChecked());
        until(() -> backend.requests().contains("POST api/v1/programs/prog1/channels/c2/follow {\"user_id\":\"u1\"}")
                && "6 followers".equals(card(explore, 1).channelFollowerCount.getText().toString()));
        // Reads c2 back through a new ChannelCacheManager over the application database, so the
        // follow must have been stored, not only shown.
        assertTrue(new app.core.main.cache.ChannelCacheManager(WeldaTraApplication.getAppComponent().applicationDataBase()).getChannel("c2").getFollowingStatus());
        until(() -> Analytics.recorded().stream().anyMatch(r -> r.name.equals("ADV:Channel:follow")));
    }

    @Test
    public void aChannelOpensWithItsHeaderAndFeed() throws Exception {
        ExploreActivity explore = openExplore();
        // Clicking a card's root opens ChannelFeedActivity for that channel.
        card(explore, 1).getRoot().performClick();
        Intent open = shadowOf(explore).getNextStartedActivity();
        assertEquals(ChannelFeedActivity.class.getName(), open.getComponent().getClassName());
        ChannelFeedActivity channel = Robolectric.buildActivity(ChannelFeedActivity.class, open).setup().get();
        // The body fragment and the channel title are set up after launch, so both are polled
        // before the fragment is read.
        until(() -> channel.getSupportFragmentManager().findFragmentById(R.id.body) != null);
        until(() -> "Events".equals(((android.widget.TextView) channel.findViewById(R.id.channel_title)).getText().toString()));
        ChannelFeedFragment feed = (ChannelFeedFragment) channel.getSupportFragmentManager().findFragmentById(R.id.body);
        assertEquals("c2", feed.getChannelId());
        // The channel feed gets channel c2 and user p1.
        assertEquals("p1", feed.getUserId());
    }

    @Test
    public void aChannelLinkOpensTheChannelFromTheMainScreen() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("sc://feed/c2"));
        // The link must resolve to DeeplinkHandler through the manifest. The handler then goes
        // through a relaunch of the launcher and the main screen, and the main screen opens the
        // channel.
        assertEquals(DeeplinkHandler.class.getName(), main.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        DeeplinkHandler handler = Robolectric.buildActivity(DeeplinkHandler.class, view).setup().get();
        until(() -> shadowOf(handler).peekNextStartedActivity() != null);
        LauncherActivity relaunch = Robolectric.buildActivity(LauncherActivity.class, shadowOf(handler).getNextStartedActivity()).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(relaunch).getNextStartedActivity()).setup().get();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelFeedActivity.class.getName(), open.getComponent().getClassName());
        ChannelFeedActivity channel = Robolectric.buildActivity(ChannelFeedActivity.class, open).setup().get();
        until(() -> channel.getSupportFragmentManager().findFragmentById(R.id.body) != null);
        assertEquals("c2", ((ChannelFeedFragment) channel.getSupportFragmentManager().findFragmentById(R.id.body)).getChannelId());
    }

    @Test
    public void aChannelThatCannotBeFoundSaysSoAndGoesBack() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ChannelFeedActivity channel = Robolectric.buildActivity(ChannelFeedActivity.class,
                ChannelFeedActivity.Companion.createIntent(main, "c9", "p1")).setup().get();
        // The activity finishes on its own once the lookup fails; the toast must carry the
        // channel_not_found string.
        until(channel::isFinishing);
        assertEquals(channel.getString(R.string.channel_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestSeesTheGuestEmptyState() throws Exception {
        SessionUtils.setUserStatus("guest");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Explore is started directly with a plain intent, not through the menu.
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class, new Intent(main, ExploreActivity.class)).setup().get();
        // The empty state is checked only after the channels request has been sent and the looper
        // drained.
        until(() -> backend.requests().contains("GET api/v1/programs/prog1/channels"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, explore.mViewBinder.multiStateView.getViewState());
        // A guest sees the registration prompt.
        assertEquals(View.VISIBLE, explore.mViewBinder.registrationPrompt.getVisibility());
    }
}
