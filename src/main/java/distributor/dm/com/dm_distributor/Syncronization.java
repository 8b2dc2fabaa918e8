/*
 * Checks with the server whether this device's user may import data and, if so, starts the import
 * and sends its outcome to dialogs or the dashboard. onCreate reads the company host from the
 * first stored app-data row, sets the shared host name and calls startImport. startImport disables
 * the import button and runs CheckActiveForImportYn in the background. That task looks the user up
 * through insertuserdata, keeps the answer in activeYn, and then on the UI thread either starts
 * ImportData, wipes local tables for a blocked user, or reports that there is no connection.
 * ImportData then calls back into this activity, which shares progressDialog and the flag read by
 * onKeyDown.
 */
package distributor.dm.com.dm_distributor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.controller.AppDataController;
import distributor.dm.com.dm_distributor.controller.DeviceInfoController;
import distributor.dm.com.dm_distributor.controller.UserDataController;
import distributor.dm.com.dm_distributor.library.AlertMessageConfirmation;
import distributor.dm.com.dm_distributor.library.AlertOkDialog;
import distributor.dm.com.dm_distributor.library.AlertOkFinishDialog;
import distributor.dm.com.dm_distributor.library.ConnectionDetector;
import distributor.dm.com.dm_distributor.library.DbCon;
import distributor.dm.com.dm_distributor.library.ExceptionData;
import distributor.dm.com.dm_distributor.library.ImportData;
import distributor.dm.com.dm_distributor.model.AppData;
import distributor.dm.com.dm_distributor.model.User;
import distributor.dm.com.dm_distributor.model.WebDate;
import distributor.dm.com.dm_distributor.modules.dashboard.DashboardActivity;
import distributor.dm.com.dm_distributor.parser.JSONParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The same instance is handed to ImportData for each of its listener arguments, so ImportData
 * reaches this activity through every interface implemented here.
 */
public class Syncronization extends AppCompatActivity implements ImportData.CallBackListener, ExceptionData, AlertMessageConfirmation.NoticeDialogListenerConfirmation {
    ArrayList<AppData> appDataArray;
    String Fsmid;
    ProgressDialog progressDialog;
    StringBuffer sb;
    BufferedReader in;
    Context context;
    SharedPreferences preferences;
    ArrayList<WebDate> itemsList;
    ConnectionDetector connectionDetector;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Holds the last value ImportData passed to callback; while it is true, onKeyDown refuses to
     * leave the screen.
     */
    Boolean flag = false;
    DeviceInfoController deviceInfoController;
    String server;
    boolean msuccess = false;
    ArrayList<String> noOfCountArrayList;
    DbCon dbcon;
    AppData appData;
    TextView exportTextView, importTextView;
    private ImageButton importButton;
    private ImageButton exportButton;

    /**
     * Set to true when the active check begins; being static, it can be read without an instance,
     * and nothing in this class sets it back to false.
     */
    public static boolean isStart;

    AlertOkDialog dialogWithOutView;
    AlertOkDialog alertOkDialog;
    AlertOkFinishDialog alertOkDialog1;
    AlertOkFinishDialog alertOkDialog2;
    File myFile;
    FileOutputStream fOut;
    OutputStreamWriter myOutWriter;
    WebDate item;
    String device_id;
    String date;
    int key, noofallowday = 0;
    Calendar calendar;
    AppDataController appDataController1;

    String page, reg_id;
    /**
     * Server answer for the user's active state; it starts as "N" and keeps its previous value if
     * a check throws before assigning it.
     */
    String activeYn = "N";
    ProgressDialog pDialog;

    void SetButtonEnable(ImageButton Button, boolean b) {
        Button.setEnabled(b);
    }

