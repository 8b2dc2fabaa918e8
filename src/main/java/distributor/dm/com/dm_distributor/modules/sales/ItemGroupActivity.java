/*
 * Base screen for the drill-down lists: onCreate reads range, distributor, salesman, header text
 * and title from the intent extras, then loads through the inherited getOnlineData, which relies
 * on url, rows and adapter. Subclasses change the level by overriding titleKey, url, adapter,
 * rows, itemsScreen or onItemClick. rows here also fills the totals header, so any subclass
 * keeping it needs an answer with totalAmount, totalWeight and result. A tapped group passes the
 * same keys on, so the next level's onCreate finds them.
 */
package distributor.dm.com.dm_distributor.modules.sales;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.library.JsonListActivity;
import distributor.dm.com.dm_distributor.modules.sales.customAdapter.CustomItemGroupView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Primary sale of one segment by product group, for the distributor or sales rep and range chosen
 * on SalesAnalysis. A group opens its items (ItemsActivity).
 */
public class ItemGroupActivity extends JsonListActivity implements AdapterView.OnItemClickListener {
    /**
     * Set from the extras in onCreate before the first load; subclasses build their URLs and next
     * intents from them.
     */
    protected String fromDate, toDate, distributorId, smId;
    private TextView textViewAmount, textViewWgt, textViewPersonName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_sale);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        textViewPersonName = findViewById(R.id.textViewPersonName);
        textViewAmount = findViewById(R.id.textViewAmount);
        textViewWgt = findViewById(R.id.textViewWgt);
        listViewPrimarySale = findViewById(R.id.listViewPrimarySale);
        listViewPrimarySale.setOnItemClickListener(this);

        Bundle extras = getIntent().getExtras();
        fromDate = extras.getString("fromDate");
        toDate = extras.getString("toDate");
        distributorId = extras.getString("distributorId");
        // Without an smId extra, or with a null one, the salesman saved at login is used.
        smId = extras.getString("smId", new SavedPreferences(getApplicationContext()).savedSmid());
        textViewPersonName.setText(extras.getCharSequence("personName"));
        // The title's extra key depends on titleKey; ItemsActivity, for one, is titled by the
        // productGroup passed from onItemClick here.
        getSupportActionBar().setTitle(extras.getString(titleKey()));
        // Loads only after every field is set, because url reads them.
        getOnlineData();
    }

    protected String titleKey() {
        return "segmentName";
    }

    @Override
    protected String url() {
        return Constants.HOST_NAME + Constants.PRIMARY_SALE_CATEGORY_GROUP_URL + distributorId + "&smid=" + smId
                + "&segmentid=" + getIntent().getStringExtra("categoryId") + "&fromdt=" + fromDate.replaceAll("-", "/")
                + "&todt=" + toDate.replaceAll("-", "/");
    }

    @Override
    protected ListAdapter adapter(JSONArray rows) {
        return new CustomItemGroupView(this, rows);
    }

    /** The items screen a group row opens. */
    protected Class<? extends ItemsActivity> itemsScreen() {
        return ItemsActivity.class;
    }

    /** The sale rows, with the totals of the answer shown above them. */
    @Override
    protected JSONArray rows(JSONArray response) throws JSONException {
        JSONObject jsonObject = response.getJSONObject(0);
        // Totals come from the first object of the answer; a missing one shows as an empty string,
        // while a missing result array throws JSONException.
        textViewAmount.setText(jsonObject.optString("totalAmount"));
        textViewWgt.setText(jsonObject.optString("totalWeight"));
        return jsonObject.getJSONArray("result");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject row = (JSONObject) listViewPrimarySale.getAdapter().getItem(position);
        Intent intent = new Intent(getApplicationContext(), itemsScreen());
        intent.putExtra("productGroupId", row.optString("productGroupId"));
        intent.putExtra("productGroup", row.optString("productGroup"));
        intent.putExtra("fromDate", fromDate);
        intent.putExtra("toDate", toDate);
        intent.putExtra("distributorId", distributorId);
        intent.putExtra("smId", smId);
        // The header text passes down unchanged, so every deeper level shows the same person.
        intent.putExtra("personName", textViewPersonName.getText());
        startActivity(intent);
    }
}
