/*
 * Adapts a JSON array to rows of the pending-order detail layout, one row per element. Each row
 * shows an item name with ordered, shipped and pending quantities beside a coloured icon. The
 * hosting list asks it for counts, items and views.
 */
package distributor.dm.com.dm_distributor.modules.pendingOrder.customAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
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

public class CustomPendingOrderDetailView extends BaseAdapter implements ListAdapter {
    private final JSONArray jsonArray;
    private final Activity activity;
    private GlobalFunctions globalFunctions;

    public CustomPendingOrderDetailView (Activity context, JSONArray jsonArray) {
        super();
        this.jsonArray = jsonArray;
        this.activity = context;
        this.globalFunctions = new GlobalFunctions(this.activity);
    }

    @Override
    public int getCount () {
        // A null array counts as empty, giving zero rows.
        return jsonArray == null ? 0 : jsonArray.length();
    }

    @Override
    public JSONObject getItem (int position) {
        // optJSONObject returns null for an index out of range or for a non-object element;
        // getView then fills no text at all.
        return jsonArray == null ? null : jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId (int position) {

        // Reads the element's id key, giving 0 when the key is absent.
        return getItem(position).optLong("id");
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one and inflates the layout only otherwise.
        View customView = convertView;
        if (customView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            customView = inflater.inflate(R.layout.custom_pending_order_detail_list_content, null);
        }

        TextView tvItemName = (TextView) customView.findViewById(R.id.textViewItemName);
        TextView tvOrdered = (TextView) customView.findViewById(R.id.textViewOrdered);
        TextView tvShipped = (TextView) customView.findViewById(R.id.textViewShipped);
        TextView tvPending = (TextView) customView.findViewById(R.id.textViewPending);
        ImageView ivIcon = (ImageView) customView.findViewById(R.id.imageView);

        // A new random colour is chosen on each bind, so the same row can show a different icon
        // colour after scrolling.
        int colorIcon = GlobalFunctions.pickRandomColor();
        ivIcon.setBackgroundColor(colorIcon);

        JSONObject jsonObj = getItem(position);
        if (jsonObj != null) {
            try {
                // The four keys are read in order and getString throws on the first missing one.
                // For example, with no shippedQty, the name and ordered quantity update while
                // shipped and pending keep the recycled row's old text.
                tvItemName.setText(jsonObj.getString("itemname"));
                tvOrdered.setText(jsonObj.getString("orderQty"));
                tvShipped.setText(jsonObj.getString("shippedQty"));
                tvPending.setText(jsonObj.getString("pendingQty"));

            } catch (
                    JSONException e)

            {
                e.printStackTrace();
            }

        }

        return customView;
    }

}
