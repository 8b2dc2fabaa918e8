/*
 * Binds a JSON array of party ledger rows to a list, one row per object, showing the party name,
 * its area and its balance. The Dr or Cr suffix and the text colour are chosen from the sign of
 * the balance. getView reads each object through getItem and fills either a recycled row or a
 * newly inflated one. A null array behaves as an empty list.
 */
package distributor.dm.com.dm_distributor.modules.ledger.customAdapter;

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

import java.math.BigDecimal;

public class CustomLedgerDistributorView extends BaseAdapter implements ListAdapter {
    private final JSONArray jsonArray;
    private GlobalFunctions globalFunctions;
    private final Activity activity;

    public CustomLedgerDistributorView(Activity first,JSONArray array) {
        jsonArray=array;
        activity=first;
        globalFunctions=new GlobalFunctions(activity);
    }



    @Override
    public int getCount() {
        // A null array is treated as zero rows.
        return (jsonArray == null) ? 0 : jsonArray.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return (jsonArray == null) ? null : jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // optLong returns 0 when the entry has no "id" or the value is not a number. The entry
        // itself must be a JSON object, because getItem returns null otherwise.
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows handed back by the list are refilled in place; a new row is inflated only when none
        // is passed in.
        if (convertView==null)
            convertView=activity.getLayoutInflater().inflate(R.layout.custom_distributor_ledger_list_content, null);

        TextView textViewName=(TextView)convertView.findViewById(R.id.textViewName);

        TextView textViewBalance = (TextView) convertView.findViewById(R.id.textViewBalance);
        TextView textViewArea = (TextView) convertView.findViewById(R.id.textViewArea);
        ImageView imageView=(ImageView)convertView.findViewById(R.id.imageView);

        // The swatch gets a new colour from pickRandomColor on every bind, recycled rows included.
        imageView.setBackgroundColor(GlobalFunctions.pickRandomColor());

        JSONObject json_data = getItem(position);

        if (json_data!=null)
        {
            try
            {
                textViewName.setText(json_data.getString("partyName"));
                // "balance" may carry decimals, such as "12.50"; it is shown as sent.
                BigDecimal balance = new BigDecimal(json_data.getString("balance"));
                // signum picks the branch. "-45.20" gives -1, so it is negated and shown as "45.20
                // Cr"; "0.00" gives 0 and is shown in black with no suffix.
                int i= balance.signum();

                // positive balances are debits, negative ones credits
                if(i > 0) {
                    textViewBalance.setText(balance.toPlainString() + " Dr");
                    textViewBalance.setTextColor(activity.getResources().getColor(R.color.colorPieChart7));
                }
                else if(i==0) {
                    textViewBalance.setText(balance.toPlainString());
                    textViewBalance.setTextColor(Color.BLACK);
                }
                else if(i<0) {
                    textViewBalance.setText(balance.negate().toPlainString() + " Cr");
                    textViewBalance.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                }



                // Keys are read in order, so a missing "partyName" or "balance" throws before the
                // area is set, and the catch leaves the remaining fields untouched.
                textViewArea.setText(json_data.getString("areaName"));


            }
            catch (JSONException e1)
            {
                e1.printStackTrace();
            }
        }

        return convertView;

    }


}
