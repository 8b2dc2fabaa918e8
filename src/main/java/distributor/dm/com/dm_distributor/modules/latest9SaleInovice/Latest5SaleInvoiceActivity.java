/*
 * Lists the sale invoices of one distributor passed in from the distributor list, and opens an
 * invoice's details when a row is tapped. onCreate reads the distributor id, name and date range
 * from the intent extras, then sets up the division spinner. Android's initial selection report on
 * that spinner stores a division code and calls getOnlineData, and each later choice reloads the
 * same way. getOnlineData sends a GET built from distributorId and divisionCode and fills the list
 * from the returned JSON array. A row tap forwards its invoiceNo and transporter, plus
 * distributorId, to Latest5SaleInvoiceDetailsActivity.
 */
package distributor.dm.com.dm_distributor.modules.latest9SaleInovice;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import distributor.dm.com.dm_distributor.modules.latest9SaleInovice.customAdapter.CustomLatest5SaleInvoiceView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for row taps, the submit button and spinner selections itself. onItemSelected does not
 * check which spinner fired.
 */
public class Latest5SaleInvoiceActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener{
    private ListView listViewItems;
    private ProgressDialog pDialog;
    private GlobalFunctions globalFunctions;
    /**
     * distributorId, distributorName, fromDate and toDate come from the intent and are not changed
     * afterward.
     */
    private String orderNo, distributorName, distributorId,fromDate,toDate;
    private SavedPreferences savedPreferences;
    private Dialog dialog;
    private Spinner spinner,spinnerDivision;
    private int selectedSpinnerIndex;
    //custom adapter
    private CustomLatest5SaleInvoiceView customPrimarySaleInvoiceView;
    /**
     * Sent as the division parameter. "All" is used only until the spinner reports its first
     * selection, which replaces it.
     */
    private String divisionCode="All";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_sale_invoice);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setViewId();
        globalFunctions = new GlobalFunctions(this);
        savedPreferences = new SavedPreferences(getApplicationContext());
        // Must run before setSpinnerForDivision, because attaching the spinner adapter leads to a
        // request that needs distributorId.
        getBundleExtrasDetails();

        setSpinnerForDivision();

    }

    private void getBundleExtrasDetails() {
        // The activity must be started with extras. Latest5SaleDistributorActivity supplies all
        // four keys read here.
        Bundle bundle = getIntent().getExtras();
        distributorId=bundle.getString("distributorId");
        distributorName=bundle.getString("distributorName");
        fromDate=bundle.getString("fromDate");
        toDate=bundle.getString("toDate");
        getSupportActionBar().setTitle(distributorName);
    }

    private void setSpinnerForDivision() {
        spinnerDivision = (Spinner) findViewById(R.id.spinnerDivision);
        spinnerDivision.setOnItemSelectedListener(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Latest5SaleInvoiceActivity.this,
                R.layout.spinner_item_for_division, Constants.getDivision);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDivision.setAdapter(arrayAdapter);
    }

    private void setViewId() {
        listViewItems = (ListView) findViewById(R.id.listViewItems);
    }


    private void getOnlineData() {
        RequestQueue queue = DistributorApplication.requestQueue(this);
        String url;
        // With distributorId 12 and divisionCode All, the URL is HOST_NAME + TOP_5_SALE_URL +
        // "12&division=All".
        url = Constants.HOST_NAME + Constants.TOP_5_SALE_URL +distributorId+"&division="+divisionCode;
        Log.e("url name",url);
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response",response);
                // Runs on the main thread after getOnlineData returns, so pDialog is already set.
                pDialog.dismiss();

                try {
                    JSONArray jsonArray=new JSONArray(response);
                    // An empty array clears the adapter so that invoices from a previously chosen
                    // division are not shown.
                    if (jsonArray.length() != 0) {
                        customPrimarySaleInvoiceView=new CustomLatest5SaleInvoiceView(Latest5SaleInvoiceActivity.this,jsonArray);
                        listViewItems.setAdapter(customPrimarySaleInvoiceView);
                        listViewItems.setOnItemClickListener(Latest5SaleInvoiceActivity.this);
                    } else {
                        listViewItems.setAdapter(null);
                        new Custom_Toast(getApplicationContext(), "No Result Found")
                                .showCustomAlert();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Only connectivity failures are reported. Timeouts and server errors just close
                // the progress dialog.
                if (error instanceof NetworkError) {
                    new Custom_Toast(getApplicationContext(), Constants.networkError)
                            .showCustomAlert();
                }
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        // No retries: there is one attempt, limited by Constants.SOCKET_TIMEOUT.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.SOCKET_TIMEOUT,
                0, DefaultRetryPolicy
                .DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
        // This progress dialog is left cancelable, so back can hide it while the request still
        // runs to its response or error.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the most recent progress dialog so that it does not outlive the activity.
        pDialog.dismiss();
    }

    public void popupDateRangeFilter() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_range_dialog_layout);

            TextView textViewSpinner=(TextView) dialog.findViewById(R.id.textViewSpinner);
            spinner = (Spinner) dialog.findViewById(R.id.spinner);
            EditText etFromDate =(EditText)dialog.findViewById(R.id.etFromDate);
            EditText etToDate=(EditText)dialog.findViewById(R.id.etToDate);
            Button buttonSubmit = (Button) dialog.findViewById(R.id.buttonSubmit);
            buttonSubmit.setOnClickListener(this);
            // The date fields are hidden, so the range stays the one received in the intent.
            etFromDate.setVisibility(View.GONE);
            etToDate.setVisibility(View.GONE);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Latest5SaleInvoiceActivity.this, android.R.layout.simple_spinner_item, Constants.getDistributor);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(arrayAdapter);
            // Its selections go to the same onItemSelected as the division spinner, so the chosen
            // position is looked up in Constants.getDivision rather than in the distributor list
            // it displays.
            spinner.setOnItemSelectedListener(this);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String invoiceNo=null,transporter=null;
        switch (parent.getId()) {
            case R.id.listViewItems:
                // Items are parsed from their string form, so the adapter's getItem must return a
                // JSON object or its text.
                final Object itemAtPosition = listViewItems.getAdapter().getItem(position);
                JSONObject jsonObject;
                try {
                    jsonObject=new JSONObject(itemAtPosition.toString());
                    invoiceNo=jsonObject.getString("invoiceNo");
                    transporter=jsonObject.getString("transporter");
                } catch (JSONException e) {
                    // If parsing fails, invoiceNo and transporter stay null but the details screen
                    // is still opened.
                    e.printStackTrace();
                }
                Intent intent = new Intent(getApplicationContext(), Latest5SaleInvoiceDetailsActivity.class);
                intent.putExtra("invoiceNo", invoiceNo);
                intent.putExtra("transporter", transporter);
                intent.putExtra("distributorId", distributorId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSubmit:
                try {
                    // fromDate and toDate here are the intent values. An accepted range closes the
                    // dialog and reloads with the current division.
                    if (globalFunctions.checkDates(fromDate, toDate)) {
                        dialog.dismiss();
                        getOnlineData();
                    } else {
                        new Custom_Toast(getApplicationContext(), Constants.DATE_MSG_ERROR)
                                .showCustomAlert();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every spinner is handled alike: the position indexes Constants.getDivision, the code is
        // stored and the list reloads. The first call comes from Android reporting the initial
        // selection after onCreate.
        selectedSpinnerIndex = position;
        divisionCode = Constants.getDivision.get(selectedSpinnerIndex);
        getOnlineData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
