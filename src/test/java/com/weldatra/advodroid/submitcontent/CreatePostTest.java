package com.weldatra.advodroid.submitcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;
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

import com.weldatra.gejc.android.googleplay.R;

import app.SessionUtils;
import app.ui.model.UrlLinkDialogFragment;
import app.meldalix.SubmissionStatsFragment;
import app.preferences.AppPreferences;
import app.queue.EventQueue;
import backend.StandInBackend;

/** A note and a link post written on the submission screen, opened from the Submit tab, reach the backend. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = StandInBackend.start();
        AppPreferences.setEnvironmentUrl(backend.baseUrl());
        SessionUtils.setSession("u1", "p1", "token", "prog1", "acme");
        EventQueue.getInstance().clear();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the app, taps the Submit tab's type button and opens the screen it starts. */
    private SubmitContentActivity open(int typeButton) throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        CacheManager.getInstance().refreshProfile();
        await(() -> CacheManager.getInstance().getProfileData() != null);
        SubmissionStatsFragment tab = SubmissionStatsFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        tab.binding.submissionTypeContainer.getChildAt(typeButton).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SubmitContentActivity.class, opened).setup().get();
    }

    /** Submit without channels opens the channel picker; its answer comes back, and submit posts. */
    private JsonObject chooseChannelAndSubmit(SubmitContentActivity screen) throws InterruptedException {
        await(() -> !screen.getHandler().channelManager.getChannels().isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.binding.submitButton.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.weldatra.advodroid.submitcontent.channelselection.ChannelsSelectionActivity", picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("args", new SubmissionPublishChannelsModel(Collections.singletonList("c2"))));
        await(() -> screen.binding.sendToText.getText().toString().equals("Send to Events"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.binding.submitButton.performClick();
        assertTrue(screen.isFinishing());
        await(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/programs/prog1/feed_items")));
        return JsonParser.parseString(backend.get("api/v1/programs/prog1/feed_items")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("attributes");
    }

    @Test
    public void aNoteIsCappedColouredAndPosted() throws Exception {
        SubmitContentActivity screen = open(3);
        SubmissionMediaView media = screen.binding.mediaView;
        media.getTitle().setText("A title that runs well past the forty character cap");
        media.getDescription().setText("Lunch is on the roof today");
        media.selectColor("#9575CD");
        assertTrue(screen.binding.submitButton.isEnabled());

        JsonObject post = chooseChannelAndSubmit(screen);

        assertEquals("note", post.get("content_type").getAsString());
        assertEquals("A title that runs well past the forty ch", post.get("title").getAsString());
        assertEquals("Lunch is on the roof today", post.get("body").getAsString());
        assertEquals("#9575CD", post.get("border_color").getAsString());
        assertEquals("c2", post.getAsJsonArray("content_channel_ids").get(0).getAsString());
    }

    @Test
    public void aLinkTakesItsPreviewAndIsPosted() throws Exception {
        SubmitContentActivity screen = open(2);
        // The screen opens with the link dialog; the user types an address and confirms.
        shadowOf(Looper.getMainLooper()).idle();
        UrlLinkDialogFragment linkDialog = (UrlLinkDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(UrlLinkDialogFragment.TAG);
        AlertDialog dialog = (AlertDialog) linkDialog.getDialog();
        ((EditText) dialog.findViewById(R.id.url_input)).setText("https://example.test/summer");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "Summer at Acme".equals(screen.binding.mediaView.getTitle().getText().toString()));

        JsonObject post = chooseChannelAndSubmit(screen);

        assertEquals("link", post.get("content_type").getAsString());
        assertEquals("https://example.test/summer", post.get("link_url").getAsString());
        assertEquals("Summer at Acme", post.get("title").getAsString());
    }
}
