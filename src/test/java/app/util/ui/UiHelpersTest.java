/*
 * Checks small UI helpers on one AppCompatActivity. These are DialogUtils' retry and error
 * dialogs, ViewUtils' keyboard show and hide as tracked by Robolectric's InputMethodManager
 * shadow, and ThemeUtils' colours falling back to the app's colour resources when program colours
 * are missing or unparseable.
 */
package app.util.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.weldatra.gejc.android.googleplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import app.ThemeUtils;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    /**
     * Built and set up anew for each test instance.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void retryDialogCallsBackOnRetryOnly() {
        AtomicInteger retries = new AtomicInteger();
        AlertDialog dialog = DialogUtils.showRetryDialog(activity, retries::incrementAndGet);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button closes the dialog without calling the retry callback.
        assertEquals(0, retries.get());

        // A second dialog is shown for the positive path, and its click runs the callback exactly
        // once.
        DialogUtils.showRetryDialog(activity, retries::incrementAndGet).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, retries.get());
    }

    @Test
    public void errorDialogThatFinishesClosesTheScreenOnDismiss() {
        // Idling lets the dismiss handling run, which with true finishes the activity.
        DialogUtils.showErrorDialog(activity, true).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hideSoftKeyboardHidesWhatShowKeyboardOpened() {
        EditText input = new EditText(activity);
        activity.setContentView(input);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        ViewUtils.showKeyboard(activity, input);
        assertTrue(Shadows.shadowOf(imm).isSoftInputVisible());
        ViewUtils.hideSoftKeyboard(activity);
        assertFalse(Shadows.shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void themeColoursFallBackToTheAppColours() {
        // The first colour parses, the second does not, and the last two are unset.
        ThemeUtils.setProgramColors("#112233", "not a colour", null, null);
        try {
            // The six-digit hex gains a full alpha byte: #112233 becomes 0xFF112233.
            assertEquals(0xFF112233, ThemeUtils.getPrimaryColor(activity));
            // The unparseable accent falls back to the colorAccent resource.
            assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), ThemeUtils.getAccentColor(activity));
            // The theme colour does not take the program's primary; left unset, it is the
            // colorPrimary resource.
            assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), ThemeUtils.getThemeColor(activity));
        } finally {
            // Cleared in finally so that a failed assertion does not leave program colours set for
            // later tests.
            ThemeUtils.setProgramColors(null, null, null, null);
        }
    }
}
