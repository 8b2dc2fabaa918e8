/*
 * Loads target against sale per segment for the salesman chosen on the inherited salesman screen,
 * taking rows from the first object's result array without the totals ItemGroupActivity shows. A
 * segment opens SaleRepItemGroupActivity with every extra its inherited onCreate reads.
 */
package distributor.dm.com.dm_distributor.modules.saleRepAnalysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.library.SalesmanListActivity;
import distributor.dm.com.dm_distributor.modules.saleRepAnalysis.customAdapters.CustomSalesRepListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Target against achieved sale per segment for the chosen sales rep and his team; a segment opens
 * its product groups.
 */
public class SaleRepAnalysisActivity extends SalesmanListActivity {

    @Override
    protected String title() {
        return "Sales Rep Analysis";
    }

    @Override
    protected String url() {
        // The literal 0 completes the parameter the URL constant ends with, ahead of smid.
        return Constants.HOST_NAME + Constants.SALE_REP_ANALYSIS_URL + "0&smid=" + smId + "&fromdt="
                + fromDate.replaceAll("-", "/") + "&todt=" + toDate.replaceAll("-", "/");
    }

    @Override
    protected JSONArray rows(JSONArray response) throws JSONException {
        return response.getJSONObject(0).getJSONArray("result");
    }

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomSalesRepListView(this, rows);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject row = (JSONObject) listViewPrimarySale.getAdapter().getItem(position);
        Intent intent = new Intent(getApplicationContext(), SaleRepItemGroupActivity.class);
        intent.putExtra("categoryId", row.optString("segmentId"));
        intent.putExtra("segmentName", row.optString("segment"));
        intent.putExtra("fromDate", fromDate);
        intent.putExtra("toDate", toDate);
        // No single distributor: the group and items levels send this 0 on in their own queries.
        intent.putExtra("distributorId", "0");
        intent.putExtra("smId", smId);
        // The name and id lists in Constants are read as parallel; smId must be in getSaleManId,
        // because indexOf gives -1 otherwise and get then throws.
        intent.putExtra("personName", Constants.getSaleManName.get(Constants.getSaleManId.indexOf(smId)));
        startActivity(intent);
    }
}
