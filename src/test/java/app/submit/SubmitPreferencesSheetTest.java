/*
 * Shows the submit preferences bottom sheet on the main screen and checks what it offers and what
 * it reports. A test builds a content state with every option enabled, caches a program whose
 * settings gate sharing and translation, then shows the sheet with a recorder as its callback. The
 * recorder keeps the order of callback names and the state passed to save. One test recreates the
 * activity while the sheet is open and checks it is gone afterwards.
 */
package app.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.model.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.meldalix.SubmitContentType;
import app.submit.model.SubmitContentState;
import app.submit.sheet.SubmitPreferencesSheet;

@RunWith(RobolectricTestRunner.class)
public class SubmitPreferencesSheetTest {

    /**
     * Records each callback by name in call order, and keeps the state from the last save for the
     * assertions.
     */
    private static class Recorder implements SubmitPreferencesSheet.Callback {
        final List<String> calls = new ArrayList<>();
        SubmitContentState saved;

        @Override public void onSave(SubmitContentState state) { calls.add("save"); saved = state; }
        @Override public void onDismissed(SubmitContentState state) { calls.add("dismissed"); }
        @Override public void onDraft(SubmitContentState state) { calls.add("draft"); }
        @Override public void onArchive(SubmitContentState state) { calls.add("archive"); }
    }

    private MainActivity startApp() {
        return start().get();
    }

    /**
     * Returns the controller, not just the activity, so a test can recreate the screen.
     */
    private ActivityController<MainActivity> start() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /**
     * Shows the sheet under its tag and idles the main looper so the fragment is created and its
     * views bound before the test touches them.
     */
    private SubmitPreferencesSheet show(MainActivity main, Recorder recorder, SubmitContentState state, SubmitContentType type) {
        SubmitPreferencesSheet sheet = SubmitPreferencesSheet.Companion.create(recorder, state, type);
        sheet.show(main.getSupportFragmentManager(), "SubmitPreferenceBottomSheet");
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    /**
     * Turns on every option in the state; whether the sheet shows each one still depends on the
     * content type and the cached program.
     */
    private static SubmitContentState everythingEnabled(SubmitContentType type) {
        SubmitContentState state = new SubmitContentState();
        state.setContentType(type);
        state.setSaveEnabled(true);
        state.setCommentsEnabled(true);
        state.setSharingEnabled(true);
        state.setTranslationEnabled(true);
        return state;
    }

    @Test
    public void savingSendsTheToggledPreferencesBackAndDismisses() {
        MainActivity main = startApp();
        Program program = new Program();
        program.setContentSharingEnabled(true);
        program.setContentTranslationEnabled(true);
        // The sheet reads the program's sharing and translation settings from the cache singleton.
        CacheManager.getInstance().setProgram(program);
        Recorder recorder = new Recorder();
        SubmitPreferencesSheet sheet = show(main, recorder, everythingEnabled(SubmitContentType.LINK), SubmitContentType.LINK);

        assertEquals(View.VISIBLE, sheet.binding.sharableSwitch.getVisibility());
        // Only comments and sharing are clicked; translation is left alone and comes back false.
        sheet.binding.allowCommentsSwitch.performClick();
        sheet.binding.sharableSwitch.performClick();
        sheet.binding.saveButton.performClick();
        ShadowLooper.idleMainLooper();

        // Save is reported first, and dismissal follows once the sheet closes.
        assertEquals("save", recorder.calls.get(0));
        assertTrue(recorder.calls.contains("dismissed"));
        assertTrue(recorder.saved.getAllowComments());
        assertTrue(recorder.saved.getSharable());
        assertFalse(recorder.saved.getTranslatable());
    }

    @Test
    public void notesNeverOfferSharingAndProgramSettingsGateTranslation() {
        MainActivity main = startApp();
        Program program = new Program();
        program.setContentSharingEnabled(true);
        // Translation is off for the program, so its switch is hidden even though the state
        // enables it.
        program.setContentTranslationEnabled(false);
        CacheManager.getInstance().setProgram(program);
        SubmitPreferencesSheet sheet = show(main, new Recorder(), everythingEnabled(SubmitContentType.NOTE), SubmitContentType.NOTE);

        assertNotNull(sheet.binding);
        // For a note, sharing is hidden even with the program allowing it.
        assertEquals(View.GONE, sheet.binding.sharableSwitch.getVisibility());
        assertEquals(View.GONE, sheet.binding.translatableSwitch.getVisibility());
        assertEquals(View.VISIBLE, sheet.binding.allowCommentsSwitch.getVisibility());
        assertEquals(View.GONE, sheet.binding.archiveButton.getVisibility());
    }

    @Test
    public void aSheetOpenWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        ActivityController<MainActivity> main = start();
        show(main.get(), new Recorder(), everythingEnabled(SubmitContentType.LINK), SubmitContentType.LINK);

        // The sheet is not restored after recreation; its tag no longer finds a fragment, and the
        // test passes only if recreation does not crash.
        main.recreate();
        ShadowLooper.idleMainLooper();

        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("SubmitPreferenceBottomSheet"));
    }
}
