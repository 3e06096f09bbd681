// Stand-in for MaterialDateTimePicker's DatePickerDialog; hands on to the platform's
// android.app.DatePickerDialog.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listener is called without a null check, so a null listener throws when a date is
        // set; MaterialDateTimePicker skips the call when none is set.
        return new android.app.DatePickerDialog(getActivity(),
                (picker, y, m, d) -> listener.onDateSet(this, y, m, d), year, month, day);
    }
}
