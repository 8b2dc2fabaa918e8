/*
 * Shows a per-sales-person sales analysis list loaded from the server, with a toolbar spinner for
 * choosing the sales person. onCreate builds the date pickers, reads the saved sales person id,
 * the intent extras and today's date, then fills the sales person spinner. Each spinner selection
 * sets smId and calls getOnlineData. getOnlineData sends a Volley GET request, shows a progress
 * dialog and fills the list from the returned JSON array. The menu can refresh the list or open a
 * date range dialog whose submit button checks the dates and reloads. Tapping a row opens
 * DistributorListActivity with that row's person, the date range and the distributor id.
 */
package distributor.dm.com.dm_distributor.modules.distributorSalesAnalysis;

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
import distributor.dm.com.dm_distributor.modules.distributorSalesAnalysis.customAdapters.CustomSalePersonListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself listens for clicks on the date dialog's views, for taps on list rows and for
 * selections in both the toolbar spinner and the dialog spinner, so each callback tells its
 * sources apart by view id or handles them the same way.
 */
public class DistributorSalesPersonListActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Created anew on each load in getOnlineData, so it stays null until the first request and
     * onDestroy checks for that.
     */
    private ProgressDialog pDialog;
    private CustomSalePersonListView customSalePersonListView;
    private SavedPreferences savedPreferences;
    private GlobalFunctions globalFunctions;
    /**
     * Starts as the saved preference value and is replaced by each spinner selection; it is
     * appended to the request URL.
     */
    private String smId;
    private ListView listViewSaleRep;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private EditText etFromDate;
    private EditText etToDate;
    private SimpleDateFormat dateFormatter;
    /**
     * Start of the range shown in the dialog and passed to the next screen; the from-date picker
     * overwrites it.
     */
    private String fromDate = "01-Apr-2018";
    private String toDate;
    private Dialog dialog;
    private Spinner spinner;
    private Spinner spinnerSalesPerson;
    private String title;
    /**
     * Holds "0" until getBundleExtrasDetails reads the first entry of Constants.getDistributorId.
     */
    private String distributorId = "0";
    /**
     * Chooses whether the dialog spinner lists distributors or sales persons.
     */
    private Boolean distributorFlag;
    private int selectedSpinnerIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_rep_analysis);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The picker callbacks built next use dateFormatter, which is only assigned on the line
        // after; this works because the callbacks run only when the user picks a date.
        setViewId();
        setFromDateTimeField();
        dateFormat();
        globalFunctions = new GlobalFunctions(this);
        savedPreferences = new SavedPreferences(getApplicationContext());
        smId = savedPreferences.savedSmid();
        toDate = GlobalFunctions.getTodayDate();
        // The sales person spinner is filled last, after smId and the dates exist, because its
        // selection callback uses them to start a load.
        getBundleExtrasDetails();
        setSpinner();
    }

    private void getBundleExtrasDetails() {
        try {
            Bundle bundle = getIntent().getExtras();
            // If the intent carries no extras, this call on a null bundle throws, and the catch
            // leaves title and distributorId unset.
            distributorFlag = bundle.getBoolean("distributorFlag");
            title = "Distributor Sales Analysis";

            // Throws on an empty list; the catch below then keeps distributorId at "0" and skips
            // setting the toolbar title.
            distributorId = Constants.getDistributorId.get(0);
            getSupportActionBar().setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSpinner() {
        spinnerSalesPerson = findViewById(R.id.spinnerSalesPerson);
        spinnerSalesPerson.setOnItemSelectedListener(this);
        // Names come from Constants.getSaleManName while selections are mapped through
        // Constants.getSaleManId, so the two lists must keep the same order.
        ArrayAdapter<String> staticAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_for_salesman, Constants.getSaleManName);
        staticAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerSalesPerson.setAdapter(staticAdapter);

        // The position of GLOBAL_SM_ID in the id list selects the matching name, so the spinner
        // opens on that person.
        int spinnerPosition = Constants.getSaleManId.indexOf(Constants.GLOBAL_SM_ID);
        spinnerSalesPerson.setSelection(spinnerPosition);
    }

    private void setViewId() {
        listViewSaleRep = findViewById(R.id.listViewPrimarySale);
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
                    // checkDates compares the two formatted strings; on success the dialog closes
                    // and the list reloads. On failure a toast shows and the dialog stays open,
                    // since it cannot be cancelled.
                    boolean res = globalFunctions.checkDates(fromDate, toDate);
                    if (res) {
                        // dialog exists here because the submit button only gets this listener
                        // inside popupDateRangeFilter.
                        dialog.dismiss();
                        getOnlineData();
                    } else {
                        new Custom_Toast(getApplicationContext(), Constants.DATE_MSG_ERROR).showCustomAlert();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Both pickers open on today's date. Each callback builds a Calendar from the zero-based month
     * the picker reports, formats it as day, English short month and four-digit year, writes it
     * into its field and copies that text into fromDate or toDate.
     */
    private void setFromDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                etFromDate.setText(dateFormatter.format(newDate.getTime()));
                fromDate = "";
                fromDate = etFromDate.getText().toString();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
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
        // Clears the old rows before loading, so earlier results are not shown while the request
        // runs.
        listViewSaleRep.setAdapter(null);
        RequestQueue sr = DistributorApplication.requestQueue(this);

        // The URL carries only smId; the chosen dates are not sent here and are only passed on to
        // the next screen.
        String url = Constants.HOST_NAME + Constants.DISTRIBUTOR_SALE_ANALYSIS_SALE_PERSON_URL + smId;
        Log.e("url name", url);
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                // pDialog is always set by now: Volley delivers responses on the main thread, so
                // this runs only after getOnlineData has returned.
                pDialog.dismiss();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty array clears the list and shows a toast; the row-click listener is
                    // attached only when rows exist.
                    if (jsonArray.length() != 0) {
                        customSalePersonListView = new CustomSalePersonListView(DistributorSalesPersonListActivity.this, jsonArray);
                        listViewSaleRep.setAdapter(customSalePersonListView);
                        listViewSaleRep.setOnItemClickListener(DistributorSalesPersonListActivity.this);
                    } else {
                        listViewSaleRep.setAdapter(null);
                        new Custom_Toast(getApplicationContext(), "No Result Found").showCustomAlert();
                    }
                } catch (JSONException e) {
                    // If the response cannot be parsed, the list stays empty and no message is
                    // shown.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Only network errors show a toast; other failures, such as timeouts or server
                // errors, just close the progress dialog.
                if (error instanceof NetworkError) {
                    new Custom_Toast(getApplicationContext(), Constants.networkError).showCustomAlert();
                }
            }
        })

        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };
        // Zero retries: a request that times out after Constants.SOCKET_TIMEOUT fails at once and
        // is not sent again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constants.SOCKET_TIMEOUT,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        sr.add(stringRequest);

        // The progress dialog is shown after the request is queued, which works because the
        // response cannot arrive before this method ends.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No dialog yet when no load has run.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.primary_sale_menu, menu);
        return true;
    }

    /**
     * Builds a new dialog on each call and rebinds etFromDate, etToDate and spinner to its views,
     * so these fields always point at the most recent dialog.
     */
    public void popupDateRangeFilter() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_dialog_layout);
        TextView textViewSpinner;
        View spinnerLine;
        textViewSpinner = dialog.findViewById(R.id.textViewSpinner);
        spinner = dialog.findViewById(R.id.spinner);
        spinnerLine = dialog.findViewById(R.id.spinnerLine);
        etFromDate = (EditText) dialog.findViewById(R.id.etFromDate);
        etToDate = (EditText) dialog.findViewById(R.id.etToDate);
        Button buttonSubmit = dialog.findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(this);
        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);
        // The date fields cannot take focus, so a tap goes to onClick and opens a picker instead
        // of the keyboard.
        etFromDate.setFocusable(false);
        etFromDate.setFocusableInTouchMode(false);
        etToDate.setFocusable(false);
        etToDate.setFocusableInTouchMode(false);


        List<String> typeList = new ArrayList<>();
        List<String> stringArray;
        if (distributorFlag) {
            textViewSpinner.setText("Distributor");
            stringArray = Constants.getDistributor;
        } else {
            textViewSpinner.setText("Sales Person");
            stringArray = Constants.getSaleManName;
        }
        ArrayAdapter<String> staticAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                stringArray);
        staticAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(staticAdapter);

        // The dialog spinner opens on the current person or distributor, found by id in the list
        // that matches the names shown.
        int spinnerPosition = (!distributorFlag) ? Constants.getSaleManId.indexOf(smId) : Constants.getDistributorId.indexOf(distributorId);
        spinner.setSelection(spinnerPosition);
        // The listener is attached after setSelection, and selections here go to the same
        // onItemSelected, which reads the position from Constants.getSaleManId.
        spinner.setOnItemSelectedListener(this);

        // The dialog shows the current range, so opening and submitting it without changes reloads
        // with the same dates.
        etFromDate.setText(fromDate);
        etToDate.setText(toDate);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh reloads for the current smId without opening the dialog.
        if (item.getItemId() == R.id.menu_refresh) {
            getOnlineData();
            return true;
        } else if (item.getItemId() == R.id.menu_date_filter) {
            popupDateRangeFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only list taps are handled here; spinner changes go to onItemSelected.
        if (parent.getId() == R.id.listViewPrimarySale) {
            // The adapter item's string form is parsed as a JSON object with smId and smName keys.
            // If parsing fails, both extras are sent as null.
            Object object = listViewSaleRep.getAdapter().getItem(position);
            // This local smId shadows the field, so tapping a row does not change the person used
            // for the next load.
            String smId = null, smName = null;
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                smId = jsonObject.getString("smId").toString();
                smName = jsonObject.getString("smName").toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(getApplicationContext(), DistributorListActivity.class);
            intent.putExtra("smId", smId);
            intent.putExtra("smName", smName);
            intent.putExtra("fromDate", fromDate);
            intent.putExtra("toDate", toDate);
            intent.putExtra("distributorId", distributorId);
            // A single space is sent as the person name.
            intent.putExtra("personName", " ");
            startActivity(intent);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each selection, including the first one reported for the initial position, maps the
        // position to an id and reloads the list.
        selectedSpinnerIndex = position;
        smId = Constants.getSaleManId.get(selectedSpinnerIndex);

        getOnlineData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
