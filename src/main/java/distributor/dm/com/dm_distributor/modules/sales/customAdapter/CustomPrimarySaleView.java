/*
 * Adapts a JSON array of segment rows to a ListView, showing segment name, weight and amount
 * beside a randomly coloured image. getView reuses or inflates a row and reads the element through
 * getItem. It collects the three strings first and writes them only afterwards, so all three text
 * views are reset on every bind of a non-null element, including recycled rows.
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

public class CustomPrimarySaleView extends BaseAdapter implements ListAdapter {

    private final JSONArray jsonArray;
    private final Activity activity;
    private GlobalFunctions globalFunctions;


    public CustomPrimarySaleView(Activity activity, JSONArray jsonArray) {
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
        // Null comes back for a null array, an index out of range or a non-object element; such a
        // row keeps whatever text it already had.
        return  (jsonArray== null)?null:jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the element's "id" field, or 0 when absent or not numeric.
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            view = layoutInflater.inflate(R.layout.custom_primary_sale_list_content, null);
        }

        TextView textViewCategoryName = (TextView) view.findViewById(R.id.textViewCategoryName);
        TextView textViewWgt = (TextView) view.findViewById(R.id.textViewWgt);
        TextView textViewAmount = (TextView) view.findViewById(R.id.textViewAmount);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        // A fresh random colour is chosen on every bind.
        imageView.setBackgroundColor(GlobalFunctions.pickRandomColor());


        JSONObject jsonObject = getItem(position);
        if(jsonObject !=null) {
            String segmentName = null;
            String weight = null;
            String amount = null;
            try {
               // The value is not used, but a missing "segmentId" throws before any other field is
               // read, so all three fields then show empty.
               jsonObject.getString("segmentId");
               segmentName = jsonObject.getString("segmentName");
               weight = jsonObject.getString("weight");
               amount = jsonObject.getString("amount");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Values that could not be read are shown empty
            textViewCategoryName.setText(segmentName);
            textViewWgt.setText(weight);
            textViewAmount.setText(amount);
        }

        return view;
    }
}
