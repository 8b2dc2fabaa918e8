/*
 * Adds a salesman spinner and a date-range dialog to the base loader. A spinner choice sets smId
 * and reloads, and the refresh menu reloads with the current values. The dialog's submit reloads
 * only when GlobalFunctions.checkDates accepts the range. smId, fromDate and toDate are the state
 * a subclass's url() can read.
 */
package distributor.dm.com.dm_distributor.library;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.GlobalFunctions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;


/**
 * The shape of the salesman-filtered list screens (as the latest-invoice and pending-order
 * distributor screens): a toolbar salesman spinner starting at the logged-in person, a list loaded
 * on every choice, and the ledger menu's date range and refresh. A screen gives its title, URL and
 * adapter.
 */
public abstract class SalesmanListActivity extends JsonListActivity implements AdapterView.OnItemSelectedListener,
        AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * The dates start at GlobalFunctions' first-April and today values and change only when a date
     * is picked. smId is null until the spinner reports a selection.
     */
    protected String smId, fromDate = GlobalFunctions.getFirstAprOfYear(), toDate = GlobalFunctions.getTodayDate();
    private Dialog dialog;
    private EditText etFromDate, etToDate;

    protected abstract String title();

    /**
     * An override must supply a layout with the same toolbar, list, spinner and salesman ids that
     * onCreate looks up.
     */
    protected int layout() {
        return R.layout.activity_ledger_distriburtor_sale;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title());
        toolbar.setTitleTextColor(Color.WHITE);
        listViewPrimarySale = (ListView) findViewById(R.id.listViewPrimarySale);
        listViewPrimarySale.setOnItemClickListener(this);
        Spinner spinnerSalesPerson = (Spinner) findViewById(R.id.spinnerSalesPerson);
        spinnerSalesPerson.setOnItemSelectedListener(this);
        // Names and ids are parallel lists: position i of Constants.getSaleManName belongs to
        // Constants.getSaleManId.get(i), and onItemSelected relies on this.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_for_salesman, Constants.getSaleManName);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalesPerson.setAdapter(arrayAdapter);
        // The spinner reports its initial selection through onItemSelected, which makes the first
        // load, so onCreate starts no load of its own.
        spinnerSalesPerson.setSelection(Constants.getSaleManId.indexOf(Constants.GLOBAL_SM_ID));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the id list, so both lists must keep the same order and length.
        smId = Constants.getSaleManId.get(position);
        getOnlineData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ledger_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh reloads with the current smId and dates and leaves them unchanged.
        if (item.getItemId() == R.id.menu_date_filter) {
            popupDateRangeFilter();
            return true;
        } else if (item.getItemId() == R.id.menu_refresh) {
            getOnlineData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The date range dialog without its spinner row: the salesman is chosen on the toolbar. */
    private void popupDateRangeFilter() {
        // A new dialog is built each time, so etFromDate and etToDate always refer to the latest
        // dialog's fields, which show the stored dates rather than defaults.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_dialog_layout);
        dialog.findViewById(R.id.textViewSpinner).setVisibility(View.GONE);
        dialog.findViewById(R.id.spinner).setVisibility(View.GONE);
        dialog.findViewById(R.id.spinnerLine).setVisibility(View.GONE);
        etFromDate = (EditText) dialog.findViewById(R.id.etFromDate);
        etToDate = (EditText) dialog.findViewById(R.id.etToDate);
        etFromDate.setText(fromDate);
        etToDate.setText(toDate);
        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);
        dialog.findViewById(R.id.buttonSubmit).setOnClickListener(this);
        // Because the dialog can't be cancelled, it is left only through a submit whose dates pass
        // checkDates.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The submit button and both date fields share this listener. Any view other than submit
        // is taken to be one of the EditTexts.
        if (v.getId() == R.id.buttonSubmit) {
            // fromDate and toDate already hold the picked values, so the check tests what the
            // fields show.
            if (new GlobalFunctions(this).checkDates(fromDate, toDate)) {
                dialog.dismiss();
                getOnlineData();
            } else {
                new Custom_Toast(getApplicationContext(), Constants.DATE_MSG_ERROR).showCustomAlert();
            }
            return;
        }
        // The picker opens on today's date, not on the date the field already shows.
        final EditText field = (EditText) v;
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar date = Calendar.getInstance();
                date.set(year, month, day);
                // DatePicker's month is 0-based (0 = January), which Calendar.set also expects, so
                // it passes through unchanged. The text is dd-MMM-yyyy with English month names
                // whatever the device locale, which differs from the slashes DateFunction parses.
                field.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date.getTime()));
                // An identity comparison decides which stored date the picked text updates.
                if (field == etFromDate) {
                    fromDate = field.getText().toString();
                } else {
                    toDate = field.getText().toString();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
