/*
 * Shows the expense groups of one salesperson and opens ExpenseListActivity for the tapped group.
 * onCreate reads the salesperson id and name from the starting intent and the company server from
 * the first row of the local app-data table. Each onResume checks connectivity and, when online,
 * runs an ExpenseType task that calls getExpenseType off the main thread. That method builds the
 * request URL from the server and id and parses the JSON array into SalesPerson records that serve
 * as group records; the task then hands these to CustomDistributorListAdapter. The background task
 * writes expenseTypeList, and both onPostExecute and the click listener read it.
 */
package distributor.dm.com.dm_distributor.modules.expenseaprroval;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.controller.AppDataController;
import distributor.dm.com.dm_distributor.library.ConnectionDetector;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.library.IntentSend;
import distributor.dm.com.dm_distributor.model.AppData;
import distributor.dm.com.dm_distributor.modules.dashboard.DashboardActivity;
import distributor.dm.com.dm_distributor.parser.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpenseGroupActivity extends AppCompatActivity {

    ArrayList<SalesPerson> expenseTypeList;
    ProgressDialog progressDialog;
    ListView listView;
    SavedPreferences savedPreferences;
    ArrayList<SalesPerson> salesPersonArrayList;
    String sid, snm, server;
    ArrayList<AppData> appDataArray;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_group);
        getSupportActionBar().setCustomView(R.layout.actionbar_custom_view_home);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ImageView im = (ImageView) findViewById(R.id.image);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IntentSend(getApplicationContext(), DashboardActivity.class).toSendAcivity();
                finish();
            }
        });
        TextView tv = (TextView) findViewById(R.id.text);
        tv.setText("Expense Groups");
        cd = new ConnectionDetector(this);
        // The intent must carry the extras "nm" and "id", as ExpenseApproval sets them. Without
        // any extras, getExtras() returns null and this line throws.
        snm = getIntent().getExtras().getString("nm");
        sid = getIntent().getExtras().getString("id");
        AppDataController controller = new AppDataController(ExpenseGroupActivity.this);
        controller.open();
        appDataArray = controller.getAppTypeFromDb();
        controller.close();
        server = appDataArray.get(0).getCompanyUrl();
        expenseTypeList = new ArrayList<SalesPerson>();
        savedPreferences = new SavedPreferences(this);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Passes the salesperson id and name on unchanged, along with the tapped group's
                // id and status.
                Intent i = new Intent(ExpenseGroupActivity.this, ExpenseListActivity.class);
                i.putExtra("id", sid);
                i.putExtra("grpid", expenseTypeList.get(position).getId());
                i.putExtra("nm", snm);
                i.putExtra("status", expenseTypeList.get(position).getStatus());
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Groups are fetched again on every resume. When offline, only a toast is shown and the
        // current rows stay.
        if (!cd.isConnectingToInternet()) {
            Custom_Toast ct = new Custom_Toast(getApplicationContext(), "Please Select State");
            ct.showCustomAlert();
        } else {
            new ExpenseType().execute();
        }
    }

    class ExpenseType extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(ExpenseGroupActivity.this, "Loading Data",
                    "Loading Please wait...", true);

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The field is replaced only when getExpenseType returns; if it throws instead,
                // the field keeps its previous list.
                expenseTypeList = getExpenseType();
            } catch (Exception e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // An empty result only shows the "No Data Found" toast and leaves the earlier adapter
            // on the list, whereas ExpenseApproval installs an empty one.
            if (expenseTypeList != null) {
                if (expenseTypeList.size() > 0) {

                    CustomDistributorListAdapter salesPersonListAdapter = new CustomDistributorListAdapter(ExpenseGroupActivity.this, expenseTypeList);
                    listView.setAdapter(salesPersonListAdapter);
                } else {
                    Custom_Toast ct = new Custom_Toast(getApplicationContext(), "No Data Found");
                    ct.showCustomAlert();
                }
            }
        }
    }

    /**
     * Runs on the background thread. The HTTP call happens before the try block, so its exceptions
     * reach doInBackground, while parse errors are caught here and the records read so far are
     * returned.
     */
    ArrayList<SalesPerson> getExpenseType() {
        String url;
        url = "http://" + server + "/And_Sync.asmx/GetGroupForApproval?smid=" + sid;


        JSONParser jParser = new JSONParser();
        ArrayList<SalesPerson> salesPersons = new ArrayList<>();

        String jsonOBject = jParser.getJSONArray(url);
        System.out.println("First Service Call" + url + "-" + jsonOBject);

        try {
            // A null response yields an empty list, which onPostExecute reports as no data.
            if (jsonOBject != null) {
                JSONArray mainjsonArray = new JSONArray(jsonOBject);
                for (int i = 0; i < mainjsonArray.length(); i++) {
                    JSONObject c = mainjsonArray.getJSONObject(i);
                    SalesPerson salesPerson = new SalesPerson();
                    // Each group object needs id, Nm and St. Unlike in ExpenseApproval, NoOfGroup
                    // is not read here.
                    salesPerson.setId(c.getString("id"));
                    salesPerson.setName(c.getString("Nm"));
                    salesPerson.setStatus(c.getString("St"));
                    salesPersons.add(salesPerson);
                }

            }

        } catch (Exception e) {
            System.out.println(e);
        }
        return salesPersons;
    }
}
