/*
 * Shows pending orders grouped by party for one salesman and one division, fetched over Volley as
 * a JSON array and listed through CustomPendingOrderDistributorView. A salesman choice always
 * fetches again, and a division choice fetches again only when the division changes. The toolbar
 * menu offers a refresh and a popup for picking a from/to date range. The fetch URL carries only
 * the salesman id and the division code. The chosen dates, the division and the tapped party's id
 * and name go to PendingOrderCategoryActivity when a row is tapped. The fields smId, divisionCode,
 * fromDate and toDate are the shared state that the spinners, date pickers and row clicks read and
 * write.
 */
package distributor.dm.com.dm_distributor.modules.pendingOrder;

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
import distributor.dm.com.dm_distributor.modules.pendingOrder.customAdapter.CustomPendingOrderDistributorView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingOrderDistributorActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private ListView listViewPrimarySale;
    private String distributorId = "0";
    /**
     * Starts as All and is changed only by the division spinner. It is sent both in the fetch URL
     * and to the next screen.
     */
    private String divisionCode = "All";
    /**
     * Starting lower bound of the range, in the same hyphenated day-month-year text the date
     * pickers write. It is shown in the popup and forwarded on a row tap, but it is never sent in
     * this screen's own fetch.
     */
    private String fromDate = "01-Apr-2018";
    /**
     * Set to GlobalFunctions.getTodayDate() in onCreate and replaced whenever the to-date picker
     * reports a date.
     */
    private String toDate;
    /**
     * Salesman id: first read from SavedPreferences, then overwritten from Constants.getSaleManId
     * each time the salesman spinner reports a selection, including its first report.
     */
    private String smId;


    private GlobalFunctions globalFunctions;

    private Spinner spinner, spinnerSalesPerson, spinnerDivision;
    private ProgressDialog pDialog;
    private CustomPendingOrderDistributorView customLedgerDistributorView;
    private SavedPreferences savedPreferences;

    private EditText etFromDate, etToDate;

    private Dialog dialog;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    private String title;
    /**
     * Position from the most recent spinner report to this listener; it is read only inside
     * onItemSelected right after being set.
     */
    private int selectedSpinnerIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_distriburtor_sale);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Pending Order");
        toolbar.setTitleTextColor(Color.WHITE);
        setViewId();
        // The pickers are built before dateFormat assigns dateFormatter. Their callbacks use it
        // only after a user picks a date, by which time it is set.
        setFromDateTimeField();
        dateFormat();

        globalFunctions = new GlobalFunctions(this);
        savedPreferences = new SavedPreferences(getApplicationContext());
        // This stored id is used only until the salesman spinner's first selection report replaces
        // it.
        smId = savedPreferences.savedSmid();

        toDate = GlobalFunctions.getTodayDate();

        // Once the spinner is laid out, it reports its adapter and preselected position to
        // onItemSelected, and that report triggers the first fetch.
        setSpinner();
        setSpinnerForDivision();

    }


    private void setSpinner() {
        spinnerSalesPerson = (Spinner) findViewById(R.id.spinnerSalesPerson);

        spinnerSalesPerson.setOnItemSelectedListener(this);

        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_for_salesman, Constants.getSaleManName);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalesPerson.setAdapter(stringArrayAdapter);
        // Names and ids are looked up by the same index, so Constants.getSaleManName and
        // Constants.getSaleManId must stay in the same order. The spinner starts on the entry
        // whose id equals Constants.GLOBAL_SM_ID.
        int spinnerPosition = Constants.getSaleManId.indexOf(Constants.GLOBAL_SM_ID);
        spinnerSalesPerson.setSelection(spinnerPosition);

    }

    /**
     * A division choice sets divisionCode and fetches again. Its opening report ("All") matches
     * the default and leaves the first fetch to the salesman spinner.
     */
    private void setSpinnerForDivision() {
        spinnerDivision = (Spinner) findViewById(R.id.spinnerDivision);
        spinnerDivision.setOnItemSelectedListener(this);


        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_for_division, Constants.getDivision);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDivision.setAdapter(stringArrayAdapter);
    }

    private void setViewId() {
        listViewPrimarySale = (ListView) findViewById(R.id.listViewPrimarySale);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.buttonSubmit:
                try {
                    // On a range that passes checkDates, the popup closes and the list is fetched
                    // again. Otherwise the popup stays open and an error toast appears. The fetch
                    // does not send the dates; they take effect only through the intent built in
                    // onItemClick.
                    if (globalFunctions.checkDates(fromDate, toDate)) {
                        dialog.dismiss();
                        getOnlineData();
                    } else {
                        new Custom_Toast(getApplicationContext(), Constants.DATE_MSG_ERROR).showCustomAlert();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.etFromDate:
                try {
                    fromDatePickerDialog.show();
                } catch (Exception ex) {
                    Log.e("fromDatePiker", ex.toString());
                }
                break;
            case R.id.etToDate:
                try {
                    toDatePickerDialog.show();
                } catch (Exception ex) {
                    Log.e("toDatePiker", ex.toString());
                }
                break;
            default:
                break;
        }
    }

    private void setFromDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        // Both pickers open at the current date. They are created once and reused by every popup,
        // so a later popup reopens them at this date, not at the last pick.
        fromDatePickerDialog = new DatePickerDialog(PendingOrderDistributorActivity.this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar.MONTH, so it goes straight into set().
                // The time of day stays at the current time, which the date-only format drops.
                newDate.set(year, monthOfYear, dayOfMonth);
                // Writes into whichever etFromDate the latest popup assigned. The picker is shown
                // only from that field's click, so the field is set by the time this runs.
                etFromDate.setText(dateFormatter.format(newDate.getTime()));
                fromDate = "";
                // fromDate is read back from the field, so it holds exactly the formatted text the
                // user sees.
                fromDate = etFromDate.getText().toString();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(PendingOrderDistributorActivity.this, new DatePickerDialog.OnDateSetListener() {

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

        // Locale.ENGLISH keeps the month abbreviation in English whatever the device language. The
        // result is a two-digit day, a three-letter month and a four-digit year joined by hyphens.
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    }


    private void getOnlineData() {
        RequestQueue requestQueue = DistributorApplication.requestQueue(this);
        // The query is built by plain concatenation: smId follows the constant directly and
        // divisionCode comes after &division=. Neither value is URL-encoded.
        String url = Constants.HOST_NAME + Constants.PENDING_ORDER_DISTRIBUTOR_URL + smId + "&division=" + divisionCode;
        Log.e("url name", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        // The progress dialog closes before parsing, so it goes away even when the
                        // body is not a JSON array.
                        pDialog.dismiss();
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // A non-empty array replaces the adapter and enables row taps. An
                            // empty one clears the list and shows a toast. A JSONException leaves
                            // the previous list in place.
                            if (jsonArray.length() != 0) {
                                customLedgerDistributorView = new CustomPendingOrderDistributorView(PendingOrderDistributorActivity.this, jsonArray);
                                listViewPrimarySale.setAdapter(customLedgerDistributorView);
                                listViewPrimarySale.setOnItemClickListener(PendingOrderDistributorActivity.this);
                            } else {
                                listViewPrimarySale.setAdapter(null);
                                new Custom_Toast(getApplicationContext(), "No Result Found").showCustomAlert();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Only a NetworkError shows a toast. Other Volley errors, such as timeouts or
                // server errors, just close the progress dialog.
                if (error instanceof NetworkError) {
                    new Custom_Toast(getApplicationContext(), Constants.networkError).showCustomAlert();
                }

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // Uses Constants.SOCKET_TIMEOUT as the timeout with zero retries, so a slow reply fails
        // once and the request is not sent again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.SOCKET_TIMEOUT, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        // Volley delivers callbacks on the main thread after this method returns, so pDialog is
        // already assigned when onResponse or onErrorResponse runs. Each call creates a fresh
        // dialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog created by the most recent fetch, so its window is not
        // left attached to the finished activity.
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

        switch (id) {
            case R.id.menu_date_filter:
                popupDateRangeFilter();
                return true;
            case R.id.menu_refresh:
                // Runs the same query again with the current smId and divisionCode.
                getOnlineData();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    public void popupDateRangeFilter() {
        // Builds a new dialog on each call. etFromDate and etToDate are reassigned to the new
        // dialog's fields, and those are the fields the picker callbacks write into.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_dialog_layout);

        TextView textViewSpinner = (TextView) dialog.findViewById(R.id.textViewSpinner);
        spinner = (Spinner) dialog.findViewById(R.id.spinner);
        View view = dialog.findViewById(R.id.spinnerLine);
        // The sales-person row is hidden, but the spinner is still filled and wired.
        // onItemSelected has no case for its id, so its reports only update selectedSpinnerIndex.
        textViewSpinner.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        etFromDate = (EditText) dialog.findViewById(R.id.etFromDate);
        etToDate = (EditText) dialog.findViewById(R.id.etToDate);

        Button buttonSubmit = (Button) dialog.findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(this);
        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);
        // With focus off, a tap on either date field reaches onClick and opens a picker instead of
        // the keyboard, so the text always comes from dateFormatter.
        etFromDate.setFocusable(false);
        etFromDate.setFocusableInTouchMode(false);
        etToDate.setFocusable(false);
        etToDate.setFocusableInTouchMode(false);
        textViewSpinner.setText("Sales Person");

        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Constants.getSaleManName);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(stringArrayAdapter);
        int spinnerPosition = Constants.getSaleManId.indexOf(Constants.GLOBAL_SM_ID);
        spinner.setSelection(spinnerPosition);
        spinner.setOnItemSelectedListener(this);

        // The fields show the current range, so reopening the popup keeps earlier picks.
        etFromDate.setText(fromDate);
        etToDate.setText(toDate);
        // The dialog cannot be cancelled; it closes only when Submit is pressed with a range that
        // passes checkDates.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String partyId = null, partyName = null;
        switch (parent.getId()) {
            case R.id.listViewPrimarySale:
                // The adapter item's toString is parsed as a JSON object. If parsing or a key
                // lookup fails, the values not yet read stay null and the next screen still
                // starts.
                Object item = listViewPrimarySale.getAdapter().getItem(position);
                try {
                    JSONObject jsonObject = new JSONObject(item.toString());
                    partyId = jsonObject.getString("partyId").toString();
                    partyName = jsonObject.getString("partyName").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(getApplicationContext(), PendingOrderCategoryActivity.class);
                intent.putExtra("distributorName", partyName);
                // The picked date range and the division reach the next screen here.
                intent.putExtra("fromDate", fromDate);
                intent.putExtra("toDate", toDate);
                intent.putExtra("distributorId", partyId);
                intent.putExtra("divisionCode", divisionCode);
                startActivity(intent);


                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedSpinnerIndex = position;
        switch (parent.getId()) {
            case R.id.spinnerSalesPerson:
                // This runs for every report, including the initial one, so each selection fetches
                // again even when the id is unchanged.
                smId = Constants.getSaleManId.get(selectedSpinnerIndex);
                getOnlineData();
                break;
            case R.id.spinnerDivision:
                if (!divisionCode.equals(Constants.getDivision.get(selectedSpinnerIndex))) {
                    divisionCode = Constants.getDivision.get(selectedSpinnerIndex);
                    getOnlineData();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
