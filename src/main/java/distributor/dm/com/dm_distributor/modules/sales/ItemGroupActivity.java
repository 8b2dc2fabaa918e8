package distributor.dm.com.dm_distributor.modules.sales;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.modules.sales.customAdapter.CustomItemGroupView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Primary sale of one segment by product group, for the distributor or sales rep and range chosen
 * on SalesAnalysis. A group opens its items (ItemsActivity).
 */
public class ItemGroupActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    protected String fromDate, toDate, distributorId, smId;
    protected ListView listViewPrimarySale;
    private TextView textViewAmount, textViewWgt, textViewPersonName;
    private ProgressDialog pDialog;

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

        Bundle extras = getIntent().getExtras();
        fromDate = extras.getString("fromDate");
        toDate = extras.getString("toDate");
        distributorId = extras.getString("distributorId");
        smId = extras.getString("smId", new SavedPreferences(getApplicationContext()).savedSmid());
        textViewPersonName.setText(extras.getCharSequence("personName"));
        getSupportActionBar().setTitle(extras.getString(titleKey()));
        getOnlineData();
    }

    protected String titleKey() {
        return "segmentName";
    }

    protected String url() {
        return Constants.HOST_NAME + Constants.PRIMARY_SALE_CATEGORY_GROUP_URL + distributorId + "&smid=" + smId
                + "&segmentid=" + getIntent().getStringExtra("categoryId") + "&fromdt=" + fromDate.replaceAll("-", "/")
                + "&todt=" + toDate.replaceAll("-", "/");
    }

    protected ListAdapter adapter(JSONArray rows) {
        return new CustomItemGroupView(this, rows);
    }

    /** The items screen a group row opens. */
    protected Class<? extends ItemsActivity> itemsScreen() {
        return ItemsActivity.class;
    }

    private void getOnlineData() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                    JSONArray rows = jsonObject.getJSONArray("result");
                    if (rows.length() != 0) {
                        textViewAmount.setText(jsonObject.optString("totalAmount"));
                        textViewWgt.setText(jsonObject.optString("totalWeight"));
                        listViewPrimarySale.setAdapter(adapter(rows));
                        listViewPrimarySale.setOnItemClickListener(ItemGroupActivity.this);
                    } else {
                        listViewPrimarySale.setAdapter(null);
                        new Custom_Toast(getApplicationContext(), "No Result Found").showCustomAlert();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                if (error instanceof NetworkError) {
                    new Custom_Toast(getApplicationContext(), Constants.networkError).showCustomAlert();
                }
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.SOCKET_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching  The Data....");
        pDialog.setCancelable(false);
        pDialog.show();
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
        intent.putExtra("personName", textViewPersonName.getText());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
