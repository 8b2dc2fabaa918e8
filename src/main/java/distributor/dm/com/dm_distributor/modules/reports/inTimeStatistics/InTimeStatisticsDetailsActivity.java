/*
 * Lists the detailed records behind one in-time statistics row. onCreate reads the "status",
 * "smId" and "date" extras sent by InTimeStatisticsActivity, puts the status in the title and
 * requests the matching records. A non-empty JSON array reply is shown through a
 * CustomListViewForInStatisticsDetails adapter; an empty one clears the list and shows a toast.
 */
package distributor.dm.com.dm_distributor.modules.reports.inTimeStatistics;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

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
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.modules.reports.customAdapter.CustomListViewForInStatisticsDetails;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class InTimeStatisticsDetailsActivity extends AppCompatActivity {
    private ListView listViewAttendanceDetails;
    private ProgressDialog pDialog;
    private CustomListViewForInStatisticsDetails customListViewForInStatisticsDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_time_statitics_details);
        setViewId();
        getBundleExtrasDetails();
    }

    private void setViewId() {
        listViewAttendanceDetails = (ListView) findViewById(R.id.listViewAttendanceDetails);
    }

    private void getBundleExtrasDetails() {
        Bundle bundleExtras = getIntent().getExtras();
        // All three extras are read unchecked. The status goes into the title, and all three go
        // into the URL.
        String status = bundleExtras.getString("status");
        String smId = bundleExtras.getString("smId");
        String date = bundleExtras.getString("date");
        getSupportActionBar().setTitle(status);
        getOnlineData(status, smId, date);
    }

    private void getOnlineData(String status, String smid, String date) {
        RequestQueue queue = DistributorApplication.requestQueue(this);
        // Spaces in the status become %20 and dashes in the date become slashes, so a status of "A
        // B" goes out as "A%20B". No other characters are escaped.
        String url = Constants.HOST_NAME + Constants.IN_TIME_STATISTICS_DETAILS_URL + "?smid=" + smid + "&status=" + status.replaceAll(" ", "%20") + "&date=" + date.replaceAll("-", "/");
        Log.e("url name", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                // Volley calls back on the main thread after getOnlineData has returned, so
                // pDialog already exists here.
                pDialog.dismiss();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() != 0) {
                        customListViewForInStatisticsDetails = new CustomListViewForInStatisticsDetails(InTimeStatisticsDetailsActivity.this, jsonArray);
                        listViewAttendanceDetails.setAdapter(customListViewForInStatisticsDetails);
                    } else {
                        listViewAttendanceDetails.setAdapter(null);
                        Toast.makeText(InTimeStatisticsDetailsActivity.this.getApplicationContext(), "No Result Found", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Timeouts and server errors close the dialog without a message; only network
                // errors show one.
                if (error instanceof NetworkError) {
                    Custom_Toast toast = new Custom_Toast(InTimeStatisticsDetailsActivity.this.getApplicationContext(), Constants.networkError);
                    toast.showCustomAlert();
                }
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // One attempt with a 60-second timeout and no retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
        queue.add(stringRequest);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching The Data....");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog with the screen, even while its request is still running.
        pDialog.dismiss();
    }
}
