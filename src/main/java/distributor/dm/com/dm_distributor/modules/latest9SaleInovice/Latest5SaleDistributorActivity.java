/*
 * Shows a salesperson's list of distributor sale entries fetched from the server and lets the user
 * open one distributor's invoices. The salesperson spinner drives loading: each selection,
 * including the one Android reports when the spinner is first laid out, stores the chosen id in
 * smId and calls getOnlineData. getOnlineData sends a GET and fills the list from the returned
 * JSON array. A menu opens a dialog where two date pickers edit fromDate and toDate, and
 * submitting checks the range before re-running the request. Tapping a row passes its partyId and
 * partyName, with the current date range, to Latest5SaleInvoiceActivity.
 */
package distributor.dm.com.dm_distributor.modules.latest9SaleInovice;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import distributor.dm.com.dm_distributor.DistributorApplication;
import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.GlobalFunctions;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.modules.latest9SaleInovice.customAdapter.CustomLatest5SaleDistributorView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the date fields, the submit button, list row taps and spinner
 * selections, and each handler switches on the view id to tell the sources apart.
 */
public class Latest5SaleDistributorActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    //views

    private ListView listViewPrimarySale;
    private ProgressDialog pDialog;
    private GlobalFunctions globalFunctions;
    //custom adapter
    private CustomLatest5SaleDistributorView customLatest5SaleDistributorView;
    /**
     * Formats picked dates as a two-digit day, a three-letter English month and a four-digit year,
     * and is used only inside the picker callbacks.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * fromDate is the start of the range until a date is picked, and toDate is set to today in
     * onCreate. Both are forwarded to the invoice screen on a row tap.
     */
    private String fromDate ="01-Apr-2018", toDate;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Assigned only when the filter dialog is built, so the picker callbacks that write into them
     * can only run after popupDateRangeFilter.
     */
    private EditText etFromDate, etToDate;
    private DatePickerDialog fromDatePickerDialog;
    private SavedPreferences savedPreferences;
    /**
     * smId starts as the id saved in preferences and is then replaced by whichever salesperson the
     * spinner reports. The request URL ends with it.
     */
    private String smId,title, distributorId="0";
    private Dialog dialog;
    private Spinner spinner,spinnerSalesPerson,spinnerDivision;
    /**
     * Position last reported by any spinner, whichever one fired.
     */
    private int selectedSpinnerIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_distriburtor_sale);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Latest 9 Sale Invoice");
        toolbar.setTitleTextColor(Color.WHITE);

        setViewId();
        // The pickers are built before the formatter exists. This works because the formatter is
        // only read inside their date-set callbacks, which cannot run before onCreate finishes.
        setFromDateTimeField();
        dateFormat();
        globalFunctions = new GlobalFunctions(this);
        savedPreferences = new SavedPreferences(getApplicationContext());
        smId = savedPreferences.savedSmid();

        toDate = GlobalFunctions.getTodayDate();

        // Runs last because attaching the adapter leads Android to report the initial selection,
        // which triggers the first load through onItemSelected, so the list view and helpers must
        // already be set up.
        setSpinner();
    }

    private void setSpinner() {
        spinnerSalesPerson = (Spinner) findViewById(R.id.spinnerSalesPerson);
        spinnerSalesPerson.setOnItemSelectedListener(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Latest5SaleDistributorActivity.this,
                R.layout.spinner_item_for_salesman, Constants.getSaleManName);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalesPerson.setAdapter(arrayAdapter);
        // The preselected row is the position of Constants.GLOBAL_SM_ID in the id list, which
        // relies on getSaleManName and getSaleManId being parallel lists in the same order.
        int indexOf = Constants.getSaleManId.indexOf(Constants.GLOBAL_SM_ID);
        spinnerSalesPerson.setSelection(indexOf);
    }

    private void setViewId() {
        listViewPrimarySale = (ListView) findViewById(R.id.listViewPrimarySale);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etFromDate:
                try {
                    fromDatePickerDialog.show();
                } catch (Exception e) {
                    Log.e("fromDatePiker", e.toString());
                }
                break;
            case R.id.etToDate:
                try {
                    toDatePickerDialog.show();
                } catch (Exception e) {
                    Log.e("toDatePiker", e.toString());
                }
                break;

            case R.id.buttonSubmit:
                try {
                    // Only an accepted range closes the dialog and reloads. Otherwise the
                    // non-cancelable dialog stays open and an error toast is shown.
                    if (globalFunctions.checkDates(fromDate, toDate)) {
                        dialog.dismiss();
                        getOnlineData();
                    } else {
                        new Custom_Toast(getApplicationContext(), Constants.DATE_MSG_ERROR)
                                .showCustomAlert();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setFromDateTimeField() {

        // Both pickers open on today's date. Calendar months are zero-based, so picking 5 April
        // 2018 arrives as monthOfYear 3 and is formatted as 05-Apr-2018.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                etFromDate.setText(dateFormatter.format(newDate.getTime()));
                fromDate = "";
                // The string is read back from the field so that fromDate always matches what the
                // dialog shows.
                fromDate = etFromDate.getText().toString();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                etToDate.setText(dateFormatter.format(newDate.getTime()));
                toDate = "";
                toDate = etToDate.getText().toString();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


    }

    private void dateFormat() {
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    }

    private void getOnlineData() {
        RequestQueue queue = DistributorApplication.requestQueue(this);
        String url;
            // The URL depends only on smId. With an smId of 25 it is HOST_NAME +
            // LAST_9_SALE_DISTRIBUTOR_URL + "25".
            url = Constants.HOST_NAME + Constants.LAST_9_SALE_DISTRIBUTOR_URL +smId;
        Log.e("url name",url);

        StringRequest stringRequest=new StringRequest(Request.Method.GET,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response",response);
                // Volley delivers this on the main thread after getOnlineData has returned, so
                // pDialog has already been assigned below.
                pDialog.dismiss();
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    // A non-empty array replaces the adapter. An empty one clears the list so that
                    // rows from an earlier salesperson do not remain.
                    if (jsonArray.length() != 0) {
                        customLatest5SaleDistributorView=new CustomLatest5SaleDistributorView(Latest5SaleDistributorActivity.this,jsonArray);
                        listViewPrimarySale.setAdapter(customLatest5SaleDistributorView);
                        listViewPrimarySale.setOnItemClickListener(Latest5SaleDistributorActivity.this);
                    } else {
                        //clear the list when there is no data
                        listViewPrimarySale.setAdapter(null);
                        new Custom_Toast(getApplicationContext(), "No Result Found")
                                .showCustomAlert();
                    }

                } catch (JSONException e) {
                    // When the body does not parse, the current list is left as it was, and the
                    // progress dialog has already been closed.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Only connectivity failures get a toast. Timeouts and server errors just close
                // the progress dialog.
                if (error instanceof NetworkError) {
                    new Custom_Toast(getApplicationContext(), Constants.networkError)
                            .showCustomAlert();



            }
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // Zero retries means a request that exceeds Constants.SOCKET_TIMEOUT fails once and goes
        // straight to the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.SOCKET_TIMEOUT,
                0, DefaultRetryPolicy
                .DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
        // A new dialog is made on every call. It is non-cancelable, so the user waits until a
        // response or an error dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the most recent progress dialog so that it is not left attached to a finished
        // activity.
        pDialog.dismiss();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ledger_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_date_filter) {
            popupDateRangeFilter();
            return true;
        }

        if(id==R.id.menu_refresh)
        {
            // Refresh repeats the request for the current smId.
            getOnlineData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void popupDateRangeFilter() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_dialog_layout);
        final TextView textViewSpinner = (TextView) dialog.findViewById(R.id.textViewSpinner);
        spinner = (Spinner) dialog.findViewById(R.id.spinner);
        View view = dialog.findViewById(R.id.spinnerLine);
        // The spinner row is hidden, leaving only the two date fields and the submit button.
        textViewSpinner.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        etFromDate = (EditText) dialog.findViewById(R.id.etFromDate);
        etToDate = (EditText) dialog.findViewById(R.id.etToDate);
        Button buttonSubmit = (Button) dialog.findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(this);
        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);
        // The fields are not focusable, so a tap goes to onClick and opens a picker instead of the
        // keyboard.
        etFromDate.setFocusable(false);
        etFromDate.setFocusableInTouchMode(false);
        etToDate.setFocusable(false);
        etToDate.setFocusableInTouchMode(false);
        textViewSpinner.setText("Sales Person");
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Latest5SaleDistributorActivity.this, android.R.layout.simple_spinner_item, Constants.getSaleManName);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // The hidden spinner still gets an adapter and this listener. Its selections
                    // reach onItemSelected, but they only update selectedSpinnerIndex because its
                    // id is not matched there.
                    spinner.setAdapter(arrayAdapter);
                    spinner.setSelection(Constants.getSaleManId.indexOf(Constants.GLOBAL_SM_ID));
                    spinner.setOnItemSelectedListener(this);
        // Prefilled with the current range, so reopening the dialog shows the last submitted or
        // picked dates.
        etFromDate.setText(fromDate);
        etToDate.setText(toDate);
        // Non-cancelable, so the only way out is a submit with a range that checkDates accepts.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String partyId=null,partyName=null;
        switch (parent.getId()) {
            case R.id.listViewPrimarySale:
                // Rows are read back from the adapter and parsed from their string form, so
                // getItem must yield a JSON object or its text.
                final Object itemAtPosition = listViewPrimarySale.getAdapter().getItem(position);
                try {
                    JSONObject jsonObject=new JSONObject(itemAtPosition.toString());
                    partyId=jsonObject.getString("partyId").toString();
                    partyName=jsonObject.getString("partyName").toString();
                } catch (JSONException e) {
                    // If parsing fails, partyId and partyName stay null and the invoice screen
                    // still opens with them.
                    e.printStackTrace();
                }
                // The receiving activity reads all four of these extras in getBundleExtrasDetails.
                Intent intent = new Intent(getApplicationContext(), Latest5SaleInvoiceActivity.class);
                intent.putExtra("distributorName",partyName);
                intent.putExtra("fromDate",fromDate);
                intent.putExtra("toDate",toDate);
                intent.putExtra("distributorId",partyId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedSpinnerIndex = position;
        switch (parent.getId()) {
            case R.id.spinnerSalesPerson:
                // The position indexes the id list that parallels the displayed names. Each change
                // reloads the list, and this is also how the first load happens after onCreate.
                smId = Constants.getSaleManId.get(selectedSpinnerIndex);
                getOnlineData();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
