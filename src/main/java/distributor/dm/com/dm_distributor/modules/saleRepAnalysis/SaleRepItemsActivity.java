package distributor.dm.com.dm_distributor.modules.saleRepAnalysis;

import android.widget.ListAdapter;

import distributor.dm.com.dm_distributor.modules.saleRepAnalysis.customAdapters.CustomSaleRepItemsView;
import distributor.dm.com.dm_distributor.modules.sales.ItemsActivity;

import org.json.JSONArray;

/**
 * The items of a product group for a sales rep: the level below SaleRepItemGroupActivity.
 */
public class SaleRepItemsActivity extends ItemsActivity {

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomSaleRepItemsView(this, rows);
    }
}
