/*
 * Binds a TlcModel of two ItemRecords into an SCTLCWidget inside a plain activity, then checks the
 * rows, the tap callback and rebinding. bind takes the widget, the model and a callback that
 * receives the tapped item and a position. After the first bind, bindData is called again with the
 * same keys to check that views are reused. An empty model is bound last to check that the widget
 * hides.
 */
package com.weldatra.advodroid.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.model.ItemRecord;
import app.ui.model.TlcModel;

@RunWith(RobolectricTestRunner.class)
public class SCTLCWidgetTest {

    /**
     * Fills only key, title and button, with "link" in the third place; every other argument is
     * null or false.
     */
    private static ItemRecord record(String key, String title, ApiButtonModel button) {
        return new ItemRecord(key, null, "link", title, null, null, null, button, null, false);
    }

    @Test
    public void bindsOneViewPerRecordAndReportsTapsWithTheirPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SCTLCWidget widget = new SCTLCWidget(activity, null);
        ApiButtonModel second = new ApiButtonModel();
        List<Object[]> taps = new ArrayList<>();
        TlcModel model = new TlcModel(R.string.tlc_see_all,
                Arrays.asList(record("a", "Pay slips", new ApiButtonModel()), record("b", "Holidays", second)),
                R.layout.view_tlc_item, null);

        // Idling the main looper runs anything bind posted, so the rows exist when they are read.
        SCTLCWidget.bind(widget, model, (item, position) -> taps.add(new Object[]{item, position}), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LinearLayout row = widget.findViewById(R.id.tlc_data);
        assertEquals(View.VISIBLE, widget.getVisibility());
        assertEquals(2, row.getChildCount());
        // Child 1 shows the second record's title.
        assertEquals("Holidays", ((TextView) row.getChildAt(1).findViewById(R.id.tlc_item_title)).getText().toString());

        row.getChildAt(1).performClick();
        // The callback receives the record's button rather than the record, and the position
        // reported for child index 1 is 2.
        assertSame(second, taps.get(0)[0]);
        assertEquals(2, taps.get(0)[1]);

        // The same ids keep the views; an empty model hides the widget.
        View first = row.getChildAt(0);
        widget.bindData(Arrays.asList(record("a", "Renamed", null), record("b", "x", null)), R.layout.view_tlc_item, null);
        assertSame(first, row.getChildAt(0));
        // Passes a null see-all string and a no-op callback; only the empty list matters here.
        SCTLCWidget.bind(widget, new TlcModel(null, new ArrayList<>(), R.layout.view_tlc_item, null), (item, position) -> { }, null);
        assertEquals(View.GONE, widget.getVisibility());
    }
}
