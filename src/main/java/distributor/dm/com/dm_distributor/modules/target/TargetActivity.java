/*
 * Shows a distributor's target against achievement, as a grouped bar chart and a list, for a date
 * range and a division. onCreate reads the distributor id and title from the intent, sets the
 * default range, builds the date pickers and installs the division spinner, whose selection calls
 * getOnlineData. getOnlineData sends a GET request with the current distributor, division and
 * dates and shows a progress dialog. On success it feeds the "result" array both to barChart and
 * to a CustomSalesRepListView. The filter dialog and the refresh menu item also reload, and all
 * loads read the shared fields fromDate, toDate and divisionCode.
 */
package distributor.dm.com.dm_distributor.modules.target;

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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import distributor.dm.com.dm_distributor.DistributorApplication;
import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.GlobalFunctions;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.modules.saleRepAnalysis.customAdapters.CustomSalesRepListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {


    private SavedPreferences savedPreferences;
    private GlobalFunctions globalFunctions;
    private ProgressDialog pDialog;
    private ListView listViewTarget;
    private CustomSalesRepListView customTargetView;
    private String distributorId, title;

    private SimpleDateFormat dateFormatter;
    /**
     * Division sent with each request; it starts as "All" and is replaced by the spinner's chosen
     * entry from Constants.getDivision.
     */
    private String divisionCode = "All";
    /**
     * Chooses which id a sales-person spinner selection updates: distributorId when true, smId
     * otherwise.
     */
    private Boolean distributorFlag;
    /**
     * Position last chosen in whichever spinner fired, used to index the matching Constants list.
     */
    private int selectedSpinnerIndex;

    /**
     * The current date-range dialog, kept so the submit branch of onClick can close it.
     */
    private Dialog dialog;
    private BarChart barChart;
    private Spinner spinnerDivision;
    private Spinner spinner;
    private String smId;
    private TextView textViewPersonName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target);
        textViewPersonName = (TextView) findViewById(R.id.textViewPersonName);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle("Target");
        toolbar.setTitleTextColor(Color.WHITE);

        setViewId();
        globalFunctions = new GlobalFunctions(this);
        savedPreferences = new SavedPreferences(getApplicationContext());

        // The default range comes from GlobalFunctions before the pickers exist; these strings are
        // sent as they are until a date is picked.
        this.fromDate = GlobalFunctions.getFirstAprOfYear();
        this.toDate = GlobalFunctions.getTodayDate();
        // Runs after setSupportActionBar, so the segment name from the intent replaces the
        // "Target" title set above.
        getBundleExtrasDetails();
        setFromDateTimeField();
        // Runs last, so the distributor id and dates are already set when the spinner reports its
        // selection and the first load starts.
        setSpinnerForDivision();
    }

    private void getBundleExtrasDetails() {
        Bundle extras = getIntent().getExtras();
        try {
            // If the intent has no extras, the exception is caught and the title and id stay null.
            this.title = extras.getString("segmentName");
            this.distributorId = extras.getString("categoryId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Set Title
        this.getSupportActionBar().setTitle(this.title);
    }

    private void setSpinnerForDivision() {
        //Division ID spinner to be added in toolbar, works for every time when data loaded from server and update on the basis of division selection
        spinnerDivision = (Spinner) findViewById(R.id.spinnerDivision);
        // Spinner entries come straight from Constants.getDivision, so a position in
        // onItemSelected maps to the same index in that list.
        ArrayAdapter divisionAdapter = new ArrayAdapter(this, R.layout.spinner_item_for_division, Constants.getDivision);
        divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDivision.setAdapter(divisionAdapter);
        spinnerDivision.setOnItemSelectedListener(this);
    }

    private void setViewId() {
        listViewTarget = (ListView) findViewById(R.id.listViewTarget);
        barChart = (BarChart) findViewById(R.id.barChart);
    }


    /**
     * These fields point into the filter dialog and are reassigned each time it opens; the pickers
     * write into whichever pair is current.
     */
    private EditText etFromDate, etToDate;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    /**
     * Range sent with each request, in whatever format the defaults or the pickers produced.
     */
    private String fromDate, toDate;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the dialog's date fields and submit button register this listener; the fields
            // are non-focusable, so a tap lands here and opens a picker.
            case R.id.etFromDate:
                try {
                    fromDatePickerDialog.show();    //show From date DatePicker
                } catch (Exception e) {
                    Log.e("fromDatePiker", e.toString()); //In case of Main View
                }
                break;
            case R.id.etToDate:
                try {
                    toDatePickerDialog.show();    //show To date DatePicker
                } catch (Exception e) {
                    Log.e("toDatePiker", e.toString());   //In case of Main View
                }

                break;
            //this is from Menu filters Date range es
            case R.id.buttonSubmit:
                try {
                    //checking date wether its valid or not, less than current Date or not
                    if (globalFunctions.checkDates(this.fromDate, this.toDate)) {
                        this.dialog.dismiss(); //if validated then
                        getOnlineData(); //get online data from server
                    } else {
                        Custom_Toast toast = new Custom_Toast(getApplicationContext(), Constants.DATE_MSG_ERROR);
                        toast.showCustomAlert();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pDialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.target_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_filter:
                popupDateRangeFilter();
                return true;
            // Refresh reloads with the current range and division without opening the dialog.
            case R.id.menu_refresh:
                getOnlineData();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void popupDateRangeFilter() {
        // A new dialog is built on each filter tap, prefilled with the current range; being
        // non-cancelable, it closes only through a submit that passes checkDates.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_dialog_layout);

        etFromDate = (EditText) dialog.findViewById(R.id.etFromDate);
        etToDate = (EditText) dialog.findViewById(R.id.etToDate);
        Button buttonSubmit = (Button) dialog.findViewById(R.id.buttonSubmit);

        buttonSubmit.setOnClickListener(this);
        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);
        etFromDate.setFocusable(false);
        etFromDate.setFocusableInTouchMode(false);   //For not opening Keyboard
        etToDate.setFocusable(false);
        etToDate.setFocusableInTouchMode(false);   //For not opening Keyboard

        etFromDate.setText(this.fromDate);
        etToDate.setText(this.toDate);

        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.selectedSpinnerIndex = position;

        switch (parent.getId()) {
            // A division change reloads at once.
            case R.id.spinnerDivision:
                divisionCode = Constants.getDivision.get(selectedSpinnerIndex);
                getOnlineData();
                break;
            // A sales-person choice only stores an id; nothing reloads until the next request.
            case R.id.spinnerSalesPerson:
                if (distributorFlag) {
                    this.distributorId = Constants.getDistributorId.get(selectedSpinnerIndex);
                } else
                    smId = Constants.getSaleManId.get(selectedSpinnerIndex);

                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    //##################################### Listening Server ########################
    private void getOnlineData() {
        // The list is cleared first, so rows from the previous load are not shown while the
        // request runs.
        this.listViewTarget.setAdapter(null);
        // Every load goes through the app's one request queue.
        RequestQueue requestQueue = DistributorApplication.requestQueue(this);

        // The distributor id directly follows the endpoint constant, then division and dates come
        // as further parameters, with every hyphen in the dates turned into a slash: a dd-MMM-yyyy
        // value is sent as dd/MMM/yyyy.
        String url = Constants.HOST_NAME + Constants.DISTRIBUTOR_TARGET_URL + this.distributorId
                + "&division=" + this.divisionCode
                + "&fromdt=" + this.fromDate.replaceAll("-", "/")
                + "&todt=" + this.toDate.replaceAll("-", "/");

        Log.e("url name", url);

        StringRequest jsArrayRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        pDialog.dismiss();
                        try {
                            // The expected response is an array whose first object carries a
                            // "result" array; each row needs "target", "acheive" and "segment" for
                            // the chart, and the whole row is also handed to the list adapter.
                            JSONArray jsonArrayResponse = new JSONArray(response);
                            if (jsonArrayResponse.length() > 0) {
                                JSONObject object = jsonArrayResponse.getJSONObject(0);
                                if (object.getJSONArray("result").length() != 0) {
                                    JSONArray jsonArray = object.getJSONArray("result");
                                    barChart(barChart, jsonArray);
                                    customTargetView = new CustomSalesRepListView(TargetActivity.this, jsonArray);
                                    listViewTarget.setAdapter(customTargetView);
                                } else {
                                    // An empty result clears both the list and the chart, so data
                                    // from an earlier range does not remain.
                                    listViewTarget.setAdapter(null);
                                    barChart.clear();
                                    Custom_Toast toast = new Custom_Toast(getApplicationContext(), "No Result Found");
                                    toast.showCustomAlert();
                                }
                            } else {
                                barChart.clear();
                                Custom_Toast toast = new Custom_Toast(getApplicationContext(), "No Result Found");
                                toast.showCustomAlert();
                            }

                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the list stays cleared and the chart
                            // keeps its previous data.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        // Only network failures are reported to the user; other errors, such as
                        // timeouts or server error responses, just close the progress dialog.
                        if (error instanceof NetworkError) {
                            Custom_Toast toast = new Custom_Toast(getApplicationContext(), Constants.networkError);
                            toast.showCustomAlert();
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

        //set time out here
        jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Initiate Volley
        requestQueue.add(jsArrayRequest);

        // The dialog is created after the request is queued; Volley delivers results on the main
        // thread once this method has returned, so the callbacks find pDialog already set.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    private void barChart(BarChart barChart, JSONArray jsonArray) {

        // Clears zoom and viewport offsets left by an earlier load before the new data is applied.
        this.barChart.fitScreen();
        this.barChart.notifyDataSetChanged();
        this.barChart.invalidate();
        this.barChart.resetViewPortOffsets();

        barChart.setDescription(null);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.animateXY(1000, 1000);

        ArrayList<String> labels = new ArrayList<>();
        ArrayList<BarEntry> targetEntries = new ArrayList<>();
        ArrayList<BarEntry> acheiveEntries = new ArrayList<>();

        // Row i gives a target bar and an achieved bar at x = i and label i; if a field of that
        // row fails to parse, entries already added for it stay and the rest of the row is
        // skipped.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                targetEntries.add(new BarEntry(i, Float.parseFloat(jsonArray.getJSONObject(i).getString("target"))));
                acheiveEntries.add(new BarEntry(i, Float.parseFloat(jsonArray.getJSONObject(i).getString("acheive"))));
                labels.add(jsonArray.getJSONObject(i).getString("segment"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        BarDataSet firDataSet = new BarDataSet(targetEntries, "Target"); // add entries to dataset
        firDataSet.setColor(getResources().getColor(R.color.colorPieChart7));

        BarDataSet secDataSet = new BarDataSet(acheiveEntries, "Achieve"); // add entries to dataset
        secDataSet.setColor(getResources().getColor(R.color.colorPrimary));

        BarData barData = new BarData(firDataSet, secDataSet);
        barData.setValueFormatter(new LargeValueFormatter());
        barChart.setData(barData);


        // With two data sets each group spans 2 × (0.3 + 0) + 0.4 = 1.0 x unit, because groupSpace
        // + barWidth is passed as the group space; group i therefore covers i to i + 1.
        float groupSpace = 0.1f;
        float barSpace = 0f;
        float barWidth = 0.3f;

        // restrict the x-axis range
        barData.setBarWidth(barWidth);
        barChart.getXAxis().setAxisMinimum(0);

        // barData.getGroupWith(...) is a helper that calculates the width each group needs based on the provided parameters
        barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(groupSpace + barWidth, barSpace) * 6);
        barChart.groupBars(0, groupSpace + barWidth, barSpace);
        barData.setHighlightEnabled(false);

        // Zooms horizontally by 3.8 around x = 1.4, so the grouped bars are scrolled through
        // rather than squeezed onto the screen.
        barChart.zoom(3.8f, 0f, 1.4f, 0f);
        barChart.setScaleYEnabled(true);

        barChart.invalidate();

        Legend l = barChart.getLegend();

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setYOffset(20f);
        l.setXOffset(0f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        //X-axis
        final XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        // Replaces the maximum of 6 set above, so the axis spans sixteen one-unit groups whatever
        // the row count.
        xAxis.setAxisMaximum(16);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels are looked up by x index, matching the i used for the entries, and centring puts
        // each one mid-group at i + 0.5.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

        // left axis
        barChart.getAxisRight().setEnabled(false);
        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setValueFormatter(new LargeValueFormatter());
        yAxis.setDrawGridLines(true);
        yAxis.setLabelCount(8, true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(15f);
        // The y axis starts at zero, with eight labels forced at even steps and 15% headroom above
        // the tallest bar.
        yAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)


    }

    //Creates the from/to date pickers, which write the picked date into the date fields
    private void setFromDateTimeField() {
        // Picked dates use English month abbreviations whatever the device locale, and this
        // hyphenated form is what getOnlineData converts to slashes.
        this.dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

        Calendar newCalendar = Calendar.getInstance();
        // Both pickers open on today's date; the month passed to the listener is zero-based, the
        // same as Calendar.set expects.
        this.fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                etFromDate.setText(dateFormatter.format(newDate.getTime()));
                fromDate = "";
                // The field is written first and then read back into fromDate, so the dialog text
                // and the value sent always match.
                fromDate = etFromDate.getText().toString();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        this.toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                etToDate.setText(dateFormatter.format(newDate.getTime()));
                toDate = "";
                // Same pattern as the from date: toDate mirrors the field text exactly.
                toDate = etToDate.getText().toString();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


    }
}
