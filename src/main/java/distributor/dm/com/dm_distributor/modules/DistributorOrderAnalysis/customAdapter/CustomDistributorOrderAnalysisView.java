/*
 * Turns a JSON array of distributor order records into rows for an Android list, one row per array
 * entry showing the distributor name, area, city and order amount. The list asks getCount and
 * getItem for the data, then calls getView to build or reuse a row and fill its four text views
 * from the matching JSON object.
 */
package distributor.dm.com.dm_distributor.modules.DistributorOrderAnalysis.customAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.GlobalFunctions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomDistributorOrderAnalysisView  extends BaseAdapter implements ListAdapter {
    private final  JSONArray jsonArray;
    private final Activity activity;
    private GlobalFunctions globalFunctions;

    public CustomDistributorOrderAnalysisView(Activity activity, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        this.activity = activity;
        globalFunctions=new GlobalFunctions(this.activity);
    }
    @Override
    public int getCount() {
        // A null array counts as an empty list, so the list shows no rows.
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
            // optJSONObject gives null when the position has no entry or the entry is not a JSON
            // object, and getView checks for that before filling the row.
            return jsonArray.optJSONObject(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the record's "id" field, and optLong yields 0 when that key is
        // absent.
        return getItem(position).optLong("id");
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // The list hands back a scrolled-off row as convertView, and the layout is inflated only
        // when there is none to reuse.
        if (view == null) {
            LayoutInflater inflator = activity.getLayoutInflater();
            view = inflator.inflate(R.layout.custom_distributor_order_analysis_list_content, null);
        }

        TextView textViewName = (TextView) view.findViewById(R.id.textViewName);
        TextView textViewArea = (TextView) view.findViewById(R.id.textViewArea);
        TextView textViewCity = (TextView) view.findViewById(R.id.textViewCity);
        TextView textViewOrderAmount = (TextView) view.findViewById(R.id.textViewOrderAmount);

        JSONObject res = getItem(position);

        if (res != null) {
            // getString throws when a key is missing, so fields after that key keep whatever text
            // a reused row already held.
            try {
                textViewName.setText(res.getString("distributorName"));
                textViewArea.setText(res.getString("area"));
                textViewCity.setText(res.getString("city"));
                textViewOrderAmount.setText(res.getString("orderAMount"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return view;
    }


}
