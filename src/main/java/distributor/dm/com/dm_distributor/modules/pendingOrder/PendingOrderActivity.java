/*
 * Shows the pending orders of one item for a distributor over a date range. onCreate sets up the
 * toolbar and list, then getBundleExtrasDetails reads the item, distributor and dates from the
 * launching intent, titles the bar with the item name and calls getOnlineData. getOnlineData
 * queues a Volley GET and shows a blocking progress dialog, which both response callbacks close. A
 * non-empty JSON array is handed to CustomPendingOrderView, and an empty one clears the list.
 * onItemClick opens PendingOrderItemActivity for the tapped order number.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import distributor.dm.com.dm_distributor.common.GlobalFunctions;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.modules.pendingOrder.customAdapter.CustomPendingOrderView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingOrderActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView listViewPendingOrder;
    private SavedPreferences savedPreferences;
    private ProgressDialog pDialog;
    private GlobalFunctions globalFunctions;
    /**
     * Filled from intent extras; fromDate and toDate go into the query with their dashes turned
     * into slashes.
     */
    private String itemId, itemName, fromDate, toDate,distributorId;
    private CustomPendingOrderView customPendingOrderView;
    private Dialog dialog;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private EditText etFromDate, etToDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_order);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setViewId();

        globalFunctions = new GlobalFunctions(PendingOrderActivity.this);
        savedPreferences = new SavedPreferences(getApplicationContext());

        getBundleExtrasDetails();
    }

    private void setViewId() {
        listViewPendingOrder = (ListView) findViewById(R.id.listViewPendingOrder);
    }

    private void getBundleExtrasDetails() {
        // The launcher must supply these extras: fromDate and toDate in particular, since
        // getOnlineData calls replaceAll on them.
        Bundle bundle = getIntent().getExtras();
        itemId = bundle.getString("itemId");
        itemName = bundle.getString("itemName");
        fromDate = bundle.getString("fromDate");
        toDate = bundle.getString("toDate");
        distributorId=bundle.getString("distributorId");

        getSupportActionBar().setTitle(itemName);

        getOnlineData();
    }

    private void getOnlineData() {
        // the app's RequestQueue

        RequestQueue queue = DistributorApplication.requestQueue(this);

        // Builds the query from the base URL, distributor id, item id and both dates. Each '-' in
        // a date becomes '/', so a dash-separated date goes out slash-separated.
        String url = Constants.HOST_NAME + Constants.PENDING_ORDER_DETAILS_URL + distributorId + "&itemid=" + itemId
                + "&fromdt=" + fromDate.replaceAll("-", "/") + "&todt=" + toDate.replaceAll("-", "/") ;

        Log.e("url name", "" + url);

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.e("response", response);
                // Volley delivers callbacks on the main thread after getOnlineData has returned,
                // so pDialog is already set here. It is closed before parsing so a parse error
                // cannot leave it open.
                pDialog.dismiss();

                try {
                    JSONArray jsonArray = new JSONArray(response);

                    if (jsonArray.length() != 0) {
                        customPendingOrderView = new CustomPendingOrderView(PendingOrderActivity.this, jsonArray);
                        listViewPendingOrder.setAdapter(customPendingOrderView);
                    } else {
                        // An empty array drops any earlier adapter so old rows do not linger; a
                        // JSONException leaves the list as it was.
                        listViewPendingOrder.setAdapter(null);
                        Toast.makeText(getApplicationContext(), "No Result Found", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();

                // Only a NetworkError shows a message; any other VolleyError just closes the
                // dialog.
                if (error instanceof NetworkError) {
                    Custom_Toast custom_toast = new Custom_Toast(getApplicationContext(), Constants.networkError);
                    custom_toast.showCustomAlert();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Every request sends this Content-Type header, though the GET carries no body.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };

        // Zero retries means each fetch is tried once, waiting up to Constants.SOCKET_TIMEOUT
        // milliseconds before it fails.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constants.SOCKET_TIMEOUT,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        queue.add(stringRequest);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        // The dialog is not cancelable, so the screen stays blocked until a callback dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps it from outliving the activity if the activity is
        // destroyed mid-fetch; pDialog was set by the fetch started in onCreate.
        pDialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {

            case R.id.listViewPendingOrder:
                // The row's JSONObject is stringified and parsed again to read "OrderNo". If that
                // key is missing, orderNo stays null and the next screen still opens with a null
                // extra.
                Object o = listViewPendingOrder.getAdapter().getItem(position);
                JSONObject jsonObject = null;
                String orderNo = null;

                try {
                    jsonObject = new JSONObject(o.toString());
                    orderNo = jsonObject.getString("OrderNo").toString();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(getApplicationContext(), PendingOrderItemActivity.class);

                intent.putExtra("orderNo", orderNo);

                startActivity(intent);
                break;
        }
    }
}
