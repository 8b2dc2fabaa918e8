/*
 * Shows a JSON array in a ListView. getCount and getItem read the array directly and treat a null
 * array as empty. getView fills the text view at each index of viewIds with the value of the key
 * at the same index of keys, so the two arrays are paired by position.
 */
package distributor.dm.com.dm_distributor.library;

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

/**
 * List adapter over a JSON array: each row shows the given keys in the given text views, beside a
 * coloured swatch. getItem returns the row's JSON object.
 */
public class CustomJsonListAdapter extends BaseAdapter implements ListAdapter {

    private final JSONArray jsonArray;
    private final Activity activity;
    private final int rowLayout;
    private final int[] viewIds;
    private final String[] keys;

    public CustomJsonListAdapter(Activity activity, JSONArray jsonArray, int rowLayout, int[] viewIds, String[] keys) {
        this.jsonArray = jsonArray;
        this.activity = activity;
        this.rowLayout = rowLayout;
        this.viewIds = viewIds;
        this.keys = keys;
    }

    @Override
    public int getCount() {
        return (jsonArray == null) ? 0 : jsonArray.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // optJSONObject yields null for an index outside the array or for an element that is not
        // an object.
        return (jsonArray == null) ? null : jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's "id" value; optLong gives 0 when that value is absent or can't be
        // read as a number.
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is, so every bound view is overwritten below.
            convertView = activity.getLayoutInflater().inflate(rowLayout, null);
        }
        // A colour is requested again on every bind, including for a recycled row.
        convertView.findViewById(R.id.imageView).setBackgroundColor(GlobalFunctions.pickRandomColor());
        JSONObject jsonObject = getItem(position);
        // A row that isn't a JSON object leaves the recycled text in place, and a missing key
        // shows optString's empty default.
        for (int i = 0; jsonObject != null && i < viewIds.length; i++) {
            ((TextView) convertView.findViewById(viewIds[i])).setText(jsonObject.optString(keys[i]));
        }
        return convertView;
    }
}
