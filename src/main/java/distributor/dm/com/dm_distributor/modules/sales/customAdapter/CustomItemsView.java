/*
 * Adapts a JSON array of item rows to a ListView, each row showing item name, quantity, weight and
 * amount beside a randomly coloured image. getView reuses a passed-in row or inflates one, then
 * reads the element at that position through getItem and writes the four fields in order.
 */
package distributor.dm.com.dm_distributor.modules.sales.customAdapter;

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

public class CustomItemsView extends BaseAdapter implements ListAdapter {

    private final JSONArray jsonArray;
    private final Activity activity;
    private GlobalFunctions globalFunctions;


    public CustomItemsView(Activity activity, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        this.activity = activity;
        globalFunctions = new GlobalFunctions(this.activity);
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows.
        return (jsonArray == null)?0: jsonArray.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // Null comes back for a null array, an index out of range or a non-object element, and
        // getView then skips binding text.
        return  (jsonArray== null)?null:jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the element's "id" as a long, or 0 when the field is absent or not numeric.
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            view = layoutInflater.inflate(R.layout.custom_item_list_content, null);
        }

        TextView textViewItemName = (TextView) view.findViewById(R.id.textViewItemName);
        TextView textViewQty = (TextView) view.findViewById(R.id.textViewQty);
        TextView textViewWgt = (TextView) view.findViewById(R.id.textViewWgt);
        TextView textViewAmount = (TextView) view.findViewById(R.id.textViewAmount);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        // The colour is re-picked on every bind, not stored per item.
        imageView.setBackgroundColor(GlobalFunctions.pickRandomColor());


        JSONObject jsonObject = getItem(position);
        if(jsonObject !=null) {
            try {
                // The four reads run in order; a missing key throws and leaves the remaining text
                // views as they were, with only a stack trace logged and nothing shown to the
                // user.
                textViewItemName.setText(jsonObject.getString("itemName").toString());
                textViewQty.setText(jsonObject.getString("qty").toString());
                textViewWgt.setText(jsonObject.getString("weight").toString());
                textViewAmount.setText(jsonObject.getString("amount").toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return view;
    }

}
