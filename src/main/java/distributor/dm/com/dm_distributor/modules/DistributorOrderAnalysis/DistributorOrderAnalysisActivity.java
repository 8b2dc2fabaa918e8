/*
 * Fills in three hooks that SalesmanListActivity declares: the screen title, the report URL for
 * the chosen salesman and date range, and the adapter that turns the returned JSON rows into list
 * rows.
 */
package distributor.dm.com.dm_distributor.modules.DistributorOrderAnalysis;

import android.widget.ListAdapter;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.library.SalesmanListActivity;
import distributor.dm.com.dm_distributor.modules.DistributorOrderAnalysis.customAdapter.CustomDistributorOrderAnalysisView;

import org.json.JSONArray;

/**
 * The order amount of each distributor of the chosen salesman over the date range.
 */
public class DistributorOrderAnalysisActivity extends SalesmanListActivity {

    @Override
    protected String title() {
        return "Distributor Order Analysis";
    }

    @Override
    protected String url() {
        // smId, fromDate and toDate come from SalesmanListActivity; every '-' in a date becomes
        // '/', so a value written as dd-MM-yyyy goes out as dd/MM/yyyy.
        return Constants.HOST_NAME + Constants.DISTRIBUTOR_ORDER_ANALYSIS_URL + smId + "&fromdt="
                + fromDate.replaceAll("-", "/") + "&todt=" + toDate.replaceAll("-", "/");
    }

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomDistributorOrderAnalysisView(this, rows);
    }
}
