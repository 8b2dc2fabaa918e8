/*
 * Lists the pending order items of one category for one distributor over a date range. Everything
 * it needs arrives as intent extras, read once from onCreate, which also starts a single Volley
 * GET whose JSON array fills the list through CustomPendingOrderDetailView. Tapping a row opens
 * PendingOrderActivity with that item's id and name, plus the same dates and distributor id.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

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
import distributor.dm.com.dm_distributor.modules.pendingOrder.customAdapter.CustomPendingOrderDetailView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingOrderItemActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {


    private ListView listViewItems;
    private GlobalFunctions globalFunctions;
    private ProgressDialog pDialog;
    private CustomPendingOrderDetailView customPendingOrderDetailView;
    private Button buttonSubmit;
    private SavedPreferences savedPreferences;

    private Dialog dialog;
    private EditText etFromDate, etToDate;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    /**
     * The distributor, dates and category fields are filled from the launching intent's extras in
     * getBundleExtrasDetails.
     */
    private String distributorId, fromDate, toDate, categoryId, categoryName, orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_order_item_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setViewId();


        globalFunctions = new GlobalFunctions(this);
        savedPreferences = new SavedPreferences(getApplicationContext());
        // Runs last because it starts the fetch, and the fetch's callback needs listViewItems,
        // which setViewId has already found.
        getBundleExtrasDetails();
    }

    private void setViewId() {
        listViewItems = (ListView) findViewById(R.id.listViewItems);
    }

    private void getBundleExtrasDetails() {
        // The launching intent must carry extras. fromDate and toDate must be present, because
        // getOnlineData calls replaceAll on both.
        Bundle bundle = getIntent().getExtras();
        categoryId = bundle.getString("categoryId");
        categoryName = bundle.getString("categoryName");
        fromDate = bundle.getString("fromDate");
        toDate = bundle.getString("toDate");
        distributorId = bundle.getString("distributorId");

        // The toolbar title comes from the categoryName extra and stays fixed for the life of the
        // screen.
        getSupportActionBar().setTitle(categoryName);
        getOnlineData();
    }


    private void getOnlineData() {
        RequestQueue requestQueue = DistributorApplication.requestQueue(this);
        // Hyphens in the dates become slashes, so text in the day-Mon-year hyphen form is sent
        // with slashes instead. distributorId follows the constant directly, and the category id
        // goes in segmentid.
        String url = Constants.HOST_NAME + Constants.PENDING_ORDER_ITEM_URL
                + distributorId + "&segmentid=" + categoryId + "&fromdt=" + fromDate.replaceAll("-", "/") + "&todt=" + toDate.replaceAll("-", "/");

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
                            // empty one clears the list and shows a toast, and a JSONException
                            // leaves the list as it was.
                            if (jsonArray.length() != 0) {
                                customPendingOrderDetailView = new CustomPendingOrderDetailView(PendingOrderItemActivity.this, jsonArray);
                                listViewItems.setAdapter(customPendingOrderDetailView);
                                listViewItems.setOnItemClickListener(PendingOrderItemActivity.this);
                            } else {
                                listViewItems.setAdapter(null);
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
                // Only a NetworkError shows a toast. Other failures just close the progress
                // dialog.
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
        // Zero retries: a request that exceeds Constants.SOCKET_TIMEOUT fails once and is not sent
        // again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.SOCKET_TIMEOUT, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        // A new progress dialog is created on each fetch, after queuing. onDestroy dismisses
        // whichever one was created last.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the latest progress dialog so its window does not outlive the activity.
        pDialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String itemId = null, itemName = null;
        switch (parent.getId()) {
            case R.id.listViewItems:
                // The row's adapter item is parsed from its toString. If parsing fails, itemId and
                // itemName stay null and PendingOrderActivity still starts.
                Object item = listViewItems.getAdapter().getItem(position);
                try {
                    JSONObject jsonObject = new JSONObject(item.toString());
                    itemId = jsonObject.getString("itemId").toString();
                    // The name key is lowercase itemname while the id key is itemId. Both must
                    // match the field names in the server's JSON.
                    itemName = jsonObject.getString("itemname").toString();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(getApplicationContext(), PendingOrderActivity.class);
                intent.putExtra("itemId", itemId);
                intent.putExtra("itemName", itemName);
                intent.putExtra("fromDate", fromDate);
                intent.putExtra("toDate", toDate);
                // categoryId is not forwarded. The next screen gets only the item, the date range
                // and the distributor id.
                intent.putExtra("distributorId", distributorId);
                startActivity(intent);


                break;
        }
    }

}
