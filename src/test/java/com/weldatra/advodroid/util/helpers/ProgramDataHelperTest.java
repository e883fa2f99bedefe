package com.weldatra.advodroid.util.helpers;

import static com.weldatra.advodroid.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.preference.PreferenceFragmentCompat;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.SignedIn;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.SessionUtils;
import app.menu.MainMenuFragment;
import backend.StandInBackend;

/** What the app's own start loads on a fresh install, with only the signed-in session set. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDataHelperTest {

    @Test
    public void theStartLoadsTheProgramProfileFlagsAndAssistantCounts() throws Exception {
        StandInBackend backend = SignedIn.start();
        // The status is set before the launcher runs, so the start sees an active member.
        SessionUtils.setUserStatus("active");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Only setup is needed; the test reads the cache, not MainActivity.
        Robolectric.buildActivity(com.weldatra.advodroid.activity.MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        CacheManager cache = CacheManager.getInstance();
        // Profile and program arrive asynchronously, so until polls for both before they are read.
        until(() -> cache.getProfileData() != null && cache.getCurrentProgram() != null);
        assertEquals("Ada Lovelace", cache.getProfileData().getProfile().getName());
        assertEquals("acme", cache.getCurrentProgram().getIdentifier());
        // contains on the request list needs an exact match of the logged line.
        assertTrue(backend.requests().contains("GET api/v1/users/u1/membership"));
        // Boolean.TRUE.equals keeps a null login value from throwing and simply keeps the wait
        // going.
        until(() -> Boolean.TRUE.equals(cache.getProgramSettings().getLoginState().getValue()));
        until(() -> cache.isFeatureEnabled("likes_list"));
        // Waits separately for the assistant inbox count request for program prog1.
        until(() -> backend.requests().contains("GET api/v1/programs/prog1/assistant/inbox/count"));
        backend.stop();
    }

    @Test
    public void onTheFirstStartTheProgramsSettingsReachTheMenuAndTheBottomBar() throws Exception {
        StandInBackend backend = SignedIn.start();
        SessionUtils.setUserStatus("active");
        // the member's program, as the backend has it: QR code and feedback on, submission off
        JsonObject program = JsonParser.parseString(backend.get("api/v1/users/u1/programs")).getAsJsonObject()
                .getAsJsonArray("programs").get(0).getAsJsonObject();
        // The first program of the stored reply gets these properties before the launcher starts,
        // so the start reads them.
        program.addProperty("qr_code_image_url", "https://example.test/qr.png");
        program.addProperty("enable_weldatra_support", true);
        program.addProperty("allow_mobile_content_submission", false);
        // The reply is rewritten with just this one program in its programs array.
        backend.put("api/v1/users/u1/programs", "{\"programs\": [" + program + "]}");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Waits for the pager adapter to report three pages.
        until(() -> pager.getAdapter().getCount() == 3);
        AHBottomNavigation bar = main.findViewById(R.id.bottom_navigation);
        // No view at position 3, so the bottom bar has three items.
        assertNull(bar.getViewAtPosition(3));
        bar.getViewAtPosition(2).performClick();
        // Idles the main looper a second so the tab switch and the menu fragment's setup run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Item 2 of the pager adapter is the menu fragment; its preference list sits in its child
        // fragment container.
        MainMenuFragment menu = (MainMenuFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        PreferenceFragmentCompat items = (PreferenceFragmentCompat) menu.getChildFragmentManager().findFragmentById(com.google.android.material.R.id.container);
        // QR code and feedback entries are visible and resources hidden, as the test expects from
        // the flags set above.
        assertTrue(items.findPreference("org_qr_code").isVisible());
        assertTrue(items.findPreference("send_feedback").isVisible());
        assertFalse(items.findPreference("resources").isVisible());
        backend.stop();
    }
}
