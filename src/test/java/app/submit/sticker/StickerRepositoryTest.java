/*
 * Tests the media picker's sticker source against the backend that SignedIn.start launches. One
 * test loads stickers of type 1 and pages them, and the other stops the backend first and expects
 * the load to end with an error. Each test opens the post creation screen through
 * CreatePostTest.open, waits until MediaPickerBuilder has a current picker, and takes its
 * StickerSource. The blocking loads run on a CompletableFuture pool thread, so the test thread
 * stays free to idle the main looper through Waits.until while it waits.
 */
package app.submit.sticker;

import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.paging.PagedList;

import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;

import app.mediapicker.MediaPickerBuilder;
import app.mediapicker.stickers.StickerSource;
import app.queue.EventQueue;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;
import com.weldatra.advodroid.submitcontent.CreatePostTest;

/** The image picker's sticker source loads the program's stickers from the backend into Room and pages them. */
@RunWith(RobolectricTestRunner.class)
public class StickerRepositoryTest {
    /**
     * Started fresh for each test in start() and stopped in stop().
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = SignedIn.start();
        // EventQueue is a process-wide singleton, so it is emptied here to keep entries left by
        // another test out of this one.
        EventQueue.getInstance().clear();
        // Storage read and write permissions are granted to the Robolectric application before any
        // screen opens.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theImagePickersStickersLoadAndPage() throws Exception {
        CreatePostTest.open(0);
        // until idles the main looper for up to about five seconds and fails the test if no picker
        // appears.
        until(() -> MediaPickerBuilder.Companion.getCurrent() != null);
        StickerSource stickers = MediaPickerBuilder.Companion.getCurrent().getStickerSource();

        CompletableFuture<PagedList<StickerModel>> paged = CompletableFuture.supplyAsync(() -> {
            stickers.loadStickers(1).blockingAwait();
            // The Runnable::run executors make the PagedList load its first page of up to 10
            // inside build(), on the pool thread, so the list is already filled when the future
            // completes.
            return new PagedList.Builder<>(stickers.stickersFactory().create(), 10)
                    .setFetchExecutor(Runnable::run).setNotifyExecutor(Runnable::run).build();
        });
        until(paged::isDone);

        // The request log shows the type argument reached the sticker endpoint as a query
        // parameter.
        assertTrue(backend.requests().contains("GET api/v1/programs/prog1/stickers?type=1"));
        PagedList<StickerModel> page = paged.get();
        // The backend serves two stickers for prog1, and the first one is named Star.
        assertEquals(2, page.size());
        assertEquals("Star", page.get(0).getAttributes().get("name").getAsString());
    }

    @Test
    public void aStickerRequestThatFailsEndsTheLoadWithItsError() throws Exception {
        CreatePostTest.open(0);
        until(() -> MediaPickerBuilder.Companion.getCurrent() != null);
        StickerSource stickers = MediaPickerBuilder.Companion.getCurrent().getStickerSource();
        // With the backend stopped before the load, the sticker request cannot succeed.
        backend.stop();

        // Completable.blockingGet returns the error the load ended with, or null if it completed.
        CompletableFuture<Throwable> load = CompletableFuture.supplyAsync(() -> stickers.loadStickers(1).blockingGet());
        until(load::isDone);

        assertNotNull(load.get());
    }
}
