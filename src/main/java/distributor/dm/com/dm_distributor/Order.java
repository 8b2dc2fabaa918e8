/*
 * Shows an order screen where a spinner of product groups filters the items listed in a
 * RecyclerView. onCreate loads the groups through ProductGroupController, puts two fixed entries
 * in front of them and binds the list through setSpinner. Choosing an entry reloads items through
 * getItems and swaps in a new CustomItemAdapter after a 500 ms delay. arrayData and
 * itemListJSONArray are static, so every class in the process shares them, and onBackPressed
 * resets the JSON array before finishing.
 */
package distributor.dm.com.dm_distributor;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.controller.ItemController;
import distributor.dm.com.dm_distributor.controller.ProductGroupController;
import distributor.dm.com.dm_distributor.library.CustomAdapterSpinner;
import distributor.dm.com.dm_distributor.library.CustomItemAdapter;
import distributor.dm.com.dm_distributor.library.IntentSend;
import distributor.dm.com.dm_distributor.model.Item;
import distributor.dm.com.dm_distributor.model.ProductGroup;
import distributor.dm.com.dm_distributor.model.SpinnerValues;
import distributor.dm.com.dm_distributor.modules.dashboard.DashboardActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Order extends AppCompatActivity {
    Spinner spinnerProductGroup;
    RecyclerView recyclerView;
    ProductGroupController productGroupController;
    ArrayList<ProductGroup> arrayListProductGroup;
    ArrayList<SpinnerValues> spinnerArray;

    /**
     * Static list of the items currently shown; each spinner selection replaces it with a new list
     * from getItems.
     */
    public static List<Item> arrayData = new ArrayList<Item>();
    /**
     * Static JSON array shared across the process; onBackPressed replaces it with an empty one.
     */
    public static JSONArray itemListJSONArray = new JSONArray();
    ImageView next, cancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        getSupportActionBar().setCustomView(R.layout.actionbar_custom_view_home);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header image opens the dashboard and finishes this screen, so back does not
                // return here.
                new IntentSend(Order.this.getApplicationContext(), DashboardActivity.class).toSendAcivity();
                finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.text);
        textView.setText("Order");

        // This first load attaches no adapter, so the RecyclerView shows nothing until the
        // selection listener sets one.
        arrayData = getItems("0 ");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        spinnerProductGroup = (Spinner) findViewById(R.id.productGroupId);

        productGroupController = new ProductGroupController(Order.this);
        // The controller is opened just for the one query and closed straight after it.
        productGroupController.open();
        arrayListProductGroup = productGroupController.getProductGroupList();
        productGroupController.close();
        spinnerArray = new ArrayList<>();
        // Spinner positions 0 and 1 are fixed: "--Select--" with id "-1" and "All Product" with id
        // "0". Groups start at position 2, so position p holds arrayListProductGroup entry p - 2.
        SpinnerValues spinnerValues = new SpinnerValues();
        spinnerValues.setId("-1");
        spinnerValues.setName("--Select--");
        spinnerArray.add(spinnerValues);
        spinnerValues = new SpinnerValues();
        spinnerValues.setId("0");
        spinnerValues.setName("All Product");
        spinnerArray.add(spinnerValues);
        for (int i = 0; i < arrayListProductGroup.size(); i++) {
            spinnerValues = new SpinnerValues();
            spinnerValues.setId(arrayListProductGroup.get(i).getGroup_id());
            spinnerValues.setName(arrayListProductGroup.get(i).getGroup_name());
            spinnerArray.add(spinnerValues);
        }
        setSpinner(spinnerProductGroup, spinnerArray);
        // Starts on the "--Select--" placeholder at position 0.
        spinnerProductGroup.setSelection(0);

        next = (ImageView) findViewById(R.id.next);
        cancel = (ImageView) findViewById(R.id.cancel);
        next.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);

        spinnerProductGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes spinnerArray directly because the adapter was built from
                // that same list. For example, position 1 queries with "0" and position 0 with
                // "-1".
                arrayData = getItems(spinnerArray.get(position).getId());
                // The old adapter is detached at once and the new one is attached 500 ms later on
                // this thread's looper. The runnable reads the static arrayData when it runs, so a
                // second selection within the delay shows the newer list.
                recyclerView.setAdapter(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(new CustomItemAdapter(arrayData));
                    }
                }, 500);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens a new ItemController for each call, fetches the items for the given group id and
     * closes the controller before returning.
     */
    private ArrayList<Item> getItems(String productgrpId) {
        ItemController itemController = new ItemController(Order.this);
        itemController.open();
        ArrayList<Item> arrayData = itemController.getItemList(productgrpId);

        itemController.close();
        return arrayData;
    }

    /**
     * Wraps the values in a CustomAdapterSpinner that uses the spinner_adapter_view row layout; it
     * always returns true.
     */
    public boolean setSpinner(Spinner spinner, ArrayList<SpinnerValues> spinnerValuesArrayList) {
        CustomAdapterSpinner adapter = new CustomAdapterSpinner(this, spinnerValuesArrayList, R.layout.spinner_adapter_view);
        spinner.setAdapter(adapter);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Resets the shared array to an empty one so the next order screen starts empty, then
        // finishes without calling super.
        itemListJSONArray = null;
        itemListJSONArray = new JSONArray();
        finish();
    }

}
