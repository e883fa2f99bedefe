package com.weldatra.advodroid.submitcontent;

import static com.weldatra.advodroid.Waits.await;
import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListView;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import com.weldatra.gejc.android.googleplay.R;

import app.FeedConstants;
import app.core.base.util.FeedCache;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import d.t.a.model.FeedUpdateEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.mediapicker.internal.ui.MediaPickerFragment;
import app.ui.model.UrlLinkDialogFragment;
import app.meldalix.SubmissionStatsFragment;
import app.preferences.AppPreferences;
import app.queue.EventQueue;
import app.SessionUtils;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/**
 * Posts written on the submission screen, opened from the Submit tab, reach the backend: a note, a
 * link, and images and a video whose files are uploaded first.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = startWithDeviceMedia();
    }

    /** The host's part for posting: the signed-in member, an empty tap queue, storage access and the device's media. */
    public static StandInBackend startWithDeviceMedia() throws java.io.IOException {
        StandInBackend backend = SignedIn.start();
        EventQueue.getInstance().clear();
        // The grant means the app's storage permission checks pass without a prompt when it reads
        // the device's media.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        return backend;
    }

    /** The device's media store: eleven pictures and a video (readable on the screen once {@link #readable}). */
    public static class DeviceMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The streams are registered on the given activity's content resolver, so each screen that
         * reads files needs its own call. Ids 1 to 11 are images and id 12 is the video, each
         * served as 1000 zero bytes.
         */
        static void readable(Activity screen) {
            for (long id = 1; id <= 12; id++) {
                Uri uri = Uri.parse("content://media/external/" + (id == 12 ? "video" : "images") + "/media/" + id);
                shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(new byte[1000]));
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "mime_type", "_size", "duration"});
            // Any URI whose path has no "video" gets eleven JPEG rows of 1000 bytes with ids 1 to
            // 11; a video URI gets an empty cursor with the same columns.
            for (long id = 1; id <= 11 && !uri.getPath().contains("video"); id++) cursor.addRow(new Object[]{id, "image/jpeg", 1000L, 0L});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are not supported: insert, delete and update change nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Starts the app, waits until ready holds (the start loads the profile) and opens the Submit tab. */
    public static SubmissionStatsFragment openTab(BooleanSupplier ready) throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // MainActivity is built from the intent the launcher started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        until(ready);
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(2).performClick();
        // Idling lets the tab switch and its fragment work run before the fragment is taken.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The fragment is taken from the pager's adapter at the same position 2.
        return (SubmissionStatsFragment) ((androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager)
                main.findViewById(R.id.view_pager)).getAdapter()).getItem(2);
    }

    /** {@link #openTab}, then taps the tab's type button and opens the screen it starts. */
    public static ActivityController<SubmitContentActivity> openSubmission(int typeButton, BooleanSupplier ready) throws InterruptedException {
        SubmissionStatsFragment tab = openTab(ready);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // typeButton is a child index in the type container; these tests use 0 for images, 1 for
        // video, 2 for a link, 3 for a note and 4 for an article.
        tab.binding.submissionTypeContainer.getChildAt(typeButton).performClick();
        // The screen is built and set up from the intent that the tab's activity started.
        return Robolectric.buildActivity(SubmitContentActivity.class, shadowOf(tab.requireActivity()).getNextStartedActivity()).setup();
    }

    /** {@link #openSubmission} once the profile has loaded. */
    public static SubmitContentActivity open(int typeButton) throws InterruptedException {
        return openSubmission(typeButton, () -> CacheManager.getInstance().getProfileData() != null).get();
    }

    /**
     * Submit without channels opens the channel picker; its answer (Events) comes back under
     * sendToLabel, and submit is tapped again.
     */
    public static void submitToEvents(SubmitContentActivity screen, String sendToLabel) throws InterruptedException {
        // Submitting before the channels have loaded would not reach the picker, so this waits for
        // at least one channel.
        until(() -> !screen.getHandler().channelManager.getChannels().isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // With no channel chosen yet, this first tap opens ChannelsSelectionActivity instead of
        // posting.
        screen.binding.submitButton.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.weldatra.advodroid.submitcontent.channelselection.ChannelsSelectionActivity", picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("args", new SubmissionPublishChannelsModel(Collections.singletonList("c2"))));
        // The label reads "Send to Events" for a new post and "Sent to Events" when editing.
        until(() -> screen.binding.sendToText.getText().toString().equals(sendToLabel));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The second tap posts, now that a channel is chosen.
        screen.binding.submitButton.performClick();
    }

    /** {@link #submitToEvents}, then the post the backend received. */
    private JsonObject chooseChannelAndSubmit(SubmitContentActivity screen) throws InterruptedException {
        submitToEvents(screen, "Send to Events");
        // A successful submit closes the screen.
        assertTrue(screen.isFinishing());
        until(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/programs/prog1/feed_items")));
        return JsonParser.parseString(backend.get("api/v1/programs/prog1/feed_items")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("attributes");
    }

    @Test
    public void aNoteIsCappedColouredAndPosted() throws Exception {
        SubmitContentActivity screen = open(3);
        SubmissionMediaView media = screen.binding.mediaView;
        // The title is longer than 40 characters, and only the first 40 ("…forty ch") are expected
        // to reach the backend.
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
    public void aPostedNoteIsNoLongerKeptAsADraft() throws Exception {
        ActivityController<SubmitContentActivity> controller = openSubmission(3, () -> CacheManager.getInstance().getProfileData() != null);
        controller.get().binding.mediaView.getDescription().setText("Lunch is on the roof today");
        // While the screen is open, its draft is stored every five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(SessionUtils.getDraft().contains("Lunch is on the roof today"));

        chooseChannelAndSubmit(controller.get());
        controller.pause().stop().destroy();
        // Posting clears the stored draft.
        until(() -> SessionUtils.getDraft() == null);
        // Another six seconds of looper time after the screen is destroyed shows that no later
        // save stores the draft again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertNull(SessionUtils.getDraft());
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
        // The title is filled from the link preview, asynchronously, so the test waits for it.
        until(() -> "Summer at Acme".equals(screen.binding.mediaView.getTitle().getText().toString()));

        JsonObject post = chooseChannelAndSubmit(screen);

        assertEquals("link", post.get("content_type").getAsString());
        assertEquals("https://example.test/summer", post.get("link_url").getAsString());
        assertEquals("Summer at Acme", post.get("title").getAsString());
    }

    @Test
    public void imagesArePickedUpToTenUploadedAndPosted() throws Exception {
        // The image button opens the screen with the picker over it.
        SubmitContentActivity screen = open(0);
        DeviceMedia.readable(screen);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPickerFragment picker = (MediaPickerFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MediaPickerFragment).findFirst().get();
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        ListView list = dialog.getListView();
        // Taps all eleven rows, one more than the cap.
        for (int i = 0; i < 11; i++) list.performItemClick(null, i, i);
        // The eleventh tap is refused, so ten rows stay checked.
        assertEquals(10, list.getCheckedItemCount());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.binding.submitButton.isEnabled());

        JsonObject post = chooseChannelAndSubmit(screen);

        assertEquals("image", post.get("content_type").getAsString());
        assertEquals(10, post.getAsJsonArray("media_urls").size());
        // Cutting the backend's base URL off the first media URL leaves the path where the upload
        // was stored.
        String upload = post.getAsJsonArray("media_urls").get(0).getAsString().substring(backend.baseUrl().length());
        // The stored size matches the 1000 bytes served by DeviceMedia.readable.
        assertEquals(1000, JsonParser.parseString(backend.get(upload)).getAsJsonObject().get("size").getAsInt());
    }

    @Test
    public void aVideoIsChosenUploadedAndPosted() throws Exception {
        SubmitContentActivity screen = open(1);
        DeviceMedia.readable(screen);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Tapping the summary opens the bottom sheet of source tiles.
        screen.binding.mediaView.getSummary().performClick();
        // The tile sheet: camera, then the system picker.
        ViewGroup tiles = (ViewGroup) ((ViewGroup) screen.binding.bottomSheet.getChildAt(screen.binding.bottomSheet.getChildCount() - 1)).getChildAt(1);
        tiles.getChildAt(1).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals("video/*", pick.getType());
        // Id 12 is the video URI that readable() registered.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/12")));
        assertTrue(screen.binding.submitButton.isEnabled());

        JsonObject post = chooseChannelAndSubmit(screen);

        assertEquals("video", post.get("content_type").getAsString());
        assertEquals(1, post.getAsJsonArray("media_urls").size());
    }

    @Test
    public void anArticleTakesItsBodyFromTheEditorAndIsPosted() throws Exception {
        SubmitContentActivity screen = open(4);
        screen.binding.mediaView.getTitle().setText("Our new office");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.binding.mediaView.getRichTextView().performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.weldatra.advodroid.submitcontent.ActivityEditArticle", editor.getComponent().getClassName());
        // The editor's answer is faked with an HTML extra, and the test expects that HTML to be
        // posted unchanged as the body.
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("extra_html", "<p>It opens on <b>Monday</b></p>"));
        assertTrue(screen.binding.submitButton.isEnabled());

        JsonObject post = chooseChannelAndSubmit(screen);

        assertEquals("article", post.get("content_type").getAsString());
        assertEquals("Our new office", post.get("title").getAsString());
        assertEquals("<p>It opens on <b>Monday</b></p>", post.get("body").getAsString());
    }

    /**
     * Collects the FeedUpdateEvents posted on the EventBus while this test object is registered,
     * which is from its registration until the end of the edit test.
     */
    private final java.util.List<FeedUpdateEvent> updates = new java.util.ArrayList<>();

    @Subscribe
    public void onEvent(FeedUpdateEvent event) {
        updates.add(event);
    }

    @Test
    public void anEditedPostIsSavedTheFeedToldAndTheStoredItemUpdated() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Waits until the app has stored feed item f101 for prog1 and cached the profile, so the
        // edit has an item to load.
        until(() -> stored("f101") != null && CacheManager.getInstance().getProfileData() != null);
        // The card's edit action hands the item over through the feed cache.
        FeedCache.getInstance().getFeeds().put("f101", stored("f101"));
        EventBus.getDefault().register(this);

        // An edit intent opens the screen on the cached item with that id instead of on a blank
        // post.
        SubmitContentActivity screen = Robolectric.buildActivity(SubmitContentActivity.class, new Intent()
                .putExtra("submit_content_type", app.meldalix.SubmitContentType.NOTE)
                .putExtra("submit_action_type", "submit_action_type_edit").putExtra("feed_item_id", "f101")).setup().get();
        // The screen is prefilled with the stored item's description.
        assertEquals("Friday at five", screen.binding.mediaView.getDescription().getText().toString());
        screen.binding.mediaView.getDescription().setText("Friday at six");
        submitToEvents(screen, "Sent to Events");

        assertTrue(screen.isFinishing());
        // The first update posted on the bus is of the edit kind.
        assertEquals(FeedConstants.UpdateEventType.EDIT, updates.get(0).getUpdatEventType());
        // The locally stored item is updated, and the update is sent to the backend as a PUT
        // carrying the new text.
        until(() -> "Friday at six".equals(stored("f101").getAttributes().getDescription()));
        until(() -> backend.requests().stream().anyMatch(r -> r.startsWith("PUT api/v1/feed_items/f101") && r.contains("Friday at six")));
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads prog1's feed items on an io-scheduler thread and blocks for the list, then returns the
     * item with the given id, or null if none matches.
     */
    private static Feed stored(String id) {
        return io.reactivex.Single.fromCallable(() -> WeldaTraApplication.getAppComponent().applicationDataBase().feedDao().getByProgramId("prog1"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
                .stream().filter(f -> id.equals(f.getId())).findFirst().orElse(null);
    }

    @Test
    public void aStoredUploadResumesWhenTheSubmitTabOpens() throws Exception {
        // An image post whose upload was cut short is kept in the upload list.
        WeldaTraApplication.getAppComponent().uploadSource()
                .enqueueUploadJob(new com.weldatra.advodroid.model.UploadContentJobModel(imagePost("Kept for later"), null, null, "kept-1", "image")).subscribe();

        // Opening a screen also opens the Submit tab, which resumes the stored job.
        open(3);

        until(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/programs/prog1/feed_items")));
        JsonObject post = JsonParser.parseString(backend.get("api/v1/programs/prog1/feed_items")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("attributes");
        assertEquals("Kept for later", post.get("title").getAsString());
        // The resumed post carries its single picture as one uploaded media URL.
        assertEquals(1, post.getAsJsonArray("media_urls").size());
    }

    @Test
    public void aFailedUploadIsSentAgainOnRetry() throws Exception {
        SubmissionStatsFragment tab = openTab(() -> true);
        // The connection drops while an image post uploads.
        StandInBackend gone = StandInBackend.start();
        gone.stop();
        AppPreferences.setEnvironmentUrl(gone.baseUrl());
        WeldaTraApplication.getAppComponent().apiJobManagerHandler().getJobManager()
                .addJobInBackground(new app.upload.image.ImageUploadJob(imagePost("Sent again"), "retry-1", false));
        // The failed upload shows a visible retry view in the tab's upload list.
        until(() -> tab.binding.uploadingListContainer.findViewWithTag("retry") != null
                && tab.binding.uploadingListContainer.findViewWithTag("retry").getVisibility() == android.view.View.VISIBLE);
        // A job still running is not started twice: Retry counts once the failed job has ended.
        until(() -> !CacheManager.getInstance().getJobCache().getRunningJobTags().contains("retry-1"));

        // The app is pointed back at the working backend before Retry is tapped, so the second
        // attempt succeeds.
        AppPreferences.setEnvironmentUrl(backend.baseUrl());
        tab.binding.uploadingListContainer.findViewWithTag("retry").performClick();

        until(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST api/v1/programs/prog1/feed_items") && r.contains("Sent again")));
    }

    @Test
    public void aCancelledFailedUploadLeavesTheSheetForGood() throws Exception {
        // A stored upload fails: the backend is gone when the app starts and resumes it.
        StandInBackend gone = StandInBackend.start();
        gone.stop();
        AppPreferences.setEnvironmentUrl(gone.baseUrl());
        WeldaTraApplication.getAppComponent().uploadSource()
                .enqueueUploadJob(new com.weldatra.advodroid.model.UploadContentJobModel(imagePost("Never mind"), null, null, "cancel-1", "image")).subscribe();
        // The tab is opened only after the app points at the stopped backend, so resuming the
        // stored job fails.
        ViewGroup sheet = openTab(() -> true).binding.uploadingListContainer;
        until(() -> sheet.findViewWithTag("cancel") != null);

        sheet.findViewWithTag("cancel").performClick();

        // The test gives the sheet time to show the card again, then checks that it did not.
        await(() -> sheet.findViewWithTag("SHORT_LIST_CARD_ITEM") != null);
        assertNull(sheet.findViewWithTag("SHORT_LIST_CARD_ITEM"));
    }

    @Test
    public void aCancelledRestartedUploadStaysGone() throws Exception {
        // With the connection down a stored upload fails; storing another restarts it.
        StandInBackend gone = StandInBackend.start();
        gone.stop();
        AppPreferences.setEnvironmentUrl(gone.baseUrl());
        app.mobile.core.data.upload.UploadSource uploads = WeldaTraApplication.getAppComponent().uploadSource();
        uploads.enqueueUploadJob(new com.weldatra.advodroid.model.UploadContentJobModel(imagePost("Never mind"), null, null, "cancel-1", "image")).subscribe();
        SubmissionStatsFragment tab = openTab(() -> true);
        // The first attempt has failed once Retry shows and the job is no longer running.
        until(() -> tab.binding.uploadingListContainer.findViewWithTag("retry") != null
                && !CacheManager.getInstance().getJobCache().getRunningJobTags().contains("cancel-1"));
        // Enqueuing another job makes the failed cancel-1 job run again, and the next line waits
        // for that.
        uploads.enqueueUploadJob(new com.weldatra.advodroid.model.UploadContentJobModel(imagePost("Later"), null, null, "other-2", "image")).subscribe();
        until(() -> CacheManager.getInstance().getJobCache().getRunningJobTags().contains("cancel-1"));

        // Cancel is tapped on the first card while cancel-1 is running again.
        tab.binding.uploadingListContainer.getChildAt(0).findViewWithTag("cancel").performClick();

        await(() -> tab.presenter.getUploads().stream().anyMatch(card -> "cancel-1".equals(card.getJobTag())));
        // The presenter's upload list must hold no card for cancel-1 even after the wait.
        assertTrue(tab.presenter.getUploads().stream().noneMatch(card -> "cancel-1".equals(card.getJobTag())));
    }

    /** An image post of one picture. */
    private static app.submit.model.SubmitContentModel imagePost(String title) throws java.io.IOException {
        // A temporary 700-byte file stands in for the picture; its path is the only selected
        // content.
        java.io.File picture = java.io.File.createTempFile("post", ".jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[700]);
        app.submit.model.SubmitContentModel post = new app.submit.model.SubmitContentModel();
        post.setContentType(app.meldalix.SubmitContentType.IMAGE);
        post.setTitle(title);
        post.getMSelectedContentPaths().add(picture.getPath());
        return post;
    }

    @Test
    public void aSharedPictureOpensTheScreenReadyToPost() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        until(() -> CacheManager.getInstance().getProfileData() != null);
        ActivityController<SubmitContentActivity> shared = Robolectric.buildActivity(SubmitContentActivity.class,
                new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/3")));
        // The stream is registered on the screen before setup() creates it, so the shared picture
        // can be read during creation.
        DeviceMedia.readable(shared.get());
        SubmitContentActivity screen = shared.setup().get();
        // Submit is enabled as soon as the screen opens, with no picking or typing.
        assertTrue(screen.binding.submitButton.isEnabled());

        JsonObject post = chooseChannelAndSubmit(screen);

        assertEquals("image", post.get("content_type").getAsString());
        assertEquals(1, post.getAsJsonArray("media_urls").size());
    }
}
