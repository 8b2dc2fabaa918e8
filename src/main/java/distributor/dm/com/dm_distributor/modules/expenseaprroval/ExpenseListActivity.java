/*
 * Shows the expense claims behind one id and group, fetched from the server, and lets a reviewer
 * decide each claim and then submit the batch. onCreate reads the Intent extras and calls
 * getExpList, whose response goes through showdata into expDataList and a new ListView adapter.
 * Tapping a row or its button opens openEditPopup for rows with status 0, or openshowPopup for
 * other rows, whose Cancel leads back to openEditPopup. The editor calls approve, which posts one
 * decision and reloads the list. The save menu item posts the batch through saveComplaint and
 * closes the screen on success.
 */
package distributor.dm.com.dm_distributor.modules.expenseaprroval;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import distributor.dm.com.dm_distributor.DistributorApplication;
import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.library.ConnectionDetector;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.library.IntentSend;
import distributor.dm.com.dm_distributor.modules.dashboard.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ExpenseListActivity extends AppCompatActivity {
    /**
     * Intent extras: sid is sent as smid with each row decision and is part of the list URL, grpid
     * is the group id, snm appears in both titles, and status is the screen-level state, where
     * "Approved" makes the screen read-only.
     */
    String sid, snm,grpid,status;
    ConnectionDetector cd;
    ListView listView;
    /**
     * Rows of the latest list response, addressed by ListView position from every listener and
     * popup; getExpList clears it and showdata refills it.
     */
    ArrayList<ExpenseData> expDataList;
    SavedPreferences savedPreferences;
    /**
     * UI_STATE_MENU leaves the options menu visible; HIDE_MENU makes onCreateOptionsMenu hide
     * every item.
     */
    int mState = UI_STATE_MENU;
    private final static int HIDE_MENU = 71;
    private final static int UI_STATE_MENU = 0;

    /**
     * Position of the last row opened. showdata scrolls back to it after each reload, so deciding
     * row 7 leaves the list at row 7 rather than at the top.
     */
    int scrollTo=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_approve_layout);
        // getExtras() must be non-null and carry these four keys; status is dereferenced further
        // down in onCreate, so a missing "status" extra fails here.
        sid = getIntent().getExtras().getString("id");
        grpid= getIntent().getExtras().getString("grpid");
        snm = getIntent().getExtras().getString("nm");
        status = getIntent().getExtras().getString("status");
        expDataList=new ArrayList<>();
        getSupportActionBar().setCustomView(R.layout.actionbar_custom_view_home);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Expense List~( "+snm +" )");
        ImageView imgv = ((ImageView) findViewById(R.id.image));
        imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home image opens the dashboard and closes this screen so it is not left on
                // the back stack.
                new IntentSend(getApplicationContext(),
                        DashboardActivity.class)
                        .toSendAcivity();
                finish();
            }
        });
        TextView textv = ((TextView) findViewById(R.id.text));
        textv.setText("Expense List~( "+snm +" )");

        savedPreferences = new SavedPreferences(this);
        cd = new ConnectionDetector(this);
        listView=(ListView) findViewById(R.id.listViewPendingOrder);
        // The list is fetched only if a connection exists at creation; otherwise only the toast
        // appears and this method does not try again.
        if (cd.isConnectingToInternet()) {
           getExpList();
        } else {
            Custom_Toast toast = new Custom_Toast(getApplicationContext(), "Internet Connection Error");
            toast.showCustomAlert();
        }
        // invalidateOptionsMenu makes the framework call onCreateOptionsMenu again, which then
        // sees HIDE_MENU and hides the menu items, so an approved batch offers no save action.
        if(status.equalsIgnoreCase("Approved")){
            mState = HIDE_MENU;
            invalidateOptionsMenu();

        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing on an approved batch. Rows with status 0 open the editor; any
                // other status opens the summary popup. scrollTo is recorded so the reload after a
                // decision returns here.
                if(!status.equalsIgnoreCase("Approved")){
                    if(expDataList.get(position).getStatus()==0){
                        openEditPopup(position);
                        scrollTo=position;

                    }else{
                        scrollTo=position;
                        openshowPopup(expDataList.get(position).getStatus(),position);
                    }
                }

            }
        });


    }
    /**
     * Fetches the rows for sid and grpid with a GET and passes a non-empty JSON array to showdata;
     * approve calls it again after each decision to refresh statuses and amounts.
     */
    private void getExpList() {
        // Not cancelable, and dismissed in both the success and the error callback, so the screen
        // stays blocked until the request ends.
        final ProgressDialog pDialog = new ProgressDialog(ExpenseListActivity.this);
        pDialog.setMessage("Loading ...");
        pDialog.setCancelable(false);
        pDialog.show();
        RequestQueue queue = DistributorApplication.requestQueue(this);
        String url = Constants.HOST_NAME+ Constants.GoldieeExpenseApproval+sid+"&groupid="+grpid;

        Log.e("url name", "" + url);
        // Cleared before the request is sent, so showdata always appends to an empty list and rows
        // are not duplicated across reloads.
        expDataList.clear();
        StringRequest postRequest = new StringRequest(StringRequest.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        pDialog.dismiss();
                        try {

                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array shows no rows (the earlier ones are gone) and a toast.
                            if (jsonArray.length()!=0) {
                                showdata(jsonArray);
                            }else {
                                listView.setAdapter(null);
                                Custom_Toast toast = new Custom_Toast(
                                        getApplicationContext(), "No Result Found");
                                toast.showCustomAlert();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        // Only NetworkError shows a toast; timeouts and server errors only close
                        // the progress dialog, and a body that is not a JSON array is only logged.
                        if (error instanceof NetworkError) {
                            Custom_Toast toast = new Custom_Toast(getApplicationContext(), Constants.networkError);
                            toast.showCustomAlert();
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as a header even though this GET has no body.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // Timeout of 60000 ms with zero retries and a backoff multiplier of 1, so a slow request
        // fails once after 60 seconds rather than being repeated.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
        queue.add(postRequest);
    }

    /**
     * Passed to the adapter in showdata. The row position comes from the clicked view's tag, and
     * that row's attachment text is opened as a URI with ACTION_VIEW.
     */
    View.OnClickListener viewattachment = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(expDataList.get(position).getAttachment()));
            startActivity(i);
        }
    };

    /**
     * Row button listener, also passed to the adapter. It branches on row status like the item
     * click, but does not itself check the screen-level "Approved" status.
     */
    View.OnClickListener approve = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            if(expDataList.get(position).getStatus()==0){
                openEditPopup(position);
                scrollTo=position;
            }else {
                scrollTo=position;
                openshowPopup(expDataList.get(position).getStatus(),position);
            }

        }
    };

    /**
     * Maps each JSON object to an ExpenseData through keys such as Id, ClaimAmount, AppAmount and
     * Status, appends it to expDataList, and then binds a new adapter with both row listeners.
     */
    public void showdata(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                ExpenseData expenseData = new ExpenseData();
                expenseData.setId(jsonArray.getJSONObject(i).getString("Id"));
                expenseData.setConvaynce(jsonArray.getJSONObject(i).getString("conveynance"));
                expenseData.setExpType(jsonArray.getJSONObject(i).getString("ExpenseTyp"));
                // Either branch stores the same text, so an empty FromCity stays an empty string;
                // the same holds for ToCity, Fromtime and totime.
                if(jsonArray.getJSONObject(i).getString("FromCity").equalsIgnoreCase("")){
                    expenseData.setFromcity("");
                }else{
                    expenseData.setFromcity(jsonArray.getJSONObject(i).getString("FromCity"));
                }
                if(jsonArray.getJSONObject(i).getString("ToCity").equalsIgnoreCase("")){
                    expenseData.setToCity("");
                }else{
                    expenseData.setToCity(jsonArray.getJSONObject(i).getString("ToCity"));
                }
                expenseData.setCity(jsonArray.getJSONObject(i).getString("city"));
                expenseData.setExpenseDate(jsonArray.getJSONObject(i).getString("ExpenseDate"));
                if(jsonArray.getJSONObject(i).getString("Fromtime").equalsIgnoreCase("")){
                    expenseData.setFromtime("");
                }else{
                    expenseData.setFromtime(jsonArray.getJSONObject(i).getString("Fromtime"));
                }
                if(jsonArray.getJSONObject(i).getString("totime").equalsIgnoreCase("")){
                    expenseData.setTotime("");
                }else{
                    expenseData.setTotime(jsonArray.getJSONObject(i).getString("totime"));
                }
                expenseData.setClaimAmount(jsonArray.getJSONObject(i).getString("ClaimAmount"));
                expenseData.setBillAmount(jsonArray.getJSONObject(i).getString("BillAmount"));
                expenseData.setApproveAmount(jsonArray.getJSONObject(i).getString("AppAmount"));
                // Status arrives as a string and must parse as an int. 0 marks a row that opens
                // the editor, and 2 hides the amount block in the summary popup. A parse failure
                // falls to the catch below.
                expenseData.setStatus(Integer.parseInt(jsonArray.getJSONObject(i).getString("Status")));
                expenseData.setAttachment(jsonArray.getJSONObject(i).getString("AttachmentUrl"));
                expenseData.setRemark(jsonArray.getJSONObject(i).getString("SeniorRemark"));
                expenseData.setFromArea(jsonArray.getJSONObject(i).getString("FromArea"));
                expenseData.setToArea(jsonArray.getJSONObject(i).getString("ToArea"));
                expenseData.setDA(jsonArray.getJSONObject(i).getString("DA"));
                expDataList.add(expenseData);
            }
            // Reached only if every object parsed. After any exception the loop stops and the
            // ListView keeps its previous adapter.
            listView.setAdapter(new CustomExpListAdapter(ExpenseListActivity.this, expDataList,viewattachment,approve));

            Handler handler = new Handler();
            // Deferred by 500 ms after the adapter is set, so the new rows are in place before
            // setSelection moves to scrollTo. On the first load scrollTo is 0.
            handler.postDelayed(new Runnable() {
                public void run() {
                    listView.setSelection(scrollTo);
                }
            }, 500);

        }
        catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read-only summary of a decided row: claim amount, approved amount, remark and attachment.
     * The status argument is the row's own status.
     */
    private void openshowPopup(int status, final int position) {
        final View alertLayout = getLayoutInflater().inflate(R.layout.approved_popup_layout, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        final AlertDialog dialog = alert.create();
        dialog.show();
        Button update = (Button) alertLayout.findViewById(R.id.update);
        TextView tv_amountText=(TextView)alertLayout.findViewById(R.id.amountText);
        TextView  tv_remarkText=(TextView)alertLayout.findViewById(R.id.remarkText);
        final RelativeLayout rl_attachment=(RelativeLayout)alertLayout.findViewById(R.id.rlAttach);
        TextView  tv_Attachment=(TextView)alertLayout.findViewById(R.id.tvAttachment);
        TextView nameLabel = (TextView) alertLayout.findViewById(R.id.smnNameLabel);
        nameLabel.setText("Expense ( "+expDataList.get(position).getExpenseDate()+" )");
        TextView clainAmountLabel = (TextView) alertLayout.findViewById(R.id.clainAmountLabel);
        clainAmountLabel.setText(expDataList.get(position).getClaimAmount());
        tv_amountText.setText(expDataList.get(position).getApproveAmount());
        Button cancel = (Button) alertLayout.findViewById(R.id.cancel);
        Button approve = (Button) alertLayout.findViewById(R.id.approve);
        LinearLayout amtLayout=(LinearLayout)alertLayout.findViewById(R.id.amtLayout) ;
        // Status 2 hides the approved-amount block. Cancel is made visible in both branches.
        if(status==2){
            amtLayout.setVisibility(View.GONE);
            cancel.setVisibility(View.VISIBLE);
        }else {
            cancel.setVisibility(View.VISIBLE);
        }
        // The attachment text must be non-null; an empty string hides the attachment row.
        if(expDataList.get(position).getAttachment().length()>0){
            rl_attachment.setVisibility(View.VISIBLE);
            tv_Attachment.setText(expDataList.get(position).getAttachment());
        }else {
            rl_attachment.setVisibility(View.GONE);
        }
        tv_remarkText.setText(expDataList.get(position).getRemark());

        // This local approve button only closes the popup. It shadows the approve listener field
        // of the activity.
        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Cancel reopens the same row in openEditPopup, so a decided claim can be changed.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openEditPopup(position);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.expensed_approve_menu, menu);

        // Items are hidden rather than removed. The menu is inflated again on every call, so this
        // check must follow the inflate.
        if(mState == HIDE_MENU)
            for(int i=0;i<menu.size();i++){
                menu.getItem(i).setVisible(false);
            }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // A confirmation dialog comes first; only "Yes" calls saveComplaint.
        if (id == R.id.menu_save) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ExpenseListActivity.this);
            builder.setMessage("Are you sure to Submit?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveComplaint();
                }
            });
            builder.setNegativeButton("No", null);
            AlertDialog alert = builder.create();

            alert.show();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Submits the whole group with a POST of smid from SavedPreferences and groupid. The row
     * decisions were already posted one by one by approve.
     */
    private void saveComplaint() {
        final ProgressDialog pDialog = new ProgressDialog(ExpenseListActivity.this);
        pDialog.setMessage("Saving...");
        pDialog.setCancelable(false);
        pDialog.show();

        RequestQueue queue = DistributorApplication.requestQueue(this);
        String url = Constants.HOST_NAME+ Constants.SubmitApprovalBySenior;
        Log.e("url name", "" + url);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        pDialog.dismiss();

                        // Success is detected by the substring "Successfully". Any other body only
                        // closes the progress dialog with no message. Double quotes are stripped,
                        // so a body that is itself wrapped in quotes shows without them.
                        if(response.contains("Successfully")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ExpenseListActivity.this);
                            builder.setMessage(response.replaceAll("\"",""));
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Finishing on OK returns to the previous screen, since the
                                    // batch is done.
                                    ExpenseListActivity.this.finish();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        error.printStackTrace();
                        if (error instanceof NetworkError) {
                            Custom_Toast toast = new Custom_Toast(getApplicationContext(), Constants.networkError);
                            toast.showCustomAlert();
                        }
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // This smid comes from SavedPreferences, while approve sends the sid extra under
                // the same key.
                params.put("smid", savedPreferences.savedSmid());
                params.put("groupid", grpid);
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
        queue.add(postRequest);
    }
    /**
     * Editor for one row. It prefills the approved amount; Cancel rejects the row with amount "0",
     * and Approve validates the entered amount before calling approve.
     */
    public void openEditPopup(final int pos) {
        final View alertLayout = getLayoutInflater().inflate(R.layout.apprval_expense_popup_layout, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        final AlertDialog dialog = alert.create();
        dialog.show();
        Button update = (Button) alertLayout.findViewById(R.id.update);
        final EditText amtinput = (EditText) alertLayout.findViewById(R.id.amountText);
        final EditText remarkinput = (EditText) alertLayout.findViewById(R.id.remarkText);
        TextView nameLabel = (TextView) alertLayout.findViewById(R.id.smnNameLabel);
        final RelativeLayout rl_attachment=(RelativeLayout)alertLayout.findViewById(R.id.rlAttach);
        TextView  tv_Attachment=(TextView)alertLayout.findViewById(R.id.tvAttachment);
        nameLabel.setText("Expense ( "+expDataList.get(pos).getExpenseDate()+" )");
        final TextView clainAmountLabel = (TextView) alertLayout.findViewById(R.id.clainAmountLabel);
        // This label's text is later parsed as a double for the upper-bound check, so the claim
        // amount must be numeric.
        clainAmountLabel.setText(expDataList.get(pos).getClaimAmount());

        amtinput.setText(expDataList.get(pos).getApproveAmount());
        Button cancel = (Button) alertLayout.findViewById(R.id.cancel);
        Button approve = (Button) alertLayout.findViewById(R.id.approve);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends amount "0" with whatever remark was typed, skipping all amount
                // checks.
                approve("0",remarkinput.getText().toString(),dialog,pos);
            }
        });
