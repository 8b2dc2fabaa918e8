/*
 * Shows quantities per division for one distributor as a list and a bar chart, loaded from the
 * server for a date range and a division filter. onCreate reads the distributor from the launching
 * intent's "data" JSON, sets the default dates and the division spinner, then calls getOnlineData.
 * Every later reload (a spinner change, the refresh menu, a date-filter submit) also goes through
 * getOnlineData, using the current fromDate, toDate, divisionCode and distributorId fields. A
 * successful response feeds both the list adapter and the chart. Tapping a row opens
 * SaleVsTargetActivity for that row's division with the same dates.
 */
package distributor.dm.com.dm_distributor.modules.saleVsTarget;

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
import distributor.dm.com.dm_distributor.modules.saleVsTarget.customAdapter.CustomDivisionCategoryView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DivisionCategoryActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener,AdapterView.OnItemClickListener {
    private TextView textViewPersonName;
    private Toolbar toolbar;
    private EditText etFromDate, etToDate;
    /**
     * Both pickers are built once in setFromDateTimeField and shown from the filter dialog's date
     * fields; their callbacks write straight into fromDate and toDate.
     */
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    /**
     * One "dd-MMM-yyyy" formatter is shared by both pickers, so every picked date takes that form.
     */
    private SimpleDateFormat dateFormatter;
    private GlobalFunctions globalFunctions;
    private SavedPreferences savedPreferences;
    /**
     * fromDate and toDate hold the range sent with every request. distributorId comes from the
     * intent extra, and onItemSelected can replace it when a spinnerSalesPerson selection arrives.
     */
    private String fromDate, toDate, title, distributorId, smId;
    private Spinner spinner, spinnerDivision;
    private ListView listViewDivision;
    /**
     * A new dialog is created on every getOnlineData call; the response and error callbacks
     * dismiss whichever one was created last.
     */
    private ProgressDialog pDialog;
    private CustomDivisionCategoryView customDivisionCategoryView;
    /**
     * The filter popup is rebuilt on each menu tap, and the submit branch of onClick dismisses it.
     */
    private Dialog dialog;
    /**
     * Holds the last spinner position, used as the index into the Constants id lists.
     */
    private int selectedSpinnerIndex;
    /**
     * Decides in onItemSelected whether a sales-person choice sets distributorId or smId.
     */
    private Boolean distributorFlag;
    /**
     * Sent as the division filter. It starts as "All" and is replaced by the division chosen in
     * spinnerDivision, which later refreshes and filters also use.
     */
    private String divisionCode = "All";
    private BarChart barChart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division);

        textViewPersonName = (TextView) findViewById(R.id.textViewPersonName);

    /*setting up toolbar*/
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        /**Setting giving id to the views*/
        setViewId();


        /**creating an object for to access global variables and methods*/
        globalFunctions = new GlobalFunctions(this);

        /**creating an object for to access global variables and method*/
        savedPreferences = new SavedPreferences(getApplicationContext());

        /**default date range: from the first of April up to today*/
        fromDate = GlobalFunctions.getFirstAprOfYear();
        toDate = GlobalFunctions.getTodayDate();

        // Must run before getOnlineData, which puts distributorId into the request URL.
        getBundleExtrasDetails();
        // Builds both date pickers before any filter popup can show them.
        setFromDateTimeField();
        setSpinnerForDivision();
        // First load with the default values; setViewId has already bound listViewDivision, which
        // getOnlineData clears first.
        getOnlineData();

    }

    /**getting bundle value required for further processing*/
    private void getBundleExtrasDetails() {
        // Expects a "data" extra holding a JSON object string with "partyName" and "partyId"; if
        // parsing fails, title and distributorId stay null, and the toolbar title is set to null.
        Bundle extras = getIntent().getExtras();
        try {
            JSONObject responeObject = new JSONObject(extras.getString("data"));
            title = responeObject.getString("partyName");
            distributorId = responeObject.getString("partyId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /**setting the title to the toolbar*/
        getSupportActionBar().setTitle(title);
    }

    private void setSpinnerForDivision() {
        spinnerDivision = (Spinner) findViewById(R.id.spinnerDivision);
        // Entries come from Constants.getDivision, so a position here indexes that same list in
        // onItemSelected.
        ArrayAdapter<String> adapterDist = new ArrayAdapter<String>(this, R.layout.spinner_item_for_division, Constants.getDivision);
        adapterDist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDivision.setAdapter(adapterDist);
        spinnerDivision.setOnItemSelectedListener(this);
    }

    /**
     * Giving ID to the all view loacted in the content file
     */
    private void setViewId() {
        listViewDivision = (ListView) findViewById(R.id.listViewDivision);
        // Row taps go to onItemClick, which checks the parent id before acting.
        listViewDivision.setOnItemClickListener(this);
        barChart = (BarChart) findViewById(R.id.barChart);

    }

    @Override
    public void onClick(View v) {
        // One handler serves the filter dialog's two date fields and its submit button, told apart
        // by view id.
        switch (v.getId()) {
            case R.id.etFromDate:
                try {
                    // The pickers open at the date they were built with in setFromDateTimeField,
                    // not at the currently chosen range.
                    fromDatePickerDialog.show();
                } catch (Exception ee) {
                    Log.e("fromDatePiker", ee.toString());
                }
                break;
            case R.id.etToDate:
                try {
                    toDatePickerDialog.show();
                } catch (Exception ee) {
                    Log.e("toDatePiker", ee.toString());
                }
                break;

            case R.id.buttonSubmit:
                try {

                    // The dialog is closed and the data reloaded with the new range only when
                    // checkDates accepts the pair; otherwise a toast is shown and the
                    // non-cancelable dialog stays open.
                    Boolean check = globalFunctions.checkDates(fromDate, toDate);
                    if (check) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.target_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_filter) {
            popupDateRangeFilter();
            return true;
        }
        if (id == R.id.menu_refresh) {
            getOnlineData();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * custom popup dialog for selecting the date range filter
     */
    public void popupDateRangeFilter() {
        // A new Dialog is built on each menu tap and stored in the field, so submit dismisses the
        // latest one.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_dialog_layout);
        etFromDate = (EditText) dialog.findViewById(R.id.etFromDate);
        etToDate = (EditText) dialog.findViewById(R.id.etToDate);
        Button buttonSubmit = (Button) dialog.findViewById(R.id.buttonSubmit);

        buttonSubmit.setOnClickListener(this);
        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);

        // With both fields non-focusable nothing can be typed into them, so a date can only be
        // entered through the pickers opened in onClick.
        etFromDate.setFocusable(false);
        etFromDate.setFocusableInTouchMode(false);

        etToDate.setFocusable(false);
        etToDate.setFocusableInTouchMode(false);

        /**showing the currently selected dates*/
        etFromDate.setText(fromDate);
        etToDate.setText(toDate);

        // With cancel turned off, back presses and outside taps do not close the dialog; only a
        // submit with dates that checkDates accepts does.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
        // Every spinner records its index and maps it into its own Constants list. A division
        // choice reloads; the opening report ("All") matches the default and onCreate's load.
        selectedSpinnerIndex = position;
        // Comparing with the current code stops a reselection of the same division from sending a
        // second request.
        if (parent.getId() == R.id.spinnerDivision && !divisionCode.equals(Constants.getDivision.get(position))) {
            divisionCode = Constants.getDivision.get(position);
            getOnlineData();
        }
        if (parent.getId() == R.id.spinnerSalesPerson) {

            if (distributorFlag) {
                distributorId = Constants.getDistributorId.get(selectedSpinnerIndex);

            } else {
                smId = Constants.getSaleManId.get(selectedSpinnerIndex);
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * making a GET request to get the json data based on the division and date range selected
     */
    private void getOnlineData() {
        // The old adapter is dropped first, so the list is empty while the request is in flight
        // and stays empty if the request fails.
        listViewDivision.setAdapter(null);
        RequestQueue requestQueue = DistributorApplication.requestQueue(this);
        // Dashes in the dates become slashes, so a picker value in dd-MMM-yyyy form is sent as
        // dd/MMM/yyyy.
        String url = Constants.HOST_NAME + Constants.DIVISION_CODE_CATEGORY_URL + distributorId + "&division=" + divisionCode + "&fromdt=" + fromDate.replaceAll("-", "/") + "&todt=" + toDate.replaceAll("-", "/");
        Log.e("url name", url);
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("response", response);
                // Volley delivers callbacks on the main thread after getOnlineData has returned,
                // so by then pDialog holds the dialog created at the end of that method.
                pDialog.dismiss();

                try {
                    // The body must be a JSON array; anything else throws here, the error is only
                    // printed, and the list stays empty while the chart keeps its previous data.
                    JSONArray jsonArray = new JSONArray(response);

                    // An empty array clears the list and the chart.
                    if (jsonArray.length() > 0) {

                        barChart(barChart, jsonArray);
                        customDivisionCategoryView = new CustomDivisionCategoryView(DivisionCategoryActivity.this, jsonArray);
                        listViewDivision.setAdapter(customDivisionCategoryView);
                    } else {
                        listViewDivision.setAdapter(null);
                        barChart.clear();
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

                // Only network failures produce a toast; timeouts and server errors just close the
                // progress dialog.
                if (error instanceof NetworkError) {
                    new Custom_Toast(getApplicationContext(), Constants.networkError).showCustomAlert();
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

        // Zero retries, with Constants.SOCKET_TIMEOUT as the timeout, means each request is tried
        // only once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constants.SOCKET_TIMEOUT,
                0,
                1.0f));
        requestQueue.add(jsonObjectRequest);
        // A non-cancelable progress dialog is created per request and blocks the screen until one
        // of the callbacks dismisses it.
        pDialog = new ProgressDialog(DivisionCategoryActivity.this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    private void barChart(BarChart chart, JSONArray divisionData) {

        // Resets the zoom and offsets left by the previous load, so the zoom applied below starts
        // from an unzoomed chart each time instead of compounding.
        barChart.fitScreen();
        barChart.notifyDataSetChanged();
        barChart.invalidate();
        barChart.resetViewPortOffsets();

        chart.setDescription(null);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.animateXY(1000, 1000);

        ArrayList<String> xAxes = new ArrayList<>();
        ArrayList<BarEntry> yAxesForLastYear = new ArrayList<>();
        ArrayList<BarEntry> yAxesForCurrentYear = new ArrayList<>();


        for (int i = 0; i < divisionData.length(); i++) {

            try {
                /**adding the total quantity and division code of each division*/

                float j = i;
                // Each division becomes a bar at x equal to its index, with height totalQty; a row
                // whose totalQty is missing or not numeric throws before anything is added for it.
                yAxesForLastYear.add(new BarEntry(j, Float.parseFloat(divisionData.getJSONObject(i).getString("totalQty"))));
                yAxesForCurrentYear.add(new BarEntry(j, Float.parseFloat(divisionData.getJSONObject(i).getString("totalQty"))));
                // IndexAxisValueFormatter later shows xAxes.get(x) under the bar at x, so the
                // labels follow the order of the response.
                xAxes.add(divisionData.getJSONObject(i).getString("divisionCode"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int start = 1;

        BarDataSet dataSetForLastMonth = new BarDataSet(yAxesForLastYear, "Division Code");
        dataSetForLastMonth.setColor(getResources().getColor(R.color.colorPrimary));
        BarDataSet dataSetForCurrentMonth = new BarDataSet(yAxesForCurrentYear, "Achieve");
        dataSetForCurrentMonth.setColor(getResources().getColor(R.color.colorTarget));


        BarData data = new BarData(dataSetForLastMonth);
        data.setValueFormatter(new LargeValueFormatter());
        chart.setData(data);
        chart.getBarData().setBarWidth(0.3f);
        chart.getXAxis().setAxisMinimum(0);
        // With one data set, getGroupWidth(0.4f, 0) is 1 × (0.3 + 0) + 0.4 = 0.7, giving a maximum
        // of 4.2; the later setAxisMaximum(start + 15) acts on the same axis, so 16 is the value
        // that remains.
        chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(0.4f, 0) * 6);
        ((BarData) chart.getData()).setHighlightEnabled(false);

        // Because fitScreen reset the chart at the top, each load ends with the same zoom rather
        // than a multiplied one.
        chart.zoom(3.8f, 0f, 1.4f, 0f);
        chart.setScaleYEnabled(true);

        /**custom legends for the bar chart*/

        chart.invalidate();

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(true);
        legend.setYOffset(20f);
        legend.setXOffset(0f);
        legend.setYEntrySpace(0f);
        legend.setTextSize(8f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaximum(start + 15);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxes));

        chart.getAxisRight().setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(true);
        // Forcing 8 labels spaces them evenly from the minimum of 0 up to the top, which leaves
        // 15% headroom above the tallest bar.
        leftAxis.setLabelCount(8, true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
    }

    /**
     * setting date picker for the from date filter option
     */
    private void setFromDateTimeField() {
        // Picked dates use English month names whatever the device locale, in the form that
        // getOnlineData later turns into slashes.
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Calendar newCalendar = Calendar.getInstance();

        /**setting from date*/
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                etFromDate.setText(dateFormatter.format(newDate.getTime()));
                fromDate = "";
                // The field's text, not the raw picker values, becomes fromDate, so the range sent
                // is the formatter's dd-MMM-yyyy string.
                fromDate = etFromDate.getText().toString();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        /**setting TO date*/
        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                etToDate.setText(dateFormatter.format(newDate.getTime()));
                toDate = "";
                // Mirrors the from-date picker for toDate; neither picker checks the order of the
                // two dates, which checkDates does on submit.
                toDate = etToDate.getText().toString();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if(parent.getId() == R.id.listViewDivision){
            // A local copy: the tapped division is passed on, the screen's own filter stays.
            String divisionCode = this.divisionCode;
            // The row object is turned into text with toString and parsed again, so it must print
            // as a JSON object; if it does not, the screen's current divisionCode is sent instead.
            Object object = listViewDivision.getAdapter().getItem(position);
            try {
                /**creating a json object form object response*/
                JSONObject responeObject = new JSONObject(object.toString());
                divisionCode = responeObject.getString("divisionCode").toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(getApplicationContext(), SaleVsTargetActivity.class);
            // The tapped division travels with the current date range and distributor, and
            // categoryId goes as an explicit null string extra.
            intent.putExtra("categoryId", (String) null);
            intent.putExtra("divisionCode", divisionCode);
            intent.putExtra("fromDate", fromDate);
            intent.putExtra("toDate", toDate);
            intent.putExtra("distributorId", distributorId);
            intent.putExtra("personName", " d");
            startActivity(intent);

        }



    }



}
