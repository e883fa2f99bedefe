/*
 * Builds an AssistantButtonAdapter from plain button texts, runs its filter and reads back which
 * items remain and in what order.
 */
package app.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldatra.advodroid.api.model.ApiButtonModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.assistant.landing.ButtonItemModel;
import app.assistant.search.AssistantButtonAdapter;

/** Typing in the command list: a direct match first, else the items ranked by matched words. */
@RunWith(RobolectricTestRunner.class)
public class ButtonItemFilterTest {

    private static List<String> filter(String text, String... buttons) {
        List<ButtonItemModel> items = new ArrayList<>();
        for (String b : buttons) {
            ApiButtonModel model = new ApiButtonModel();
            model.setButtonText(b);
            items.add(new ButtonItemModel(model));
        }
        AssistantButtonAdapter adapter = new AssistantButtonAdapter(items, null);
        AtomicBoolean done = new AtomicBoolean();
        adapter.getFilter().filter(text, count -> done.set(true));
        // Filtering finishes asynchronously and reports through the listener. The loop idles the
        // main looper until done is set, giving up after 200 tries of 10 ms, about two seconds.
        for (int i = 0; i < 200 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
        List<String> shown = new ArrayList<>();
        for (ButtonItemModel m : adapter.getItems()) shown.add(m.buttonModel.getButtonText());
        return shown;
    }

    @Test
    public void directMatchKeepsOrderIgnoringCase() {
        // PAYSLIP matches both payslip texts regardless of case, so they stay in their given order
        // and Book leave drops out.
        assertEquals(Arrays.asList("View payslip", "Payslip archive"),
                filter("PAYSLIP", "View payslip", "Book leave", "Payslip archive"));
    }

    @Test
    public void noDirectMatchRanksByMatchedWordLength() {
        // No text contains "leave holiday" whole, so items are ranked. Holiday leave request
        // matches both words (12 letters), Book leave matches only leave (5), and Expenses matches
        // none, so it is left out.
        assertEquals(Arrays.asList("Holiday leave request", "Book leave"),
                filter("leave holiday", "Book leave", "Expenses", "Holiday leave request"));
    }
}
