package distributor.dm.com.dm_distributor.library;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A date picker dialog opened on the "year", "month" and "day" arguments; the chosen date goes to
 * the listener given with setCallBack.
 */
public class DateAndTimePicker extends DialogFragment {
    private DatePickerDialog.OnDateSetListener onDateSet;

    public void setCallBack(DatePickerDialog.OnDateSetListener onDateSet) {
        this.onDateSet = onDateSet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new DatePickerDialog(getActivity(), onDateSet, args.getInt("year"), args.getInt("month"), args.getInt("day"));
    }
}
