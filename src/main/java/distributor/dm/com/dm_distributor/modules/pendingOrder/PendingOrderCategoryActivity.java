/*
 * Shows a distributor's pending orders grouped by item for a date range, with a total in the
 * header, and lets the user change the distributor and the dates. onCreate wires the views and
 * date pickers, then getBundleExtrasDetails reads the distributor and dates from the intent and
 * calls getOnlineData. getOnlineData fetches a JSON array and binds it to
 * CustomPendingOrderCategoryView. The filter menu opens popupDateRangeFilter, whose pickers and
 * spinner write straight into fromDate, toDate and distributorId; Submit validates the dates and
 * refetches. Tapping a row passes the item and the current filter to PendingOrderItemActivity.
 */
package distributor.dm.com.dm_distributor.modules.pendingOrder;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import distributor.dm.com.dm_distributor.modules.pendingOrder.customAdapter.CustomPendingOrderCategoryView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingOrderCategoryActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener {
    private TextView  textViewTotalPendingOrder;
    private ListView listViewItems;
    private Dialog dialog;
    private SavedPreferences savedPreferences;
    private GlobalFunctions globalFunctions;
    private int selectedSpinnerIndex;
    private ProgressDialog pDialog;
    private Spinner spinnerDistributor;
    /**
     * distributorId, fromDate and toDate act as the live filter: they are set from the intent,
     * changed by the popup's pickers and spinner, and read by every fetch and every row tap.
     */
    private String orderNo, fromDate, toDate, distributorName, distributorId, divisionCode;
    private CustomPendingOrderCategoryView customPendingOrderCategoryView;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private SimpleDateFormat dateFormatter;

    private EditText etFromDate, etToDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_order_category);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        textViewTotalPendingOrder=(TextView)findViewById(R.id.textViewTotalPendingOrder);

        setSupportActionBar(toolbar);
        setViewId();
        // The pickers are built here, before any popup can open, because onClick only shows them.
        setFromDateTimeField();
        dateFormat();

        globalFunctions = new GlobalFunctions(PendingOrderCategoryActivity.this);
        savedPreferences = new SavedPreferences(getApplicationContext());

        getBundleExtrasDetails();
    }

    private void getBundleExtrasDetails() {
        Bundle bundle = getIntent().getExtras();
        distributorId = bundle.getString("distributorId");
        distributorName = bundle.getString("distributorName");
        fromDate = bundle.getString("fromDate");
        toDate = bundle.getString("toDate");
        divisionCode = bundle.getString("divisionCode");


        getSupportActionBar().setTitle(distributorName);

        getOnlineData();
    }

    private void setViewId() {
        listViewItems = (ListView) findViewById(R.id.listViewItems);
    }

    @Override
    public void onClick(View v) {
        // Handles taps from the popup's views, which popupDateRangeFilter registers.
        switch (v.getId()) {
            case R.id.etFromDate:
                try {
                    // The show() call is wrapped so a failure to open the picker is logged rather
                    // than thrown.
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
                    // checkDates decides the outcome. On success the popup closes and the list
                    // reloads with the filter already held in the fields; on failure the popup
                    // stays open and an error toast is shown.
                    if (globalFunctions.checkDates(fromDate, toDate)) {
                        dialog.dismiss();
                        getOnlineData();

                    } else {
                        Custom_Toast custom_toast = new Custom_Toast(getApplicationContext(), Constants.DATE_MSG_ERROR);
                        custom_toast.showCustomAlert();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setFromDateTimeField() {
        // Both pickers open at today's date, not at the current filter dates.
        Calendar newCalendar = Calendar.getInstance();

        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                etFromDate.setText(dateFormatter.format(newDate.getTime()));
                // The chosen day is formatted into the box and copied into fromDate at once,
                // before Submit, so a later refresh uses it even if Submit is never pressed.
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
                // As with the from picker, toDate changes as soon as a day is picked.
                toDate = etToDate.getText().toString();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    private void dateFormat() {
        // Locale.ENGLISH keeps the month abbreviation in English whatever the device locale, so
        // the text sent to the server has one form.
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    }

    private void getOnlineData() {
        RequestQueue queue = DistributorApplication.requestQueue(this);

        // Same query shape as the item screen, minus the item id. Each '-' becomes '/', so a
        // picked "dd-MMM-yyyy" date goes out as "dd/MMM/yyyy".
        String url = Constants.HOST_NAME + Constants.PENDING_ORDER_CATEGORY_URL + distributorId+ "&fromdt="
                + fromDate.replaceAll("-", "/") + "&todt=" + toDate.replaceAll("-", "/");
        Log.e("url name", "" + url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                // Volley delivers on the main thread after getOnlineData has assigned pDialog, so
                // it is set when dismissed here.
                pDialog.dismiss();

                try {
                    JSONArray jsonArray = new JSONArray(response);


                    if (jsonArray.length() != 0) {
                        // The header total comes only from the first object's "totalAmt". If that
                        // key is missing, the throw happens before the adapter is set and the old
                        // list stays.
                        textViewTotalPendingOrder.setText(jsonArray.getJSONObject(0).getString("totalAmt"));
                        customPendingOrderCategoryView = new CustomPendingOrderCategoryView(PendingOrderCategoryActivity.this, jsonArray);
                        listViewItems.setAdapter(customPendingOrderCategoryView);
                        // Row taps are enabled only once data has loaded.
                        listViewItems.setOnItemClickListener(PendingOrderCategoryActivity.this);
                    } else {
                        listViewItems.setAdapter(null);
                        Custom_Toast custom_toast = new Custom_Toast(getApplicationContext(), "No Result Found");
                        custom_toast.showCustomAlert();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();

                // Only a NetworkError is reported; other failures just close the dialog.
                if (error instanceof NetworkError) {
                    Custom_Toast custom_toast = new Custom_Toast(getApplicationContext(), Constants.networkError);
                    custom_toast.showCustomAlert();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };

        // No retries: one attempt, bounded by Constants.SOCKET_TIMEOUT milliseconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constants.SOCKET_TIMEOUT,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        queue.add(stringRequest);

        // The dialog is shown after queueing but before any callback can run, and it is not
        // cancelable, so the screen waits for the response or the error.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if the activity is destroyed mid-fetch; pDialog was set by the fetch
        // started in onCreate.
        pDialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ledger_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_date_filter:
                popupDateRangeFilter();
                return true;
            case R.id.menu_refresh:
                // Refresh refetches with whatever the fields hold, including dates or a
                // distributor picked in a popup that was never submitted.
                getOnlineData();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void popupDateRangeFilter() {
        // A new dialog is built on each call and kept in dialog so that Submit can close it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_dialog_layout);

        TextView textViewSpinner = (TextView) dialog.findViewById(R.id.textViewSpinner);
        spinnerDistributor = (Spinner) dialog.findViewById(R.id.spinner);
        etFromDate =(EditText) dialog.findViewById(R.id.etFromDate);
        etToDate = (EditText) dialog.findViewById(R.id.etToDate);

        Button buttonSubmit = (Button) dialog.findViewById(R.id.buttonSubmit);

        buttonSubmit.setOnClickListener(this);
        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);

        // The boxes are not focusable, so a tap only fires onClick and opens the picker instead of
        // the keyboard.
        etFromDate.setFocusable(false);
        etFromDate.setFocusableInTouchMode(false);
        etToDate.setFocusable(false);
        etToDate.setFocusableInTouchMode(false);

        // adapter for the distributor spinner
        ArrayAdapter<String> spinnerAreaArrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, Constants.getDistributor);
        spinnerAreaArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Labels come from Constants.getDistributor, and Constants.getDistributorId holds the ids
        // at the same positions, which onItemSelected relies on.
        spinnerDistributor.setAdapter(spinnerAreaArrayAdapter);
        // The spinner starts on the current distributor, so its first onItemSelected keeps
        // distributorId when the user picks nothing.
        int current = Constants.getDistributorId.indexOf(distributorId);
        // indexOf gives -1 when the current id is absent. The spinner then stays on position 0,
        // and its first callback switches distributorId to that entry.
        if (current >= 0) {
            spinnerDistributor.setSelection(current);
        }
        spinnerDistributor.setOnItemSelectedListener(this);

        // The boxes start with the current filter dates, exactly as held.
        etFromDate.setText(fromDate);
        etToDate.setText(toDate);
        dialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        selectedSpinnerIndex = position;

        // Maps the spinner position to an id through the parallel list, so both lists must share
        // length and order.
        distributorId=Constants.getDistributorId.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.listViewItems:
                // The row object is stringified and parsed again to read "itemId" and "itemname".
                // A missing "itemId" leaves both values null, and a missing "itemname" leaves only
                // the name null.
                Object o = listViewItems.getAdapter().getItem(position);
                JSONObject jsonObject = null;
                String categoryId = null, categoryName = null;

                try {
                    jsonObject = new JSONObject(o.toString());
                    categoryId = jsonObject.getString("itemId").toString();
                    categoryName = jsonObject.getString("itemname").toString();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The next screen gets the category plus the current filter, so dates or a
                // distributor picked in an unsubmitted popup are passed on too.
                Intent intent = new Intent(getApplicationContext(), PendingOrderItemActivity.class);

                intent.putExtra("categoryId", categoryId);
                intent.putExtra("categoryName", categoryName);
                intent.putExtra("fromDate", fromDate);
                intent.putExtra("toDate", toDate);
                intent.putExtra("distributorId", distributorId);

                startActivity(intent);
                break;
        }
    }

}
