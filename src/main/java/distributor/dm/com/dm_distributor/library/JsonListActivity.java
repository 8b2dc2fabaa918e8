/*
 * Base for screens that load one JSON array from a URL into listViewPrimarySale. getOnlineData
 * queues a Volley GET for url() and shows a non-cancelable progress dialog. The answer is parsed
 * and passed through rows() and then adapter(). A subclass supplies url and adapter, may override
 * rows, and must set listViewPrimarySale before the first load.
 */
package distributor.dm.com.dm_distributor.library;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import distributor.dm.com.dm_distributor.DistributorApplication;
import distributor.dm.com.dm_distributor.common.Constants;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A screen that lists the rows of one web-service answer, as the sales screens do: a GET with the
 * progress dialog, "No Result Found" for no rows, the network message on a network error.
 */
public abstract class JsonListActivity extends AppCompatActivity {
    protected ListView listViewPrimarySale;
    private ProgressDialog pDialog;

    protected abstract String url();

    protected abstract ListAdapter adapter(JSONArray rows);

    /** The rows of the answer: the answer itself, unless a screen's answer wraps them. */
    protected JSONArray rows(JSONArray response) throws JSONException {
        return response;
    }

    protected void getOnlineData() {
        RequestQueue requestQueue = DistributorApplication.requestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissing first closes the dialog on every answer, including one that then
                // fails to parse.
                pDialog.dismiss();
                try {
                    // The answer must be a JSON array at the top level; an object or other text
                    // lands in the catch and leaves the list as it was.
                    JSONArray rows = rows(new JSONArray(response));
                    if (rows.length() != 0) {
                        listViewPrimarySale.setAdapter(adapter(rows));
                    } else {
                        // Clearing the adapter removes rows left from an earlier load.
                        listViewPrimarySale.setAdapter(null);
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
                // Only network errors show a message; every other error just closes the dialog.
                if (error instanceof NetworkError) {
                    new Custom_Toast(getApplicationContext(), Constants.networkError).showCustomAlert();
                }
            }
        });
        // Zero retries: each load is a single attempt that waits up to Constants.SOCKET_TIMEOUT
        // milliseconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        // The dialog is created after the request is queued. This works because Volley delivers
        // its callbacks later on the main thread, so pDialog is set before either callback runs.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity when it closes during a
        // load. pDialog is null if no load was started.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
