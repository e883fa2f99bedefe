/*
 * Walks a post through the display name check. start gives the backend a profile p1 whose name is
 * a single space, and the test opens a submission through CreatePostTest with a condition on that
 * cached profile. Submitting starts ConfirmIdentityActivity; typing a name enables its button, and
 * confirming sends a PUT with the name, updates the cached profile and finishes with RESULT_OK.
 * Handing that result back to the submission lets the feed item POST go out. A fresh
 * launcher-to-main start then reloads the profile. stop clears the cached profile so the next test
 * does not start with it.
 */
package com.weldatra.advodroid.userprofile;

import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.submitcontent.CreatePostTest;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.core.main.databinding.ActivityConfirmIdentityBinding;
import app.queue.EventQueue;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/** A post by a member without a display name asks for one first; once confirmed, the post goes out. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmIdentityTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = SignedIn.start();
        // The name is one space, which the submission treats as having no display name.
        backend.put("api/v1/profiles/p1", "{\"data\":{\"profile\":{\"id\":\"p1\",\"name\":\" \"}}}");
        EventQueue.getInstance().clear();
    }

    @After
    public void stop() {
        // CacheManager is a singleton that outlives the test, so the cached profile is cleared
        // here.
        com.weldatra.advodroid.cache.CacheManager.getInstance().saveProfileData(null);
        backend.stop();
    }

    @Test
    public void aNamelessMemberConfirmsANameAndThePostGoesOut() throws Exception {
        // The condition holds only once the profile with the one-space name is in the cache.
        SubmitContentActivity screen = CreatePostTest.openSubmission(3, () -> CacheManager.getInstance().getProfileData() != null
                && " ".equals(CacheManager.getInstance().getProfileData().getProfile().getName())).get();
        screen.binding.mediaView.getTitle().setText("Lunch");
        screen.binding.mediaView.getDescription().setText("On the roof");
        CreatePostTest.submitToEvents(screen, "Send to Events");

        // Instead of the feed item POST, the submission starts the confirm screen.
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmIdentityActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmIdentityActivity identity = Robolectric.buildActivity(ConfirmIdentityActivity.class, confirm).setup().get();
        ActivityConfirmIdentityBinding form = identity.viewBinder;
        // The submit button stays off until a name is typed.
        assertFalse(form.submitButton.isEnabled());
        form.displayNameInput.setText("Ada King");
        assertTrue(form.submitButton.isEnabled());
        form.submitButton.performClick();

        until(identity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());
        // The PUT goes to the v3 profiles path for u1 with the typed name in its body; the cached
        // profile keeps id p1 and takes the new name.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("PUT api/v3/programs/prog1/profiles/u1 ") && r.contains("Ada King")));
        assertEquals("Ada King", CacheManager.getInstance().getProfileData().getProfile().getName());
        assertEquals("p1", CacheManager.getInstance().getProfileData().getProfile().getId());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // RESULT_OK with no data is enough for the submission to go on and send the POST to
        // feed_items.
        shadowOf(screen).receiveResult(confirm, Activity.RESULT_OK, null);
        until(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/programs/prog1/feed_items")));

        // a restart: the new process holds no profile until the app's start loads it
        CacheManager.getInstance().saveProfileData(null);
        // Launcher, then main built from the intent the launcher started, the same path a cold
        // start takes.
        Robolectric.buildActivity(MainActivity.class, shadowOf(Robolectric.buildActivity(LauncherActivity.class).setup().get()).getNextStartedActivity()).setup();
        until(() -> CacheManager.getInstance().getProfileData() != null);
        // The reloaded profile has the confirmed name, not the one-space name set in start.
        assertEquals("p1", CacheManager.getInstance().getProfileData().getProfile().getId());
        assertEquals("Ada King", CacheManager.getInstance().getProfileData().getProfile().getName());
    }
}
