/*
 * Checks how CacheRepository.openSubmission starts the submission screen, using a repository built
 * by CacheManagerModule from the shared CacheManager and EventQueue. startApp clears the queue,
 * builds LauncherActivity and then MainActivity from the intent the launcher starts, and addTab
 * attaches a bare fragment for openSubmission's tab argument. A note opens the screen at once; an
 * image first asks for storage access and opens only after onPermissionsGranted, and the queue
 * ignores a second tap that comes within a second. SubmitContentActivity.contentType picks the
 * kind from a shared intent's MIME type, and an unsupported type makes the screen finish.
 */
package app.meldalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.di.modules.CacheManagerModule;
import app.queue.EventQueue;

@RunWith(RobolectricTestRunner.class)
public class OpenSubmissionTest {

    private MainActivity startApp() {
        EventQueue.getInstance().clear();
        // Robolectric does not follow the launcher's start, so the next activity is built from the
        // intent the launcher recorded.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static Fragment addTab(MainActivity main) {
        Fragment tab = new Fragment();
        // commitNow attaches the fragment synchronously, so it is already attached when
        // openSubmission receives it.
        main.getSupportFragmentManager().beginTransaction().add(tab, "submit").commitNow();
        return tab;
    }

    @Test
    public void noteOpensTheSubmissionScreenForANote() {
        MainActivity main = startApp();
        CacheRepository repository = new CacheManagerModule().provideDataManager(CacheManager.getInstance(), EventQueue.getInstance());

        repository.openSubmission(SubmitContentType.NOTE, main, addTab(main));

        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SubmitContentActivity.class.getName(), started.getComponent().getClassName());
        SubmitContentActivity screen = Robolectric.buildActivity(SubmitContentActivity.class, started).setup().get();
        assertEquals(SubmitContentType.NOTE, screen.getContentType());
        assertNotNull(screen.mCacheManager);
        assertNotNull(screen.binding.mediaView.getTitle());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void mediaWaitsForStorageAccessAndRepeatedTapsAreThrottled() {
        MainActivity main = startApp();
        CacheRepository repository = new CacheManagerModule().provideDataManager(CacheManager.getInstance(), EventQueue.getInstance());
        // A one-second advance is what lets a repeated tap through later in this test, so the
        // clock is moved the same way before the first tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));

        repository.openSubmission(SubmitContentType.IMAGE, main, addTab(main));
        Intent asked = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // Until access is granted, nothing apart from the permission request is started.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        repository.onPermissionsGranted(main);
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        // The content type travels to the submission screen as the serializable extra
        // "submit_content_type".
        assertEquals(SubmitContentType.IMAGE, started.getSerializableExtra("submit_content_type"));

        // A second tap within the queue's interval is ignored.
        repository.openSubmission(SubmitContentType.NOTE, main, addTab(main));
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        // After one second the queue lets the next tap through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        repository.openSubmission(SubmitContentType.NOTE, main, addTab(main));
        assertNotNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sharedMediaPicksTheKindFromItsType() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/1"));
        // A shared video/mp4 stream maps to VIDEO, and shared text/plain maps to LINK.
        assertEquals(SubmitContentType.VIDEO, SubmitContentActivity.contentType(share));
        assertEquals(SubmitContentType.LINK, SubmitContentActivity.contentType(new Intent(Intent.ACTION_SEND).setType("text/plain")));
        SubmitContentActivity screen = Robolectric.buildActivity(SubmitContentActivity.class,
                new Intent(Intent.ACTION_SEND).setType("application/pdf")).setup().get();
        // A shared application/pdf maps to no supported kind, so the screen finishes right after
        // setup.
        assertTrue(screen.isFinishing());
    }
}
