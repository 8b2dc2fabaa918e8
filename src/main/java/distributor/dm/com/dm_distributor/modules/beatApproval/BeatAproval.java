/*
 * Loads pending weekly beat plans from the company's web service and lists them. onCreate reads
 * the server host from the stored app-type rows and the SMId from saved preferences, then starts
 * BeatPlans only when a connection is detected. BeatPlans shows a progress dialog, fetches and
 * parses the JSON rows off the UI thread, and on completion dismisses the dialog and binds the
 * rows to CustomArrayAdapterBeatAprovalList, with this activity passed as both of its listeners.
 */
package distributor.dm.com.dm_distributor.modules.beatApproval;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.controller.AppDataController;
import distributor.dm.com.dm_distributor.library.AlertOkDialog;
import distributor.dm.com.dm_distributor.library.ConnectionDetector;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.model.DashboardModel;
import distributor.dm.com.dm_distributor.modules.beatApproval.customAdapter.CustomArrayAdapterBeatAprovalList;
import distributor.dm.com.dm_distributor.modules.leaveApproval.LeaveRequest;
import distributor.dm.com.dm_distributor.parser.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The weekly beat plans of the people under the logged-in senior, one row per plan; a row opens
 * it for approval (BeatAprovalEntry).
 */
public class BeatAproval extends AppCompatActivity implements CustomArrayAdapterBeatAprovalList.HolderListener,
        CustomArrayAdapterBeatAprovalList.FindLeaveRequestTransactionListener {

    ListView listView;
    ProgressDialog progressDialog;
    String server, smId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beat_aproval);
        getSupportActionBar().setTitle("Beat Approval");
        listView = (ListView) findViewById(R.id.listView);
        AppDataController appDataController = new AppDataController(this);
        appDataController.open();
        // Uses the company URL of the first stored app-type row as host, so at least one row must
        // exist; the controller is closed straight after the read.
        server = appDataController.getAppTypeFromDb().get(0).getCompanyUrl();
        appDataController.close();
        smId = new SavedPreferences(this).savedSmid();
        // Without a connection no request is made: only the alert shows and the list gets no
        // adapter.
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            new BeatPlans().execute();
        } else {
            AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..").show(getFragmentManager(), "Info");
        }
    }

    /**
     * Shares progressDialog with the activity: onPreExecute creates it and onPostExecute dismisses
     * it, both on the UI thread.
     */
    class BeatPlans extends AsyncTask<String, String, ArrayList<DashboardModel>> {

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(BeatAproval.this, "Loading Data", "Loading Please wait...", true);
        }

        @Override
        protected ArrayList<DashboardModel> doInBackground(String... params) {
            ArrayList<DashboardModel> plans = new ArrayList<>();
            String url = "http://" + server + "/And_Sync.asmx/xJSGetBeatPlanForApproval?Smid=" + smId;
            try {
                // Any failure while fetching or parsing is printed and the rows read so far are
                // still returned; for instance, if the third object lacks AppRemark, the first two
                // plans are listed.
                JSONArray jsonArray = new JSONArray(new JSONParser().getJSONArray(url));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    DashboardModel plan = new DashboardModel();
                    plan.setDoc_id(c.getString("DocId"));
                    plan.setVdate(c.getString("VDate"));
                    plan.setFromDate(c.getString("FromDate"));
                    plan.setRemark(c.getString("AppRemark"));
                    plan.setStatus(c.getString("AppStatus"));
                    plan.setUserId(c.getString("SMId"));
                    plan.setAndroidId(c.getString("Android_Id"));
                    plans.add(plan);
                }
            } catch (Exception e) {
                System.out.println(e);
            }
            return plans;
        }

        @Override
        protected void onPostExecute(ArrayList<DashboardModel> plans) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            listView.setAdapter(new CustomArrayAdapterBeatAprovalList(BeatAproval.this, plans,
                    R.layout.find_beat_request_list_row, BeatAproval.this, BeatAproval.this));
            // An empty result, including one caused by a failed request, still sets an empty
            // adapter and then shows this toast.
            if (plans.isEmpty()) {
                new Custom_Toast(getApplicationContext(), "There Is No Records.").showCustomAlert();
            }
        }
    }

    @Override
    public void holderListener(CustomArrayAdapterBeatAprovalList.MyHolder myHolder) {
    }

    @Override
    public void holderListener(ArrayList<LeaveRequest> leaveRequests) {
    }
}
