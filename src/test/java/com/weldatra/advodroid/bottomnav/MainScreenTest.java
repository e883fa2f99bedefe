/*
 * Robolectric tests of the main screen's bottom bar and its ViewPager. Each test starts the
 * launcher, hands the intent the launcher started to MainActivity, and then acts on the bar: it
 * clicks tabs, posts a counter event, recreates the activity or answers a permission request. It
 * then checks the pager position, the fragments, toasts and on-screen text. The @Before method
 * makes every test an active user unless a test changes the status before it calls start().
 * texts() flattens the visible text of a view tree, so assertions can search it for a string.
 */
package com.weldatra.advodroid.bottomnav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent;
import com.weldatra.gejc.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.SessionUtils;
import app.assistant.landing2.AssistantLandingFragment;
import app.hilt.fragment.FeedFragment;
import app.meldalix.SubmissionStatsFragment;
import app.menu.MainMenuFragment;
import app.queue.EventQueue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs before every test. The guest test overrides this status, and it must do so before
     * start(), because the launcher and main screen are set up inside start().
     */
    @Before
    public void activeUser() {
        SessionUtils.setUserStatus("active");
    }

    /**
     * The main screen is built from the launcher's next started intent, so it gets whatever extras
     * the launcher added. The controller is returned, not the activity, so that a test can call
     * recreate() on it.
     */
    private ActivityController<MainActivity> start() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void tappingEachTabShowsItsContent() {
        MainActivity main = start().get();
        AHBottomNavigation bar = main.findViewById(R.id.bottom_navigation);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // The loop walks from the last tab down to 0, so each click moves away from the tab the
        // previous click chose. It ends on position 0, which the HOME screen-name check after the
        // loop depends on.
        for (int i = 3; i >= 0; i--) {
            bar.getViewAtPosition(i).performClick();
            // Drains the main looper so the page change posted by the click has run before the
            // positions are compared.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, bar.getCurrentItem());
        }
        assertEquals("HOME", main.getCurrentScreenName());
        // Index-aligned with the adapter positions: contents[i] is the class expected from
        // getItem(i).
        Class<?>[] contents = {FeedFragment.class, AssistantLandingFragment.class, SubmissionStatsFragment.class, MainMenuFragment.class};
        for (int i = 0; i < 4; i++) {
            Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            // isAdded() also requires the returned fragment to be attached to the activity, not
            // only of the right class, after every tab has been visited.
            assertTrue(contents[i].isInstance(tab) && tab.isAdded());
        }
    }

    @Test
    public void aGuestCannotOpenTheSubmitTab() {
        // Replaces the "active" status from @Before. It is set before start() so it is in place
        // while both activities are set up.
        SessionUtils.setUserStatus("guest");
        MainActivity main = start().get();
        AHBottomNavigation bar = main.findViewById(R.id.bottom_navigation);
        // Position 2 is the submit tab. For a guest the click is refused: the pager stays on 0 and
        // the guest-mode string appears as a toast.
        bar.getViewAtPosition(2).performClick();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(main.getString(R.string.guest_mode_submit_tab), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCounterEventShowsTheBadgeAndTheTabSurvivesARecreate() {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        // A count of 120 for "assistant" should not be shown as is. The badge on position 1 must
        // contain the bottombar_count_99 string instead, because 120 is above 99.
        EventBus.getDefault().post(new BottomNavCounterUpdateEvent("assistant", 120));
        AHBottomNavigation bar = main.findViewById(R.id.bottom_navigation);
        assertTrue(texts(bar.getViewAtPosition(1)).contains(main.getString(R.string.bottombar_count_99)));

        // Selects the menu tab just before the recreate. controller.get() then returns the new
        // instance, so the MENU check proves the selected tab survived the recreate.
        bar.getViewAtPosition(3).performClick();
        controller.recreate();
        assertEquals("MENU", controller.get().getCurrentScreenName());
    }

    @Test
    public void refusedStorageAccessOnTheSubmitTabShowsTheSettingsSnackbar() {
        // EventQueue is a static singleton, so work queued by an earlier test is cleared before
        // this one starts.
        EventQueue.getInstance().clear();
        MainActivity main = start().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(2).performClick();
        ViewPager pager = main.findViewById(R.id.view_pager);
        SubmissionStatsFragment tab = (SubmissionStatsFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // Moves the Robolectric clock a second forward before the submission-type tap, the same
        // step tap() takes before each custom-tab toolbar tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Taps the first submission type, which must lead to a storage permission request.
        // Robolectric records that request as the activity's next started intent.
        tab.binding.submissionTypeContainer.getChildAt(0).performClick();

        // The reply echoes the permission names from the request and marks them with a single
        // PERMISSION_DENIED result. It is delivered as the activity result of that intent.
        Intent asked = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        // Lets the result handling and the snackbar it posts run before the decor view is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Searches the whole decor view, because the snackbar is not inside the pager's views.
        assertTrue(texts(main.getWindow().getDecorView()).contains(main.getString(R.string.permission_not_granted)));
    }

    /**
     * Recursive walk. A visible TextView returns its text plus a space and is not descended into.
     * An invisible one, or any other leaf, returns "". A ViewGroup concatenates its children, so a
     * group holding visible TextViews "A" and "B" yields "A B ". Only each TextView's own
     * visibility is checked, not its parents'.
     */
    private static String texts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) return ((TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
