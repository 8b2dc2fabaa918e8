/*
 * Binds a list of Item objects to RecyclerView rows. Each row is inflated from
 * custom_order_item_row, and its two text views are looked up once in the ViewHolder. Each bind
 * writes the name and MRP of the item at that position.
 */
package distributor.dm.com.dm_distributor.library;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.model.Item;

import java.util.List;

/**
 * The items of the chosen product group on the order screen: name and rate.
 */
public class CustomItemAdapter extends RecyclerView.Adapter<CustomItemAdapter.ViewHolder> {
    /**
     * The adapter reads this list directly, so a change to it shows only after the adapter is
     * notified.
     */
    private final List<Item> items;

    public CustomItemAdapter(List<Item> items) {
        this.items = items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewItemName, textViewRate;

        ViewHolder(View view) {
            super(view);
            textViewItemName = (TextView) view.findViewById(R.id.textViewItemName);
            textViewRate = (TextView) view.findViewById(R.id.textViewRate);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView attaches the row itself while
        // the parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_order_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textViewItemName.setText(items.get(position).getItem_name());
        holder.textViewRate.setText(items.get(position).getMRP());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
