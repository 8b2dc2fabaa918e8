/*
 * Turns a JSON array of item rows into list rows that show each item's name, quantity, weight and
 * amount. The list gets its row count from getCount and builds each row in getView, which reads
 * its data through getItem. A null array counts as an empty list. An index that holds no JSON
 * object gives a null item, and its row's text is left unset. A row view is inflated only when the
 * list has none to reuse.
 */
package distributor.dm.com.dm_distributor.modules.distributorSalesAnalysis.customAdapters;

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

public class CustomDistributorRepItemsView extends BaseAdapter implements ListAdapter {
    private final JSONArray jsonArray;
    private final Activity activity;
    private GlobalFunctions globalFunctions;


    public CustomDistributorRepItemsView(Activity activity, JSONArray jsonArray) {
        this.jsonArray=jsonArray;
        this.activity=activity;

        this.globalFunctions= new GlobalFunctions(this.activity);
    }

    @Override
    public int getCount() {
        if(this.jsonArray==null)
        {
            return 0;
        }
        return this.jsonArray.length();
    }

    @Override
    public JSONObject getItem(int pos) {
        if(this.jsonArray==null)
        {
            return null;
        }
        return this.jsonArray.optJSONObject(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The id is the row's "id" value. optLong gives 0 when that key is missing or not numeric.
        return getItem(pos).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.custom_distributor_rep_item_list_content, null);
        }

        TextView textViewItemName=(TextView) view.findViewById(R.id.textViewItemName);
        TextView textViewQty=(TextView) view.findViewById(R.id.textViewQty);
        TextView textViewWgt=(TextView) view.findViewById(R.id.textViewWgt);
        TextView textViewAmount=(TextView) view.findViewById(R.id.textViewAmount);

        ImageView image=(ImageView) view.findViewById(R.id.imageView);
        // The background color is set again on every bind, reused views included, so a row does
        // not keep its color from one bind to the next.
        image.setBackgroundColor(GlobalFunctions.pickRandomColor());

        JSONObject jsonObject= getItem(position);
        if (jsonObject != null) {
            {

                try {
                    // getString turns numeric values into their text form and throws when a key is
                    // missing. The throw stops the later setText calls, so those fields keep
                    // whatever text the reused view already held.
                    textViewItemName.setText(jsonObject.getString("itemName").toString());
                    textViewQty.setText(jsonObject.getString("qty").toString());
                    textViewWgt.setText(jsonObject.getString("weight").toString());
                    textViewAmount.setText(jsonObject.getString("amount").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return view;
    }//getView
}
