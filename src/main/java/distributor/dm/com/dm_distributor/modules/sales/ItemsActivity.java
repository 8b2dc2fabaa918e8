/*
 * The leaf of the drill-down: titled by the productGroup extra and queried by productGroupId, both
 * set by ItemGroupActivity.onItemClick, with the totals header filled by the inherited rows.
 */
package distributor.dm.com.dm_distributor.modules.sales;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.modules.sales.customAdapter.CustomItemsView;

import org.json.JSONArray;

/**
 * Primary sale of one product group by item: the level below ItemGroupActivity.
 */
public class ItemsActivity extends ItemGroupActivity {

    @Override
    protected String titleKey() {
        return "productGroup";
    }

    @Override
    protected String url() {
        return Constants.HOST_NAME + Constants.PRIMARY_SALE_CATEGORY_GROUP_ITEM_URL + distributorId + "&smid=" + smId
                + "&productgroupid=" + getIntent().getStringExtra("productGroupId") + "&fromdt="
                + fromDate.replaceAll("-", "/") + "&todt=" + toDate.replaceAll("-", "/");
    }

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomItemsView(this, rows);
    }

    /**
     * Items open nothing; the empty body stops the inherited handler from opening another items
     * screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
