/*
 * Drives the image picker's preview screen inside Robolectric with native graphics. start() signs
 * in through SignedIn, serves PICTURE as a 640x480 blue PNG through the DeviceMedia provider,
 * turns on image effects for the first program, and publishes one sticker whose url is a 40x40 red
 * PNG file. openPreview walks the Submit screen's picker dialog to the start intent for
 * BasePreviewActivity. Each test builds the preview from that intent and waits for shownImage
 * before using apply, the sticker screen through addSticker, crop or the delete area. Some tests
 * then feed the preview's result back into the submission screen.
 */
package app.mediapicker.preview;

import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.mediaPicker.internal.entity.Item;
import com.weldatra.advodroid.mediaPicker.stickers.StickerSelectActivity;
import com.weldatra.advodroid.mediaPicker.stickers.widget.MotionView;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.SessionUtils;
import app.mediapicker.internal.ui.MediaPickerFragment;
import app.queue.EventQueue;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;
import com.weldatra.advodroid.submitcontent.CreatePostTest;

/**
 * The image picker's preview, opened from the Submit tab's image screen: it shows the picked image,
 * takes a sticker from the sticker screen, and hands back the picked image, or its render with the
 * stickers, to the submission.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaPreviewTest {
    /**
     * Content URI whose bytes start() registers on the shadow content resolver; it shares the
     * "media" authority that DeviceMedia is set up under.
     */
    private static final Uri PICTURE = Uri.parse("content://media/external/images/media/1");
    /**
     * Set in start() and stopped in stop(); tests read and overwrite its JSON responses by API
     * path to shape what the app loads.
     */
    private StandInBackend backend;

    /** The device's media store: one 640x480 blue picture. */
    public static class DeviceMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns hold the picker's id, MIME type, byte size and duration; duration is 0
            // because the row is an image.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "mime_type", "_size", "duration"});
            // Only URIs whose path ends in "/file" get the single PNG row; every other query
            // returns the same columns with no rows, so the picker sees exactly one image.
            if (uri.getPath().endsWith("/file")) cursor.addRow(new Object[]{1L, "image/png", 1000L, 0L});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void start() throws Exception {
        // The backend has to exist before the program JSON below is read from it and rewritten.
        backend = SignedIn.start();
        SessionUtils.setUserStatus("active");
        // The event queue is shared through getInstance(), so it is cleared to keep a throttle
        // left by an earlier test from swallowing this test's taps.
        EventQueue.getInstance().clear();
        // The image screen first asks for storage access, as OpenSubmissionTest shows; granting it
        // here lets the picker open straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the provider under the "media" authority, so queries on PICTURE and on the
        // picker's "/file" URIs reach DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // PNG is lossless, so the 100 quality value has no effect and the decoded pixels stay
        // exactly Color.BLUE, which the pixel assertions rely on.
        filled(640, 480, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, picture);
        // The supplier builds a new stream from the same bytes on each open, so every read of
        // PICTURE starts at byte zero.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(PICTURE, () -> new java.io.ByteArrayInputStream(picture.toByteArray()));
        // The program allows image effects; its one sticker is a red square.
        JsonObject programs = JsonParser.parseString(backend.get("api/v1/users/u1/programs")).getAsJsonObject();
        // Rewrites only the first program in the list and puts the whole JSON back, so the app
        // sees the flag on its next program load.
        programs.getAsJsonArray("programs").get(0).getAsJsonObject().addProperty("image_effects_enabled", true);
        backend.put("api/v1/users/u1/programs", programs.toString());
        // The sticker image sits in the app's files directory, and its file: URI becomes the
        // sticker's url in the response below.
        File sticker = new File(RuntimeEnvironment.getApplication().getFilesDir(), "star.png");
        try (FileOutputStream out = new FileOutputStream(sticker)) {
            filled(40, 40, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        backend.put("api/v1/programs/prog1/stickers", "{\"stickers\": [{\"id\": \"s1\", \"type\": \"image\", "
                + "\"attributes\": {\"name\": \"Star\", \"url\": \"" + Uri.fromFile(sticker) + "\"}}]}");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Builds an ARGB_8888 bitmap painted with a single color; it is used for the picture, the
     * sticker and the transparent canvas in the sticker test.
     */
    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Starts the app, opens the image screen from the Submit tab, ticks the picture and taps Preview. */
    private ShadowActivity.IntentForResult openPreview(SubmitContentActivity[] screen) throws InterruptedException {
        // the program, as the start's program refresh leaves it
        java.util.concurrent.atomic.AtomicBoolean loaded = new java.util.concurrent.atomic.AtomicBoolean();
        // Waits for the first program to load before opening the submission. Success and error
        // both set the flag, so the wait always ends; an AtomicBoolean is used because the
        // callback may run on another thread.
        com.weldatra.advodroid.WeldaTraApplication.getComponent().programRepository().getFirstProgram()
                .subscribe(program -> loaded.set(true), error -> loaded.set(true));
        until(loaded::get);
        // The condition holds the submission back until both the profile and the current program
        // are cached, which the picker needs.
        screen[0] = CreatePostTest.openSubmission(0,
                () -> CacheManager.getInstance().getProfileData() != null && CacheManager.getInstance().getCurrentProgram() != null).get();
        // Runs the main looper's pending work so the MediaPickerFragment is added and its dialog
        // is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPickerFragment picker = (MediaPickerFragment) screen[0].getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MediaPickerFragment).findFirst().get();
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        ListView list = dialog.getListView();
        // Row 0 is the only image DeviceMedia lists.
        list.performItemClick(null, 0, 0);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // (the app's earlier starts, the main and image screens, come first)
        ShadowActivity.IntentForResult opened;
        // Drains the queue of started activities, skipping earlier starts, until the preview's
        // start appears or the queue runs out.
        do {
            opened = shadowOf(screen[0]).getNextStartedActivityForResult();
        } while (opened != null && !opened.intent.getComponent().getClassName().equals(BasePreviewActivity.class.getName()));
        assertEquals(BasePreviewActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Returns the intent together with its request code, so a test can send the preview's
        // result back to the submission screen under the same intent.
        return opened;
    }

    private static Bitmap shownImage(Activity preview) throws InterruptedException {
        ImageView image = preview.findViewById(R.id.image_view);
        // The picture is decoded and set after the activity is set up, so this waits until the
        // view holds a BitmapDrawable.
        until(() -> image.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** Stickers, the sticker screen, its pick delivered to the page; the sticker shows on the page. */
    private MotionView addSticker(BasePreviewActivity preview) throws InterruptedException {
        // The program allows image effects, so the screen offers stickers.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_stickers).getVisibility());
        preview.findViewById(R.id.preview_stickers).performClick();
        // The chooser's start intent is kept because its result must be delivered back under the
        // same intent.
        Intent chooserIntent = shadowOf(preview).getNextStartedActivityForResult().intent;
        // Robolectric only records started activities, so the sticker screen is built from the
        // recorded intent by hand.
        StickerSelectActivity chooser = Robolectric.buildActivity(StickerSelectActivity.class, chooserIntent).setup().get();
        // The grid is the first child of the chooser's content view.
        RecyclerView grid = (RecyclerView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        // Stickers arrive from the backend asynchronously; one row is expected because start()
        // publishes one sticker.
        until(() -> grid.getChildCount() == 1);
        assertEquals("Star", grid.getChildAt(0).getContentDescription());
        grid.getChildAt(0).performClick();
        // Tapping a sticker sets the chooser's result and finishes it, so that result is ready to
        // be forwarded.
        assertTrue(chooser.isFinishing());
        shadowOf(preview).receiveResult(chooserIntent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        MotionView motion = preview.findViewById(R.id.main_motion_view);
        // Waits until the delivered pick has become one entity on the motion view.
        until(() -> motion.getEntities().size() == 1);
        return motion;
    }

    @Test
    public void thePreviewShowsThePickedImageAndApplyHandsItBack() throws Exception {
        SubmitContentActivity[] screen = new SubmitContentActivity[1];
        ShadowActivity.IntentForResult opened = openPreview(screen);
        // Checks the request code the picker uses to start the preview.
        assertEquals(23, opened.requestCode);
        BasePreviewActivity preview = Robolectric.buildActivity(BasePreviewActivity.class, opened.intent).setup().get();

        Bitmap shown = shownImage(preview);
        assertEquals(640, shown.getWidth());
        // Pixel (20, 20) lies inside the picture, so it must match the blue fill exactly.
        assertEquals(Color.BLUE, shown.getPixel(20, 20));

        preview.findViewById(R.id.preview_apply).performClick();
        assertTrue(preview.isFinishing());
        // Hands the preview's own result code and intent to the submission screen, the way the
        // system would on return.
        shadowOf(screen[0]).receiveResult(opened.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        List<String> paths = screen[0].getHandler().getModel().getMSelectedContentPaths();
        assertEquals(1, paths.size());
        // With no edits the stored file keeps the picture's 640 pixel width.
        assertEquals(640, BitmapFactory.decodeFile(paths.get(0)).getWidth());
        assertTrue(screen[0].binding.submitButton.isEnabled());
    }

    @Test
    public void aPickedStickerIsRenderedIntoTheImageHandedBack() throws Exception {
        SubmitContentActivity[] screen = new SubmitContentActivity[1];
        ShadowActivity.IntentForResult opened = openPreview(screen);
        BasePreviewActivity preview = Robolectric.buildActivity(BasePreviewActivity.class, opened.intent).setup().get();
        shownImage(preview);

        MotionView motion = addSticker(preview);
        // Draws the motion view onto a transparent bitmap the same size as the view, so only what
        // the view paints shows up.
        Bitmap onScreen = filled(motion.getWidth(), motion.getHeight(), Color.TRANSPARENT);
        motion.draw(new Canvas(onScreen));
        // A red center pixel shows that the 40x40 sticker was placed over the view's center.
        assertEquals(Color.RED, onScreen.getPixel(motion.getWidth() / 2, motion.getHeight() / 2));

        preview.findViewById(R.id.preview_apply).performClick();
        // Unlike the plain apply, the render with stickers finishes asynchronously, so the test
        // waits instead of asserting at once.
        until(preview::isFinishing);
        Intent result = shadowOf(preview).getResultIntent();
        assertTrue(result.getBooleanExtra("extra_result_apply", false));
        // The result carries the edited selection as Item parcelables inside a bundle; the first
        // Item points at the rendered file.
        Item edited = result.getBundleExtra("extra_result_bundle").<Item>getParcelableArrayList("state_selection").get(0);
        String path = edited.getUri().getPath();
        assertTrue(path.endsWith("_with_effects.png"));
        Bitmap rendered = BitmapFactory.decodeFile(path);
        assertEquals(640, rendered.getWidth());
        // Pixel (5, 5) is a corner far from the centered sticker, so it keeps the picture's blue.
        assertEquals(Color.BLUE, rendered.getPixel(5, 5));
        // Samples the file at the view's center coordinates, where the rendered sticker's red must
        // appear.
        assertEquals(Color.RED, rendered.getPixel(motion.getWidth() / 2, motion.getHeight() / 2));

        shadowOf(screen[0]).receiveResult(opened.intent, Activity.RESULT_OK, result);
        // The submission stores the rendered file's path in place of the original picture's.
        assertEquals(path, screen[0].getHandler().getModel().getMSelectedContentPaths().get(0));
    }

    @Test
    public void cropCutsThePickedImageAndHandsBackTheCrop() throws Exception {
        SubmitContentActivity[] screen = new SubmitContentActivity[1];
        BasePreviewActivity preview = Robolectric.buildActivity(BasePreviewActivity.class, openPreview(screen).intent).setup().get();
        shownImage(preview);

        preview.findViewById(R.id.preview_crop).performClick();
        View crop = preview.findViewById(R.id.crop_image);
        until(() -> crop.getVisibility() == View.VISIBLE && crop.getWidth() > 0);
        // The image fills the view's width: dragging the frame's left edge to the middle keeps its right half.
        long now = SystemClock.uptimeMillis();
        float y = crop.getHeight() / 2f;
        // Touches down at x = 0, the crop frame's left edge, halfway down the view.
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, crop.getWidth() / 2f, y, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, crop.getWidth() / 2f, y, 0));
        // A second tap on the crop button ends cropping and hides the crop view.
        preview.findViewById(R.id.preview_crop).performClick();
        until(() -> crop.getVisibility() == View.GONE);

        preview.findViewById(R.id.preview_apply).performClick();
        Item cropped = shadowOf(preview).getResultIntent().getBundleExtra("extra_result_bundle")
                .<Item>getParcelableArrayList("state_selection").get(0);
        Bitmap file = BitmapFactory.decodeFile(cropped.getUri().getPath());
        // The picture is 640 wide, so keeping the right half gives 640 / 2 = 320; the height stays
        // 480 because only the left edge moved.
        assertEquals(320, file.getWidth());
        assertEquals(480, file.getHeight());
    }

    @Test
    public void aStickerDroppedOnTheDeleteAreaIsRemoved() throws Exception {
        SubmitContentActivity[] screen = new SubmitContentActivity[1];
        BasePreviewActivity preview = Robolectric.buildActivity(BasePreviewActivity.class, openPreview(screen).intent).setup().get();
        shownImage(preview);
        MotionView motion = addSticker(preview);
        View delete = preview.findViewById(R.id.deleteItemLayout);
        float x = motion.getWidth() / 2f;
        float y = motion.getHeight() / 2f;

        long now = SystemClock.uptimeMillis();
        motion.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A 40 pixel move from the sticker's center begins a drag.
        motion.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + 40, 0));
        // Lets the visibility changes posted by the drag run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // While dragging, the delete area shows and the screen's controls hide.
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.preview_controls).getVisibility());
        // Aims at the delete area's center, worked out from its left, top, width and height.
        float targetX = delete.getLeft() + delete.getWidth() / 2f;
        float targetY = delete.getTop() + delete.getHeight() / 2f;
        motion.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, targetX, targetY, 0));
        motion.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, targetX, targetY, 0));

        // Releasing over the delete area removes the only sticker, and the screen's controls come
        // back.
        assertTrue(motion.getEntities().isEmpty());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_controls).getVisibility());
    }
}
