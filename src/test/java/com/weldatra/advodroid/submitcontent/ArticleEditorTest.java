package com.weldatra.advodroid.submitcontent;

import static com.weldatra.advodroid.Waits.until;

import com.weldatra.advodroid.Waits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.even.mricheditor.RichEditorView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;

import app.SessionUtils;
import app.mediapicker.internal.ui.MediaPickerFragment;
import app.ui.model.UrlLinkDialogFragment;
import backend.StandInBackend;

/**
 * The article editor, opened from an article post started on the Submit tab: formats the body,
 * links and uploads pictures, hands the HTML back and keeps a draft while open.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleEditorTest {
    private StandInBackend backend;
    private ActivityController<SubmitContentActivity> screenController;
    private SubmitContentActivity screen;
    /**
     * Kept so that done() can deliver the editor's answer against the same intent the screen
     * started.
     */
    private Intent editorIntent;
    /**
     * Non-null only while an editor is open; done() sets it to null so stop() does not pause an
     * editor that is already destroyed.
     */
    private ActivityController<ActivityEditArticle> editorController;

    @Before
    public void start() throws Exception {
        backend = CreatePostTest.startWithDeviceMedia();
    }

    @After
    public void stop() {
        // An editor left open stops its draft saver as it leaves the screen.
        if (editorController != null) editorController.pause();
        backend.stop();
    }

    /** Starts the app, taps the Submit tab's article button, titles the post and taps its body. */
    private ActivityEditArticle openEditor() throws InterruptedException {
        // Type button 4 is the article button; the wait lasts until the profile is cached.
        screenController = CreatePostTest.openSubmission(4, () -> CacheManager.getInstance().getProfileData() != null);
        screen = screenController.get();
        screen.binding.mediaView.getTitle().setText("Our new office");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.binding.mediaView.getRichTextView().performClick();
        // Robolectric records the editor's start instead of launching it, so the editor is built
        // below from this intent.
        editorIntent = shadowOf(screen).getNextStartedActivity();
        // The screen goes to the background as it would under a covering activity, which lets
        // done() restart and resume it.
        screenController.pause().stop();
        editorController = Robolectric.buildActivity(ActivityEditArticle.class, editorIntent).setup();
        return editorController.get();
    }

    /** Taps done; the editor's answer goes back to the submission screen, which comes to the front again. */
    private Intent done(ActivityEditArticle editor) {
        editor.findViewById(R.id.action_done).performClick();
        assertTrue(editor.isFinishing());
        // Pausing stops the editor's draft saver before the result is read.
        editorController.pause();
        Intent result = shadowOf(editor).getResultIntent();
        // The result reaches the screen's result handling as the answer to the intent that opened
        // the editor.
        shadowOf(screen).receiveResult(editorIntent, shadowOf(editor).getResultCode(), result);
        screenController.restart().resume();
        editorController.stop().destroy();
        editorController = null;
        return result;
    }

    /** Sends the article to Events; the post's attributes as the backend stored them. */
    private JsonObject postToEvents() throws Exception {
        CreatePostTest.submitToEvents(screen, "Send to Events");
        // Posting is asynchronous, so this waits until the backend has logged the create request
        // before reading it.
        until(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/programs/prog1/feed_items")));
        return JsonParser.parseString(backend.get("api/v1/programs/prog1/feed_items")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("attributes");
    }

    /**
     * Appends straight to the editable text without key events; the cursor position is not used.
     */
    private static void type(RichEditorView editor, String text) {
        editor.getText().append(text);
    }

    @Test
    public void aQuotedBodyGoesBackAndIsPosted() throws Exception {
        ActivityEditArticle editor = openEditor();
        RichEditorView body = editor.binding.editor;
        type(body, "It opens on Monday");
        // Selects the whole body so that the quote wraps the full paragraph.
        body.setSelection(0, body.length());
        editor.findViewById(R.id.action_quote).performClick();
        // The quote button carries a colour filter once quoting is active on the selection.
        assertTrue(editor.binding.toolbar.quote.getColorFilter() != null);

        done(editor);

        JsonObject post = postToEvents();
        assertEquals("Our new office", post.get("title").getAsString());
        assertEquals("<blockquote><p dir=\"ltr\">It opens on Monday</p>\n</blockquote>\n", post.get("body").getAsString());
    }

    @Test
    public void aBulletListIsPostedAsAList() throws Exception {
        ActivityEditArticle editor = openEditor();
        RichEditorView body = editor.binding.editor;
        type(body, "We need:\nDesks\nChairs");
        // "We need:" plus its newline is 9 characters, so the selection covers only
        // "Desks\nChairs": those two lines become list items and the first line stays a paragraph.
        body.setSelection(9, body.length());
        editor.findViewById(R.id.action_list_unordered).performClick();

        done(editor);

        JsonObject post = postToEvents();
        assertEquals("<p dir=\"ltr\">We need:</p>\n<ul><li>Desks</li><li>Chairs</li></ul>\n", post.get("body").getAsString());
    }

    @Test
    public void aLinkIsSetOnTheSelectedWords() throws Exception {
        ActivityEditArticle editor = openEditor();
        RichEditorView body = editor.binding.editor;
        type(body, "Read the floor plan");
        // "Read the " is 9 characters long and the text is 19, so the selection is exactly "floor
        // plan".
        body.setSelection(9, 19);
        editor.findViewById(R.id.action_link).performClick();
        // Runs the main looper so that the dialog fragment's show transaction commits before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        UrlLinkDialogFragment linkDialog = (UrlLinkDialogFragment) editor.getSupportFragmentManager().findFragmentByTag(UrlLinkDialogFragment.TAG);
        AlertDialog dialog = (AlertDialog) linkDialog.getDialog();
        ((EditText) dialog.findViewById(R.id.url_input)).setText("https://example.test/plan");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent result = done(editor);

        assertEquals("<p dir=\"ltr\">Read the <a href=\"https://example.test/plan\">floor plan</a></p>\n", result.getStringExtra("extra_html"));
        // The screen's rich text view shows the same HTML, which proves the result reached the
        // screen.
        assertEquals(result.getStringExtra("extra_html"), screen.binding.mediaView.getRichTextView().getHtml());
    }

    /** Taps the picture action, ticks a row of the picker sheet and answers the system picker with that picture. */
    private static void insertPicture(ActivityEditArticle editor, int id) {
        editor.findViewById(R.id.action_insert_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPickerFragment media = (MediaPickerFragment) editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MediaPickerFragment && f.isAdded() && !f.isRemoving()).findFirst().get();
        AlertDialog sheet = (AlertDialog) media.getDialog();
        // Rows are zero-based and the provider lists ids 1 to 11 in order, so media id 3 is row 2.
        sheet.getListView().performItemClick(null, id - 1, id - 1);
        sheet.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Applying the sheet opens the system picker, which answers with the picture.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals("image/*", pick.getType());
        // The returned URI is one that DeviceMedia.readable registered with 1000 bytes, so the
        // upload can read it.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/" + id)));
    }

    @Test
    public void picturesAreUploadedAndShownAtTheirAddress() throws Exception {
        // Each upload is answered with this URL, so every inserted picture gets the same src.
        backend.put("api/v1/programs/prog1/link_preview", "{\"url\": \"https://cdn.example.test/office.jpg\"}");
        ActivityEditArticle editor = openEditor();
        CreatePostTest.DeviceMedia.readable(editor);
        insertPicture(editor, 3);
        until(() -> editor.binding.editor.getHtml().contains("<img"));
        insertPicture(editor, 4);
        // Splitting on "<img" gives three pieces once two tags are present.
        until(() -> editor.binding.editor.getHtml().split("<img").length == 3);

        Intent result = done(editor);

        assertTrue(result.getStringExtra("extra_html").contains("<img src=\"https://cdn.example.test/office.jpg\">"));
        ArrayList<String> uploads = result.getStringArrayListExtra("extra_submission_pathes");
        assertEquals(2, uploads.size());
        for (String upload : uploads) {
            // Each entry is the picture's URL, then a comma, then the address of the uploaded
            // file; cutting the prefix leaves that address.
            String cdnPath = upload.substring("https://cdn.example.test/office.jpg,".length());
            // The size the backend stored matches the 1000 bytes that readable() serves for each
            // picture.
            assertEquals(1000, JsonParser.parseString(backend.get(cdnPath.substring(backend.baseUrl().length())))
                    .getAsJsonObject().get("size").getAsInt());
        }
    }

    @Test
    public void aCancelledUploadInsertsNoPicture() throws Exception {
        ActivityEditArticle editor = openEditor();
        CreatePostTest.DeviceMedia.readable(editor);
        insertPicture(editor, 3);
        // The latest dialog is the upload's progress dialog, and its negative button cancels the
        // upload.
        android.app.ProgressDialog progress = (android.app.ProgressDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        progress.getButton(android.app.ProgressDialog.BUTTON_NEGATIVE).performClick();

        // Given the time an upload takes, no picture arrives.
        Waits.await(() -> editor.binding.editor.getHtml().contains("<img"));
        assertEquals("", editor.binding.editor.getHtml());
    }

    @Test
    public void theBodyIsKeptAsADraftWhileEditing() throws Exception {
        ActivityEditArticle editor = openEditor();
        type(editor.binding.editor, "Half a thought");
        // The editor saves every five seconds, one save when it opens and the next after a wait.
        Waits.await(() -> String.valueOf(SessionUtils.getDraft()).contains("Half a thought"));
        until(() -> String.valueOf(SessionUtils.getDraft()).contains("Half a thought"));

        // The in-progress model pairs the screen's title with the editor's body as HTML.
        app.submit.model.SubmitContentModel draft = SessionUtils.getInProgressModel();
        assertEquals("Our new office", draft.getTitle());
        assertEquals("<p dir=\"ltr\">Half a thought</p>\n", draft.getMDescriptionText());
    }
}
