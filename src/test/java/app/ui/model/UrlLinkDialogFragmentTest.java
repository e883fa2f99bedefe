/*
 * Shows UrlLinkDialogFragment inside a MainActivity and checks what its positive button does. A
 * valid edited link reaches the listener once, trimmed, with its title and edit flag kept, and the
 * dialog closes. A missing or invalid URL, or an empty title, leaves the dialog open with an error
 * on that field, and nothing is submitted. The listener appends each submitted model to submitted,
 * which the tests read afterwards.
 */
package app.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.model.UrlLinkModel;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UrlLinkDialogFragmentTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<UrlLinkModel> submitted = new ArrayList<>();

    /**
     * DialogFragment.show commits its transaction asynchronously, so the main looper is idled
     * before getDialog, which would otherwise still be null.
     */
    private AlertDialog show(UrlLinkDialogFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment.setListener(new UrlLinkDialogFragment.UrlLinkListener() {
            @Override public void onLinkSubmitted(UrlLinkModel event) { submitted.add(event); }
            // Dismissal is not checked through the listener; the tests call isShowing instead.
            @Override public void onDismissed() { }
        }).show(activity.getSupportFragmentManager(), UrlLinkDialogFragment.TAG);
        ShadowLooper.idleMainLooper();
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void editedLinkComesBackWithItsTitleAndEditFlag() {
        AlertDialog dialog = show(UrlLinkDialogFragment.newInstance(new UrlLinkModel("Docs", "https://example.org/a", true), true));
        ((EditText) dialog.findViewById(R.id.url_input)).setText("  https://example.org/b ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal that follows a valid submit finish before isShowing is
        // checked.
        ShadowLooper.idleMainLooper();

        assertEquals(1, submitted.size());
        // The leading and trailing spaces typed into the field are trimmed from the submitted URL.
        assertEquals("https://example.org/b", submitted.get(0).url);
        assertEquals("Docs", submitted.get(0).title);
        assertTrue(submitted.get(0).editing);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void invalidOrMissingInputKeepsTheDialogOpenWithAnError() {
        AlertDialog dialog = show(UrlLinkDialogFragment.newInstanceForUrl("not a link"));
        EditText url = dialog.findViewById(R.id.url_input);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The prefilled text fails validation on the first click, without any edit.
        assertEquals("This is not a valid link", url.getError().toString());

        // An empty field is checked separately and gets its own message, distinct from the
        // invalid-link one.
        url.setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Please enter a link", url.getError().toString());
        // Neither failed click closes the dialog, and neither reaches the listener.
        assertTrue(dialog.isShowing());
        assertTrue(submitted.isEmpty());
    }

    @Test
    public void visibleTitleIsRequired() {
        // The URL here is valid, so only the empty title can block the submit.
        AlertDialog dialog = show(UrlLinkDialogFragment.newInstance(new UrlLinkModel("", "https://example.org", false), true));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        EditText title = dialog.findViewById(R.id.title_input);
        assertNotNull(title.getError());
        // The URL field carries no error, which shows the title check alone stopped the submit.
        assertNull(((EditText) dialog.findViewById(R.id.url_input)).getError());
        assertTrue(submitted.isEmpty());
    }
}
