/*
 * Feeds a ListView with one row per product group held in a JSONArray, showing the group name and
 * three figures read from each row's JSON object. getCount and getItem both guard against a null
 * array, so a null list shows no rows. getView reads its row through getItem and fills either a
 * recycled row view or a freshly inflated one.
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
import distributor.dm.com.dm_distributor.library.Custom_Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomSaleRepItemGroupView extends BaseAdapter implements ListAdapter {

    private final Activity activity;
    private final JSONArray jsonArray;
    private GlobalFunctions globalFunctions;

    public CustomSaleRepItemGroupView(Activity activity, JSONArray jsonArray) {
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
     * optJSONObject returns null for a position past the end or for an element that is not an
     * object, and getView then leaves that row unfilled.
     */
    public JSONObject getItem(int position) {
        if (null == jsonArray)
            return null;
        else
            return jsonArray.optJSONObject(position);
    }

    public long getItemId(int position) {
        // optLong gives 0 when the object has no "id" key.
        return getItem(position).optLong("id");
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when the list has none to recycle; a recycled view keeps its
            // old texts until they are overwritten below.
            convertView = activity.getLayoutInflater().inflate(R.layout.custom_sale_rep_item_group_list_content, null);
        }

        /**finding the views of the row layout*/
        TextView textViewItemGroup = (TextView) convertView.findViewById(R.id.textViewItemGroup);
        TextView textViewLastYrQty = (TextView) convertView.findViewById(R.id.textViewLastYrQty);
        TextView textViewCurrentQty = (TextView) convertView.findViewById(R.id.textViewCurrentQty);
        TextView textViewGrowth = (TextView) convertView.findViewById(R.id.textViewGrowth);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);


        // The swatch color is requested anew on every getView call and not stored per row, so it
        // can change whenever a row is redrawn.
        int randomValue = GlobalFunctions.pickRandomColor();
        imageView.setBackgroundColor(randomValue);


        JSONObject value = getItem(position);
        if (value != null) {
            try {
                textViewItemGroup.setText(value.getString("productGroup").toString());
                textViewLastYrQty.setText(value.getString("weight").toString());
                textViewCurrentQty.setText(value.getString("amount").toString());
                textViewGrowth.setText(value.getString("amount").toString());

            } catch (JSONException e) {
                // getString throws when a key is missing; fields set before the failure keep their
                // new text, the rest keep what the recycled view held, and the toast appears each
                // time that row is drawn.
                e.printStackTrace();
                new Custom_Toast(activity.getApplicationContext(), "Something Wrong").showCustomAlert();
            }
        }
        return convertView;
    }
}
