/*
 * Adapts a list of SalesPerson records into ListView rows showing a name, a count and a
 * status-dependent background; both the salesperson screen and the expense-group screen use it.
 * getView inflates a row only when no recycled view is offered, caches its child views in a
 * MyHolder stored as the view's tag, and then rebinds the row from the record at that position.
 * The adapter keeps the reference it was given, so it and the caller read the same list object.
 */
package distributor.dm.com.dm_distributor.modules.expenseaprroval;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.GlobalFunctions;

import java.util.ArrayList;

public class CustomDistributorListAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<SalesPerson> salesPersonArrayList;
    private LayoutInflater mInflater;

    public CustomDistributorListAdapter(Context context, ArrayList<SalesPerson> salesPersonsArray) {

        salesPersonArrayList = salesPersonsArray;
        mContext = context;

    }


    @Override
    public int getCount() {
        return salesPersonArrayList.size();
    }

    @Override
    public SalesPerson getItem(int position) {
        return salesPersonArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the click handlers in the screens that use this adapter look
        // records up by position rather than by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SalesPerson itemData = getItem(position);

        final MyHolder holder;

        // A null convertView means the ListView has no row to recycle; otherwise the holder saved
        // by setTag on first inflation is reused, which avoids repeating the findViewById calls.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_distributor_row_for_list, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();

        }

        holder.personName.setText(getItem(position).getName());
        holder.countLabel.setText(getItem(position).getNosOfGroup());
        // Approved groups are greyed out
        if (getItem(position).getStatus().equalsIgnoreCase("Approved")) {
            holder.Layout.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        } else {
            // Both branches set a colour, so a recycled row that was grey is reset for a
            // non-approved record. The match ignores case, so "APPROVED" also greys the row, and a
            // null status throws here.
            holder.Layout.setBackgroundColor(mContext.getResources().getColor(R.color.cardview_light_background));
        }


        return convertView;
    }

    class MyHolder {

        TextView personName, countLabel, mobile, address;
        LinearLayout Layout;

        public MyHolder(View v) {
            personName = (TextView) v.findViewById(R.id.personName);
            countLabel = (TextView) v.findViewById(R.id.expcountLabel);
            mobile = (TextView) v.findViewById(R.id.mobile);
            address = (TextView) v.findViewById(R.id.address);
            Layout = (LinearLayout) v.findViewById(R.id.Layout);
            ImageView img = (ImageView) v.findViewById(R.id.imageView);
            // The random colour is chosen once, when the row is inflated, so a recycled row keeps
            // its colour even when it shows a different person.
            img.setBackgroundColor(GlobalFunctions.pickRandomColor());

        }
    }
}
