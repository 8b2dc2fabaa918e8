/*
 * Shows sales progress per segment in a ListView, one row per JSON object, with a segment name, a
 * target, an achieved figure and an achieved percentage. getCount and getItem share the
 * null-guarded array. getView fills a recycled or new row, works out the percentage from the
 * achieved and target strings, and colors it by sign.
 */
package distributor.dm.com.dm_distributor.modules.saleRepAnalysis.customAdapters;

import android.app.Activity;
import android.graphics.Color;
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

public class CustomSalesRepListView extends BaseAdapter implements ListAdapter {

    private final Activity activity;
    private final JSONArray jsonArray;
    private GlobalFunctions globalFunctions;

    public CustomSalesRepListView(Activity activity, JSONArray jsonArray) {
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
     * Gives null when no JSON object sits at the position, which makes getView skip filling the
     * row.
     */
    public JSONObject getItem(int position) {
        if (null == jsonArray)
            return null;
        else
            return jsonArray.optJSONObject(position);
    }

    public long getItemId(int position) {
        // Returns 0 when the row has no "id" key.
        return getItem(position).optLong("id");
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.custom_sales_rep_list_content, null);
        }

        /**finding the views of the row layout*/
        TextView textViewCategoryName = (TextView) convertView.findViewById(R.id.textViewCategoryName);
        TextView textViewTarget = (TextView) convertView.findViewById(R.id.textViewTarget);
        TextView textViewAchieved = (TextView) convertView.findViewById(R.id.textViewAchieved);
        TextView textViewAchievedPercentage = (TextView) convertView.findViewById(R.id.textViewAchievedPercentage);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);


        /**picking a random color and setting it to the view*/
        int randomValue = GlobalFunctions.pickRandomColor();
        // The color is applied before any JSON is read, so even a row whose data fails still gets
        // a new color.
        imageView.setBackgroundColor(randomValue);

        JSONObject value = getItem(position);
        if (value != null) {
            try {

                String target = value.getString("target");
                // The key is read as "acheive", the same spelling used for the achieved text
                // below; any other spelling in the data makes getString throw.
                String achieved = value.getString("acheive");
                // intValue() drops any fraction before the value is widened back to double, so a
                // computed 45.8 becomes 45.0 and is shown as "45.0%".
                double achieved_percentage = GlobalFunctions.calculatePercentage(achieved, target).intValue();

                textViewCategoryName.setText(value.getString("segment").toString());
                textViewAchieved.setText(value.getString("acheive").toString());
                textViewTarget.setText(value.getString("target"));
                // Zero or negative percentages show in red; because the value is whole, anything
                // from 1% upward uses the primary color.
                if (achieved_percentage <= 0) {
                    textViewAchievedPercentage.setTextColor(Color.RED);
                    textViewAchievedPercentage.setText(String.valueOf(achieved_percentage) + "%");
                } else {
                    textViewAchievedPercentage.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    textViewAchievedPercentage.setText(String.valueOf(achieved_percentage) + "%");
                }

            } catch (JSONException e) {
                // A missing key stops the filling partway; the row keeps earlier texts from its
                // recycled view and nothing is shown to the user.
                e.printStackTrace();

            }
        }
        return convertView;
    }
}
