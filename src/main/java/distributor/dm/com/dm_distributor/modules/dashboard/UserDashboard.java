/*
 * Shows a sales dashboard: on creation it reads the saved sales-member id, then sends two
 * independent GET requests through the app-wide Volley queue. The first fetches per-segment weight
 * and amount between a fixed start and today, draws the weights as a percentage pie and fills a
 * list whose row colours match the slices; a blocking progress dialog covers only this request.
 * The second fetches per-segment target and achieved figures and draws them as pairs of grouped
 * bars. Both callbacks run on the main thread and write into chart and list fields bound in
 * onCreate, so those views must be found before either request is sent.
 */
package distributor.dm.com.dm_distributor.modules.dashboard;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;

import distributor.dm.com.dm_distributor.DistributorApplication;
import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.GlobalFunctions;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.modules.dashboard.customAdapter.CustomPieChartSaleListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDashboard extends AppCompatActivity {

    private PieChart pieChart;
    private BarChart barChart;
    private SimpleDateFormat dateFormatter;
    /**
     * Start of the reporting range, fixed rather than chosen by the user; its hyphens become
     * slashes when it is placed in the URL.
     */
    private String fromDate = "01-Apr-2018";
    /**
     * Sent unchanged as the distributor value of the pie request; nothing in this class changes
     * it.
     */
    private String distributorId = "0";
    /**
     * Created by the pie request method after its request is queued, then dismissed by that
     * request's callbacks or by onDestroy; the bar request never touches it.
     */
    private ProgressDialog pDialog;
    /**
     * Sales-member id read from saved preferences in onCreate; both request URLs embed it, so it
     * must be set before they are built.
     */
    private String smId;
    /**
     * End of the range, taken once in onCreate, so it does not advance while the screen stays
     * open.
     */
    private String toDate;
    private String title;
    private SavedPreferences savedPreferences;
    private ListView listViewPiChartDetails;
    /**
     * Replaced by a new adapter on each successful pie response.
     */
    private CustomPieChartSaleListView customPieChartSaleListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dashboard);
        listViewPiChartDetails = (ListView) findViewById(R.id.listViewPiChartDetails);
        savedPreferences = new SavedPreferences(getApplicationContext());
        smId = savedPreferences.savedSmid();
        toDate = GlobalFunctions.getTodayDate();
        setCharts();
        getOnlineDataForPieChart();
        getOnlineDataForBarChart();
    }


    //initialising charts
    private void setCharts() {
        // Only binds the views; data and styling are applied per response, so until then each
        // chart shows its empty state.
        pieChart = (PieChart) findViewById(R.id.piChart);
        barChart = (BarChart) findViewById(R.id.barChart);
    }


    //get data for pie chart
    private void getOnlineDataForPieChart() {
        // Fourteen colours shared by the slices and the list rows; setColors cycles them when
        // there are more than fourteen segments, matching the modulo used for the rows.
        final int[] MY_COLORS = {
                getResources().getColor(R.color.colorPieChart1),
                getResources().getColor(R.color.colorPieChart2),
                getResources().getColor(R.color.colorPieChart3),
                getResources().getColor(R.color.colorPieChart4),
                getResources().getColor(R.color.colorPieChart5),
                getResources().getColor(R.color.colorPieChart6),
                getResources().getColor(R.color.colorPieChart7),
                getResources().getColor(R.color.colorPieChart8),
                getResources().getColor(R.color.colorPieChart9),
                getResources().getColor(R.color.colorPieChart10),
                getResources().getColor(R.color.colorPieChart11),
                getResources().getColor(R.color.colorPieChart12),
                getResources().getColor(R.color.colorPieChart13),
                getResources().getColor(R.color.colorPieChart14)
        };
        RequestQueue requestQueue = DistributorApplication.requestQueue(this);
        // Every hyphen in both bounds becomes a slash, so a value shaped dd-MMM-yyyy is sent as
        // dd/MMM/yyyy; the ids and bounds are concatenated as they are, without URL encoding.
        final String url = Constants.HOST_NAME + Constants.PRIMARY_SALE_CATEGORY_URL + distributorId + "&smid=" + smId + "&fromdt=" + fromDate.replaceAll("-", "/") + "&todt=" + toDate.replaceAll("-", "/");
        Log.e("url name", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                // Dismissed before parsing, so the dialog closes even when the code below throws.
                pDialog.dismiss();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() != 0) {
                        // Only the first element of the top-level array is read; an empty
                        // top-level array shows a toast, while an empty "result" array gives an
                        // empty chart and list with no message.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        JSONArray jsonResultarray = jsonObject.getJSONArray("result");
                        ArrayList<PieEntry> pieEntriesWeight = new ArrayList<>();
                        ArrayList<PieEntry> pieEntriesAmount = new ArrayList<>();
                        JSONArray jsonArraySaleDetails = new JSONArray();
                        for (int i = 0; i < jsonResultarray.length(); i++) {
                            String weightData = jsonResultarray.getJSONObject(i).getString("weight");
                            String amountData = jsonResultarray.getJSONObject(i).getString("amount");
                            String segmentName = jsonResultarray.getJSONObject(i).getString("segmentName");
                            String segmentId = jsonResultarray.getJSONObject(i).getString("segmentId");
                            // The slice value is the weight; with setUsePercentValues and
                            // PercentFormatter each slice shows its share of the total, e.g.
                            // weights 30 and 10 show 75% and 25%. The index i is stored as the
                            // entry's data.
                            pieEntriesWeight.add(new PieEntry(Float.parseFloat(weightData), "", i));
                            pieEntriesAmount.add(new PieEntry(Float.parseFloat(amountData), "", i));
                            JSONObject jsonObjectSaleDetails = new JSONObject();
                            jsonObjectSaleDetails.put("segmentId", segmentId);
                            jsonObjectSaleDetails.put("segmentName", segmentName);
                            jsonObjectSaleDetails.put("weight", weightData);
                            jsonObjectSaleDetails.put("amount", amountData);
                            // The row colour is taken by index from the same array that setColors
                            // gives the slices (which repeat it past its end), so each list row
                            // matches its slice's colour as long as both keep the result order.
                            jsonObjectSaleDetails.put("color", MY_COLORS[i % MY_COLORS.length]);
                            jsonArraySaleDetails.put(jsonObjectSaleDetails);
                        }
                        PieDataSet dataSet = new PieDataSet(pieEntriesWeight, "");
                        dataSet.setValueFormatter(new PercentFormatter());
                        dataSet.setColors(MY_COLORS);
                        dataSet.setHighlightEnabled(true);
                        // totalWeight is read here, before the adapter is built, so a response
                        // without that key throws JSONException and skips both the chart update
                        // and the list.
                        setChartFeatures(pieChart, jsonObject.getString("totalWeight"), dataSet);
                        //create custom adapter
                        customPieChartSaleListView = new CustomPieChartSaleListView(UserDashboard.this, jsonArraySaleDetails);
                        listViewPiChartDetails.setAdapter(customPieChartSaleListView);
                    } else {
                        new Custom_Toast(getApplicationContext(), "No Result Found").showCustomAlert();
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; the dialog is already closed and the
                    // screen keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Only network-level failures get a toast; timeouts, server errors and other
                // failures just close the dialog with no message.
                if (error instanceof NetworkError) {
                    new Custom_Toast(getApplicationContext(), Constants.networkError).showCustomAlert();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sent as a header on a GET that carries no body.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // One attempt with a 60-second timeout: zero retries means the backoff multiplier never
        // comes into play.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        // Built after queuing: Volley posts responses to the main thread, so no callback can run
        // before this method returns and pDialog is assigned. It is not cancelable, so the user
        // waits until a callback dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    //get data for BarChart
    private void getOnlineDataForBarChart() {
        // Same request shape as the pie request but with no dialog, so the screen stays usable
        // while it loads and only network errors are reported.
        RequestQueue requestQueue = DistributorApplication.requestQueue(UserDashboard.this);
        final String url = Constants.HOST_NAME + Constants.SALE_REP_TARGET_URL + smId;
        Log.e("url name", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                ArrayList<BarEntry> barEntryArrayList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() != 0) {
                        // Same first-element rule as the pie response; the rows in "result" go to
                        // the chart without further checks.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        JSONArray jsonResultarray = jsonObject.getJSONArray("result");
                        barChart(barChart, jsonResultarray);
                    } else {
                        new Custom_Toast(getApplicationContext(), "No Result Found").showCustomAlert();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {
                    new Custom_Toast(getApplicationContext(), Constants.networkError).showCustomAlert();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    //setFeature for PieChart
    private void setChartFeatures(PieChart pieChart, String totalWeight, PieDataSet dataSet) {
        pieChart.setData(new PieData(dataSet));
        pieChart.invalidate();
        pieChart.setCenterTextColor(Color.parseColor("#ffffff"));
        pieChart.setUsePercentValues(true);
        pieChart.animateXY(1000, 1000);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(30f);
        pieChart.setDrawSlicesUnderHole(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.setHoleColor(Color.parseColor("#E1E8FF"));
        pieChart.setContentDescription("");
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        Description description = pieChart.getDescription();
        description.setEnabled(false);
    }

    //setFeature for BarChart
    private void barChart(BarChart barChart, JSONArray jsonResultarray) {
        barChart.setDescription(null);
        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.animateXY(1000, 1000);
        ArrayList<String> xAxis = new ArrayList<>();
        ArrayList<BarEntry> targetEntries = new ArrayList<>();
        ArrayList<BarEntry> achieveEntries = new ArrayList<>();
        float groupSpace = 0.4f;
        float barSpace = 0f;
        float barWidth = 0.3f;
        // Fixes the x range to six groups whatever the row count: fewer rows leave empty slots,
        // and rows past the sixth fall outside the axis.
        float groupCount = 6;
        float startYear = 0.0f;
        for (int i = 0; i < jsonResultarray.length(); i++) {
            try {
                // collect target and achieve entries
                targetEntries.add(new BarEntry(i, Float.parseFloat(jsonResultarray.getJSONObject(i).getString("target"))));
                achieveEntries.add(new BarEntry(i, Float.parseFloat(jsonResultarray.getJSONObject(i).getString("acheive"))));
                xAxis.add(jsonResultarray.getJSONObject(i).getString("segment"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BarDataSet set1 = new BarDataSet(targetEntries, "Target");
        set1.setColor(getResources().getColor(R.color.colorPieChart6));
        BarDataSet set2 = new BarDataSet(achieveEntries, "Achieve");
        set2.setColor(getResources().getColor(R.color.colorPieChart7));
        BarData data = new BarData(set1, set2);
        data.setValueFormatter(new LargeValueFormatter());
        barChart.setData(data);
        // The bar width must be set before getGroupWidth is called, since the group width depends
        // on it.
        barChart.getBarData().setBarWidth(barWidth);
        barChart.getXAxis().setAxisMinimum(startYear);
        // Group width is two bars plus the gap: 2 × (0.3 + 0) + 0.4 = 1.0, so each pair spans
        // exactly one x unit and six groups give a maximum of 0 + 1.0 × 6 = 6.
        barChart.getXAxis().setAxisMaximum(startYear + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
        // Shifts the entries so pair i starts at x = startYear + i; it must run after setData, on
        // the two sets built above.
        barChart.groupBars(startYear, groupSpace, barSpace);
        barChart.getData().setHighlightEnabled(false);
        barChart.invalidate();
        Legend legend = barChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(true);
        legend.setYOffset(20f);
        legend.setXOffset(0f);
        legend.setYEntrySpace(0f);
        legend.setTextSize(8f);
        XAxis xAxisAssignment = barChart.getXAxis();
        xAxisAssignment.setGranularity(1f);
        xAxisAssignment.setGranularityEnabled(true);
        // With one unit per group, each centred label is drawn mid-group under its pair and named
        // from xAxis by index.
        xAxisAssignment.setCenterAxisLabels(true);
        xAxisAssignment.setDrawGridLines(false);
        // Sets again the same maximum computed above, which is 6 for these spacing values.
        xAxisAssignment.setAxisMaximum(6);
        xAxisAssignment.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisAssignment.setValueFormatter(new IndexAxisValueFormatter(xAxis));
        // Only the left axis carries values, formatted by LargeValueFormatter.
        barChart.getAxisRight().setEnabled(false);
        YAxis yLeft = barChart.getAxisLeft();
        yLeft.setValueFormatter(new LargeValueFormatter());
        yLeft.setDrawGridLines(true);
        // Leaves 35 percent headroom above the tallest bar, which gives the legend drawn inside
        // the top right room.
        yLeft.setSpaceTop(35f);
        // Bars always grow from zero rather than from the smallest value.
        yLeft.setAxisMinimum(0f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog with the screen, so a late answer does not dismiss a gone window's dialog.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
