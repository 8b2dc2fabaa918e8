/*
 * Loads one distributor's target against sale per segment for the division in the divisionCode
 * extra, which also titles the screen. Rows come through the inherited rows, so the answer must
 * carry totals and a result array, and they use the sales rep analysis row layout. A segment opens
 * DistributorItemsActivity with the distributor and range kept.
 */
package distributor.dm.com.dm_distributor.modules.saleVsTarget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.modules.distributorSalesAnalysis.DistributorItemsActivity;
import distributor.dm.com.dm_distributor.modules.saleRepAnalysis.customAdapters.CustomSalesRepListView;
import distributor.dm.com.dm_distributor.modules.sales.ItemGroupActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Target against sale per segment of one distributor within a division and range, opened from a
 * division row of DivisionCategoryActivity; a segment opens its items.
 */
public class SaleVsTargetActivity extends ItemGroupActivity {

    @Override
    protected String titleKey() {
        return "divisionCode";
    }

    @Override
    protected String url() {
        return Constants.HOST_NAME + Constants.DISTRIBUTOR_TARGET_URL + distributorId + "&division="
                + getIntent().getStringExtra("divisionCode") + "&fromdt=" + fromDate.replaceAll("-", "/")
                + "&todt=" + toDate.replaceAll("-", "/");
    }

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomSalesRepListView(this, rows);
    }

    /** A segment opens the items the distributor bought in it. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject row = (JSONObject) listViewPrimarySale.getAdapter().getItem(position);
        Intent intent = new Intent(getApplicationContext(), DistributorItemsActivity.class);
        // segmentId goes under categoryId, which DistributorItemsActivity sends as segmentid.
        intent.putExtra("categoryId", row.optString("segmentId"));
        intent.putExtra("segmentName", row.optString("segment"));
        intent.putExtra("fromDate", fromDate);
        intent.putExtra("toDate", toDate);
        intent.putExtra("distributorId", distributorId);
        // The division code becomes the header line of the items screen.
        intent.putExtra("personName", getIntent().getStringExtra("divisionCode"));
        startActivity(intent);
    }
}
