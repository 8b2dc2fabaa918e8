/*
 * Keeps ItemGroupActivity's query, title and totals, with distributorId 0 and the rep's smId from
 * the intent, changing only the row layout and sending group taps to SaleRepItemsActivity through
 * itemsScreen.
 */
package distributor.dm.com.dm_distributor.modules.saleRepAnalysis;

import android.widget.ListAdapter;

import distributor.dm.com.dm_distributor.modules.saleRepAnalysis.customAdapters.CustomSaleRepItemGroupView;
import distributor.dm.com.dm_distributor.modules.sales.ItemGroupActivity;
import distributor.dm.com.dm_distributor.modules.sales.ItemsActivity;

import org.json.JSONArray;

/**
 * The product groups of a segment for a sales rep: the level below SaleRepAnalysisActivity.
 */
public class SaleRepItemGroupActivity extends ItemGroupActivity {

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomSaleRepItemGroupView(this, rows);
    }

    @Override
    protected Class<? extends ItemsActivity> itemsScreen() {
        return SaleRepItemsActivity.class;
    }
}
