/*
 * Adapts ExpenseData entries into expense rows showing the date, amounts, conveyance, area range
 * and DA, with an attachment button and a status icon. The caller supplies the two click
 * listeners, and every row shares them; each button carries its row position as a tag so the
 * listener can find the entry with getItem. Rows are recycled through a MyHolder kept in the view
 * tag, so any value that getView does not set for a given status carries over from the row's
 * earlier use.
 */
package distributor.dm.com.dm_distributor.modules.expenseaprroval;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;

import java.util.ArrayList;

public class CustomExpListAdapter extends BaseAdapter {
    Context mContext;
    View.OnClickListener viewattachmentClick;
    View.OnClickListener approveClick;
    ArrayList<ExpenseData> salesPersonArrayList;

    public CustomExpListAdapter(Context context, ArrayList<ExpenseData> salesPersonsArray,
                                View.OnClickListener viewattachment,View.OnClickListener appClick) {

        mContext = context;
        salesPersonArrayList = salesPersonsArray;
        viewattachmentClick = viewattachment;
        approveClick = appClick;

    }

    @Override
    public int getCount() {
        return salesPersonArrayList.size();
    }

    @Override
    public ExpenseData getItem(int position) {
        return salesPersonArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are always 0; the clicked buttons identify an entry by their position tags instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ExpenseData itemData = getItem(position);
        final MyHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_ledger_list1, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();

        }

        holder.expDateLabel.setText(itemData.getExpenseDate());
        // claimAmountLabel receives the bill amount and totLabel receives the claim amount; the
        // approved amount goes to appAmountLabel, which is bound to the tvBalance view.
        holder.claimAmountLabel.setText(itemData.getBillAmount());
        holder.totLabel.setText(itemData.getClaimAmount());
        holder.convayLabel.setText(itemData.getConvaynce());
        // The tag is rewritten on every bind because a recycled button would otherwise report the
        // position of the row it was first used for.
        holder.approveButton.setTag(position);
        holder.approveButton.setOnClickListener(approveClick);
        holder.appAmountLabel.setText(itemData.getApproveAmount());
        // Joins both ends into one label: for example, fromArea "Sector 5" and toArea "Station"
        // show "Sector 5 - Station". A null end prints as "null".
        holder.fromAreaLabel.setText(itemData.getFromArea() + " - " + itemData.getToArea());
        holder.dalabel.setText(itemData.getDA());
        holder.viewAttachment.setTag(position);
        holder.viewAttachment.setOnClickListener(viewattachmentClick);
        // An empty attachment string hides the button completely, and GONE also frees its space.
        // The attachment must not be null, since length() is called on it.
        holder.viewAttachment.setVisibility(itemData.getAttachment().length() > 0 ? View.VISIBLE : View.GONE);
        // Status: 0 = pending, 1 = approved, 2 = rejected
        if (getItem(position).getStatus() == 0) {
            // Only status 0 sets the row background, so rows with status 1 or 2 keep whatever
            // background the layout or the row's previous use left. INVISIBLE keeps the icon's
            // space in the layout.
            convertView.setBackgroundColor(Color.WHITE);
            holder.approveButton.setVisibility(View.INVISIBLE);
            holder.approveButton.setColorFilter(mContext.getResources().getColor(R.color.colorPieChart1));
        }
        if (getItem(position).getStatus() == 1) {
            // Statuses 1 and 2 each set visibility, tint and image together. A status outside 0 to
            // 2 changes none of these, so the icon shows whatever the recycled row last displayed.
            holder.approveButton.setVisibility(View.VISIBLE);

            holder.approveButton.setColorFilter(mContext.getResources().getColor(R.color.colorPrimaryDark));
            holder.approveButton.setImageResource(R.drawable.verified);
        }
        if (getItem(position).getStatus() == 2) {
            holder.approveButton.setVisibility(View.VISIBLE);

            holder.approveButton.setColorFilter(Color.RED);
            holder.approveButton.setImageResource(R.drawable.ic_reject);
        }
        itemData.getFromcity().equals("");
        itemData.getFromtime().equals("");
        itemData.getFromArea().equals("");

        return convertView;
    }

    /**
     * Looks up each child view once per inflated row, so the binding in getView reads these
     * references instead of searching the view tree on every scroll.
     */
    class MyHolder {

        TextView totLabel;
        TextView dalabel;
        TextView convayLabel;
        TextView fromCityLabel;
        TextView toCityLabel;
        TextView fromTimeLabel;
        TextView toTimeLabel;
        TextView fromAreaLabel;
        TextView toAreaLabel;
        TextView expDateLabel;
        TextView billAmountLabel;
        TextView claimAmountLabel;
        TextView appAmountLabel;
        Button viewAttachment;
        ImageView approveButton;
        LinearLayout areaLayout;
        LinearLayout cityLayout;
        LinearLayout timeLayout;

        public MyHolder(View v) {
            areaLayout = (LinearLayout) v.findViewById(R.id.areaLayout);
            cityLayout = (LinearLayout) v.findViewById(R.id.cityLayout);
            timeLayout = (LinearLayout) v.findViewById(R.id.timeLayout);

            totLabel = (TextView) v.findViewById(R.id.totLabel);
            dalabel = (TextView) v.findViewById(R.id.dalabel);
            expDateLabel = (TextView) v.findViewById(R.id.tvDate);
            convayLabel = (TextView) v.findViewById(R.id.cabtype);

            fromCityLabel = (TextView) v.findViewById(R.id.fromCityLabel);
            toCityLabel = (TextView) v.findViewById(R.id.toCityLabel);
            fromTimeLabel = (TextView) v.findViewById(R.id.fromTimeLabel);
            toTimeLabel = (TextView) v.findViewById(R.id.toTimeLabel);

            billAmountLabel = (TextView) v.findViewById(R.id.billAmountLabel);
            claimAmountLabel = (TextView) v.findViewById(R.id.claimAmtLabel);
            approveButton = (ImageView) v.findViewById(R.id.approveButton);
            viewAttachment = (Button) v.findViewById(R.id.attacmentButton);
            appAmountLabel = (TextView) v.findViewById(R.id.tvBalance);
            fromAreaLabel = (TextView) v.findViewById(R.id.tvArea);
            toAreaLabel = (TextView) v.findViewById(R.id.toAreaLabel);


        }
    }
}
