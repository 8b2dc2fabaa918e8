/*
 * Shows one distributor's ledger for the range with ItemGroupActivity's screen and loading, titled
 * by the distributorName extra that LedgerDistributorActivity sets.
 */
package distributor.dm.com.dm_distributor.modules.ledger;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.modules.ledger.customAdapter.CustomLedgerListView;
import distributor.dm.com.dm_distributor.modules.sales.ItemGroupActivity;

import org.json.JSONArray;

/**
 * A distributor's ledger entries over the date range, the balance carried row to row.
 */
public class LedgerActivity extends ItemGroupActivity {

    @Override
    protected String titleKey() {
        return "distributorName";
    }

    @Override
    protected String url() {
        // Only the distributor and the range go into the query; smId is not sent.
        return Constants.HOST_NAME + Constants.LEDGER_URL + distributorId + "&fromdt=" + fromDate.replaceAll("-", "/")
                + "&todt=" + toDate.replaceAll("-", "/");
    }

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomLedgerListView(this, rows);
    }

    /**
     * Ledger entries open nothing; the empty body stops the inherited handler from opening an
     * items screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
