/*
 * Lists the distributors of the salesman chosen on the inherited salesman screen with their ledger
 * balance; tapping one passes the ids and range that LedgerActivity's inherited onCreate reads
 * from its extras.
 */
package distributor.dm.com.dm_distributor.modules.ledger;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.library.SalesmanListActivity;
import distributor.dm.com.dm_distributor.modules.ledger.customAdapter.CustomLedgerDistributorView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The distributors of the chosen salesman with their balance; a distributor opens its ledger.
 */
public class LedgerDistributorActivity extends SalesmanListActivity {

    @Override
    protected String title() {
        return "Ledger";
    }

    @Override
    protected String url() {
        return Constants.HOST_NAME + Constants.DISTRIBUTOR_LIST_FOR_LEDGER + smId;
    }

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomLedgerDistributorView(this, rows);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject row = (JSONObject) listViewPrimarySale.getAdapter().getItem(position);
        Intent intent = new Intent(getApplicationContext(), LedgerActivity.class);
        intent.putExtra("distributorId", row.optString("partyId"));
        intent.putExtra("distributorName", row.optString("partyName"));
        // The range chosen here carries over, so the ledger covers the same dates.
        intent.putExtra("fromDate", fromDate);
        intent.putExtra("toDate", toDate);
        // The area shows in the ledger's header line; no smId is passed, so the ledger screen
        // falls back to the saved salesman.
        intent.putExtra("personName", row.optString("areaName"));
        startActivity(intent);
    }
}
