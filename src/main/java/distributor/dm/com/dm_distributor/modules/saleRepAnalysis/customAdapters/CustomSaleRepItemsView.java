/*
 * Lists items in a ListView from a JSONArray, one row per JSON object, filling an item name and
 * three figures from the object's keys. All adapter methods share the one array: a null array
 * gives zero rows. getView reads each row through getItem and then fills a recycled or newly
 * inflated row layout.
 */
package distributor.dm.com.dm_distributor.modules.saleRepAnalysis.customAdapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.GlobalFunctions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomSaleRepItemsView extends BaseAdapter implements ListAdapter {

    private final Activity activity;
    private final JSONArray jsonArray;
    private GlobalFunctions globalFunctions;

    public CustomSaleRepItemsView(Activity activity, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        this.activity = activity;
        globalFunctions = new GlobalFunctions(this.activity);
    }

    public int getCount() {
        if (null == jsonArray)
            return 0;
        else
            return jsonArray.length();
    }

    /**
     * Out-of-range positions and non-object elements come back as null from optJSONObject, so
     * getView leaves such a row as it was.
     */
    public JSONObject getItem(int position) {
        if (null == jsonArray)
            return null;
        else
            return jsonArray.optJSONObject(position);
    }

    public long getItemId(int position) {
        // With no "id" key, optLong returns 0.
        return getItem(position).optLong("id");
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.custom_sale_rep_item_list_content, null);
        }

        /**finding the views of the row layout*/
        TextView textViewItemName = (TextView) convertView.findViewById(R.id.textViewItemName);
        TextView textViewLastYrQty = (TextView) convertView.findViewById(R.id.textViewLastYrQty);
        TextView textViewCurrentQty = (TextView) convertView.findViewById(R.id.textViewCurrentQty);
        TextView textViewGrowth = (TextView) convertView.findViewById(R.id.textViewGrowth);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);


        JSONObject value = getItem(position);
        if (value != null) {
            try {

                textViewItemName.setText(value.getString("itemName").toString());
                textViewLastYrQty.setText(value.getString("qty").toString());
                textViewCurrentQty.setText(value.getString("weight").toString());
                textViewGrowth.setText(value.getString("amount").toString());


                // The color is set only after all four getString calls succeed, so a row whose
                // object lacks a key keeps the color and texts its recycled view already had.
                int randomValue = GlobalFunctions.pickRandomColor();
                imageView.setBackgroundColor(randomValue);

            } catch (JSONException e) {
                // Failures are only printed here; unlike the item-group adapter, no toast is
                // shown.
                e.printStackTrace();

            }
        }
        return convertView;
    }

}
