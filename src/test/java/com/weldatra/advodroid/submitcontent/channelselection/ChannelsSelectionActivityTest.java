/*
 * Drives the channel picker through Robolectric. openPicker builds a new note through
 * CreatePostTest and waits until the note's channel manager holds channels. It then clicks the
 * channels row and starts the picker from the intent the note fired. row lays out the picker's
 * list at a fixed size so its children exist, then reads one by position. One test searches, picks
 * and hands the result back to the note; the other gives the backend four channels and checks that
 * a fourth pick is refused. start signs in and clears the event queue before each test, and stop
 * shuts the backend down.
 */
package com.weldatra.advodroid.submitcontent.channelselection;

import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.queue.EventQueue;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;
import com.weldatra.advodroid.submitcontent.CreatePostTest;

/** The channel picker opened from a new note: search, pick, and the choice back on the note. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsSelectionActivityTest {
    /**
     * Created by SignedIn.start in start and stopped in stop, so each test gets its own.
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = SignedIn.start();
        EventQueue.getInstance().clear();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Set by openPicker; the first test later hands the picker's result back to this note.
     */
    private SubmitContentActivity note;
    /**
     * Kept so receiveResult can match the result to the request the note made.
     */
    private Intent pickerIntent;

    /** Starts the app, opens a new note from the Submit tab and taps its channels row. */
    private ChannelsSelectionActivity openPicker() throws InterruptedException {
        note = CreatePostTest.open(3);
        // The channels row is only clicked once the note has loaded channels, so the picker never
        // starts with an empty list.
        until(() -> !note.getHandler().channelManager.getChannels().isEmpty());
        // Moves the clock a second before the click, the same spacing the tap loop below keeps
        // between taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        note.binding.channelsContainer.performClick();
        pickerIntent = shadowOf(note).getNextStartedActivity();
        // setup runs create, start and resume, and visible attaches the window so the list can lay
        // out.
        return Robolectric.buildActivity(ChannelsSelectionActivity.class, pickerIntent).setup().visible().get();
    }

    private static CheckedTextView row(ChannelsSelectionActivity picker, int position) {
        // Measuring with zero specs and laying out at 1000 by 2000 makes the RecyclerView create
        // child views without a screen; position is a child index, so only rows laid out within
        // that height can be read.
        RecyclerView list = picker.findViewById(com.weldatra.gejc.android.googleplay.R.id.channels_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return (CheckedTextView) list.getChildAt(position);
    }

    @Test
    public void searchPickAndTheChoiceReturnsToTheNote() throws Exception {
        ChannelsSelectionActivity picker = openPicker();
        // With no search text, News is the first row.
        assertEquals("News", row(picker, 0).getText().toString());

        ((android.widget.EditText) picker.findViewById(com.weldatra.gejc.android.googleplay.R.id.search_input)).setText("eve");
        // Moving the clock 300 ms lets timed work queued by the text change run; until then polls
        // until the filtered list puts Events first.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        until(() -> row(picker, 0).getText().toString().equals("Events"));
        CheckedTextView events = row(picker, 0);
        events.performClick();
        assertTrue(events.isChecked());
        picker.findViewById(com.weldatra.gejc.android.googleplay.R.id.done_button).performClick();

        // Done sets RESULT_OK and puts a SubmissionPublishChannelsModel under the args extra;
        // picking Events gives the single id c2.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        SubmissionPublishChannelsModel chosen = result.getParcelableExtra("args");
        assertEquals(Collections.singletonList("c2"), chosen.getChannelIds());
        // Feeding the result back to the note should change its send-to line to name the chosen
        // channel.
        shadowOf(note).receiveResult(pickerIntent, Activity.RESULT_OK, result);
        until(() -> note.binding.sendToText.getText().toString().equals("Send to Events"));
    }

    @Test
    public void aFourthChannelIsRefusedWithAMessage() throws Exception {
        // Builds a body of four channels, k1 to k4 named Team 1 to Team 4; a comma goes before
        // every entry after the first, so the loop yields a valid JSON array.
        StringBuilder data = new StringBuilder("{\"data\": [");
        for (int i = 1; i <= 4; i++) {
            data.append(i > 1 ? "," : "").append("{\"id\": \"k").append(i).append("\", \"attributes\": {\"name\": \"Team ").append(i).append("\"}}");
        }
        backend.put("api/v1/programs/prog1/channels", data.append("]}").toString());
        ChannelsSelectionActivity picker = openPicker();

        // Taps closer than the queue's 500 ms are dropped.
        for (int i = 0; i < 4; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            // Taps on rows 0 to 2 are accepted; the tap on row 3 is the one that should be
            // refused.
            row(picker, i).performClick();
        }
        CheckedTextView fourth = row(picker, 3);

        // With three picks already made, the fourth row stays unchecked and a toast states the
        // limit.
        assertFalse(fourth.isChecked());
        assertEquals("You can choose up to 3 channels", ShadowToast.getTextOfLatestToast());
        picker.findViewById(com.weldatra.gejc.android.googleplay.R.id.done_button).performClick();
        SubmissionPublishChannelsModel chosen = shadowOf(picker).getResultIntent().getParcelableExtra("args");
        // Only the three accepted ids come back in the result.
        assertEquals(java.util.Arrays.asList("k1", "k2", "k3"), chosen.getChannelIds());
    }
}
