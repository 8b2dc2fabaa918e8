package distributor.dm.com.dm_distributor.library;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * A date picker for a date in a range: with "Type" "complain" (a manufacturing date) no day after
 * today can be picked.
 */
public class DatePickerFragmentRange extends DateAndTimePicker {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dialog = (DatePickerDialog) super.onCreateDialog(savedInstanceState);
        if ("complain".equals(getArguments().getString("Type"))) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        return dialog;
    }
}
