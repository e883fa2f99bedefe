package app.submit.sticker;

import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.paging.PagedList;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import app.mediapicker.MediaPickerBuilder;
import app.mediapicker.stickers.StickerSource;
import app.meldalix.SubmissionStatsFragment;
import app.queue.EventQueue;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/** The image picker's sticker source loads the program's stickers from the backend into Room and pages them. */
@RunWith(RobolectricTestRunner.class)
public class StickerRepositoryTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = SignedIn.start();
        EventQueue.getInstance().clear();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theImagePickersStickersLoadAndPage() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        CacheManager.getInstance().refreshProfile();
        until(() -> CacheManager.getInstance().getProfileData() != null);
        SubmissionStatsFragment tab = SubmissionStatsFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        tab.binding.submissionTypeContainer.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        Robolectric.buildActivity(SubmitContentActivity.class, opened).setup();
        until(() -> MediaPickerBuilder.Companion.getCurrent() != null);
        StickerSource stickers = MediaPickerBuilder.Companion.getCurrent().getStickerSource();

        CompletableFuture<PagedList<StickerModel>> paged = CompletableFuture.supplyAsync(() -> {
            stickers.loadStickers(1).blockingAwait();
            return new PagedList.Builder<>(stickers.stickersFactory().create(), 10)
                    .setFetchExecutor(Runnable::run).setNotifyExecutor(Runnable::run).build();
        });
        until(paged::isDone);

        assertTrue(backend.requests().contains("GET api/v1/programs/prog1/stickers?type=1"));
        PagedList<StickerModel> page = paged.get();
        assertEquals(2, page.size());
        assertEquals("Star", page.get(0).getAttributes().get("name").getAsString());
    }
}
