/*
 * List adapter over a JSON array of invoices, one row per object showing invoice number, date and
 * net amount. getCount and getItem treat a null array as empty. getView reuses the recycled view
 * when given one, fills the three text views from the object at that position and sets the image
 * view's background colour on each bind.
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

public class CustomLatest5SaleInvoiceView extends BaseAdapter implements ListAdapter {
    private final JSONArray jsonArray;
    private final Activity activity;
    private GlobalFunctions globalFunctions;

    public CustomLatest5SaleInvoiceView(Activity activity, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        this.activity = activity;
        globalFunctions = new GlobalFunctions(activity);
    }

    @Override
    public int getCount() {
        // A null array yields zero rows.
        if (jsonArray == null) {
            return 0;
        }
        return jsonArray.length();
    }

    public JSONObject getItem(int position) {

        if (jsonArray == null) {
            return null;
        }
        // optJSONObject returns null for an out-of-range position or a non-object entry, and
        // getView then leaves the row's text as it is.
        return jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // Reads the "id" key, falling back to 0.
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated only when no recycled view is given.
            convertView = activity.getLayoutInflater().inflate(R.layout.custom_primary_sale_invoice_list_content, null);
        }

        TextView tvInvoiceNo = (TextView) convertView.findViewById(R.id.textViewInvoiceNo);
        TextView date = (TextView) convertView.findViewById(R.id.textViewDate);
        TextView amount = (TextView) convertView.findViewById(R.id.textViewAmount);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        // The background is set again on every bind, independent of the invoice shown.
        imageView.setBackgroundColor(GlobalFunctions.pickRandomColor());

        JSONObject jsonObject = getItem(position);
        if (jsonObject != null) {
            try {

                // The three keys are read in order; a missing one throws and stops the later
                // setText calls, so a recycled row can keep old values.
                tvInvoiceNo.setText(jsonObject.getString("invoiceNo"));
                date.setText(jsonObject.getString("date"));
                // The amount column shows "netAmount", not a gross total.
                amount.setText(jsonObject.getString("netAmount"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }

}
