/*
 * Turns a JSON array of salesperson rows into list rows that show name, distributor count, total
 * sale and outstanding balance. getCount and getItem treat a null array as an empty list, and
 * getView binds each row from the item getItem returns. An entry that is not a JSON object leaves
 * its row's text unset. The text fields are read with optString, so in getView only the
 * outstanding value can raise a JSON error.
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

public class CustomSalePersonListView extends BaseAdapter implements ListAdapter {
    private final JSONArray jsonArray;
    private final Activity activity;
    private GlobalFunctions globalFunctions;


    public CustomSalePersonListView(Activity activity, JSONArray jsonArray) {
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
        // The id is the row's "id" value, or 0 when that key is missing or not numeric.
        return getItem(pos).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.custom_sales_person_list_content, null);
        }

        TextView textViewName=(TextView) view.findViewById(R.id.textViewName);
        TextView textViewTotalDistributor=(TextView) view.findViewById(R.id.textViewTotalDistributor);
        TextView textViewTotalSale=(TextView) view.findViewById(R.id.textViewTotalSale);
        TextView textViewGrowth=(TextView) view.findViewById(R.id.textViewGrowth);
        TextView textViewOutStanding=(TextView) view.findViewById(R.id.textViewOutStanding);

        ImageView image=(ImageView) view.findViewById(R.id.imageView);
        // The color is set on every bind, so a reused view changes color each time it is shown.
        image.setBackgroundColor(GlobalFunctions.pickRandomColor());

        JSONObject jsonObject= getItem(position);
        if (jsonObject != null) {
            {

                // A missing text key shows empty. A missing or non-numeric "totalOutstanding"
                // throws, prints the stack trace and leaves that field empty.
                try {
                    // optString turns a numeric value such as 12 into the text "12".
                    textViewName.setText(jsonObject.optString("smName"));
                    textViewTotalDistributor.setText(jsonObject.optString("totalDistributor"));
                    textViewTotalSale.setText(jsonObject.optString("totalSale"));

                    // positive outstanding is shown as debit (Dr), negative as credit (Cr)
                    int outstanding=jsonObject.getInt("totalOutstanding");
                    // Example: totalOutstanding 800 shows "800 Dr". A value of -40 reaches the
                    // last branch and shows "40 Cr". A fractional number such as 3.9 is truncated
                    // to 3 by getInt.
                    if (outstanding>0) {
                        textViewOutStanding.setText(String.valueOf(outstanding) + " Dr");
                        textViewOutStanding.setTextColor(activity.getResources().getColor(R.color.colorPieChart7));
                    }
                    else if (outstanding==0)
                    {
                        // Zero is shown as "0.00", in the row's plain text color.
                        textViewOutStanding.setText(String.valueOf(outstanding) + ".00");
                        // Copying the total sale's text color resets a reused row that last showed
                        // a Dr or Cr color.
                        textViewOutStanding.setTextColor(textViewTotalSale.getCurrentTextColor());
                    }
                    else {
                        textViewOutStanding.setText(String.valueOf(outstanding*-1) + " Cr");
                        textViewOutStanding.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clearing the field stops a reused view from showing an earlier row's
                    // balance. The field's text color is not reset here, so it keeps whatever
                    // color the view last had.
                    textViewOutStanding.setText("");
                }
            }
        }

        return view;
    }//getView
}
