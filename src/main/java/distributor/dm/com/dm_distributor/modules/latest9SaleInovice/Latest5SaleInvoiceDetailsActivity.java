/*
 * Shows the line items of one sale invoice in a list locked to landscape. onCreate sets up the
 * toolbar and list, then reads distributorId, invoiceNo and transporter from the intent extras,
 * titles the bar with them and sends a single GET for that invoice's details. A progress dialog
 * stays up until the success or error listener dismisses it. The success listener parses the body
 * as a JSON array and hands it to CustomLatest5SaleInvoiceDetailListView; an empty array clears
 * the list and shows a toast.
 */
package distributor.dm.com.dm_distributor.modules.latest9SaleInovice;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import distributor.dm.com.dm_distributor.DistributorApplication;
import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.GlobalFunctions;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.modules.latest9SaleInovice.customAdapter.CustomLatest5SaleInvoiceDetailListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Latest5SaleInvoiceDetailsActivity extends AppCompatActivity {

    private ListView listViewPendingOrder;
    private String invoiceNo;
    private ProgressDialog pDialog;
    private Dialog dialog;
    private SavedPreferences savedPreferences;
    private String distributorId;
    private CustomLatest5SaleInvoiceDetailListView customPrimarySaleInvoiceDetailListView;
    private String last15dayDateFromCurrentDate = GlobalFunctions.past15DateFromCurrentDate();
    private String toDate, fromDate;
    private GlobalFunctions globalFunctions;

    private String transporter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_primary_sale_invoice_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        toolbar.setTitleTextColor(Color.WHITE);

        // Must run before getBundleExtrasDetails, because that starts the request whose success
        // listener sets an adapter on listViewPendingOrder.
        setViewId();

        globalFunctions = new GlobalFunctions(this);
        savedPreferences = new SavedPreferences(getApplicationContext());

        // Reads the extras and starts the fetch at once, so the request is sent again whenever the
        // activity is recreated.
        getBundleExtrasDetails();
    }

    private void getBundleExtrasDetails() {

        Bundle extras = getIntent().getExtras();
        // A missing extra gives null, which string concatenation turns into the text "null" in
        // both the title and the request URL.
        distributorId = extras.getString("distributorId");
        invoiceNo = extras.getString("invoiceNo");
        transporter = extras.getString("transporter");

        // For example, invoiceNo "INV12" and transporter "ABC" give the title "INV12: ABC".
        getSupportActionBar().setTitle(invoiceNo + ": " + transporter);

        getOnlineData();
    }

    private void setViewId() {

        listViewPendingOrder = (ListView) findViewById(R.id.listViewPendingOrder);
    }

    private void getOnlineData() {

        RequestQueue requestQueue = DistributorApplication.requestQueue(this);
        // The invoice number is appended to the path as it is, with no encoding.
        String url= Constants.HOST_NAME + Constants.TOP_5_SALE_DETAILS_URL + invoiceNo;
        Log.e("url name",url);

        // The same method reference supplies both listeners, and Volley calls them on the main
        // thread, so they can touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, successListener(), errorListener()) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        int socketTimeOut = Constants.SOCKET_TIMEOUT;

        // Zero retries with a backoff of 1.0 means one attempt that fails once SOCKET_TIMEOUT
        // milliseconds pass.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeOut, 0, 1.0f);

        stringRequest.setRetryPolicy(policy);

        requestQueue.add(stringRequest);

        // The dialog is created after the request is queued, but the response is delivered only
        // after this method returns, so pDialog is set before either listener runs.
        pDialog = new ProgressDialog(Latest5SaleInvoiceDetailsActivity.this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.show();
    }

    private Response.Listener<String> successListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response",response);
                pDialog.dismiss();

                try {
                    JSONArray json = new JSONArray(response);

                    // A non-empty array builds a fresh adapter from the whole response.
                    if (!(json.length() == 0)) {
                        customPrimarySaleInvoiceDetailListView = new CustomLatest5SaleInvoiceDetailListView(Latest5SaleInvoiceDetailsActivity.this, json);
                        listViewPendingOrder.setAdapter(customPrimarySaleInvoiceDetailListView);
                    } else {

                        // Clearing the adapter removes the rows of any earlier response.
                        listViewPendingOrder.setAdapter(null);

                        Toast.makeText(getApplicationContext(), "No Result Found", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON array leaves the list as it was; the dialog has
                    // already been dismissed.
                    e.printStackTrace();
                }
            }
        };
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Only NetworkError and its subclasses raise the custom toast; timeouts and server
                // errors just close the dialog with no message.
                if (error instanceof NetworkError) {
                    new Custom_Toast(getApplicationContext(), Constants.networkError).showCustomAlert();
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the progress window from outliving the activity if it closes while
        // the fetch is still running.
        pDialog.dismiss();
    }
}
