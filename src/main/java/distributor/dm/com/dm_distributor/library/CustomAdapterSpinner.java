/*
 * Adapts a list of SpinnerValues to rows that show each item's name in a TextView. The constructor
 * keeps the caller's list by reference, so getCount and getItem reflect later changes to it, and
 * item IDs are simply positions. getView builds rows only when the configured layout is
 * spinner_adapter_view. It reuses recycled rows through a ViewHolder stored in the view's tag.
 */
package distributor.dm.com.dm_distributor.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.model.SpinnerValues;

import java.util.ArrayList;

public class CustomAdapterSpinner extends BaseAdapter {

    LayoutInflater inflater;
    Context mContext;
    int rowlayout;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    protected int count;
    private ArrayList<SpinnerValues> data = null;

    public CustomAdapterSpinner(Context context, ArrayList<SpinnerValues> spinnervalue, int rowLayout) {
        this.rowlayout = rowLayout;
        this.mContext = context;
        this.data = spinnervalue;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return data.size();
    }

    @Override
    public SpinnerValues getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // For any other row layout nothing is inflated, and the recycled view, possibly null, is
        // returned unchanged.
        if (rowlayout == R.layout.spinner_adapter_view) {

            ViewHolder holder = null;

            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with a null parent means layout params from the XML root are not
                // applied to the row.
                rowView = inflater.inflate(R.layout.spinner_adapter_view, null);

                holder.spinnerAdapterText = (TextView) rowView.findViewById(R.id.spinnerAdapterText);

                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }


                // A failure here, such as a null entry, is printed, and a recycled row keeps its
                // previous text.
                try {
                    holder.spinnerAdapterText.setText(data.get(position).getName());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }




            return rowView;
        }
        return rowView;
    }

    public class ViewHolder {
        TextView spinnerAdapterText;
    }
}
