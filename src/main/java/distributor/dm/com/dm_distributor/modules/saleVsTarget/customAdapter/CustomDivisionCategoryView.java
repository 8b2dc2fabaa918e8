package distributor.dm.com.dm_distributor.modules.saleVsTarget.customAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.GlobalFunctions;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List adapter with one row per division, showing its code, quantity and amount beside a colored
 * swatch. getItem returns the row's JSON object.
 */
public class CustomDivisionCategoryView extends BaseAdapter implements ListAdapter {

    private final JSONArray jsonArray;
    private final Activity activity;

    public CustomDivisionCategoryView(Activity activity, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return (jsonArray == null) ? 0 : jsonArray.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return (jsonArray == null) ? null : jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View row = view;
        if (row == null) {
            row = activity.getLayoutInflater().inflate(R.layout.custom_primary_sale_list_content, null);
        }
        row.findViewById(R.id.imageView).setBackgroundColor(GlobalFunctions.pickRandomColor());
        JSONObject jsonObject = getItem(position);
        if (jsonObject != null) {
            ((TextView) row.findViewById(R.id.textViewCategoryName)).setText(jsonObject.optString("divisionCode"));
            ((TextView) row.findViewById(R.id.textViewWgt)).setText(jsonObject.optString("totalQty"));
            ((TextView) row.findViewById(R.id.textViewAmount)).setText(jsonObject.optString("totalAmount"));
        }
        return row;
    }
}
