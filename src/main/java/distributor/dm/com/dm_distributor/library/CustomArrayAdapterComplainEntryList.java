/*
 * Binds DashboardModel complaint records to list rows showing date, salesperson, document id,
 * complaint nature, product and distributor. A view-image button appears only when the record has
 * an image path. Tapping a row starts ComplaintEntry with an "EditComplain" marker and that row's
 * fields as extras. Rows are recycled through a MyHolder kept in each view's tag. Separately, a
 * position-to-checked map can be set, queried and cleared by callers, and each change refreshes
 * the list.
 */
package distributor.dm.com.dm_distributor.library;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.FindComplaint;
import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.model.DashboardModel;
import distributor.dm.com.dm_distributor.modules.feedback.ComplaintEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Displays complaint entries in a list.
 */

public class CustomArrayAdapterComplainEntryList extends ArrayAdapter<DashboardModel> {
    private static String checkData;
    private final Context context;
    private final ArrayList<DashboardModel> dashboardModels;
    String[] postValue;
    String dateText;
    AlertBoxWithView dialogWithView;
    ArrayList<MyHolder> arrayList;
    HolderListener holderListener;
    ArrayList<MyHolder> myHolders;
    View.OnClickListener viewImageClick;
    public String[] qtyEdit_values;
    View view;
    SharedPreferences preferences;
    TransactionListener TransactionListener;
    private String[] amountEdit_values;
    private String witchRow;
    private int textView;
    private int rowLayout;
    private ArrayList<InfoRowdata> infodata;
    static String dataForCheck;
    /**
     * Maps list position to checked state; positions absent from the map count as unchecked.
     */
    private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();

    String qtyOfProduct;
    final HashMap<Integer, String> savedQtyData = new HashMap<Integer, String>();
    final HashMap<Integer, String> savedRateData = new HashMap<Integer, String>();
    int pos=0;
    ListView listView;


    /**
     * Both FindComplaint arguments are stored under the interface types, so FindComplaint must
     * implement HolderListener and TransactionListener. The three per-row arrays are sized once
     * from the list's current length and do not grow if entries are added later.
     */
    public CustomArrayAdapterComplainEntryList(Context context, ArrayList<DashboardModel> dashboardModelList, int Resource, int ResourceText, FindComplaint holderListeners, FindComplaint transactionListener, View.OnClickListener viewImageClickListener) {
        // The superclass gets the same list, but getCount and getItem below read dashboardModels
        // directly.
        super(context, Resource, ResourceText, dashboardModelList);
        holderListener = holderListeners;
        viewImageClick = viewImageClickListener;
        this.context = context;
        dashboardModels = dashboardModelList;
        textView = ResourceText;
        rowLayout = Resource;
        qtyEdit_values = new String[dashboardModelList.size()];
        amountEdit_values = new String[dashboardModelList.size()];
        postValue = new String[dashboardModelList.size()];
        this.TransactionListener = transactionListener;


    }

    @Override
    public int getCount() {
        return dashboardModels.size();
    }

    @Override
    public DashboardModel getItem(int arg0) {

        return dashboardModels.get(arg0);
    }

    /**
     * Static, so the value is shared by every instance of this adapter.
     */
    public static void setdata(String data) {
        dataForCheck = data;
    }

    public interface HolderListener {
        void holderListener(MyHolder myHolder);
    }

    public interface TransactionListener {
        void holderListener(ArrayList<ComplaintEntry> complaintEntries);
    }

    /**
     * Stores the state and redraws the list. Setting false keeps the key, so after
     * setNewSelection(3, false) position 3 still appears in getCurrentCheckedPosition.
     */
    public void setNewSelection(int position, boolean value) {
        mSelection.put(position, value);
        notifyDataSetChanged();
    }

    public boolean isPositionChecked(int position) {
        Boolean result = mSelection.get(position);
        // Unboxing a null would throw, so positions never set report false instead.
        return result == null ? false : result;
    }

    public Set<Integer> getCurrentCheckedPosition() {
        // Returns the map's live key set, not a copy, including positions set to false.
        // clearSelection swaps in a new map, so a set obtained earlier stops tracking changes
        // after that.
        return mSelection.keySet();
    }

