/*
 * Adapter for the line items of one invoice, built by Latest5SaleInvoiceDetailsActivity from the
 * fetched JSON array. Each row shows item code, item name, quantity, unit, rate, amount, tax, net
 * amount and case number, exactly as the server's strings, with no formatting or arithmetic.
 * getCount and getItem treat a null array as empty, and getView reuses the recycled row view when
 * the list provides one.
 */
package distributor.dm.com.dm_distributor.modules.latest9SaleInovice.customAdapter;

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

public class CustomLatest5SaleInvoiceDetailListView extends BaseAdapter implements ListAdapter {
    private final JSONArray jsonArray;
    private final Activity activity;

    public CustomLatest5SaleInvoiceDetailListView(Activity activity, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The activity builds this adapter only for a non-empty array, but a null array still
        // gives zero rows.
        if (jsonArray == null) {
            return 0;
        }
        return jsonArray.length();
    }

    public JSONObject getItem(int position) {
        if (jsonArray == null) {
            return null;
        }
        // Returns null for an out-of-range position or a non-object entry, which getView skips.
        return jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // Taken from the "id" key, 0 when absent.
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A new row is inflated only when there is no view to recycle.
            convertView = activity.getLayoutInflater().inflate(R.layout.custom_primary_sale_invoice_details_content_list, null);
        }

        TextView itemCode = (TextView) convertView.findViewById(R.id.tvItemCode);
        TextView item = (TextView) convertView.findViewById(R.id.tvItem);
        TextView qty = (TextView) convertView.findViewById(R.id.tvQty);
        TextView unit = (TextView) convertView.findViewById(R.id.tvUnit);
        TextView rate = (TextView) convertView.findViewById(R.id.tvRate);
        TextView amount = (TextView) convertView.findViewById(R.id.tvAmount);
        TextView taxAmount = (TextView) convertView.findViewById(R.id.tvTaxAmount);
        TextView netAmount = (TextView) convertView.findViewById(R.id.tvNetAmount);
        TextView caseNo = (TextView) convertView.findViewById(R.id.tvNetCaseNo);


        JSONObject jsonObject = getItem(position);

        if (jsonObject != null) {
            try {

                // The item code shown is the "syncId" value. Keys are read in this order; a
                // missing one throws and leaves that field and every later field unchanged, so a
                // recycled row can show stale text there.
                itemCode.setText(jsonObject.getString("syncId"));
                item.setText(jsonObject.getString("itemName"));
                qty.setText(jsonObject.getString("qty"));
                unit.setText(jsonObject.getString("unit"));
                rate.setText(jsonObject.getString("rate"));
                amount.setText(jsonObject.getString("amount"));
                taxAmount.setText(jsonObject.getString("tax"));
                netAmount.setText(jsonObject.getString("netAmount"));
                // The case number comes from the lowercase key "caseno".
                caseNo.setText(jsonObject.getString("caseno"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }

}
