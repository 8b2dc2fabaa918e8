/*
 * Renders a JSON array of report records as list rows, one JSONObject per row, all in one shared
 * detail layout. getCount and getItem read the array directly and treat a null array as empty.
 * getView reuses or inflates a row, hides the sections the fixed status does not call for, then
 * copies the record's fields into every text view, whether or not its section is shown. The status
 * is set once in the constructor, so every row of one adapter shows the same sections.
 */
package distributor.dm.com.dm_distributor.modules.reports.customAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the ListAdapter for a ListView. The array is kept as passed in, so later changes to it
 * show up on the next getView.
 */
public class CustomListViewForSecondaryDetailsWise extends BaseAdapter implements ListAdapter {
    private final Activity activity;
    private final JSONArray jsonArray;
    /**
     * Report kind that picks which sections are visible in getView. "TotalOrder", "FailedVisit",
     * "Demo", "Competitor" and "Collection" each hide a set of sections; any other value hides
     * none.
     */
    private final String status;

    public CustomListViewForSecondaryDetailsWise(Activity activity, JSONArray jsonArray, String status) {
        this.jsonArray = jsonArray;
        this.activity = activity;
        this.status = status;

    }

    @Override
    public int getCount() {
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
            // optJSONObject gives null for an index outside the array or for an element that is
            // not an object, and getView skips filling such a row.
            return jsonArray.optJSONObject(position);
        }
    }

    @Override
    public long getItemId(int position) {
        JSONObject jsonObject = getItem(position);

        // optLong gives 0 when "id" is absent or not a number, so records without an id all report
        // id 0.
        return jsonObject.optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is built only when the ListView has no old row to reuse. It is inflated
            // with no parent, so the root's layout_ attributes are not applied against the list.
            convertView = activity.getLayoutInflater().inflate(R.layout.custom_list_view_for_secondary_detail_retailer_wise, null);
        }
        TextView textViewName = (TextView) convertView.findViewById(R.id.textViewName);
        TextView textViewParty = (TextView) convertView.findViewById(R.id.textViewParty);
        TextView textViewItem = (TextView) convertView.findViewById(R.id.textViewItem);
        TextView textViewRemark = (TextView) convertView.findViewById(R.id.textViewRemark);
        TextView textViewDate = (TextView) convertView.findViewById(R.id.textViewDate);
        TextView textViewQty = (TextView) convertView.findViewById(R.id.textViewQty);
        TextView textViewAmount = (TextView) convertView.findViewById(R.id.textViewOrderAmount);
        TextView textViewReason = (TextView) convertView.findViewById(R.id.textViewReason);
        TextView textViewProductClass = (TextView) convertView.findViewById(R.id.textViewProductClass);
        TextView textViewProductSegment = (TextView) convertView.findViewById(R.id.textViewProductSegment);
        TextView textViewProductGroup = (TextView) convertView.findViewById(R.id.textViewProductGroup);
        TextView textViewRate = (TextView) convertView.findViewById(R.id.textViewRate);
        TextView textViewDiscount = (TextView) convertView.findViewById(R.id.textViewDiscount);
        //collection
        TextView textViewMode = (TextView) convertView.findViewById(R.id.textViewMode);
        TextView textViewChequeNo = (TextView) convertView.findViewById(R.id.textViewChequeNo);
        TextView textViewChequeDt = (TextView) convertView.findViewById(R.id.textViewChequeDt);
        TextView textViewPaymentAmount = (TextView) convertView.findViewById(R.id.textViewPaymentAmount);
        TextView textViewBank = (TextView) convertView.findViewById(R.id.textViewBank);
        TextView textViewBranch = (TextView) convertView.findViewById(R.id.textViewBranch);
        TextView textViewPaymentDt = (TextView) convertView.findViewById(R.id.textViewPaymentDt);
        //Layout
        LinearLayout layoutRemark = (LinearLayout) convertView.findViewById(R.id.layoutRemark);
        LinearLayout layoutCollection = (LinearLayout) convertView.findViewById(R.id.layoutCollection);
        LinearLayout layoutFailedVisit = (LinearLayout) convertView.findViewById(R.id.layoutFailedVisit);
        LinearLayout layoutOrder = (LinearLayout) convertView.findViewById(R.id.layoutOrder);
        LinearLayout layoutCompititor = (LinearLayout) convertView.findViewById(R.id.layoutCompetitor);
        LinearLayout layoutDemo = (LinearLayout) convertView.findViewById(R.id.layoutDemo);
        // Sections are only ever set to GONE here, never back to VISIBLE. This holds because a
        // reused row comes from this same adapter and already has the same sections hidden. For
        // example, "TotalOrder" leaves only layoutOrder, while each of the other four leaves its
        // own section plus layoutRemark.
        if (status.equals("TotalOrder")) {
            layoutFailedVisit.setVisibility(View.GONE);
            layoutCompititor.setVisibility(View.GONE);
            layoutDemo.setVisibility(View.GONE);
            layoutCollection.setVisibility(View.GONE);
            layoutRemark.setVisibility(View.GONE);
        } else if (status.equals("FailedVisit")) {
            layoutOrder.setVisibility(View.GONE);
            layoutCompititor.setVisibility(View.GONE);
            layoutDemo.setVisibility(View.GONE);
            layoutCollection.setVisibility(View.GONE);
        } else if (status.equals("Demo")) {
            layoutOrder.setVisibility(View.GONE);
            layoutFailedVisit.setVisibility(View.GONE);
            layoutOrder.setVisibility(View.GONE);
            layoutCompititor.setVisibility(View.GONE);
            layoutCollection.setVisibility(View.GONE);
        } else if (status.equals("Competitor")) {
            layoutOrder.setVisibility(View.GONE);
            layoutFailedVisit.setVisibility(View.GONE);
            layoutOrder.setVisibility(View.GONE);
            layoutDemo.setVisibility(View.GONE);
            layoutCollection.setVisibility(View.GONE);

        } else if (status.equals("Collection")) {
            layoutFailedVisit.setVisibility(View.GONE);
            layoutOrder.setVisibility(View.GONE);
            layoutCompititor.setVisibility(View.GONE);
            layoutDemo.setVisibility(View.GONE);
        }

        final JSONObject jsonObject = getItem(position);
        // When the element is null, the row keeps whatever text the reused view last showed.
        if (jsonObject != null) {
            // A missing key shows empty (optString), so no view keeps the text a recycled row held.
            try {
                textViewName.setText(jsonObject.optString("name"));
                textViewParty.setText(jsonObject.optString("partyname"));
                textViewItem.setText(jsonObject.optString("item"));
                textViewRemark.setText(jsonObject.optString("remark"));
                textViewDate.setText(jsonObject.optString("date"));
                textViewQty.setText(jsonObject.optString("qty"));
                textViewAmount.setText(jsonObject.optString("orderAmount"));
                textViewReason.setText(jsonObject.optString("reason"));
                textViewProductClass.setText(jsonObject.optString("productClass"));
                textViewProductSegment.setText(jsonObject.optString("productSegment"));
                textViewProductGroup.setText(jsonObject.optString("productGroup"));
                textViewRate.setText(jsonObject.optString("rate"));
                textViewDiscount.setText(jsonObject.optString("discount"));
                //collection
                textViewMode.setText(jsonObject.optString("mode"));
                textViewChequeNo.setText(jsonObject.optString("chequeno"));
                textViewChequeDt.setText(jsonObject.optString("chequedt"));
                textViewPaymentAmount.setText(jsonObject.optString("paymentamount"));
                textViewBank.setText(jsonObject.optString("bank"));
                textViewBranch.setText(jsonObject.optString("branch"));
                textViewPaymentDt.setText(jsonObject.optString("paymentdt"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

}
