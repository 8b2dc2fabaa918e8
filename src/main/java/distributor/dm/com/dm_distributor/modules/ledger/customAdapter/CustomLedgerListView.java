/*
 * Binds a JSON array of ledger entries to a list, one row per object, showing date, narration,
 * debit, credit and balance as text taken straight from the JSON. getView reads each object
 * through getItem, copies its string fields into locals, and only then writes them into a recycled
 * or newly inflated row.
 */
package distributor.dm.com.dm_distributor.modules.ledger.customAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomLedgerListView extends BaseAdapter implements ListAdapter {
    private final JSONArray jsonArray;
    private final Activity activity;

    public CustomLedgerListView(Activity first,JSONArray array) {
        jsonArray=array;
        activity=first;
    }



    @Override
    public int getCount() {
        return (jsonArray == null) ? 0 : jsonArray.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return (jsonArray == null) ? null : jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // optLong returns 0 when "id" is absent; the entry must be a JSON object, because getItem
        // returns null otherwise.
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is refilled in place; a row is inflated only when the list passes none
        // in.
        if (convertView==null)
            convertView=activity.getLayoutInflater().inflate(R.layout.custom_ledger_list, null);

        TextView tvDate=(TextView)convertView.findViewById(R.id.tvDate);
        TextView tvNarration = (TextView)convertView.findViewById(R.id.tvNarration);
        TextView tvDedit = (TextView)convertView.findViewById(R.id.tvDedit);
        TextView tvCredit = (TextView) convertView.findViewById(R.id.tvCredit);
        TextView tvBalance=(TextView)convertView.findViewById(R.id.tvBalance);

        JSONObject json_data = getItem(position);

        if (json_data!=null)
        {
            // The locals start null, so when a key is missing the catch leaves that field and
            // every later one null, and those views show empty text. The voucher check runs first,
            // so a missing "VNo" blanks the whole row.
            String narration=null,date=null,debit=null,credit=null,balance=null;
            try
            {


                // the voucher number is required even though it is not shown
                json_data.getString("VNo");
                date=json_data.getString("Date");
                narration=json_data.getString("Narration");
                debit=json_data.getString("Debit");
                credit=json_data.getString("Credit");
                balance=json_data.getString("Balance");

            }
            catch (JSONException e1)
            {
                e1.printStackTrace();
            }

            tvDate.setText(date);
            tvNarration.setText(narration);
            // zero amounts are shown as blank
            if("0.00".equals(debit))
            tvDedit.setText(" ");
            else
            tvDedit.setText(debit);
            if("0.00".equals(credit))
                tvCredit.setText(" ");
            else
            tvCredit.setText(credit);
            // The balance is shown as sent, with no Dr or Cr suffix.
            tvBalance.setText(balance);
        }

        return convertView;

    }


}
