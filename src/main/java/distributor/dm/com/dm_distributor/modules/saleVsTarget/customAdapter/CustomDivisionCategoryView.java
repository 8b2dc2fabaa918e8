package distributor.dm.com.dm_distributor.modules.saleVsTarget.customAdapter;

import android.app.Activity;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.library.CustomJsonListAdapter;

import org.json.JSONArray;

/**
 * One row per division: its code, quantity and amount. getItem returns the row's JSON object.
 */
public class CustomDivisionCategoryView extends CustomJsonListAdapter {

    public CustomDivisionCategoryView(Activity activity, JSONArray jsonArray) {
        super(activity, jsonArray, R.layout.custom_primary_sale_list_content,
                new int[]{R.id.textViewCategoryName, R.id.textViewWgt, R.id.textViewAmount},
                new String[]{"divisionCode", "totalQty", "totalAmount"});
    }
}
