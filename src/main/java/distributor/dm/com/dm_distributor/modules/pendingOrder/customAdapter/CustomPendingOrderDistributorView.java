package distributor.dm.com.dm_distributor.modules.pendingOrder.customAdapter;

import android.app.Activity;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.library.CustomJsonListAdapter;

import org.json.JSONArray;

/**
 * One row per party with pending orders: name, area and pending amount (rows carry partyId and
 * partyName for the next level).
 */
public class CustomPendingOrderDistributorView extends CustomJsonListAdapter {

    public CustomPendingOrderDistributorView(Activity activity, JSONArray jsonArray) {
        super(activity, jsonArray, R.layout.custom_pending_order_distributor_list_content,
                new int[]{R.id.textViewName, R.id.textViewArea, R.id.textViewAmount},
                new String[]{"partyName", "areaName", "pendingAmt"});
    }
}
