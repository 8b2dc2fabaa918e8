package distributor.dm.com.dm_distributor.modules.dashboard.customAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.modules.sales.customAdapter.CustomPrimarySaleView;

import org.json.JSONArray;

/**
 * The segment rows beside the sales pie chart: as CustomPrimarySaleView, with each row's swatch in
 * its slice's colour (the row's "color").
 */
public class CustomPieChartSaleListView extends CustomPrimarySaleView {

    public CustomPieChartSaleListView(Activity activity, JSONArray jsonArray) {
        super(activity, jsonArray);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View row = super.getView(position, view, viewGroup);
        if (getItem(position) != null) {
            row.findViewById(R.id.imageView).setBackgroundColor(getItem(position).optInt("color"));
        }
        return row;
    }
}
