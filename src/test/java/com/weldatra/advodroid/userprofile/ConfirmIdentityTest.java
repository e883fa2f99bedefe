package com.weldatra.advodroid.userprofile;

import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.submitcontent.channelselection.SubmissionPublishChannelsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.core.main.databinding.ActivityConfirmIdentityBinding;
import app.meldalix.SubmissionStatsFragment;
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
        backend.put("api/v1/profiles/p1", "{\"data\":{\"profile\":{\"id\":\"p1\",\"name\":\" \"}}}");
        EventQueue.getInstance().clear();
    }

    @After
    public void stop() {
        com.weldatra.advodroid.cache.CacheManager.getInstance().saveProfileData(null);
        backend.stop();
    }

    @Test
    public void aNamelessMemberConfirmsANameAndThePostGoesOut() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        CacheManager.getInstance().refreshProfile();
        until(() -> CacheManager.getInstance().getProfileData() != null
                && " ".equals(CacheManager.getInstance().getProfileData().getProfile().getName()));
        SubmissionStatsFragment tab = SubmissionStatsFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        tab.binding.submissionTypeContainer.getChildAt(3).performClick();
        SubmitContentActivity screen = Robolectric.buildActivity(SubmitContentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        screen.binding.mediaView.getTitle().setText("Lunch");
        screen.binding.mediaView.getDescription().setText("On the roof");
        until(() -> !screen.getHandler().channelManager.getChannels().isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.binding.submitButton.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("args", new SubmissionPublishChannelsModel(Collections.singletonList("c2"))));
        until(() -> screen.binding.sendToText.getText().toString().equals("Send to Events"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.binding.submitButton.performClick();

        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmIdentityActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmIdentityActivity identity = Robolectric.buildActivity(ConfirmIdentityActivity.class, confirm).setup().get();
        ActivityConfirmIdentityBinding form = identity.viewBinder;
        assertFalse(form.submitButton.isEnabled());
        form.displayNameInput.setText("Ada King");
        assertTrue(form.submitButton.isEnabled());
        form.submitButton.performClick();

        until(identity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("PUT programs/prog1/profiles/u1 ") && r.contains("Ada King")));
        assertEquals("Ada King", CacheManager.getInstance().getProfileData().getProfile().getName());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(screen).receiveResult(confirm, Activity.RESULT_OK, null);
        until(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/programs/prog1/feed_items")));
    }
}
