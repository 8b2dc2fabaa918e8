/*
 * Shows in-time statistics for the saved smId on one date, starting with today, as name/count rows
 * fetched over HTTP. onCreate builds the date picker and formatter, reads smId and fires the first
 * request. The options menu opens a dialog whose date field opens the picker, and the dialog's
 * submit button fetches again with the picked date. filterDate is the shared state: the picker
 * writes it, getOnlineData sends it, and a row tap passes it on, with smId and the row's name, to
 * InTimeStatisticsDetailsActivity.
 */
package distributor.dm.com.dm_distributor.modules.reports.inTimeStatistics;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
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
import distributor.dm.com.dm_distributor.modules.reports.customAdapter.CustomPrimarySaleView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InTimeStatisticsActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView listViewAttendance;
    private ProgressDialog pDialog;
    private GlobalFunctions globalFunctions;
    private SavedPreferences savedPreferences;
    private String smId;
    private CustomPrimarySaleView customListViewForInStatistics;
    /**
     * Rebuilt each time popupDateRangeFilter runs. etDate always points into the latest dialog,
     * and that is where the picker writes.
     */
    private Dialog dialog;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private EditText etDate;
    /**
     * Date sent with each request and passed to the details screen; the picker writes it in
     * dd-MMM-yyyy form.
     */
    private String filterDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_time_statistics);
        getSupportActionBar().setTitle("In Time Statistics");
        setViewId();
        // The picker's listener reads dateFormatter and etDate only when a date is chosen, so
        // creating the formatter afterwards works. etDate exists by then because the picker only
        // opens from the dialog's date field.
        setFromDateTimeField();
        dateFormat();
        globalFunctions = new GlobalFunctions(this);
        savedPreferences = new SavedPreferences(getApplicationContext());
        filterDate = GlobalFunctions.getTodayDate();
        smId = savedPreferences.savedSmid();
        // Runs after smId and filterDate are set, since both go into the request URL.
        getOnlineData();

    }

    private void setViewId() {
        listViewAttendance = (ListView) findViewById(R.id.listViewAttendance);
        listViewAttendance.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch ((id)) {
            case R.id.etDate:
                try {
                    fromDatePickerDialog.show();
                } catch (Exception e) {
                    Log.e("fromDatePiker", e.toString());
                }
                break;
            case R.id.buttonSubmit:
                try {
                    // The dialog is closed first; the picked date stays in filterDate for the new
                    // request.
                    dialog.dismiss();
                    getOnlineData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setFromDateTimeField() {
        Calendar newCalendar;
        newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                etDate.setText(dateFormatter.format(newDate.getTime()));
                filterDate = "";
                filterDate = etDate.getText().toString();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current time so no future date can be chosen.
        fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }


    private void dateFormat() {
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    }

    private void getOnlineData() {
        RequestQueue queue = DistributorApplication.requestQueue(this);
        // Dashes become slashes, so a picked dd-MMM-yyyy date goes out as dd/MMM/yyyy. smId and
        // the date are appended with no other encoding.
        String url = Constants.HOST_NAME + Constants.IN_TIME_STATISTICS_URL + "?smid=" + smId + "&date=" + filterDate.replaceAll("-", "/");
        Log.e("url name", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                pDialog.dismiss();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty array clears the earlier list so rows from a previous date don't
                    // stay on screen, then tells the user.
                    if (jsonArray.length() != 0) {
                        customListViewForInStatistics = new CustomPrimarySaleView(InTimeStatisticsActivity.this, jsonArray);
                        listViewAttendance.setAdapter(customListViewForInStatistics);
                    } else {
                        listViewAttendance.setAdapter(null);
                        Toast.makeText(InTimeStatisticsActivity.this.getApplicationContext(), "No Result Found", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                error.printStackTrace();
                // Only network failures show a message; timeouts and server errors just close the
                // progress dialog.
                if (error instanceof NetworkError) {
                    Custom_Toast toast = new Custom_Toast(getApplicationContext(), Constants.networkError);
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
        // Sets a 60-second timeout, 0 retries and a backoff multiplier of 1, so each request is
        // tried once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
        queue.add(stringRequest);
        // The dialog is created after queuing. This works because Volley delivers results on the
        // main thread after this method has returned, so pDialog is set before either callback
        // dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pDialog is always set by now, because the first fetch in onCreate creates it.
        pDialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.listViewAttendance) {
            String status = null;
            // The item is the adapter's JSONObject; it is rebuilt from its text form to read
            // "name".
            Object jsonObject = listViewAttendance.getAdapter().getItem(position);
            try {
                JSONObject sortDataObject = new JSONObject(jsonObject.toString());
                // If "name" is missing, status stays null and the details screen still opens with
                // it.
                status = sortDataObject.getString("name").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent i = new Intent(getApplicationContext(), InTimeStatisticsDetailsActivity.class);
            i.putExtra("status", status);
            i.putExtra("smId", smId);
            // Passes the date in its dashed form; the details screen turns the dashes into slashes
            // itself.
            i.putExtra("date", filterDate);
            startActivity(i);
        }
    }

    public void popupDateRangeFilter() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_date_dialog_layout);
        etDate = (EditText) dialog.findViewById(R.id.etDate);
        Button buttonSubmit = (Button) dialog.findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(this);
        etDate.setOnClickListener(this);
        // Not focusable, so a tap reaches onClick and opens the picker instead of a keyboard.
        etDate.setFocusable(false);
        etDate.setFocusableInTouchMode(false);
        // Shows the current filter, so reopening the dialog starts from the last date sent.
        etDate.setText(filterDate);
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.attendance_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_date_filter) {
            popupDateRangeFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