    public void removeSelection(int position) {
        // The int is boxed to Integer, so this removes the map key for that position.
        mSelection.remove(position);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Replaces the map rather than emptying it, which detaches any key set handed out before.
        mSelection = new HashMap<Integer, Boolean>();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final MyHolder myC;
        this.view = parent;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Always inflates complaint_entry_list_row, whatever layout id was passed to the
            // constructor.
            convertView = inflater.inflate(R.layout.complaint_entry_list_row, parent, false);
            myC = new MyHolder(convertView);
            convertView.setTag(myC);
        } else {
            myC = (MyHolder) convertView.getTag();
        }
        // A failure reading the date is printed, and a recycled row keeps the date text from its
        // previous use.
        try {
            myC.txt_date.setText(dashboardModels.get(position).getDate());
        } catch (Exception e) {
            System.out.println(e);
        }

        // The remaining fields are set without a guard, so a null list entry throws here.
        myC.txt_Salesperson.setText(dashboardModels.get(position).getName());
        myC.txt_docid.setText(dashboardModels.get(position).getDocid());
        myC.txt_nature.setText(dashboardModels.get(position).getcomplainNature());

        myC.txt_product.setText(dashboardModels.get(position).getItemName());
        myC.txt_distributor.setText(dashboardModels.get(position).getDitributorName());


        // A path that is null, empty or "n/a" in any letter case hides the button; for example
        // "N/A" hides it.
        if (dashboardModels.get(position).getPath() == null || dashboardModels.get(position).getPath().isEmpty() || dashboardModels.get(position).getPath().equalsIgnoreCase("n/a")) {
            myC.buttonLayout.setVisibility(View.GONE);
        } else {

            myC.buttonLayout.setVisibility(View.VISIBLE);

            // The path rides in the button's tag, so one shared listener can serve every row.
            myC.viewImageButton.setTag(dashboardModels.get(position).getPath());
            myC.viewImageButton.setOnClickListener(viewImageClick);
        }


        // A new listener is attached on every bind, and the captured final position makes a
        // recycled row open the record it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ComplaintEntry.class);
                intent.putExtra("Data", "EditComplain");
                intent.putExtra("Date", dashboardModels.get(position).getDate());
                intent.putExtra("SalesPerson", dashboardModels.get(position).getName());
                intent.putExtra("DocId", dashboardModels.get(position).getDocid());
                intent.putExtra("Nature", dashboardModels.get(position).getcomplainNature());
                intent.putExtra("Product", dashboardModels.get(position).getItemName());
                intent.putExtra("Distributor", dashboardModels.get(position).getDitributorName());
                // Needed because the activity is started from the adapter's Context, which may not
                // be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Looks up each row widget once and gives the six text fields the same grey colour, so getView
     * only has to fill in values.
     */
    public class MyHolder {

        public TextView txt_date, txt_Salesperson, txt_docid, txt_nature, txt_product, txt_distributor;
        Button viewImageButton;
        LinearLayout buttonLayout;

        MyHolder(View convertView) {
            viewImageButton = (Button) convertView.findViewById(R.id.viewImage);
            buttonLayout = (LinearLayout) convertView.findViewById(R.id.traDSR);
            txt_date = (TextView) convertView.findViewById(R.id.txt_date);
            txt_date.setTextColor(Color.parseColor("#757575"));
            txt_Salesperson = (TextView) convertView.findViewById(R.id.txt_Salesperson);
            txt_Salesperson.setTextColor(Color.parseColor("#757575"));
            txt_docid = (TextView) convertView.findViewById(R.id.txt_docid);
            txt_docid.setTextColor(Color.parseColor("#757575"));
            txt_nature = (TextView) convertView.findViewById(R.id.txt_nature);
            txt_nature.setTextColor(Color.parseColor("#757575"));

            txt_product = (TextView) convertView.findViewById(R.id.txt_product);
            txt_product.setTextColor(Color.parseColor("#757575"));
            txt_distributor = (TextView) convertView.findViewById(R.id.txt_distributor);
            txt_distributor.setTextColor(Color.parseColor("#757575"));


        }

    }

    /**
     * Pairs a clicked flag with an index; data starts null and is not set by the constructor.
     */
    public class InfoRowdata {
        public boolean isclicked = false;
        public String data = null;
        public int index;

        public InfoRowdata(boolean isclicked, int index) {
            this.index = index;
            this.isclicked = isclicked;
        }
    }

}