// Same attachment rule as the summary popup: empty text hides the attachment row.
if(expDataList.get(pos).getAttachment().length()>0){
    rl_attachment.setVisibility(View.VISIBLE);
    tv_Attachment.setText(expDataList.get(pos).getAttachment());
}else {
    rl_attachment.setVisibility(View.GONE);
}


        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty, not a plain decimal, above the claim. The pattern
                // accepts "12", "12.5", ".5" and "12." but rejects "-5", "1e3" and "1,000", so
                // parseDouble below only sees matching input.
                if(amtinput.getText().toString().length()==0){
                    Custom_Toast toast = new Custom_Toast(getApplicationContext(), "Please enter approve amount.");
                    toast.showCustomAlert();

                }else
                if (!amtinput.getText().toString().matches("\\d*\\.?\\d+|\\d+\\.")) {
                    // Not a number, e.g. a lone decimal point.
                    Custom_Toast toast = new Custom_Toast(getApplicationContext(), "Please enter approve amount.");
                    toast.showCustomAlert();
                }else
                if (Double.parseDouble(amtinput.getText().toString())>Double.parseDouble(clainAmountLabel.getText().toString())) {
                    Custom_Toast toast = new Custom_Toast(getApplicationContext(), "Approve amount can not be greater than claim amount.");
                    toast.showCustomAlert();
                }else{
                    approve(amtinput.getText().toString(),remarkinput.getText().toString(),dialog,pos);
                }
            }
        });
    }

    /**
     * Posts one row decision with smid, the row id, the amount and the remark. Any successful
     * response, whatever its text, reloads the list through getExpList, which clears and refetches
     * expDataList.
     */
    public void approve(String amt,String remark,final Dialog dialog,final int pos){
        final ProgressDialog pDialog = new ProgressDialog(
                ExpenseListActivity.this);
        pDialog.setMessage("Saving...");
        pDialog.setCancelable(false);
        pDialog.show();

        RequestQueue queue = DistributorApplication.requestQueue(this);
        String url = Constants.HOST_NAME+Constants.GoldieeExpenseApprovalEndpoint;
        Log.e("url name", "" + url);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        pDialog.dismiss();
getExpList();


                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        if (error instanceof NetworkError) {
                            Custom_Toast toast = new Custom_Toast(getApplicationContext(), Constants.networkError);
                            toast.showCustomAlert();
                        }
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("smid", sid);
                // pos is read when Volley builds the request body, so it depends on expDataList
                // keeping the same order until the request is sent.
                params.put("id", expDataList.get(pos).getId());
                params.put("appamount", amt);
                params.put("remark",remark);
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };
        // Same policy as the other requests: one attempt with a 60-second timeout.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
        queue.add(postRequest);



// The editor closes right after the request is queued, without waiting for a response; after a
// failed post only the network toast appears and the list is not reloaded.
dialog.dismiss();
    }
}
