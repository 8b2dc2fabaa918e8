/*
 * Builds the home menu from the rows DbCon.getMenu returns and opens the matching screen when a
 * row is tapped. Before that, onCreate fills the shared static lists in Constants: the SM id from
 * saved preferences, salesman and distributor ids and names from SmanController and
 * DistributorController, and the division codes from a Volley request whose answer arrives later.
 * The extras built in screenFor read those lists, so the distributor lists must hold at least one
 * entry before TargetActivity or DivisionCategoryActivity is opened.
 */
package distributor.dm.com.dm_distributor.modules.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import distributor.dm.com.dm_distributor.FindComplaint;
import distributor.dm.com.dm_distributor.Order;
import distributor.dm.com.dm_distributor.DistributorApplication;
import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.Syncronization;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.controller.DistributorController;
import distributor.dm.com.dm_distributor.controller.SmanController;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.library.DbCon;
import distributor.dm.com.dm_distributor.model.SpinnerValues;
import distributor.dm.com.dm_distributor.modules.DistributorOrderAnalysis.DistributorOrderAnalysisActivity;
import distributor.dm.com.dm_distributor.modules.beatApproval.BeatAproval;
import distributor.dm.com.dm_distributor.modules.distributorSalesAnalysis.DistributorSalesPersonListActivity;
import distributor.dm.com.dm_distributor.modules.expenseaprroval.ExpenseApproval;
import distributor.dm.com.dm_distributor.modules.feedback.ComplaintEntry;
import distributor.dm.com.dm_distributor.modules.latest10expense.LastExpenseDistributorActivity;
import distributor.dm.com.dm_distributor.modules.latest9SaleInovice.Latest5SaleDistributorActivity;
import distributor.dm.com.dm_distributor.modules.ledger.LedgerDistributorActivity;
import distributor.dm.com.dm_distributor.modules.pendingOrder.PendingOrderDistributorActivity;
import distributor.dm.com.dm_distributor.modules.reports.SecondarySaleActivity;
import distributor.dm.com.dm_distributor.modules.reports.inTimeStatistics.InTimeStatisticsActivity;
import distributor.dm.com.dm_distributor.modules.saleRepAnalysis.SaleRepAnalysisActivity;
import distributor.dm.com.dm_distributor.modules.saleVsTarget.DivisionCategoryActivity;
import distributor.dm.com.dm_distributor.modules.sales.SalesAnalysis;
import distributor.dm.com.dm_distributor.modules.target.TargetActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: the imported menu of the role. It also fills the session lists the screens read
 * (salesmen, distributors, divisions).
 */
