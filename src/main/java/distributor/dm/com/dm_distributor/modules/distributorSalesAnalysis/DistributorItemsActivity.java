package distributor.dm.com.dm_distributor.modules.distributorSalesAnalysis;

import android.widget.ListAdapter;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.modules.distributorSalesAnalysis.customAdapters.CustomDistributorRepItemsView;
import distributor.dm.com.dm_distributor.modules.sales.ItemsActivity;

import org.json.JSONArray;

/**
 * The items a distributor bought in one segment over the range: the items level of the distributor
 * analysis, opened from a segment of SaleVsTargetActivity.
 */
public class DistributorItemsActivity extends ItemsActivity {

    @Override
    protected String titleKey() {
        return "segmentName";
    }

    @Override
    protected String url() {
        return Constants.HOST_NAME + Constants.PRIMARY_SALE_CATEGORY_GROUP_ITEM_URL + distributorId + "&smid=0&segmentid="
                + getIntent().getStringExtra("categoryId") + "&fromdt=" + fromDate.replaceAll("-", "/") + "&todt="
                + toDate.replaceAll("-", "/");
    }

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomDistributorRepItemsView(this, rows);
    }
}
