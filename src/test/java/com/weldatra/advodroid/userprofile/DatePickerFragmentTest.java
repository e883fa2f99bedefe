/*
 * Shows DatePickerFragment in a bare FragmentActivity and reads back what its listener receives.
 * show builds the fragment with 7, a date string, the yyyy-MM-dd pattern and true. It adds each
 * reported RangeState to picked, shows the fragment and idles the main looper so the dialog
 * exists. One test confirms a parsed date; the other clears from an unparsable one.
 */
package com.weldatra.advodroid.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ui.model.DatePickerFragment;
import d.t.a.model.RangeState;

@RunWith(RobolectricTestRunner.class)
public class DatePickerFragmentTest {

    /**
     * Collects every RangeState the fragment reports; each test reads the last one.
     */
    private final List<RangeState> picked = new ArrayList<>();

    private DatePickerDialog show(String date) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragment fragment = DatePickerFragment.newInstanceWithOptions(7, date, "yyyy-MM-dd", true, picked::add);
        fragment.show(activity.getSupportFragmentManager(), "datePicker");
        ShadowLooper.idleMainLooper();
        return (DatePickerDialog) fragment.getDialog();
    }

    @Test
    public void startsAtTheFieldsDateAndReportsThePickedOne() {
        DatePickerDialog dialog = show("1990-03-15");
        assertEquals(1990, dialog.getDatePicker().getYear());
        // DatePicker months start at 0, so March is 2.
        assertEquals(2, dialog.getDatePicker().getMonth());
        assertEquals(15, dialog.getDatePicker().getDayOfMonth());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        RangeState state = picked.get(picked.size() - 1);
        // The confirmed date comes back as start 2 for the month, end 15 for the day and count
        // 1990 for the year, with the 7 given to newInstanceWithOptions as limit and enabled
        // false.
        assertEquals(2, state.getStart());
        assertEquals(15, state.getEnd());
        assertEquals(1990, state.getCount());
        assertEquals(7, state.getLimit());
        assertFalse(state.getEnabled());
    }

    @Test
    public void clearReportsAClearedDate() {
        // An unparsable string still shows the dialog, and the neutral button reports enabled true
        // with the same limit of 7.
        DatePickerDialog dialog = show("not a date");
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        RangeState state = picked.get(picked.size() - 1);
        assertTrue(state.getEnabled());
        assertEquals(7, state.getLimit());
    }
}
