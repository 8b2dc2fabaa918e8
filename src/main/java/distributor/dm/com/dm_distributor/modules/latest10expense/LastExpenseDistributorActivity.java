/*
 * Shows a list of expense groups for one salesman. The list is fetched over HTTP with Volley as a
 * JSON array and bound to a list view through CustomLastExpenseDistributorView. onCreate reads the
 * saved salesman id, builds the date pickers and fills two spinners. Picking an entry in the
 * sales-person spinner stores its id in smId and calls getOnlineData, and the refresh menu item
 * calls it too. The date-filter menu item opens a dialog whose submit button checks the range with
 * GlobalFunctions before fetching again. The fields fromDate, toDate, smId, dialog and pDialog
 * carry state between these callbacks.
 */
package distributor.dm.com.dm_distributor.modules.latest10expense;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import distributor.dm.com.dm_distributor.modules.latest10expense.customAdapter.CustomLastExpenseDistributorView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class LastExpenseDistributorActivity extends AppCompatActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Target list for the fetched rows; its adapter is replaced on every non-empty response and
     * cleared on an empty one.
     */
    private ListView listViewPrimarySale;
    private CustomLastExpenseDistributorView customLastExpenseDistributorView;
    /**
     * Date-range dialog, rebuilt on each popupDateRangeFilter call; a valid submit dismisses the
     * most recent one.
     */
    private Dialog dialog;
    private EditText etFromDate, etToDate;
    private SimpleDateFormat dateFormatter;
    /**
     * Both pickers are created once in onCreate, seeded with the day the activity started. They
     * write into etFromDate and etToDate, which exist only after popupDateRangeFilter has run, and
     * they are shown only from clicks on those fields.
     */
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Range shown in the filter dialog and passed to checkDates; toDate starts as today from
     * onCreate, and each value is overwritten by its picker with dd-MMM-yyyy text.
     */
    private String fromDate = "01-Apr-2018", toDate;
    private GlobalFunctions globalFunctions;
    private Spinner spinner, spinnerDivision, spinnerSalesPerson;
    /**
     * Position of the last selection from any spinner, since all spinners share this listener.
     */
    private int selectedSpinnerIndex;
    private String title;
    private String distributorId = "0";
    private String divisionCode = "0";
    /**
     * Salesman id appended to the request URL; it starts from saved preferences and is replaced
     * whenever the sales-person spinner changes.
     */
    private String smId;
    /**
     * Progress dialog for the request in flight; each getOnlineData call assigns a new one, and
     * both Volley callbacks dismiss the current one.
     */
    private ProgressDialog pDialog;
    private SavedPreferences savedPreferences;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_expense_distriburtor_sale);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Last 10 Expense");
        toolbar.setTitleTextColor(Color.WHITE);

        setViewId();
        // setFromDateTimeField runs before dateFormat without harm, because dateFormatter is read
        // only inside the picker callbacks, long after onCreate has finished.
        setFromDateTimeField();
        dateFormat();
        globalFunctions = new GlobalFunctions(LastExpenseDistributorActivity.this);
        savedPreferences = new SavedPreferences(getApplicationContext());
        smId = savedPreferences.savedSmid();
        toDate = GlobalFunctions.getTodayDate();
        // Filling the sales-person spinner also starts the first load: once laid out, the spinner
        // reports its initial selection to onItemSelected, which sets smId and calls
        // getOnlineData.
        setSpinner();
        setSpinnerForDivision();
    }

    /**
     * Binds the salesman names and preselects the entry whose id equals Constants.GLOBAL_SM_ID.
     * Names and ids are matched by the same index, so getSaleManName and getSaleManId must stay in
     * step.
     */
    private void setSpinner () {
        spinnerSalesPerson = (Spinner) findViewById(R.id.spinnerSalesPerson);
        spinnerSalesPerson.setOnItemSelectedListener(this);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_for_salesman, Constants.getSaleManName);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalesPerson.setAdapter(dataAdapter);
        int spinnerPosition = Constants.getSaleManId.indexOf(Constants.GLOBAL_SM_ID);
        spinnerSalesPerson.setSelection(spinnerPosition);

    }

    /**
     * Second spinner, filled with the same salesman names but preselected at the index of the
     * saved smId. onItemSelected ignores its changes apart from recording the position.
     */
    private void setSpinnerForDivision () {
        spinnerDivision = (Spinner) findViewById(R.id.spinnerDivision);
        spinnerDivision.setOnItemSelectedListener(this);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_for_division, Constants.getSaleManName);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDivision.setAdapter(dataAdapter);
        int spinnerPosition = Constants.getSaleManId.indexOf(smId);
        spinnerDivision.setSelection(spinnerPosition);

    }

    private void setViewId () {
        listViewPrimarySale = (ListView) findViewById(R.id.listViewPrimarySale);

    }

    /**
     * Handles the three controls of the date-range dialog; a failure while showing a picker is
     * only logged.
     */
    @Override
    public void onClick (View v) {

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

            // The dialog closes and data is fetched only when checkDates accepts the pair.
            // Otherwise a toast appears, and the dialog, being non-cancelable, stays open for
            // another pick.
            case R.id.buttonSubmit:
                try {
                    boolean validDates = globalFunctions.checkDates(fromDate, toDate);
                    if (validDates) {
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
     * After a pick, each picker formats the chosen day with dateFormatter into its field, then
     * copies the field text back into fromDate or toDate. That keeps the field and the variable
     * holding the same string: a two-digit day, a three-letter English month and a four-digit
     * year.
     */
    private void setFromDateTimeField () {
        Calendar calendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet (DatePicker view, int year, int monthOfYear,
                                   int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, the same convention as Calendar.set, so no adjustment
                // is needed.
                newDate.set(year, monthOfYear, dayOfMonth);
                etFromDate.setText(dateFormatter.format(newDate.getTime()));
                fromDate = "";
                fromDate = etFromDate.getText().toString();
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet (DatePicker view, int year, int monthOfYear,
                                   int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                etToDate.setText(dateFormatter.format(newDate.getTime()));
                toDate = "";
                toDate = etToDate.getText().toString();
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Locale.ENGLISH keeps the month abbreviations in English whatever the device language is set
     * to.
     */
    private void dateFormat () {
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    }

    /**
     * Requests the groups for the current smId with a GET to HOST_NAME plus
     * LAST_10_EXPENSE_GROUP_URL plus the id. A blocking progress dialog stays up until one of the
     * callbacks dismisses it.
     */
    private void getOnlineData () {
        RequestQueue requestQueue = DistributorApplication.requestQueue(LastExpenseDistributorActivity.this);
        String url = Constants.HOST_NAME + Constants.LAST_10_EXPENSE_GROUP_URL + smId;

        Log.e("url name", url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse (final String response) {

                        Log.e("response", response);
                        pDialog.dismiss();

                        try {

                            // The body must parse as a JSON array; any other shape throws
                            // JSONException, which is only logged and leaves the previous rows on
                            // screen.
                            final JSONArray jsonArray = new JSONArray(response);

                            // An empty array clears the list and shows a toast, so rows from an
                            // earlier salesman do not remain.
                            if (jsonArray.length() != 0) {
                                customLastExpenseDistributorView = new CustomLastExpenseDistributorView(LastExpenseDistributorActivity.this, jsonArray);
                                listViewPrimarySale.setAdapter(customLastExpenseDistributorView);
                                listViewPrimarySale.setOnItemClickListener(LastExpenseDistributorActivity.this);
                            } else {
                                listViewPrimarySale.setAdapter(null);
                                new Custom_Toast(getApplicationContext(), "No Result Found").showCustomAlert();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse (final VolleyError error) {
                        pDialog.dismiss();
                        // Only network errors produce a toast; timeouts and server errors just
                        // close the progress dialog.
                        if (error instanceof NetworkError) {
                            new Custom_Toast(getApplicationContext(), Constants.networkError).showCustomAlert();
                        }

                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders () throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        // One attempt with SOCKET_TIMEOUT as its timeout and zero retries, so a slow server yields
        // a single error callback rather than repeated requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

        // Creating pDialog after the request is queued still comes before either callback, because
        // Volley posts them to the main thread, which runs them only after this method returns.
        // Being non-cancelable, it blocks the screen until then.
        pDialog = new ProgressDialog(LastExpenseDistributorActivity.this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();

    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        pDialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ledger_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The date filter opens the range dialog; refresh repeats the request for the current
        // smId.
        if (item.getItemId() == R.id.menu_date_filter) {
            popupDateRangeFilter();
            return true;
        } else if (item.getItemId() == R.id.menu_refresh) {
            getOnlineData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fresh range dialog on every call and prefills it with the current fromDate and
     * toDate. The sales-person row in its layout is hidden, yet its spinner still gets an adapter
     * and this listener, so its selection only updates selectedSpinnerIndex.
     */
    public void popupDateRangeFilter () {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_dialog_layout);
        TextView spinnerText = (TextView) dialog.findViewById(R.id.textViewSpinner);
        spinner = (Spinner) dialog.findViewById(R.id.spinner);
        View spinnerLine = dialog.findViewById(R.id.spinnerLine);
        spinnerText.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        spinnerLine.setVisibility(View.GONE);

        etFromDate = (EditText) dialog.findViewById(R.id.etFromDate);
        etToDate = (EditText) dialog.findViewById(R.id.etToDate);
        Button btnSubmit = (Button) dialog.findViewById(R.id.buttonSubmit);
        btnSubmit.setOnClickListener(this);
        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);
        // With focus disabled, a tap on either date field goes to onClick and opens a picker
        // instead of a keyboard.
        etFromDate.setFocusable(false);
        etFromDate.setFocusableInTouchMode(false);
        etToDate.setFocusable(false);
        etToDate.setFocusableInTouchMode(false);
        spinnerText.setText("Sales Person");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Constants.getSaleManName);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        int spinnerPosition = Constants.getSaleManId.indexOf(Constants.GLOBAL_SM_ID);
        spinner.setSelection(spinnerPosition);
        spinner.setOnItemSelectedListener(this);

        etFromDate.setText(fromDate);
        etToDate.setText(toDate);
        // Back presses and outside taps do not close the dialog; only a submit that passes
        // checkDates dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Row taps are received but change nothing.
     */
    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        parent.getId();
    }

    /**
     * All spinners share this callback and are told apart by view id; only the sales-person
     * spinner switches smId and reloads. For example, choosing the third name sets smId to
     * getSaleManId.get(2) and fetches that salesman's groups.
     */
    @Override
    public void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
        selectedSpinnerIndex = position;
        if (parent.getId() == R.id.spinnerSalesPerson) {
            smId = Constants.getSaleManId.get(selectedSpinnerIndex);
            getOnlineData();
        }
    }

    @Override
    public void onNothingSelected (AdapterView<?> parent) {

    }

}
