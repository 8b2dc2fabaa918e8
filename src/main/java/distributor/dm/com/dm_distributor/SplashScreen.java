/*
 * Shows the login form, prefilled with the server last saved in AppData and with any mobile number
 * passed in the "mobile" intent extra. Tapping login checks both fields, points
 * Constants.HOST_NAME at the entered server and asks it for the employee with that mobile number.
 * If the answer is a non-empty JSON array, the server and the first employee object are saved to
 * the database and preferences, then PasscodeActivity opens and this screen finishes. An empty
 * array, a network error or a server error only shows a toast.
 */
package distributor.dm.com.dm_distributor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.controller.AppDataController;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.model.AppData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Login: the company server (host:port) and the employee's mobile number. The server's employee
 * record becomes the session, then the passcode screen opens.
 */
public class SplashScreen extends AppCompatActivity {
    EditText server, mobile;
    Button login;
    /**
     * A new dialog is created for each request and dismissed by whichever callback answers it.
     */
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        server = (EditText) findViewById(R.id.server);
        mobile = (EditText) findViewById(R.id.mobile);
        login = (Button) findViewById(R.id.login);

        AppDataController appDataController = new AppDataController(this);
        appDataController.open();
        ArrayList<AppData> appDataArray = appDataController.getAppTypeFromDb();
        appDataController.close();
        // Only the first AppData row is used, and insertAppData keeps at most one.
        if (appDataArray.size() > 0) {
            server.setText(appDataArray.get(0).getCompanyUrl());
        }
        if (getIntent().hasExtra("mobile")) {
            mobile.setText(getIntent().getStringExtra("mobile"));
        }

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input made only of spaces counts as empty, and the
                // trimmed strings are the ones sent.
                if (server.getText().toString().trim().isEmpty() || mobile.getText().toString().trim().isEmpty()) {
                    new Custom_Toast(getApplicationContext(), "Please Enter Server and Mobile No").showCustomAlert();
                } else {
                    getEmployeeDetails(server.getText().toString().trim(), mobile.getText().toString().trim());
                }
            }
        });
    }

    private void getEmployeeDetails(final String companyUrl, final String mobileNo) {
        Constants.HOST_NAME = "http://" + companyUrl + "/";
        RequestQueue requestQueue = DistributorApplication.requestQueue(SplashScreen.this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                Constants.HOST_NAME + Constants.DISTRIBUTOR_DETAILS_URL + mobileNo,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is shown after the request is queued; Volley delivers
                        // callbacks on the main thread after this method returns, so pDialog is
                        // already assigned here.
                        pDialog.dismiss();
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // The server answers with an array, and an empty one means no employee
                            // has this mobile number.
                            if (jsonArray.length() != 0) {
                                saveSession(companyUrl, mobileNo, jsonArray.getJSONObject(0));
                                startActivity(new Intent(SplashScreen.this, PasscodeActivity.class));
                                finish();
                            } else {
                                new Custom_Toast(getApplicationContext(), "Mobile No is not registered").showCustomAlert();
                            }
                        } catch (JSONException ex) {
                            // Unparseable JSON, or a missing "smid" or "userid" in saveSession,
                            // ends up here. The dialog is closed, no toast is shown and the screen
                            // stays, while anything saveSession wrote before the failing key
                            // remains saved.
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        if (error instanceof NetworkError) {
                            new Custom_Toast(getApplicationContext(), Constants.networkError).showCustomAlert();
                        } else {
                            new Custom_Toast(getApplicationContext(), Constants.serverError).showCustomAlert();
                        }
                    }
                });
        // Volley's DefaultRetryPolicy takes (timeout, maxRetries, backoff); zero retries sends a
        // timeout straight to the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

        pDialog = new ProgressDialog(SplashScreen.this);
        pDialog.setMessage("Fetching  The Data....");
        // Because the dialog cannot be cancelled, the user can neither dismiss it nor tap login
        // again while the request is pending.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /** Stores the employee where the other screens read it: SM_DETAILS, MyPref and ENVIRO_SESSION_DATA. */
    private void saveSession(String companyUrl, String mobileNo, JSONObject employee) throws JSONException {
        // Only the company URL is set, and insertAppData replaces whatever server was stored
        // before.
        AppData appData = new AppData();
        appData.setCompanyUrl(companyUrl);
        AppDataController appDataController = new AppDataController(this);
        appDataController.open();
        appDataController.insertAppData(appData);
        appDataController.close();

        new SavedPreferences(this).saveSmDetails(employee.toString());
        SharedPreferences myPref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // getString throws when the key is missing, which abandons this edit before commit.
        // PDAID_SESSION copies the DeviceId value already kept in MyPref.
        myPref.edit().putString("CONPERID_SESSION", employee.getString("smid"))
                .putString("USER_ID", employee.getString("userid"))
                .putString("PDAID_SESSION", myPref.getString("DeviceId", ""))
                .commit();
        // commit writes synchronously, so these values are in place before PasscodeActivity
        // starts.
        getSharedPreferences("ENVIRO_SESSION_DATA", Context.MODE_PRIVATE).edit().putString("PhoneNo", mobileNo).commit();
    }
}
