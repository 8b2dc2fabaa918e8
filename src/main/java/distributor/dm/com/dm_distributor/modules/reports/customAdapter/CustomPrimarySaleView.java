/*
 * Shows a JSON array as rows of a name and a count, one object per row. getItem hands the raw
 * JSONObject back, and InTimeStatisticsActivity reads the clicked row's "name" from it to open the
 * details screen.
 */
package distributor.dm.com.dm_distributor.modules.reports.customAdapter;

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

public class CustomPrimarySaleView extends BaseAdapter implements ListAdapter {
    private final Activity activity;
    private final JSONArray jsonArray;
    private GlobalFunctions globalFunctions;

    public CustomPrimarySaleView(Activity activity, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        this.activity = activity;
        this.globalFunctions=new GlobalFunctions(this.activity);
    }

    @Override
    public int getCount() {
        if (jsonArray == null) {
            return 0;
        } else {

            return jsonArray.length();
        }
    }

    @Override
    public JSONObject getItem(int position) {
        if (jsonArray == null) {
            return null;
        } else {
            return jsonArray.optJSONObject(position);
        }
    }

    @Override
    public long getItemId(int position) {
        JSONObject jsonObject = getItem(position);

        // Returns 0 when the object has no numeric "id".
        return jsonObject.optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.custom_primary_sale_list_content, null);
        }
        TextView textViewName = (TextView) convertView.findViewById(R.id.textViewName);
        TextView textViewCount = (TextView) convertView.findViewById(R.id.textViewCount);

        final JSONObject jsonObject = getItem(position);
        if (jsonObject != null) {
            try {
                // getString throws when a key is missing. A row without "name" therefore skips
                // both setText calls and keeps the reused view's old text, while a missing "count"
                // leaves only the count stale.
                textViewName.setText(jsonObject.getString("name"));
                textViewCount.setText(jsonObject.getString("count"));


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

}
