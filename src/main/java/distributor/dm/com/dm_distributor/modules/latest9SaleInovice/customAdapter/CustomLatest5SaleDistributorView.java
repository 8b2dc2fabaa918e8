/*
 * List adapter over a JSON array of parties, one row per object showing party name, area, last
 * invoice amount and last invoice date. getCount and getItem treat a null array as empty. getView
 * reuses the recycled view when it is given one, fills the text views from the object at that
 * position, and sets the image view's background on every bind.
 */
package distributor.dm.com.dm_distributor.modules.latest9SaleInovice.customAdapter;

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

public class CustomLatest5SaleDistributorView extends BaseAdapter implements ListAdapter {
    private final JSONArray jsonArray;
    private final Activity activity;
    private GlobalFunctions globalFunctions;

    public CustomLatest5SaleDistributorView(Activity activity, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        this.activity = activity;
        globalFunctions = new GlobalFunctions(activity);
    }

    @Override
    public int getCount() {
        // A null array yields zero rows, so the list never asks for an item.
        if (jsonArray == null) {
            return 0;
        }
        return jsonArray.length();
    }

    public JSONObject getItem(int position) {

        if (jsonArray == null) {
            return null;
        }
        // optJSONObject returns null instead of throwing when the position is out of range or the
        // entry is not an object; getView checks for that.
        return jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the "id" key, giving 0 when it is absent.
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated only when the list has no view to recycle.
            convertView = activity.getLayoutInflater().inflate(R.layout.custom_latest_5_sale_list_content, null);
        }

        TextView name = (TextView) convertView.findViewById(R.id.textViewName);
        TextView area = (TextView) convertView.findViewById(R.id.textViewArea);
        TextView lastestInvoiceDate = (TextView) convertView.findViewById(R.id.textViewLastInvoiceAmt);
        TextView lastestInvoiceNo = (TextView) convertView.findViewById(R.id.textViewLastInvoiceDate);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        // The colour is reset on each bind, so it is not tied to the row's data and can differ
        // when a row is shown again.
        imageView.setBackgroundColor(GlobalFunctions.pickRandomColor());

        JSONObject jsonObject = getItem(position);
        if (jsonObject != null) {
            try {

                // getString throws on a missing key, which stops the remaining setText calls; on a
                // recycled view those fields keep the previous row's text.
                name.setText(jsonObject.getString("partyName"));
                // Values go by view id: lastInvoiceAmount fills textViewLastInvoiceAmt and
                // lastInvoicedate fills textViewLastInvoiceDate, whatever the local variable names
                // say.
                lastestInvoiceDate.setText(jsonObject.getString("lastInvoiceAmount"));
                lastestInvoiceNo.setText(jsonObject.getString("lastInvoicedate"));
                area.setText(jsonObject.getString("areaName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }

}