    private static int REQUEST_READ_PHONE_STATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syncronization);
        context = this;
        AppDataController appDataController = new AppDataController(this);
        appDataController.open();
        ArrayList<AppData> appTypeList = appDataController.getAppTypeFromDb();
        appDataController.close();
        // At least one app-data row must exist, since the host is taken from the first one and an
        // empty list makes get(0) throw.
        server = appTypeList.get(0).getCompanyUrl();

        Constants.HOST_NAME = "http://" + server + "/";

        dbcon = new DbCon(this);
        connectionDetector = new ConnectionDetector(getApplicationContext());
        SharedPreferences FsmId = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        Fsmid = FsmId.getString("CONPERID_SESSION", "");

        // From Android 6 on, the phone-state permission is granted at runtime; if it is missing,
        // only the request is made, device_id stays unset and no delayed check is scheduled in
        // this pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(Syncronization.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Syncronization.this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        REQUEST_READ_PHONE_STATE);
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                device_id = telephonyManager.getDeviceId();
                final Handler handler = new Handler();
                // Runs one second later on the main thread; it refreshes the registration id and
                // device id and only warns about a missing connection, while the import check
                // started by startImport below is already under way.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences pref = getSharedPreferences("USER_REGISTRATION_ID", Context.MODE_PRIVATE);
                        reg_id = pref.getString("reg_id", null);
                        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        device_id = tm.getDeviceId();
                        boolean b = connectionDetector.isConnectingToInternet();
                        if (b == false) {
                            dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                            dialogWithOutView.show(getFragmentManager(), "Info");


                        }

                    }
                }, 1000);
            }
        } else {
            // Before Android 6 the permission comes with installation, so the same delayed check
            // runs without asking.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences pref = getSharedPreferences("USER_REGISTRATION_ID", Context.MODE_PRIVATE);
                    reg_id = pref.getString("reg_id", null);
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    device_id = tm.getDeviceId();
                    boolean b = connectionDetector.isConnectingToInternet();
                    if (b == false) {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");


                    }

                }
            }, 1000);


        }
        importButton = (ImageButton) findViewById(R.id.improt);
        exportButton = (ImageButton) findViewById(R.id.export);
        importTextView = (TextView) findViewById(R.id.textimport);
        exportTextView = (TextView) findViewById(R.id.textexport);
        preferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        deviceInfoController = new DeviceInfoController(Syncronization.this);
        appDataController = new AppDataController(this);
        appDataController.open();
        appTypeList = appDataController.getAppTypeFromDb();
        appDataController.close();
        server = appTypeList.get(0).getCompanyUrl();
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // The first check starts as soon as the screen opens; the button repeats it later.
        startImport();
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startImport();
            }
        });
    }


    public void startImport() {
        if (connectionDetector.isConnectingToInternet()) {
            // Disabling first keeps a second tap from starting a parallel check; the button is
            // enabled again only here when offline and in the blocked or offline results of
            // CheckActiveForImportYn, so after an import starts it stays disabled.
            SetButtonEnable(importButton, false);
            new CheckActiveForImportYn().execute();
        } else {
            SetButtonEnable(importButton, true);
            dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
            dialogWithOutView.show(getFragmentManager(), "MyDialogBox");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed either way: while flag is true the user only sees a toast,
            // otherwise the activity navigates to its parent and also opens UserPermission.
            if (flag != true) {
                NavUtils.navigateUpFromSameTask(this);
                startActivity(new Intent(Syncronization.this, UserPermission.class));
            } else {
                Toast.makeText(getApplicationContext(), "Please wait while data is importing", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * doInBackground writes activeYn off the UI thread and onPostExecute reads it after the task
     * finishes, so the decision sees this run's value or, if the lookup threw, the previous one.
     */
    class CheckActiveForImportYn extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isStart = true;
            // Indeterminate dialog that stays up until a branch in onPostExecute or one of the
            // exception handlers dismisses it.
            progressDialog = ProgressDialog.show(Syncronization.this, "processing Data", "Processing Please wait...", true);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Exactly one branch runs for any value: "false" blocks, "N" without a connection
            // reports offline, and everything else imports. Example: a missing user leaves
            // activeYn "N"; with a connection the second clause is true, so the import still
            // starts.
            if (!activeYn.equalsIgnoreCase("false") && (!activeYn.equalsIgnoreCase("N") || connectionDetector.isConnectingToInternet())) {
                new ImportData(Syncronization.this, Syncronization.this, Syncronization.this,
                        importTextView, Syncronization.this).execute();
                // The progress dialog is dismissed right after ImportData is started, and export
                // is hidden for the rest of the visit.
                progressDialog.dismiss();
                exportButton.setVisibility(View.GONE);

            } else if (activeYn.equalsIgnoreCase("false")) {


                SetButtonEnable(importButton, true);
                // A blocked user loses all local table data before the message appears; the
                // controller is opened and closed around the delete.
                UserDataController userDataController = new UserDataController(Syncronization.this);
                userDataController.open();
                userDataController.deleteAllDataFromTables();
                userDataController.close();

                progressDialog.dismiss();
                AlertOkDialog alertOkDialog = AlertOkDialog.newInstance("Oops ! You are blocked by administrator");
                alertOkDialog.show(getFragmentManager(), "block");
            } else if (activeYn.equalsIgnoreCase("N") && !connectionDetector.isConnectingToInternet()) {
                SetButtonEnable(importButton, true);
                progressDialog.dismiss();

                AlertOkDialog.newInstance("You don't have internet connection").show(getFragmentManager(), "Information");

            }

        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                deviceInfoController.open();
                User user = insertuserdata(deviceInfoController.getpdaId());
                deviceInfoController.close();

                // A user whose active field was never set, e.g. after an empty or unreadable
                // reply, is treated as "N".
                if (user.getActive() == null) {
                    activeYn = "N";
                } else {
                    activeYn = user.getActive();
                }

            } catch (Exception e) {
                System.out.println(e);

            }
            return null;
        }
    }

    @Override
    public void callback(Boolean result) {
        // The value only feeds the back-key guard in onKeyDown.
        flag = result;
    }

    @Override
    public void setExceptionData(String message, String tag) {
        // The null check covers calls that arrive before any progress dialog has been shown.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        // Layout is tag, a blank line, then the message; e.g. tag Sync and message Timeout show
        // Sync, an empty line, then Timeout.
        alertOkDialog = AlertOkDialog.newInstance(tag+"\n\n"+ message);
        alertOkDialog.show(getFragmentManager(), "e");
    }

    @Override
    public void setInternetExceptionData(String message, String tag) {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        // Same layout as setExceptionData, shown through the AlertOkFinishDialog variant instead.
        alertOkDialog1 = AlertOkFinishDialog.newInstance(tag+"\n\n"+ message);
        alertOkDialog1.show(getFragmentManager(), "e");
    }

    @Override
    public void goToDashboardData(String message, String tag) {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the only way on is Ok, which opens the dashboard with
        // FLAG_ACTIVITY_CLEAR_TOP; if a dashboard is already in the task, the activities above it
        // are cleared.
        builder.setCancelable(false);
        builder.setMessage("Data imported successfully, Press Ok");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onDialogPositiveConfirmation(DialogFragment dialog) {

    }

    @Override
    public void onDialogNegativeConfirmation(DialogFragment dialog) {
        dialog.dismiss();
    }

    class DownloadUesr extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(Syncronization.this, "processing Data", "Updating Credentials Please wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            alertOkDialog = AlertOkDialog.newInstance("User updated successfully");
            alertOkDialog.show(getFragmentManager(),"success");
        }
    }

    /**
     * Every element of the reply overwrites the same User, so the last element wins. A null reply
     * or any parse error returns the user with whatever was set until then; e.g. a non-numeric
     * DSRAllowDays makes parseInt throw before ActiveYN is read for that element.
     */
    public User insertuserdata(String pdaid) {
        User user = new User();
        String Url = "http://" + server + "/And_Sync.asmx/JSGetUserDetailByPDAId?PDA_Id=" + pdaid + "&minDate=" + "0";
        System.out.println(Url);
        JSONParser jsonParser = new JSONParser();
        String jsonStr = jsonParser.getJSONArray(Url);

        if (jsonStr != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    user.setDSRAllowDays(Integer.parseInt(jsonObj.getString("DSRAllowDays")));
                    user.setActive(jsonObj.getString("ActiveYN"));
                }
            } catch (Exception e) {

                System.out.println(e);
            }

        }
        return user;

    }


    /**
     * Posts a form with Userid from MyPref ("0" if unset), the installed version name, and minDate
     * as the current Unix time in whole seconds, e.g. 5,999 ms gives 5. The response is only
     * printed, and any exception ends in the outer catch.
     */
    public void JsendVersion() {
        try {
            PackageInfo pInfo = null;
            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String version = pInfo.versionName;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://" + server + "/And_Sync.asmx/xjsinsertapkversiobn");
            List nameValuePairs = new ArrayList(1);
            nameValuePairs.add(new BasicNameValuePair("Userid", preferences.getString("USER_ID", "0")));
            nameValuePairs.add(new BasicNameValuePair("version", version));
            nameValuePairs.add(new BasicNameValuePair("minDate", Long.toString(System.currentTimeMillis() / 1000)));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            String response = httpclient.execute(httppost, new BasicResponseHandler());
            System.out.println("Response : " + response);
        } catch (Exception e) {
            System.out.println("Exception : " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Closes this screen without opening another one, unlike the branch in onKeyDown.
        Syncronization.this.finish();
    }
}
