/*
 * Binds a list of DashboardModel beat requests to rows of find_beat_request_list_row, showing
 * document id, from date, remark and a normalized status for each. getView reuses recycled rows
 * through a MyHolder kept in the row's tag, so view lookups and text coloring run only when a row
 * is first inflated. Tapping a row starts BeatAprovalEntry with that request's identifiers as
 * intent extras. The count and items are read from the list passed to the constructor on every
 * call.
 */
package distributor.dm.com.dm_distributor.modules.beatApproval.customAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.controller.SmanController;
import distributor.dm.com.dm_distributor.library.AlertBoxWithView;
import distributor.dm.com.dm_distributor.library.DataTransferInterface;
import distributor.dm.com.dm_distributor.model.DashboardModel;
import distributor.dm.com.dm_distributor.modules.beatApproval.BeatAprovalEntry;
import distributor.dm.com.dm_distributor.modules.leaveApproval.LeaveRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class for customizing the data view
 */
public class CustomArrayAdapterBeatAprovalList extends ArrayAdapter<DashboardModel> {
    private final Context context;
    private final ArrayList<DashboardModel> dashboardModels;
    public String qtyEdit_values[];
    AlertBoxWithView dialogWithView;
    ListView listView;
    SmanController smanController;
    DataTransferInterface dataTransferInterface;
    FindLeaveRequestTransactionListener findLeaveRequestTransactionListener;
    String dateText;
    View view;
    SharedPreferences preferences;
    String postValue[];
    ArrayList<MyHolder> myHolders;
    HolderListener holderListener;
    ArrayList<MyHolder> arrayList;
    String qtyOfProduct;
    static String dataForCheck;
    private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();
    final HashMap<Integer, String> savedQtyData = new HashMap<Integer, String>();
    final HashMap<Integer, String> savedRateData = new HashMap<Integer, String>();
    int pos = 0;


    /**
     * Keeps the caller's list rather than a copy; qtyEdit_values and postValue are sized to the
     * list's length at construction and do not grow if the list later grows.
     */
    public CustomArrayAdapterBeatAprovalList(Context context, ArrayList<DashboardModel> dashboardModels, int resourceId, HolderListener holderListener, FindLeaveRequestTransactionListener findLeaveRequestTransactionListener) {
        super(context, resourceId, dashboardModels);
        this.holderListener = holderListener;
        this.context = context;
        this.dashboardModels = dashboardModels;
        qtyEdit_values = new String[dashboardModels.size()];
        postValue = new String[dashboardModels.size()];
        this.findLeaveRequestTransactionListener = findLeaveRequestTransactionListener;
        smanController = new SmanController(context);
    }


    @Override
    public int getCount() {
        // Reads the constructor's list size on each call, so rows added to that list appear once
        // the adapter is refreshed.
        return dashboardModels.size();
    }

    @Override
    public DashboardModel getItem(int position) {
        return dashboardModels.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the request itself.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        view = parent;

        // A null convertView means no recycled row is available, so a new row and holder are
        // built; otherwise the holder stored in the tag is reused.
        MyHolder holder;
        View rowView = convertView;
        // Get rowView from inflater, or reuse the recycled one with its holder
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.find_beat_request_list_row, parent, false);

            holder = new MyHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (MyHolder) rowView.getTag();
        }


        try {
            holder.applicationDate.setText(dashboardModels.get(position).getVdate());
        } catch (Exception e) {
            System.out.println(e);
        }

        // The from date is shown in the applicationDate view and the remark in the fromDate view.
        holder.docId.setText(dashboardModels.get(position).getDoc_id());
        holder.applicationDate.setText(dashboardModels.get(position).getFromDate());
        holder.fromDate.setText(dashboardModels.get(position).getRemark());


        // Only "Pending" and "Reject" (any case) keep their own label; every other status, for
        // example "approved" or "Hold", is shown as "Approved".
        if (dashboardModels.get(position).getStatus().toString().equalsIgnoreCase("Pending")) {
            holder.status.setText("Pending");
        } else if (dashboardModels.get(position).getStatus().toString().equalsIgnoreCase("Reject")) {
            holder.status.setText("Reject");
        } else {
            holder.status.setText("Approved");
        }

        // open must come before getName and close after it; this pair runs on every bind of every
        // row.
        smanController.open();
        smanController.getName(dashboardModels.get(position).getUserId());
        smanController.close();


        // Open the beat approval entry for the selected request
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BeatAprovalEntry.class);
                intent.putExtra("Data", "FindBeat");
                intent.putExtra("Doc_id", dashboardModels.get(position).getDoc_id());
                intent.putExtra("User", dashboardModels.get(position).getAndroidId());
                intent.putExtra("Date", dashboardModels.get(position).getFromDate());
                intent.putExtra("SmId", dashboardModels.get(position).getUserId());
                intent.putExtra("Status", dashboardModels.get(position).getStatus());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return rowView;
    }

    /**
     * Callback taking a row holder; the instance comes from the constructor.
     */
    public interface HolderListener {
        void holderListener(MyHolder myHolder);
    }

    /**
     * Callback taking a list of LeaveRequest items; the instance comes from the constructor.
     */
    public interface FindLeaveRequestTransactionListener {
        void holderListener(ArrayList<LeaveRequest> leaveRequests);
    }

    /**
     * Plain per-row record of an index, a clicked flag defaulting to false and data defaulting to
     * null.
     */
    public class InfoRowdata {
        public int index;
        public boolean isclicked = false;
        public String data = null;
    }

    /**
     * Looks up four TextViews once per inflated row; androidId, salesPerson, reason, remark, days
     * and toDAte are not assigned here and stay null.
     */
    public class MyHolder {
        public TextView docId;
        public TextView applicationDate;
        public TextView fromDate;
        public TextView status, androidId, salesPerson, reason, remark, days, toDAte;

        MyHolder(View rowView) {
            applicationDate = (TextView) rowView.findViewById(R.id.appDate);
            // Each of the four views gets the same grey from the parsed hex color.
            applicationDate.setTextColor(Color.parseColor("#757575"));

            docId = (TextView) rowView.findViewById(R.id.document);
            docId.setTextColor(Color.parseColor("#757575"));

            fromDate = (TextView) rowView.findViewById(R.id.fromDate);
            fromDate.setTextColor(Color.parseColor("#757575"));

            status = (TextView) rowView.findViewById(R.id.status);
            status.setTextColor(Color.parseColor("#757575"));

        }
    }
}
