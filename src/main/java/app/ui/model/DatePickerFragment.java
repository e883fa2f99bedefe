/*
 * Shows a date picker dialog and reports the user's choice as a RangeState. The factory methods
 * store the picker code, initial date, date format and clear-button flag in the arguments bundle.
 * onCreate reads them back, and onCreateDialog uses them to seed and build the dialog. Each result
 * goes first to the default EventBus and then to the static listener.
 */
package app.ui.model;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.weldatra.gejc.android.googleplay.R;

import d.t.a.model.RangeState;
import app.util.AvatarLoader;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private int pickerCode;
    private String date;
    /**
     * Static, so one value is shared by every instance. Each factory given a listener overwrites
     * it, a listener parent overwrites it in onCreate, and onDestroy of any instance sets it to
     * null.
     */
    private static DatePickerListener listener;
    private boolean showClearButton;
    private String dateFormat;

    /**
     * Only the code and date are stored here. onCreate then reads the clear-button flag as false
     * and the format as null.
     */
    public static DialogFragment newInstance(int pickerCode, String date) {
        Bundle bundle = new Bundle();
        DatePickerFragment fragment = new DatePickerFragment();
        bundle.putInt("picker_code", pickerCode);
        bundle.putString("picker_date", date);
        fragment.setArguments(bundle);
        return fragment;

    }

    public static DialogFragment newInstanceWithListener(int pickerCode, String date, DatePickerListener listener) {
        DatePickerFragment.listener = listener;
        return newInstance(pickerCode, date);

    }

    public static DialogFragment newInstanceWithOptions(int pickerCode, String date, String format, boolean showClearButton, DatePickerListener listener) {
        // The cast holds because newInstance always builds a DatePickerFragment. getArguments
        // returns that same bundle, so the two extra keys join the code and date.
        DatePickerFragment fragment = (DatePickerFragment) newInstance(pickerCode, date);
        
        Bundle bundle = fragment.getArguments();
        bundle.putBoolean("picker_clear_button", showClearButton);
        bundle.putString("picker_date_format", format);

        DatePickerFragment.listener = listener;

        return fragment;
    }

    /**
     * Subscribers and the listener receive the same event object, and the EventBus post always
     * happens, even with no listener.
     */
    private void notifyDateSelected(RangeState event) {
        EventBus.getDefault().post(event);
        if (listener != null) {
            listener.onDatePicked(event);
        }
    }

    public interface DatePickerListener {
        void onDatePicked(RangeState event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pickerCode = bundle.getInt("picker_code");
            date = bundle.getString("picker_date");
            showClearButton = bundle.getBoolean("picker_clear_button");
            dateFormat = bundle.getString("picker_date_format");
        }
        // This runs after the factory set the listener, so a parent fragment that implements
        // DatePickerListener replaces it.
        if (getParentFragment() instanceof DatePickerFragment.DatePickerListener) {
            listener = (DatePickerListener) getParentFragment();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();

        // The calendar stays at the current date unless the stored string is not blank
        // and parses with dateFormat.
        if (StringUtils.isBlank(date) == false) {
            Date date = AvatarLoader.parseDate(this.date, dateFormat);
            if (date != null) {
                calendar.setTime(date);
            }
        }

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
        // is made.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
        if (showClearButton) {
            // Like any dialog button, this closes the dialog after it posts. The event carries
            // zeros for month, day and year and true as its last argument.
            dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getResources().getString(R.string.clear), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    notifyDateSelected(new RangeState(0, 0, 0, pickerCode, true));
                }
            });
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month stays zero-based, so March arrives as 2. The arguments are reordered to month,
        // day, year, with false as the last one.
        notifyDateSelected(new RangeState(month, day, year, pickerCode, false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

}
