/*
 * Lists the distributors of the sales person passed as smId, with sale and outstanding over the
 * range, through ItemGroupActivity's loading, so the answer must carry totalAmount, totalWeight
 * and a result array. The adapter gets this activity as its click listener, which ties each row's
 * Target button to onClick, while a tap on the row itself goes to onItemClick.
 */
package distributor.dm.com.dm_distributor.modules.distributorSalesAnalysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.modules.distributorSalesAnalysis.customAdapters.CustomDistributorView;
import distributor.dm.com.dm_distributor.modules.saleVsTarget.DivisionCategoryActivity;
import distributor.dm.com.dm_distributor.modules.sales.ItemGroupActivity;
import distributor.dm.com.dm_distributor.modules.target.TargetActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The distributors of one sales person with their sale and outstanding, the level below
 * DistributorSalesPersonListActivity. A row's Target button opens its targets, the row its
 * division-wise sale.
 */
public class DistributorListActivity extends ItemGroupActivity implements View.OnClickListener {

    @Override
    protected String titleKey() {
        return "smName";
    }

    @Override
    protected String url() {
        // smId comes from the extras or, when absent, from the saved salesman; dashes in the dates
        // become slashes, so dd-MMM-yyyy is sent as dd/MMM/yyyy.
        return Constants.HOST_NAME + Constants.DISTRIBUTOR_SALE_ANALYSIS_DISTRIBUTOR_URL + smId + "&fromdt="
                + fromDate.replaceAll("-", "/") + "&todt=" + toDate.replaceAll("-", "/");
    }

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomDistributorView(this, rows, this);
    }

    /** The Target button: its tag is the row. */
    @Override
    public void onClick(View v) {
        JSONObject row = (JSONObject) v.getTag();
        Intent intent = new Intent(getApplicationContext(), TargetActivity.class);
        // The distributor's partyId and partyName go under the keys categoryId and segmentName.
        intent.putExtra("categoryId", row.optString("partyId"));
        intent.putExtra("segmentName", row.optString("partyName"));
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getApplicationContext(), DivisionCategoryActivity.class);
        // The whole row goes on as its JSON text under the single key data, not as separate
        // extras.
        intent.putExtra("data", listViewPrimarySale.getAdapter().getItem(position).toString());
        startActivity(intent);
    }
}
