package distributor.dm.com.dm_distributor.modules.saleVsTarget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.modules.saleRepAnalysis.customAdapters.CustomSalesRepListView;
import distributor.dm.com.dm_distributor.modules.sales.ItemGroupActivity;

import org.json.JSONArray;

/**
 * Target against sale per segment of one distributor within a division and range, opened from a
 * division row of DivisionCategoryActivity.
 */
public class SaleVsTargetActivity extends ItemGroupActivity {

    @Override
    protected String titleKey() {
        return "divisionCode";
    }

    @Override
    protected String url() {
        return Constants.HOST_NAME + Constants.DISTRIBUTOR_TARGET_URL + distributorId + "&division="
                + getIntent().getStringExtra("divisionCode") + "&fromdt=" + fromDate.replaceAll("-", "/")
                + "&todt=" + toDate.replaceAll("-", "/");
    }

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomSalesRepListView(this, rows);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
