/*
 * Each onResume checks connectivity and either shows the network-error toast or starts a
 * SalesPersons task. That task shows a progress dialog, fetches and parses the JSON array off the
 * main thread, then replaces salesPersonList and sets a fresh adapter on the list. The click
 * listener and the adapter both read salesPersonList, so a tapped row's position indexes the same
 * record the row displays, and the tap passes that record's id and name on.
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
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.library.ConnectionDetector;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.library.IntentSend;
import distributor.dm.com.dm_distributor.modules.dashboard.DashboardActivity;
import distributor.dm.com.dm_distributor.parser.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The salespersons under the logged-in senior with their number of expense groups; a person opens
 * his groups (ExpenseGroupActivity).
 */
public class ExpenseApproval extends AppCompatActivity {

    /**
     * Starts empty; each completed load replaces it with the list the task built, which is also
     * the list the adapter shows.
     */
    ArrayList<SalesPerson> salesPersonList = new ArrayList<>();
    /**
     * Shared between the task's onPreExecute, which creates it, and onPostExecute, which dismisses
     * it.
     */
    ProgressDialog progressDialog;
    ListView listView;
    ConnectionDetector cd;
    SavedPreferences savedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_approval);
        getSupportActionBar().setCustomView(R.layout.actionbar_custom_view_home);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        ImageView im = (ImageView) findViewById(R.id.image);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IntentSend(getApplicationContext(), DashboardActivity.class).toSendAcivity();
                finish();
            }
        });
        ((TextView) findViewById(R.id.text)).setText("Expense Approval");
        cd = new ConnectionDetector(this);
        savedPreferences = new SavedPreferences(this);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(ExpenseApproval.this, ExpenseGroupActivity.class);
                i.putExtra("id", salesPersonList.get(position).getId());
                i.putExtra("nm", salesPersonList.get(position).getName());
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs on every resume, including on return from a group screen, so the data is
        // fetched anew each time. Without a connection, the list keeps its previous contents.
        if (!cd.isConnectingToInternet()) {
            new Custom_Toast(getApplicationContext(), Constants.networkError).showCustomAlert();
        } else {
            new SalesPersons().execute();
        }
    }

    class SalesPersons extends AsyncTask<String, String, ArrayList<SalesPerson>> {

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(ExpenseApproval.this, "Loading Data", "Loading Please wait...", true);
        }

        @Override
        protected ArrayList<SalesPerson> doInBackground(String... params) {
            // The saved id is appended to the host and path constants as the last part of the URL.
            String url = Constants.HOST_NAME + Constants.GET_SALES_PERSON_URL_NEW + savedPreferences.savedSmid();
            ArrayList<SalesPerson> salesPersons = new ArrayList<>();
            try {
                // Each object must have id, Nm, NoOfGroup and St. A missing key or an unparseable
                // response ends the loop, and the exception is only printed, so the entries parsed
                // before it are still returned; for example, two valid objects followed by a
                // broken third yield a two-row list.
                JSONArray jsonArray = new JSONArray(new JSONParser().getJSONArray(url));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    SalesPerson salesPerson = new SalesPerson();
                    salesPerson.setId(c.getString("id"));
                    salesPerson.setName(c.getString("Nm"));
                    salesPerson.setNosOfGroup(c.getString("NoOfGroup"));
                    salesPerson.setStatus(c.getString("St"));
                    salesPersons.add(salesPerson);
                }
            } catch (Exception e) {
                System.out.println(e);
            }
            return salesPersons;
        }

        @Override
        protected void onPostExecute(ArrayList<SalesPerson> result) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // An empty result still installs an empty adapter, which clears rows from an earlier
            // load, and then shows the no-data toast.
            salesPersonList = result;
            listView.setAdapter(new CustomDistributorListAdapter(ExpenseApproval.this, salesPersonList));
            if (salesPersonList.isEmpty()) {
                new Custom_Toast(getApplicationContext(), "No Data Found").showCustomAlert();
            }
        }
    }
}
