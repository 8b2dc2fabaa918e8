/*
 * Binds each JSON object of an array to a list row showing a product group, weight and amount
 * beside a randomly coloured image. The framework calls getCount and getView. getView reuses a
 * passed-in row or inflates a new one, then fills it from getItem, which reads the array held
 * since construction. A key that cannot be read shows a toast.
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
import distributor.dm.com.dm_distributor.library.Custom_Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomItemGroupView extends BaseAdapter implements ListAdapter {

    private final JSONArray jsonArray;
    private final Activity activity;
    private GlobalFunctions globalFunctions;


    public CustomItemGroupView(Activity activity, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        this.activity = activity;
        globalFunctions = new GlobalFunctions(this.activity);
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so the list stays empty instead of failing.
        return (jsonArray == null)?0: jsonArray.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // optJSONObject yields null for an index out of range or an element that is not an object,
        // and getView then leaves that row's text as it was.
        return  (jsonArray== null)?null:jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the element's "id" field, or 0 when that field is absent or not numeric.
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            view = layoutInflater.inflate(R.layout.custom_item_group_list_content, null);
        }

        TextView textViewItemGroup = (TextView) view.findViewById(R.id.textViewItemGroup);
        TextView textViewWgt = (TextView) view.findViewById(R.id.textViewWgt);
        TextView textViewAmount = (TextView) view.findViewById(R.id.textViewAmount);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        // A new random colour is picked on every bind, so a row's swatch changes each time it
        // scrolls back into view.
        imageView.setBackgroundColor(GlobalFunctions.pickRandomColor());


        JSONObject jsonObject = getItem(position);
        if(jsonObject !=null) {
            try {
                // The three getString calls run in order; a missing key throws at that point, so
                // the fields after it are not set for this row.
                textViewItemGroup.setText(jsonObject.getString("productGroup").toString());
                textViewWgt.setText(jsonObject.getString("weight").toString());
                textViewAmount.setText(jsonObject.getString("amount").toString());

            } catch (JSONException e) {
                e.printStackTrace();
                Custom_Toast c = new Custom_Toast(activity.getApplicationContext(),"Something Wrong");
                c.showCustomAlert();
            }
        }

        return view;
    }

}