public class DashboardActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView menuList;
    /**
     * Menu rows in the order shown; a clicked position indexes straight into this list, so it must
     * stay parallel to the adapter's names.
     */
    ArrayList<SpinnerValues> menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        menuList = (ListView) findViewById(R.id.menuList);

        // Copies the saved SMId into the static Constants.GLOBAL_SM_ID, which outlives this
        // activity.
        Constants.GLOBAL_SM_ID = new SavedPreferences(this).savedSmid();
        // Finishes before the menu is built, so the salesman and distributor lists are filled by
        // the time any row can be tapped.
        fillSessionLists();
        // Only queues the request and returns; Constants.getDivision keeps its previous contents
        // until the response is parsed.
        getDivisions();

        DbCon dbCon = new DbCon(this);
        dbCon.open();
        // Each row's id is the page key that screenFor switches on, and its name is the label
        // shown.
        menu = dbCon.getMenu();
        dbCon.close();
        ArrayList<String> names = new ArrayList<>();
        // Labels are added in menu order so list position i shows menu.get(i).
        for (SpinnerValues page : menu) {
            names.add(page.getName());
        }
        menuList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        menuList.setOnItemClickListener(this);
    }

    /**
     * Each controller is opened, read and closed in turn; salesmen fill getSaleManId and
     * getSaleManName, distributors fill getDistributorId and getDistributor.
     */
    private void fillSessionLists() {
        SmanController smanController = new SmanController(this);
        smanController.open();
        fill(smanController.getSmanList(), Constants.getSaleManId, Constants.getSaleManName);
        smanController.close();

        DistributorController distributorController = new DistributorController(this);
        distributorController.open();
        fill(distributorController.getDistributorList(), Constants.getDistributorId, Constants.getDistributor);
        distributorController.close();
    }

    /**
     * Clears both target lists and refills them in step, so ids.get(i) and names.get(i) describe
     * the same row; an empty source leaves both lists empty.
     */
    private static void fill(ArrayList<SpinnerValues> rows, List<String> ids, List<String> names) {
        ids.clear();
        names.clear();
        for (SpinnerValues row : rows) {
            ids.add(row.getId());
            names.add(row.getName());
        }
    }

    /** The division codes, "All" first. */
    private void getDivisions() {
        RequestQueue requestQueue = DistributorApplication.requestQueue(DashboardActivity.this);
        // Asks HOST_NAME plus DIVISION_URL for a JSON array of objects, each read for its
        // DivisionCode field.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constants.HOST_NAME + Constants.DIVISION_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The array is parsed before the list is cleared, so a body that is
                            // not a JSON array leaves the old divisions intact; a bad object
                            // midway leaves "All" plus the codes read before it.
                            JSONArray jsonArray = new JSONArray(response);
                            Constants.getDivision.clear();
                            // "All" is the first entry after a successful parse, so a response
                            // with three codes gives four entries.
                            Constants.getDivision.add("All");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Constants.getDivision.add(jsonArray.getJSONObject(i).getString("DivisionCode"));
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only network errors are reported; other failures, such as server errors,
                        // leave the list unchanged without a message.
                        if (error instanceof NetworkError) {
                            new Custom_Toast(getApplicationContext(), Constants.networkError).showCustomAlert();
                        }
                    }
                });
        // Sets the timeout to Constants.SOCKET_TIMEOUT with zero retries, so one attempt is made.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A page id with no screen yields null and the tap does nothing.
        Intent intent = screenFor(menu.get(position).getId());
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** The first distributor as a distributor row: partyId and partyName. */
    private String firstDistributor() {
        try {
            // Builds {"partyId": first id, "partyName": first name}; get(0) needs a non-empty
            // distributor list, and a JSONException turns the extra into null.
            return new JSONObject().put("partyId", Constants.getDistributorId.get(0))
                    .put("partyName", Constants.getDistributor.get(0)).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** The screen of a menu page, with the extras it reads; null for a page this app has no screen for. */
    private Intent screenFor(String pageName) {
        // Switching on a String throws NullPointerException if pageName is null, so every menu row
        // needs an id.
        switch (pageName) {
            case "Syncronization":
                return new Intent(this, Syncronization.class).putExtra("key", 1);
            case "UserDashboard":
                return new Intent(this, UserDashboard.class);
            // Both sales-analysis pages open SalesAnalysis; only distributorFlag tells them apart.
            case "DistributorSalesAnalysis":
                return new Intent(this, SalesAnalysis.class).putExtra("distributorFlag", true);
            case "SalesRepSalesAnalysis":
                return new Intent(this, SalesAnalysis.class).putExtra("distributorFlag", false);
            case "TargetActivity":
                // Passes the first distributor's id and name under the keys categoryId and
                // segmentName.
                return new Intent(this, TargetActivity.class).putExtra("categoryId", Constants.getDistributorId.get(0))
                        .putExtra("segmentName", Constants.getDistributor.get(0));
            case "DivisionCategoryActivity":
                return new Intent(this, DivisionCategoryActivity.class).putExtra("data", firstDistributor());
            case "DistributorSalesPersonListActivity":
                return new Intent(this, DistributorSalesPersonListActivity.class).putExtra("distributorFlag", false);
            case "Order":
                return new Intent(this, Order.class);
            case "PendingOrderDistributorActivity":
                return new Intent(this, PendingOrderDistributorActivity.class);
            case "Latest5SaleDistributorActivity":
                return new Intent(this, Latest5SaleDistributorActivity.class);
            case "LastExpenseDistributorActivity":
                return new Intent(this, LastExpenseDistributorActivity.class);
            case "InTimeStatisticsActivity":
                return new Intent(this, InTimeStatisticsActivity.class);
            case "ExpenseApproval":
                return new Intent(this, ExpenseApproval.class);
            case "BeatAproval":
                return new Intent(this, BeatAproval.class);
            case "ComplaintEntry":
                return new Intent(this, ComplaintEntry.class);
            case "FindComplaint":
                return new Intent(this, FindComplaint.class);
            case "LedgerDistributorActivity":
                return new Intent(this, LedgerDistributorActivity.class);
            case "DistributorOrderAnalysisActivity":
                return new Intent(this, DistributorOrderAnalysisActivity.class);
            case "SaleRepAnalysisActivity":
                return new Intent(this, SaleRepAnalysisActivity.class);
            case "SecondarySaleActivity":
                return new Intent(this, SecondarySaleActivity.class);
            // Menu pages without a case here, or page names spelled differently, fall through to
            // null.
            default:
                return null;
        }
    }
}
