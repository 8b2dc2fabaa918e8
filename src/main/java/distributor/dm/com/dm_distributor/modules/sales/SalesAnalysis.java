/*
 * Shows sales totals and a per-segment list for a date range, either for a distributor or for a
 * sales rep, depending on the boolean "distributorFlag" intent extra. onCreate finds the views,
 * builds the date pickers and formatter, and reads the rep id from saved preferences. It sets the
 * end date to today, resolves whose data to show, then makes its first Volley GET. The options
 * menu opens a filter dialog whose spinner and date fields rewrite the shared fields
 * distributorId, smId, fromDate and toDate, and a valid submit fetches again. Tapping a list row
 * opens ItemGroupActivity with that row's segment and the same filter values.
 */
package distributor.dm.com.dm_distributor.modules.sales;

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
import android.view.MenuInflater;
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
import distributor.dm.com.dm_distributor.modules.sales.customAdapter.CustomPrimarySaleView;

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
 * One instance serves as the click listener for the dialog's date fields and submit button, the
 * row listener for the list, and the spinner's selection listener, so every handler reads and
 * writes the same fields.
 */
public class SalesAnalysis extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener {

    /**
     * Fields used by this screen
     */
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private EditText etFromDate, etToDate;
    private SimpleDateFormat dateFormatter;
    private Spinner spinner;
    /**
     * fromDate starts at a fixed "01-Apr-2018", and toDate is filled in onCreate. Both are later
     * sent with '-' replaced by '/', so "01-Apr-2018" goes out as "01/Apr/2018".
     */
    private String title, fromDate = "01-Apr-2018", toDate;
    /**
     * Built anew in popupDateRangeFilter each time the filter is opened, and dismissed by a valid
     * submit.
     */
    private Dialog dialog;
    private GlobalFunctions globalFunctions;
    /**
     * Replaced by a new progress dialog on every getOnlineData call; the response, error and
     * onDestroy handlers all dismiss whichever one is current.
     */
    private ProgressDialog pDialog;
    private ListView listViewPrimarySale;
    private TextView textViewAmount, textViewWgt,textViewPersonName;
    private CustomPrimarySaleView customPrimarySaleView;
    private SavedPreferences savedPreferences;
    /**
     * In sales rep mode distributorId is "0". smId starts from saved preferences and is replaced
     * by the rep chosen in the spinner.
     */
    private String distributorId, smId;
    private Boolean distributorFlag;
    /**
     * Spinner position last chosen, defaulting to 0. On submit it is used as an index into the
     * same name list the spinner shows.
     */
    private int selectedSpinnerIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_sale);
        textViewPersonName = findViewById(R.id.textViewPersonName);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // setViewId must run before any fetch, because the response handler writes into
        // textViewAmount, textViewWgt and the list view.
        setViewId();
        setFromDateTimeField();
        // The formatter is created after the pickers, which works because it is only used inside
        // their onDateSet callbacks, and those run later.
        dateFormat();
        globalFunctions = new GlobalFunctions(this);
        savedPreferences = new SavedPreferences(getApplicationContext());
        // smId, toDate and distributorId are all part of the request URL, so they must be set
        // before getOnlineData on the next line-group builds it.
        smId = savedPreferences.savedSmid();
        toDate = GlobalFunctions.getTodayDate();
        getBundleExtrasDetails();
        getOnlineData();
    }

    private void getBundleExtrasDetails()
    {
        // Bundle.getBoolean gives false when the key is absent, so a missing extra selects sales
        // rep mode.
        distributorFlag = getIntent().getExtras().getBoolean("distributorFlag");
        if(distributorFlag)
        {
            title = "Distributor Sales Analysis";
            // Distributor mode starts on entry 0. getDistributorId and getDistributor are read at
            // the same index, so they are treated as parallel lists.
            distributorId = Constants.getDistributorId.get(0);
            textViewPersonName.setText(Constants.getDistributor.get(0));
        }
        else
        {
            title = "Sales Rep Sales Analysis";
            distributorId = "0";
            textViewPersonName.setText(savedPreferences.savedSmName());
        }

        getSupportActionBar().setTitle(title);
    }

    private void setViewId()
    {
        textViewAmount = findViewById(R.id.textViewAmount);
        textViewWgt = findViewById(R.id.textViewWgt);
        listViewPrimarySale = findViewById(R.id.listViewPrimarySale);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the view that was clicked, because one listener serves all three
        // views in the dialog.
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
                // The name label is updated from the spinner choice before the date check, so it
                // changes even when the dates are rejected and no request is sent.
                if(distributorFlag)
                    textViewPersonName.setText(Constants.getDistributor.get(selectedSpinnerIndex));
                else
                    textViewPersonName.setText(Constants.getSaleManName.get(selectedSpinnerIndex));
                try {
                    // With valid dates the dialog closes and the list reloads using the ids and
                    // dates already stored by the spinner and pickers. Otherwise the dialog stays
                    // open and an error toast is shown.
                    if (globalFunctions.checkDates(fromDate, toDate)) {
                        dialog.dismiss();
                        getOnlineData();
                    } else
                        new Custom_Toast(getApplicationContext(), Constants.DATE_MSG_ERROR).showCustomAlert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Creates the date picker for the FromDate field
     */
    private void setFromDateTimeField() {
        // Both pickers are created once, in onCreate, and always open at the date of creation, not
        // at the current fromDate or toDate.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                // Picking 5 January 2019 arrives as monthOfYear 0, because Calendar months are
                // zero-based, and is formatted as "05-Jan-2019".
                etFromDate.setText(dateFormatter.format(newDate.getTime()));
                fromDate = "";
                // The stored value is read back from the field, so the text shown in the dialog
                // and the value sent to the server match.
                fromDate = etFromDate.getText().toString();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        /**
         * Creates the date picker for the ToDate field
         */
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
        // Locale.ENGLISH keeps month abbreviations such as "Apr" the same on any device language,
        // since these strings go to the server.
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    }

    private void getOnlineData() {
        RequestQueue requestQueue = DistributorApplication.requestQueue(this);

        // The distributor id is appended right after the constant path and is followed by the
        // smid, fromdt and todt parameters. For example, the dates "01-Apr-2018" and "10-May-2018"
        // become fromdt=01/Apr/2018 and todt=10/May/2018.
        String url = Constants.HOST_NAME + Constants.PRIMARY_SALE_CATEGORY_URL +distributorId+"&smid="+smId+"&fromdt="+fromDate.replaceAll("-", "/")+"&todt="+toDate.replaceAll("-", "/");
        Log.e("url name", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                // The progress dialog is closed before parsing, so a JSON failure below does not
                // leave it on screen.
                pDialog.dismiss();

                try {
                    // The expected response is an array whose first object carries totalAmount,
                    // totalWeight and a "result" array. A parse error is only printed, and the
                    // previous totals and rows stay visible.
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    JSONArray jsonArray1 = jsonObject.optJSONArray("result");
                    // optJSONArray returns null when "result" is missing or is not an array, so
                    // both of those cases fall through to the empty branch.
                    if (jsonArray1 != null && jsonArray1.length() != 0) {
                        textViewAmount.setText(jsonObject.getString("totalAmount").toString());
                        textViewWgt.setText(jsonObject.getString("totalWeight").toString());

                        JSONArray array12 = jsonObject.getJSONArray("result");
                        // The adapter is given the raw JSON rows, and onItemClick later parses a
                        // row's string form back into JSON.
                        customPrimarySaleView = new CustomPrimarySaleView(SalesAnalysis.this, array12);
                        listViewPrimarySale.setAdapter(customPrimarySaleView);
                        listViewPrimarySale.setOnItemClickListener(SalesAnalysis.this);
                    } else {
                        // An empty or missing result resets the totals, clears the list and shows a toast, so
                        // stale rows from an earlier range are not left on screen.
                        textViewAmount.setText("0.00");
                        textViewWgt.setText("0.00");
                        listViewPrimarySale.setAdapter(null);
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
                // Only NetworkError and its subclasses show a toast; any other error just closes
                // the progress dialog.
                pDialog.dismiss();
                if (error instanceof NetworkError) {
                    Custom_Toast custom_toast = new Custom_Toast(getApplicationContext(), Constants.networkError);
                    custom_toast.showCustomAlert();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A form Content-Type header is sent even though this GET has no body.
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        // With zero retries, each call makes a single attempt bounded by Constants.SOCKET_TIMEOUT.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constants.SOCKET_TIMEOUT,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        // The request is queued before pDialog is assigned. This works because Volley delivers
        // callbacks on the main thread, after this method has returned.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog created by the latest fetch, so it does not outlive the activity's
        // window.
        pDialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.primary_sale_menu, menu);
        return true;
    }

    /**
     * Each call inflates a fresh dialog and reassigns etFromDate and etToDate, so the picker
     * callbacks write into the fields of the newest dialog.
     */
    public void popupDateRangeFilter() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_dialog_layout);
        TextView textViewSpinner = dialog.findViewById(R.id.textViewSpinner);
        spinner = dialog.findViewById(R.id.spinner);
        dialog.findViewById(R.id.spinnerLine);
        Button mSubmitBtn = (Button) dialog.findViewById(R.id.buttonSubmit);
        etFromDate = (EditText) dialog.findViewById(R.id.etFromDate);
        etToDate = (EditText) dialog.findViewById(R.id.etToDate);

        mSubmitBtn.setOnClickListener(this);
        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);
        etFromDate.setFocusable(false);
        etFromDate.setFocusableInTouchMode(false);
        etToDate.setFocusable(false);
        etToDate.setFocusableInTouchMode(false);

        List<String> getPersonalName = new ArrayList<>();
        if(distributorFlag)
        {
            textViewSpinner.setText("Distributor");
            // The spinner is backed directly by the shared Constants list, in distributor mode or
            // sales rep mode alike.
            getPersonalName = Constants.getDistributor;
        }
        else
        {
            textViewSpinner.setText("Sales Person");
            getPersonalName=Constants.getSaleManName;
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, getPersonalName);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // The preselected entry is the position of the current id in the matching id list; indexOf
        // returns -1 when the id is not found.
        int selectedId = -1;
        if(distributorFlag)
            selectedId = Constants.getDistributorId.indexOf(distributorId);
        else
            selectedId = Constants.getSaleManId.indexOf(smId);
        spinner.setSelection(selectedId);
        spinner.setOnItemSelectedListener(this);

        // The fields show the stored values, so on first use the start field shows the fixed
        // default date.
        etFromDate.setText(fromDate);
        etToDate.setText(toDate);
        // Because back and outside taps are disabled, a valid submit is the only shown path that
        // closes this dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The date filter entry opens the dialog; refresh fetches again with the stored filter and
        // no dialog.
        if (id == R.id.menu_date_filter) {
            popupDateRangeFilter();
            return true;
        } else if (id == R.id.menu_refresh) {
            getOnlineData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.listViewPrimarySale) {
            // The row's string form is parsed for segmentId and segmentName. If parsing fails,
            // both stay null and the next screen is still started.
            Object object = listViewPrimarySale.getAdapter().getItem(position);
            String segmentId = null, segmentName = null;
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                segmentId = jsonObject.getString("segmentId").toString();
                segmentName =jsonObject.getString("segmentName").toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The current range, ids and displayed name are passed on, so the item-group screen
            // drills into the same filter.
            Intent intent = new Intent(getApplicationContext(), ItemGroupActivity.class);
            intent.putExtra("categoryId", segmentId);
            intent.putExtra("segmentName", segmentName);
            intent.putExtra("fromDate", fromDate);
            intent.putExtra("toDate", toDate);
            intent.putExtra("distributorId", distributorId);
            intent.putExtra("smId", smId);
            intent.putExtra("personName",textViewPersonName.getText());
            startActivity(intent);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The chosen id is stored immediately, before submit. Submit only applies the name label
        // and the refetch.
        selectedSpinnerIndex = i;
        if(distributorFlag)
            distributorId = Constants.getDistributorId.get(selectedSpinnerIndex);
        else
            smId = Constants.getSaleManId.get(selectedSpinnerIndex);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
