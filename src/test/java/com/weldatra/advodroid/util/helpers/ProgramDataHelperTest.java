package com.weldatra.advodroid.util.helpers;

import static com.weldatra.advodroid.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.weldatra.advodroid.SignedIn;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.cache.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.SessionUtils;
import backend.StandInBackend;

/** What the app's own start loads on a fresh install, with only the signed-in session set. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDataHelperTest {

    @Test
    public void theStartLoadsTheProgramProfileFlagsAndAssistantCounts() throws Exception {
        StandInBackend backend = SignedIn.start();
        SessionUtils.setUserStatus("active");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Robolectric.buildActivity(com.weldatra.advodroid.activity.MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        CacheManager cache = CacheManager.getInstance();
        until(() -> cache.getProfileData() != null && cache.getCurrentProgram() != null);
        assertEquals("Ada Lovelace", cache.getProfileData().getProfile().getName());
        assertEquals("acme", cache.getCurrentProgram().getIdentifier());
        assertTrue(backend.requests().contains("GET api/v1/users/u1/membership"));
        until(() -> Boolean.TRUE.equals(cache.getProgramSettings().getLoginState().getValue()));
        until(() -> cache.isFeatureEnabled("likes_list"));
        until(() -> backend.requests().contains("GET api/v1/programs/prog1/assistant/inbox/count"));
        backend.stop();
    }
}
