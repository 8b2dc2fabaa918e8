/*
 * Loads the retailer-wise secondary sale of the chosen salesman for one kind of entry, adding a
 * status spinner to the inherited salesman and date screen. The chosen kind is held in status,
 * which both url and adapter read, so changing it and reloading redraws the list with that kind's
 * columns.
 */
package distributor.dm.com.dm_distributor.modules.reports;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Spinner;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.library.SalesmanListActivity;
import distributor.dm.com.dm_distributor.modules.reports.customAdapter.CustomListViewForSecondaryDetailsWise;

import org.json.JSONArray;

/**
 * Secondary sale, retailer-wise: what the chosen salesman's team recorded at retailers over the
 * range, for one kind of entry (orders, failed visits, demos, competitor notes or collections).
 */
public class SecondarySaleActivity extends SalesmanListActivity {
    /**
     * Spinner positions index this array, and each text is sent as the status value, so its order
     * and spelling fix both what is shown and what is asked for.
     */
    private static final String[] STATUSES = {"TotalOrder", "FailedVisit", "Demo", "Competitor", "Collection"};
    private String status = STATUSES[0];

    @Override
    protected int layout() {
        return R.layout.activity_secondary_sale;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spinner spinnerStatus = (Spinner) findViewById(R.id.spinnerStatus);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_for_division, STATUSES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStatus.setAdapter(adapter);
        // The inherited onItemSelected also serves the salesman spinner, which is why
        // onItemSelected below tells the spinners apart by id.
        spinnerStatus.setOnItemSelectedListener(this);
    }

    @Override
    protected String title() {
        return "Secondary Sale";
    }

    @Override
    protected String url() {
        return Constants.HOST_NAME + Constants.SECONDARY_SALE_DETAILS_RETAILER_WISE_URL + "?smid=" + smId + "&status="
                + status + "&fromdt=" + fromDate.replaceAll("-", "/") + "&todt=" + toDate.replaceAll("-", "/");
    }

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomListViewForSecondaryDetailsWise(this, rows, status);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() != R.id.spinnerStatus) {
            super.onItemSelected(parent, view, position, id);
        } else if (!STATUSES[position].equals(status)) {
            status = STATUSES[position];
            getOnlineData();
        }
    }
}
