/*
 * Turns a JSON array of distributor rows into list rows that show party name, total sale and
 * outstanding balance, each with a button wired to a click listener the caller passes in. getCount
 * and getItem treat a null array as an empty list, and getView builds each row from the item
 * getItem returns. An entry that is not a JSON object leaves its row's fields and button unset. A
 * JSON error while binding is printed and reported to the user in a toast.
 */
package distributor.dm.com.dm_distributor.modules.distributorSalesAnalysis.customAdapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.GlobalFunctions;
import distributor.dm.com.dm_distributor.library.Custom_Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomDistributorView extends BaseAdapter implements ListAdapter {
    private final JSONArray jsonArray;
    private final Activity activity;
    private GlobalFunctions globalFunctions;
    private View.OnClickListener saleClick, targetClick;

    /**
     * Only the target listener is a parameter; it is shared by the button of every row.
     */
    public CustomDistributorView(Activity activity, JSONArray jsonArray, View.OnClickListener targetClick) {
        this.jsonArray=jsonArray;
        this.activity=activity;

        this.globalFunctions= new GlobalFunctions(this.activity);
        this.saleClick=saleClick;
        this.targetClick=targetClick;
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
            view = inflater.inflate(R.layout.custom_distributor_list_content, null);
        }

        TextView textViewName=(TextView) view.findViewById(R.id.textViewName);
        TextView textViewTotalSale=(TextView) view.findViewById(R.id.textViewTotalSale);
        TextView textViewGrowth=(TextView) view.findViewById(R.id.textViewGrowth);
        TextView textViewOutStanding=(TextView) view.findViewById(R.id.textViewOutStanding);

        Button buttonPaySlip= (Button) view.findViewById(R.id.buttonTarget);
        ImageView image=(ImageView) view.findViewById(R.id.imageView);
        // The color is applied on every bind, so a reused view gets a new one each time.
        image.setBackgroundColor(GlobalFunctions.pickRandomColor());

        JSONObject jsonObject= getItem(position);
        if (jsonObject != null) {
            {
                // The button's tag holds this row's JSON object, so the one shared listener can
                // tell which row was pressed from the clicked view's tag.
                buttonPaySlip.setTag(jsonObject);
                buttonPaySlip.setOnClickListener(this.targetClick);

                try {
                    textViewName.setText(jsonObject.getString("partyName"));
                    textViewTotalSale.setText(jsonObject.getString("totalSale"));

                    // positive outstanding is shown as debit (Dr), negative as credit (Cr)
                    int outstanding=jsonObject.getInt("totalOutstanding");
                    // Example: totalOutstanding 1500 shows "1500 Dr". A value of -250 falls to the
                    // last branch and shows "250 Cr". getInt truncates a fractional number, so
                    // 12.7 becomes 12.
                    if (outstanding>0) {
                        textViewOutStanding.setText(String.valueOf(outstanding) + " Dr");
                        textViewOutStanding.setTextColor(activity.getResources().getColor(R.color.colorPieChart7));
                    }
                    else if (outstanding==0)
                    {
                        // Zero is shown as "0.00", in the row's plain text color.
                        textViewOutStanding.setText(String.valueOf(outstanding) + ".00");
                        // Copying the total sale's current color resets a reused row that last
                        // showed a Dr or Cr color.
                        textViewOutStanding.setTextColor(textViewTotalSale.getCurrentTextColor());
                    }
                    else {
                        textViewOutStanding.setText(String.valueOf(outstanding*-1) + " Cr");
                        textViewOutStanding.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Fields set before the failing key keep their new text, and later fields keep
                    // the reused view's text. The toast is built on the application context.
                    Custom_Toast mCustomToast=new Custom_Toast(activity.getApplicationContext(), "Something Wrong");
                    mCustomToast.showCustomAlert();
                }
            }
        }

        return view;
    }//getView
}
