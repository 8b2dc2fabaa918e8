/*
 * Downloads master data from the company sync web service into the local database as an Android
 * AsyncTask, and shows progress in an on-screen layout and text view. The constructor takes the
 * server host from the first stored app-data row. onPreExecute shows the import layout,
 * doInBackground calls the insert methods one after another, and onPostExecute either marks the
 * sync done and offers a restart or reports the failure. The insert methods share the mSuccess
 * field, which turns true on a failure and stops every later step in the chain. Error lines are
 * appended to text files under /sdcard.
 */
package distributor.dm.com.dm_distributor.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.UserPermission;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.controller.AppDataController;
import distributor.dm.com.dm_distributor.controller.AppEnviroDataController;
import distributor.dm.com.dm_distributor.controller.AreaController;
import distributor.dm.com.dm_distributor.controller.DeviceInfoController;
import distributor.dm.com.dm_distributor.controller.DistributorController;
import distributor.dm.com.dm_distributor.controller.EnviroController;
import distributor.dm.com.dm_distributor.controller.HistoryController;
import distributor.dm.com.dm_distributor.controller.ItemController;
import distributor.dm.com.dm_distributor.controller.PartyController;
import distributor.dm.com.dm_distributor.controller.PartyTypeController;
import distributor.dm.com.dm_distributor.controller.ProductGroupController;
import distributor.dm.com.dm_distributor.controller.SmanController;
import distributor.dm.com.dm_distributor.controller.UserDataController;
import distributor.dm.com.dm_distributor.model.AppData;
import distributor.dm.com.dm_distributor.model.AppEnviroData;
import distributor.dm.com.dm_distributor.model.Country;
import distributor.dm.com.dm_distributor.model.Entity;
import distributor.dm.com.dm_distributor.model.Enviro;
import distributor.dm.com.dm_distributor.model.History;
import distributor.dm.com.dm_distributor.model.PartyType;
import distributor.dm.com.dm_distributor.modules.actionstream.controllers.CityController;
import distributor.dm.com.dm_distributor.modules.actionstream.controllers.CountryController;
import distributor.dm.com.dm_distributor.modules.actionstream.controllers.StateController;
import distributor.dm.com.dm_distributor.parser.JSONParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The three type arguments are all String: execute arguments are never read, each progress value
 * is one status line for the text view, and doInBackground returns null on every path, so the
 * outcome travels through mSuccess rather than the result.
 */
public class ImportData extends AsyncTask<String, String, String> {
    private static String connectionUrl = "";
    private static String server, server1, conper, db, username, pass;
    HistoryController historyController;
    DistributorController distributorController;

    TextView importTextView;
    PartyTypeController partyTypeController;
    boolean flag = false;
    /**
     * Bound in onPreExecute. doInBackground then writes fixed percentages to it (4, 76, 80, 83),
     * so it must exist before the background step runs; AsyncTask runs onPreExecute first.
     */
    private ProgressBar progressBarImport;
    private TextView importprogress;
    private int progressStatus = 0;
    private PartyController partycontroller;
    boolean isImport = false;
    Context context;
    Activity activity;
    /**
     * Per-row counter shown in the progress text. Each paging method resets it to 1 before its
     * loop, so the shown number restarts for every table and keeps rising across that table's
     * rounds.
     */
    int count;

    /**
     * Receives true when doInBackground starts and false from onPostExecute on both success and
     * failure. The first call arrives on the worker thread, the second on the UI thread.
     */
    CallBackListener callBackListener;

    ProductGroupController productGroupController;
    ItemController itemController;
    SmanController smanController;
    /**
     * Created in doInBackground, not in the constructor. The paging insert methods open it to read
     * their local max timestamp, so calling them before doInBackground has started finds this
     * field still null.
     */
    UserDataController userDataController;

    private LinearLayout importLayout;
    boolean isAreaEmpty;

    private SavedPreferences savedPreferences;
    AppEnviroDataController appEnviroDataController;

    EnviroController enviroController;
    ExceptionData exceptionData;

    String time = "0";
    /**
     * true means a step has failed. Each step in doInBackground runs only while it is false. Most
     * methods set it to true when offline or on an exception, and to false when the server returns
     * an empty batch. Once it is true, every later step is skipped and onPostExecute shows the
     * failure message.
     */
    boolean mSuccess = false;
    int exeCount = 0;
    /**
     * myFile, fOut and myOutWriter are reassigned by both writeLog and Exportlog for each line
     * appended, and closed again in the same call, so no log file stays open between calls.
     */
    File myFile = null;

    FileOutputStream fOut = null;
    int execount = 0;
    OutputStreamWriter myOutWriter = null;
    ArrayList<String> valuesArrayList;
    ArrayList<History> itemFromHistoryArrayList;
    SharedPreferences preferences;
    boolean areaMatch = false;
    ArrayList<String> newAddedAreaList;

    /**
     * Rows read from the app-data table in the constructor; only element 0 is used, for its
     * company URL.
     */
    ArrayList<AppData> appDataArray;
    AppDataController appDataController1;
    AlertOkDialog dialogWithOutView;
    AlertOkDialog alertOkDialog;
    /**
     * Consulted before most web requests; a negative answer makes most steps set mSuccess to true
     * and also picks the message shown in onPostExecute.
     */
    ConnectionDetector connectionDetector;

    /**
     * Needs the app-data table to hold at least one row, because appDataArray.get(0) throws
     * IndexOutOfBoundsException on an empty list. The activity serves both SavedPreferences and
     * the view lookups in onPreExecute, and importTextView receives every publishProgress message.
     */
    public ImportData(Context context, Activity activity, CallBackListener callBackListener, TextView importTextView, ExceptionData exceptionData) {
        this.context = context;
        this.activity = activity;
        this.callBackListener = callBackListener;

        savedPreferences = new SavedPreferences(this.activity);

        appEnviroDataController = new AppEnviroDataController(context);
        enviroController = new EnviroController(context);
        preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        // The saved salesman id is read once here into the static conper. Most URLs use this
        // cached value, while the distributor request and the max-timestamp request call
        // savedSmid() again when they are built.
        conper = savedPreferences.savedSmid();

        this.importTextView = importTextView;
        this.exceptionData = exceptionData;

        appDataController1 = new AppDataController(context);

        // The controller stays open only long enough to read the rows and is closed before the
        // constructor goes on.
        appDataController1.open();
        appDataArray = appDataController1.getAppTypeFromDb();
        appDataController1.close();

        // Only the first app-data row's company URL is used; it becomes the host for every request
        // except the dynamic menu, which uses Constants.HOST_NAME.
        server = appDataArray.get(0).getCompanyUrl();
        connectionDetector = new ConnectionDetector(context);

    }


    /**
     * AsyncTask delivers each publishProgress call here on the UI thread. Only values[0] is shown,
     * so every caller passes a single status string.
     */
    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);

        importTextView.setText(values[0].toString());
    }

    /**
     * Steps run strictly in sequence, each guarded by mSuccess being false, so the first failing
     * step ends the chain. The order is item master, product group, country, state, city, dynamic
     * menu, distributor and salesman. Any exception that escapes a step's own handlers reaches the
     * outer catch, is logged and marks the run failed.
     */
    @Override
    protected String doInBackground(String... params) {
        try {
            // Logs the maximum heap size the runtime allows this process, under the tag onCreate.
            Runtime rt = Runtime.getRuntime();
            long maxMemory = rt.maxMemory();
            Log.v("onCreate", "maxMemory:" + Long.toString(maxMemory));
            // isImport true is handed to the listener from this worker thread, not from the UI
            // thread.
            isImport = true;
            callBackListener.callback(isImport);
            // Must exist before any step runs, because every paging insert method opens it to read
            // its table's local max timestamp.
            userDataController = new UserDataController(context);

            if (mSuccess == false) {

                if (mSuccess == false) {
                    // The progress bar moves in fixed jumps between steps, not in proportion to
                    // the rows downloaded.
                    progressBarImport.setProgress(4);

                    if (mSuccess == false) {
                        publishProgress("Party Importing....");


                        if (mSuccess == false) {
                            publishProgress("Item Importing....");

                            if (mSuccess == false) {
                                // The item master step uses ItemMaster as its local cursor but the
                                // server's Products maximum as its stop value.
                                mSuccess = insertDistributorAppItemTimestampWise();
                                publishProgress("Item Imported....");
                                progressBarImport.setProgress(76);

                                if (mSuccess == false) {
                                    progressBarImport.setProgress(80);
                                    publishProgress("ProductGroup Importing....");

                                    if (mSuccess == false) {
                                        // Product groups are fetched only when the item step left
                                        // mSuccess false.
                                        mSuccess = insertProductGroup();
                                        publishProgress("ProductGroup Imported....");
                                        progressBarImport.setProgress(83);

                                        if (mSuccess == false) {
                                            publishProgress("User Imported....");


                                            publishProgress("Item Template Importing....");

                                            if (mSuccess == false) {
                                                publishProgress("Item Template Imported....");
                                                publishProgress("Menu Importing....");

                                                if (mSuccess == false) {

                                                    // The Country Importing text is published after
                                                    // insertCountry has already returned, so the label
                                                    // trails the actual work.
                                                    mSuccess = insertCountry();

                                                    publishProgress("Country Importing....");


                                                    if (mSuccess == false) {
                                                        publishProgress("State Importing....");
                                                        // The state, city and menu blocks are siblings
                                                        // inside the same guard, so each one re-checks
                                                        // mSuccess before it runs.
                                                        mSuccess = insertState();
                                                    }

                                                    if (mSuccess == false) {
                                                        publishProgress("City Importing....");
                                                        // The city loop ends only when the server returns an
                                                        // empty array, when the device is offline, or when
                                                        // an exception occurs.
                                                        mSuccess = insertCityTimestampWise();
                                                    }

                                                    if (mSuccess == false) {
                                                        // getDynamicMenuData does no connectivity check of
                                                        // its own. A null response leaves mSuccess
                                                        // unchanged, so the distributor and salesman steps
                                                        // still run after a missing menu response.
                                                        mSuccess = getDynamicMenuData();
                                                        publishProgress("Menu Imported....");

                                                        if (mSuccess == false) {
                                                            if (mSuccess == false) {
                                                                // Distributors and then salesmen complete the chain;
                                                                // each of them uses its own server maximum timestamp
                                                                // to bound its paging loop.
                                                                mSuccess = insertDistributorTimeStampWise();
                                                                if (mSuccess == false) {
                                                                    mSuccess = insertSman();
                                                                }
                                                            }
                                                        }
                                                    }


                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }

                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Exportlog appends the message and the current date to /sdcard/ImportData.txt; a null
            // message appears as the text null.
            Exportlog(ex.getMessage());
            // Marks the run failed, so onPostExecute takes the error branch.
            mSuccess = true;
        }
        // The return value is not used by onPostExecute; the outcome is read from mSuccess
        // instead.
        return null;
    }

    /**
     * Looks up the progress bar, the status label and the import layout, then shows the layout. If
     * any id is missing, findViewById returns null and setVisibility throws here, which is caught
     * and logged. A null progress bar instead makes the first setProgress in doInBackground throw,
     * which fails the run through that method's catch.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            progressBarImport = (ProgressBar) activity.findViewById(R.id.progressBar1);
            importprogress = (TextView) activity.findViewById(R.id.textimport);
            importLayout = (LinearLayout) activity.findViewById(R.id.linearLayoutImport);
            importLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
            Exportlog(ex.getMessage());
        }
    }

    /**
     * Runs on the UI thread after doInBackground. It hides the import layout, then chooses between
     * the success dialog and an error message by reading mSuccess.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            isImport = false;
            importLayout.setVisibility(View.GONE);
            // false here means no step that ran reported a failure.
            if (mSuccess == false) {
                callBackListener.callback(isImport);
                // The SyncState file holds isSync and is separate from the MyPref file read in the
                // constructor. apply() saves in the background without blocking the UI thread.
                SharedPreferences preferences = context.getSharedPreferences("SyncState", Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor = preferences.edit();
                mEditor.putBoolean("isSync", true);
                mEditor.apply();

                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                // The dialog cannot be cancelled, so the only way out is Ok, which restarts the
                // app at UserPermission.
                alert.setCancelable(false);
                alert.setMessage("Data imported successfully, Press Ok");
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(context, UserPermission.class);
                        // CLEAR_TASK together with NEW_TASK discards the current task's back
                        // stack, so the importing screen cannot be returned to. NEW_TASK also lets
                        // startActivity work when context is not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                });
                alert.show();
            } else {
                isImport = false;
                callBackListener.callback(isImport);
                // Connectivity is checked again at this point, so a connection lost during the
                // import is reported as missing internet. Any other failure gets the generic
                // import-failed error.
                if (!connectionDetector.isConnectingToInternet()) {
                    exceptionData.setInternetExceptionData("You don't have internet connection.", "Information");
                } else {
                    exceptionData.setExceptionData("Data import failed.", "Error");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Exportlog(ex.getMessage());
        }
    }

    /**
     * Pages countries by timestamp. Each round reads the local max timestamp of MastCountry, asks
     * the server for rows after it, and inserts them, repeating until an empty array arrives. An
     * empty array sets mSuccess false. Being offline, or any exception, sets it true. There is no
     * server-maximum test here, so the loop ends only on one of those three outcomes.
     */
    public boolean insertCountry() {
        ArrayList<Country> datalist = null;
        CountryController contryController = new CountryController(context);

        Country country;

        JSONParser jsonParser = new JSONParser();
        datalist = new ArrayList<Country>();
        while (true) {
            userDataController.open();
            String maxTimestamp = String.valueOf(userDataController.getMaxTimeStamp("MastCountry"));
            userDataController.close();

            // A local value of 0 or 0.0 counts as an empty table, and -1 is sent as minDate in its
            // place.
            if (maxTimestamp.equals("0.0") || maxTimestamp.equals("0")) {
                maxTimestamp = "-1";
            }
            if (connectionDetector.isConnectingToInternet()) {
                try {
                    String importDataUrl = "http://" + server + "/And_Sync.asmx/xJSGetCountry_TimeStampWise?minDate=" + maxTimestamp + "";

                    String url = jsonParser.getJSONArray(importDataUrl);
                    JSONArray jsonArray = new JSONArray(url);


                    // A non-empty batch is inserted and the loop asks again with the new local
                    // maximum. An empty batch is the normal way out of this loop.
                    if (jsonArray.length() != 0) {
                        contryController.open();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            country = new Country();
                            country.setCreatedDate(jsonObject.getString("MS"));
                            // Rows from the web get a single-space sync id and an empty active
                            // flag; only MS, NM and Cid come from the response.
                            country.setSync_id(" ");
                            country.setDescription(jsonObject.getString("NM"));
                            country.setActive("");
                            country.setId(jsonObject.getString("Cid"));

                            datalist.add(country);
                        }
                        for (int i = 0; i < datalist.size(); i++) {
                            contryController.insertCountry(datalist.get(i));
                            System.err.println("wecode imop" + datalist.get(i).getId() + "\nDescription imo" + datalist.get(i).getDescription());
                        }
                        contryController.close();
                    } else {
                        mSuccess = false;
                        break;
                    }
                } catch (Exception e) {
                    // Covers a failure after the controller was opened, such as a JSON key missing
                    // partway through the batch, and ends the loop with mSuccess true.
                    contryController.close();
                    System.out.println(e);
                    mSuccess = true;
                    break;
                }
            } else {
                mSuccess = true;
                break;
            }
        }
        return mSuccess;
    }

    /**
     * Same paging loop as insertCountry, applied to MastCity. Each city is inserted straight from
     * the response with no intermediate list, taking Cid, NM, Did, MS and SId plus an empty last
     * argument.
     */
    public boolean insertCityTimestampWise() {
        CityController cityController = new CityController(context);

        String serverMaxTimeStamp;
        while (true) {
            userDataController.open();
            serverMaxTimeStamp = String.valueOf(userDataController.getMaxTimeStamp("MastCity"));
            userDataController.close();

            if (serverMaxTimeStamp.equals("0.0") || serverMaxTimeStamp.equals("0")) {
                serverMaxTimeStamp = "-1";
            }

            if (connectionDetector.isConnectingToInternet()) {
                JSONParser jsonParser = new JSONParser();
                try {
                    String importDataUrl = "http://" + server + "/And_Sync.asmx/xJSGetCities_TimeStampWise_new?minDate=" + serverMaxTimeStamp + "";
                    String url = jsonParser.getJSONArray(importDataUrl);
                    JSONArray jsonArray = new JSONArray(url);
                    if (jsonArray.length() != 0) {
                        cityController.open();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getJSONObject(i) is fetched again for each field. A missing key
                            // makes getString throw JSONException, which closes the controller and
                            // ends the loop with mSuccess true.
                            cityController.insertCity(jsonArray.getJSONObject(i).getString("Cid"), jsonArray.getJSONObject(i).getString("NM"),
                                    jsonArray.getJSONObject(i).getString("Did"), jsonArray.getJSONObject(i).getString("MS"),
                                    jsonArray.getJSONObject(i).getString("SId"), "");
                        }
                        cityController.close();
                    } else {
                        mSuccess = false;
                        break;
                    }
                } catch (Exception e) {
                    cityController.close();
                    System.out.println(e);
                    mSuccess = true;
                    break;
                }
            } else {
                mSuccess = true;
                break;
            }
        }

        return mSuccess;
    }

    /**
     * Same paging loop as insertCountry, applied to MastState. One parser is reused across rounds,
     * and each row passes NM, Sid, Rid and MS plus an empty last argument.
     */
    public boolean insertState() {
        StateController stateController = new StateController(context);

        String serverMaxTimeStamp;

        JSONParser jsonParser = new JSONParser();

        while (true) {
            userDataController.open();
            serverMaxTimeStamp = String.valueOf(userDataController.getMaxTimeStamp("MastState"));
            userDataController.close();

            // 0 and 0.0 both become -1 so that the first request asks from the start.
            if (serverMaxTimeStamp.equals("0.0") || serverMaxTimeStamp.equals("0")) {
                serverMaxTimeStamp = "-1";
            }

            if (connectionDetector.isConnectingToInternet()) {
                try {
                    String importDataUrl = "http://" + server + "/And_Sync.asmx/xJSGetStates_TimeStampWise_new?minDate=" + serverMaxTimeStamp + "";
                    String url = jsonParser.getJSONArray(importDataUrl);
                    JSONArray jsonArray = new JSONArray(url);
                    if (jsonArray.length() != 0) {
                        stateController.open();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            stateController.insertState(jsonArray.getJSONObject(i).getString("NM"),
                                    jsonArray.getJSONObject(i).getString("Sid"), jsonArray.getJSONObject(i).getString("Rid"),
                                    jsonArray.getJSONObject(i).getString("MS"), "");
                        }
                        stateController.close();
                    } else {
                        mSuccess = false;
                        break;
                    }
                } catch (Exception e) {
                    stateController.close();
                    System.out.println(e);
                    mSuccess = true;
                    break;
                }
            } else {
                mSuccess = true;
                break;
            }
        }
        return mSuccess;
    }

    /**
     * Salesman import in bounded rounds. The server's SalesPerson maximum is read once. Then each
     * round reads the local mastSalesPerson maximum, fetches rows after it for this user, and
     * inserts them. The loop stops on an empty batch, on being offline, on an error, or once the
     * local maximum read at the start of a round has reached the server maximum.
     */
    public boolean insertSman() {
        count = 1;
        JSONParser jsonParser = new JSONParser();
        smanController = new SmanController(context);

        String url, serverMaxTimeStamp;


        // A result of 0 (offline, request error, or a blank or null value) skips the loop
        // entirely. The method then returns mSuccess as getMaxTimestampFromServer left it: true
        // after offline or an error, unchanged after a blank value.
        long maxTimestampFromServer = getMaxTimestampFromServer("SalesPerson");

        if (maxTimestampFromServer != 0) {
            while (true) {
                userDataController.open();
                serverMaxTimeStamp = String.valueOf(userDataController.getMaxTimeStamp("mastSalesPerson"));
                userDataController.close();

                if (serverMaxTimeStamp.equals("0.0") || serverMaxTimeStamp.equals("0")) {
                    serverMaxTimeStamp = "-1";
                }
                if (connectionDetector.isConnectingToInternet()) {

                    try {
                        publishProgress("Salesman....Reading From Web");
                        // This endpoint filters by the cached salesman id passed as userId, along
                        // with minDate.
                        url = "http://" + server + "/And_Sync.asmx/xJSGetSrep?userId=" + conper + "&minDate=" + serverMaxTimeStamp + "";
                        String smanimport = jsonParser.getJSONArray(url);
                        JSONArray jsonArray = new JSONArray(smanimport);
                        if (jsonArray.length() != 0) {
                            smanController.open();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                smanController.insertSman(jsonArray.getJSONObject(i).getString("Smid"),
                                        jsonArray.getJSONObject(i).getString("Lvl"),
                                        jsonArray.getJSONObject(i).getString("Uid"),
                                        jsonArray.getJSONObject(i).getString("Smnm"),
                                        jsonArray.getJSONObject(i).getString("MS"));
                                // The same count keeps rising across rounds, so the text shows the
                                // running total of salesmen stored in this call.
                                publishProgress("Salesman Downloading...." + count++);
                            }
                            smanController.close();
                        } else {
                            mSuccess = false;
                            break;
                        }
                    } catch (Exception e) {
                        smanController.close();
                        System.out.println(e);
                        mSuccess = true;
                        break;
                    }
                } else {
                    mSuccess = true;
                    break;
                }

                // The test uses the local maximum read at the start of this round, before its rows
                // were stored. Example with server max 900 and an empty table: round one sends -1,
                // stores rows up to 900, and -1 >= 900 fails. Round two reads 900 and sends
                // minDate=900; it either gets an empty array and breaks, or stores rows and then
                // 900 >= 900 breaks.
                if (Long.parseLong(serverMaxTimeStamp) >= maxTimestampFromServer) {
                    try {
                        // Waits 2 milliseconds and leaves the loop; an interrupt during the sleep
                        // is logged and also leaves the loop.
                        Thread.sleep(2);
                        break;
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        Exportlog(ex.getMessage());
                        break;
                    }
                }

            }
        }
        return mSuccess;
    }

    /**
     * Party types are paged like the other tables, but this loop has no server-maximum stop test.
     * Once the server maximum is non-zero, rounds continue until an empty array arrives, the
     * device goes offline, or an exception occurs.
     */
    public boolean insertPartyType() {

        count = 1;
        PartyType partyType;
        String qrary, serverMaxTimeStamp;
        JSONParser jsonParser = new JSONParser();
        partyTypeController = new PartyTypeController(context);

        ArrayList<PartyType> dataList = new ArrayList<>();

        // A server value of 0 for partytype skips the download and returns mSuccess unchanged, or
        // true if the timestamp request itself failed.
        long maxTimestampFromServer = getMaxTimestampFromServer("partytype");

        if (maxTimestampFromServer != 0) {
            while (true) {

                userDataController.open();
                serverMaxTimeStamp = String.valueOf(userDataController.getMaxTimeStamp("Partytypemast"));
                userDataController.close();


                if (serverMaxTimeStamp.equals("0.0") || serverMaxTimeStamp.equals("0")) {
                    serverMaxTimeStamp = "-1";
                }

                if (connectionDetector.isConnectingToInternet()) {

                    try {
                        publishProgress("PartyType.... Reading From Web");

                        qrary = "http://" + server + "/And_Sync.asmx/xJSGetPartyType?minDate=" + serverMaxTimeStamp + "";
                        String urrlresponce = jsonParser.getJSONArray(qrary);
                        JSONArray jsonArray = new JSONArray(urrlresponce);
                        if (jsonArray.length() != 0) {
                            partyTypeController.open();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                partyType = new PartyType();
                                // The created date is first set to a blank and then overwritten by
                                // MS three lines below, so the stored value is the server
                                // timestamp.
                                partyType.setCreatedDate(" ");
                                partyType.setId(jsonObject.getString("Id"));
                                partyType.setName(jsonObject.getString("Nm"));
                                partyType.setCreatedDate(jsonObject.getString("MS"));

                                dataList.add(partyType);
                            }
                            for (int i = 0; i < dataList.size(); i++) {
                                // Party-type rows are written through
                                // PartyTypeController.insertArea, one call per parsed row, each
                                // followed by a progress line.
                                partyTypeController.insertArea(dataList.get(i));
                                publishProgress("PartyType Downloading...." + count++);
                            }

                            partyTypeController.close();
                        } else {
                            mSuccess = false;
                            break;
                        }
                    } catch (Exception e) {
                        partyTypeController.close();
                        System.out.println(e);
                        mSuccess = true;
                        break;
                    }
                } else {
                    mSuccess = true;
                    break;
                }
            }
        }
        return mSuccess;
    }

    /**
     * Fetches this device's user details by PDA id with minDate=0, so the full record set is
     * requested every time, and stores the DSR allowed-days value. Offline or any exception sets
     * mSuccess true; an empty response sets it false.
     */
    public boolean insertUser() {
        DeviceInfoController deviceInfoController = new DeviceInfoController(context);
        // This local controller shadows the field of the same name, so the method does not depend
        // on doInBackground having created userDataController.
        UserDataController userDataController = new UserDataController(context);
        JSONParser jsonParser;
        int getDsrAllowDays = 0;


        deviceInfoController.open();
        // The PDA id is read from the device-info table and sent as a query parameter without
        // further checks.
        String PDA_Id = deviceInfoController.getpdaId();
        deviceInfoController.close();


        jsonParser = new JSONParser();

        if (connectionDetector.isConnectingToInternet()) {
            try {
                String url = "http://" + server + "/And_Sync.asmx/JSGetUserDetailByPDAId?PDA_Id=" + PDA_Id + "&minDate=0";
                String urrlresponce = jsonParser.getJSONArray(url);
                JSONArray jsonArray = new JSONArray(urrlresponce);

                // A Y success entry is logged for this endpoint as soon as the response parses,
                // before the rows are examined.
                new DbCon(context).insertExportImportLogData(conper, "", "JSGetUserDetailByPDAId", "Y");

                if (jsonArray.length() == 0) {
                    mSuccess = false;
                } else {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // With several rows only the last value is kept. An empty string becomes
                        // 0; any other non-numeric text makes parseInt throw, which marks the step
                        // failed and logs the message.
                        getDsrAllowDays = Integer.parseInt(jsonObject.getString("DSRAllowDays").equals("") ? "0" : jsonObject.getString("DSRAllowDays"));
                    }
                    userDataController.open();
                    userDataController.updateDsrAllowDaysValue(getDsrAllowDays);
                    userDataController.close();

                }
            } catch (Exception e) {
                userDataController.close();
                System.out.println(e);
                mSuccess = true;
                // The failure entry in the export-import log carries the exception message,
                // whereas the success path writes Y.
                new DbCon(context).insertExportImportLogData(conper, "", "JSGetUserDetailByPDAId", e.getMessage());
            }

        } else {
            mSuccess = true;
        }
        return mSuccess;
    }

    /**
     * Does no work and reports the current value of mSuccess.
     */
    public boolean insertUserArea() {
        return mSuccess;
    }

    /**
     * Product-group import in bounded rounds, with MastProdGroup as the local cursor and the
     * server's ProGroup maximum as the stop value. Each row stores Nm, Id, MS, segmentid and
     * segmentname. The loop stops on an empty batch, offline, an error, or once the local maximum
     * read at the start of the round has reached the server value.
     */
    public boolean insertProductGroup() {
        count = 1;
        JSONParser jsonParser = new JSONParser();
        productGroupController = new ProductGroupController(context);

        String url, serverMaxTimeStamp;


        long maxTimestampFromServer = getMaxTimestampFromServer("ProGroup");

        if (maxTimestampFromServer != 0) {
            while (true) {
                userDataController.open();
                serverMaxTimeStamp = String.valueOf(userDataController.getMaxTimeStamp("MastProdGroup"));
                userDataController.close();

                if (serverMaxTimeStamp.equals("0.0") || serverMaxTimeStamp.equals("0")) {
                    // A missing local timestamp is sent as -1, so the first round requests the
                    // whole group list.
                    serverMaxTimeStamp = "-1";
                }
                if (connectionDetector.isConnectingToInternet()) {
                    try {
                        publishProgress("ProductGroup....Reading From Web");

                        url = "http://" + server + "/And_Sync.asmx/DistributorApp_ProductGroup?minDate=" + serverMaxTimeStamp + "";
                        String urrlresponce = jsonParser.getJSONArray(url);
                        JSONArray jsonArray = new JSONArray(urrlresponce);
                        if (jsonArray.length() != 0) {

                            Log.i("ProducGroup", "http://" + server + "/And_Sync.asmx/xJSGetProductGroup?minDate=" + serverMaxTimeStamp + "-" + jsonArray.length());
                            productGroupController.open();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                productGroupController.insertProductGroup(jsonArray.getJSONObject(i).getString("Nm"),
                                        jsonArray.getJSONObject(i).getString("Id"),
                                        jsonArray.getJSONObject(i).getString("MS"),
                                        jsonArray.getJSONObject(i).getString("segmentid"),
                                        jsonArray.getJSONObject(i).getString("segmentname"));
                                publishProgress("ProductGroup Downloading...." + count++);
                            }
                            productGroupController.close();
                        } else {
                            mSuccess = false;
                            break;
                        }
                    } catch (Exception e) {
                        productGroupController.close();
                        e.printStackTrace();
                        // Unlike most other steps, this failure is also appended to
                        // /sdcard/ImportData.txt through Exportlog.
                        Exportlog(e.getMessage());
                        mSuccess = true;
                        break;
                    }
                } else {
                    mSuccess = true;
                    break;
                }

                // Example: server max 300 with groups already stored up to 300 gives local 300, so
                // one more request is made and then 300 >= 300 ends the loop.
                if (Long.parseLong(serverMaxTimeStamp) >= maxTimestampFromServer) {
                    try {
                        Thread.sleep(2);
                        break;
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        Exportlog(ex.getMessage());
                        break;
                    }
                }

            }
        }
        return mSuccess;
    }

    /**
     * Item import in bounded rounds against MastProduct, using the ConPer_Id-filtered product
     * endpoint and the server's Products maximum. Fifteen response fields are passed positionally
     * to insertItem, so their order must match that method's parameters.
     */
    public boolean insertItemTimestampWise() {
        count = 1;
        JSONParser jsonParser = new JSONParser();
        itemController = new ItemController(context);

        String url = "", serverMaxTimeStamp = "";

        long maxTimestampFromServer = getMaxTimestampFromServer("Products");

        if (maxTimestampFromServer != 0) {
            while (true) {
                userDataController.open();
                serverMaxTimeStamp = String.valueOf(userDataController.getMaxTimeStamp("MastProduct"));
                userDataController.close();

                if (serverMaxTimeStamp.equals("0.0") || serverMaxTimeStamp.equals("0")) {
                    serverMaxTimeStamp = "-1";
                }
                if (connectionDetector.isConnectingToInternet()) {
                    try {
                        publishProgress("Item....Reading From Web");

                        // The cached salesman id filters the products returned for this user.
                        url = "http://" + server + "/And_Sync.asmx/xJSGetProducts_TimeStampWise?ConPer_Id=" + conper + "&minDate=" + serverMaxTimeStamp + "";
                        String urrlresponce = jsonParser.getJSONArray(url);
                        JSONArray jsonArray = new JSONArray(urrlresponce);
                        if (jsonArray.length() != 0) {

                            itemController.open();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                itemController.insertItem(jsonArray.getJSONObject(i).getString("SyncId"), jsonArray.getJSONObject(i).getString("Clid"),jsonArray.getJSONObject(i).getString("Uid"),
                                        jsonArray.getJSONObject(i).getString("DM"),jsonArray.getJSONObject(i).getString("DP"),jsonArray.getJSONObject(i).getString("Itid"),
                                        jsonArray.getJSONObject(i).getString("Itnm"),jsonArray.getJSONObject(i).getString("Itcd"),jsonArray.getJSONObject(i).getString("MRP"),
                                        jsonArray.getJSONObject(i).getString("Pg"),jsonArray.getJSONObject(i).getString("RP"),jsonArray.getJSONObject(i).getString("SegId"),
                                        jsonArray.getJSONObject(i).getString("StdPk"),jsonArray.getJSONObject(i).getString("Unit"),jsonArray.getJSONObject(i).getString("MS"));
                                publishProgress("Item Downloading...." + count++);
                            }
                            itemController.close();
                        } else {
                            mSuccess = false;
                            break;
                        }
                    } catch (Exception e) {
                        itemController.close();
                        System.out.println(e);
                        mSuccess = true;
                        break;
                    }
                } else {
                    mSuccess = true;
                    break;
                }

                if (Long.parseLong(serverMaxTimeStamp) >= maxTimestampFromServer) {
                    try {
                        Thread.sleep(2);
                        break;
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        Exportlog(ex.getMessage());
                        break;
                    }
                }

            }
        }
        return mSuccess;
    }

    /**
     * Item-master import in bounded rounds. The cursor comes from the local ItemMaster maximum,
     * while the stop value is the server's Products maximum, the same figure
     * insertItemTimestampWise uses. Each row is mapped from the response names into column names
     * and written with insertItemMaster.
     */
    public boolean insertDistributorAppItemTimestampWise() {
        count = 1;
        JSONParser jsonParser = new JSONParser();
        itemController = new ItemController(context);

        String url = "", serverMaxTimeStamp = "";

        long maxTimestampFromServer = getMaxTimestampFromServer("Products");

        if (maxTimestampFromServer != 0) {
            while (true) {
                userDataController.open();
                // The cursor table here is ItemMaster, not MastProduct, so the two item imports
                // keep separate progress.
                serverMaxTimeStamp = String.valueOf(userDataController.getMaxTimeStamp("ItemMaster"));
                userDataController.close();

                if (serverMaxTimeStamp.equals("0.0") || serverMaxTimeStamp.equals("0")) {
                    serverMaxTimeStamp = "-1";
                }

                if (connectionDetector.isConnectingToInternet()) {
                    try {
                        publishProgress("Item....Reading From Web");
                        // This endpoint takes only minDate and is not filtered by salesman.
                        url = "http://" + server + "/And_Sync.asmx/DistributorApp_GetProducts?minDate=" + serverMaxTimeStamp + "";

                        String urrlresponce = jsonParser.getJSONArray(url);
                        JSONArray jsonArray = new JSONArray(urrlresponce);
                        if (jsonArray.length() != 0) {

                            itemController.open();
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Response keys differ from column names: itemid, itemname,
                                // productgroupid, productgroupname, SegmentId, segmentname and
                                // milisecond are renamed in the ContentValues below.
                                String itemId, itemName, Unit, StdPkg, MRP, productGroupId, productGroupName, productsegmentId, productsegmentName, Time_Stamp;

                                itemId = jsonObject.getString("itemid");
                                itemName = jsonObject.getString("itemname");
                                Unit = jsonObject.getString("Unit");
                                StdPkg = jsonObject.getString("StdPk");
                                MRP = jsonObject.getString("MRP");
                                productGroupId = jsonObject.getString("productgroupid");
                                productGroupName = jsonObject.getString("productgroupname");
                                productsegmentId = jsonObject.getString("SegmentId");
                                productsegmentName = jsonObject.getString("segmentname");
                                Time_Stamp = jsonObject.getString("milisecond");

                                ContentValues cv = new ContentValues();
                                cv.put("ItemId", itemId);
                                cv.put("ItemName", itemName);
                                // The MRP field from the response is stored in the ItemRate
                                // column.
                                cv.put("ItemRate", MRP);
                                cv.put("StdPkg", StdPkg);
                                cv.put("Unit", Unit);
                                cv.put("PrdGrpId", productGroupId);
                                cv.put("PrdGrpName", productGroupName);
                                cv.put("PrdSegId", productsegmentId);
                                cv.put("PrdSegName", productsegmentName);
                                // The milisecond value is stored as TimeStamp for each item row.
                                cv.put("TimeStamp", Time_Stamp);

                                // The item id is passed alongside the values; how a repeated id is
                                // handled is decided inside insertItemMaster.
                                itemController.insertItemMaster(cv, itemId);

                                publishProgress("Item Downloading...." + count++);
                            }
                            itemController.close();
                        } else {
                            mSuccess = false;
                            break;
                        }
                    } catch (Exception e) {
                        itemController.close();
                        System.out.println(e);
                        mSuccess = true;
                        break;
                    }
                } else {
                    mSuccess = true;
                    break;
                }

                if (Long.parseLong(serverMaxTimeStamp) >= maxTimestampFromServer) {
                    try {
                        Thread.sleep(2);
                        break;
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        Exportlog(ex.getMessage());
                        break;
                    }
                }

            }
        }
        return mSuccess;
    }

    /**
     * Distributor import in bounded rounds. The cursor is the local mastDristributor maximum and
     * the stop value is the server's Distributors maximum. Each row passes twenty-three response
     * fields positionally to insertDistributor, so their order must match that method's
     * parameters.
     */
    public boolean insertDistributorTimeStampWise() {
        count = 1;
        JSONParser jsonParser = new JSONParser();
        distributorController = new DistributorController(context);

        String url = "", serverMaxTimeStamp = "";

        long maxTimestampFromServer = getMaxTimestampFromServer("Distributors");

        if (maxTimestampFromServer != 0) {
            while (true) {
                userDataController.open();
                serverMaxTimeStamp = String.valueOf(userDataController.getMaxTimeStamp("mastDristributor"));
                userDataController.close();

                if (serverMaxTimeStamp.equals("0.0") || serverMaxTimeStamp.equals("0")) {
                    serverMaxTimeStamp = "-1";
                }

                if (connectionDetector.isConnectingToInternet()) {

                    try {
                        publishProgress("Distributor....Reading From Web");
                        // The salesman id is read from SavedPreferences again here instead of
                        // using the cached conper, so a change saved after construction is picked
                        // up.
                        url = "http://" + server + "/And_Sync.asmx/MarkettingApp_GetDistributors?ConPer_Id=" + savedPreferences.savedSmid() + "&minDate=" + serverMaxTimeStamp + "";
                        String urrlresponce = jsonParser.getJSONArray(url);
                        JSONArray jsonArray = new JSONArray(urrlresponce);
                        if (jsonArray.length() != 0) {

                            distributorController.open();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                distributorController.insertDistributor(jsonArray.getJSONObject(i).getString("Pid"), jsonArray.getJSONObject(i).getString("Pnm"),
                                        jsonArray.getJSONObject(i).getString("Add1"), jsonArray.getJSONObject(i).getString("Add2"),
                                        jsonArray.getJSONObject(i).getString("Pin"), jsonArray.getJSONObject(i).getString("Aid"),
                                        jsonArray.getJSONObject(i).getString("Em"), jsonArray.getJSONObject(i).getString("Mo"),
                                        jsonArray.getJSONObject(i).getString("Indid"), jsonArray.getJSONObject(i).getString("Rmk"),
                                        jsonArray.getJSONObject(i).getString("SyncId"), jsonArray.getJSONObject(i).getString("Ctp"),
                                        jsonArray.getJSONObject(i).getString("CSTNo"), jsonArray.getJSONObject(i).getString("Vattin"),
                                        jsonArray.getJSONObject(i).getString("SrTx"), jsonArray.getJSONObject(i).getString("Panno"),
                                        jsonArray.getJSONObject(i).getString("Cid"), jsonArray.getJSONObject(i).getString("Crlmt"),
                                        jsonArray.getJSONObject(i).getString("OS"), jsonArray.getJSONObject(i).getString("Ph"),
                                        jsonArray.getJSONObject(i).getString("Opor"), jsonArray.getJSONObject(i).getString("Crd"),
                                        jsonArray.getJSONObject(i).getString("MS"));

                                publishProgress("Distributor Downloading...." + count++);
                            }

                            distributorController.close();
                        } else {
                            mSuccess = false;
                            break;
                        }
                    } catch (Exception e) {
                        distributorController.close();
                        System.out.println(e);
                        mSuccess = true;
                        break;
                    }
                } else {
                    mSuccess = true;
                    break;
                }

                // Stops once the local maximum read before this round has reached the server
                // maximum; an empty batch stops one round sooner.
                if (Long.parseLong(serverMaxTimeStamp) >= maxTimestampFromServer) {
                    try {
                        Thread.sleep(2);
                        break;
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        Exportlog(ex.getMessage());
                        break;
                    }
                }

            }
        }
        return mSuccess;
    }

    /**
     * Appends one line (the text, a space and a newline) to /sdcard/areadata.csv, creating the
     * file first if it does not exist. IOExceptions are printed and passed on to Exportlog rather
     * than thrown.
     */
    public void writeLog(String task) {
        try {
            myFile = new File("/sdcard/areadata.csv");
            if (!myFile.exists()) {
                myFile.createNewFile();
            }
            // The true argument opens the file in append mode, so earlier lines are kept.
            fOut = new FileOutputStream(myFile, true);
            myOutWriter = new OutputStreamWriter(fOut);

            myOutWriter.append((task) + " " + "\n");
            myOutWriter.close();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            Exportlog(e.getMessage());
        }
    }

    /**
     * Asks the server for the newest timestamp of one master table for this salesman. It returns 0
     * when offline, on a request or parse failure, or when the value is blank or the text null; in
     * the first two cases it also sets mSuccess true. Callers treat 0 as a reason to skip their
     * loop.
     */
    long getMaxTimestampFromServer(String table) {
        long maxTimeStamp = 0;
        JSONParser jsonParser = new JSONParser();
        if (connectionDetector.isConnectingToInternet()) {
            try {
                // The table name is trimmed before it goes into the master parameter.
                String wsURL = "http://" + server + "/And_Sync.asmx/MarkettingApp_GetMaxTimeStamp?master=" + table.trim() + "&ConPer_Id=" + savedPreferences.savedSmid();
                JSONArray jsonArray = new JSONArray(jsonParser.getJSONArray(wsURL));
                Log.i("ServerMaxTime", "http://" + server + "/And_Sync.asmx/GetMaxTimeStamp?master=" + table.trim() + "&ConPer_Id=" + conper);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // A blank value, a null, or the text null all become 0. With several rows
                        // the last one parsed wins. A non-numeric value throws inside this inner
                        // try, sets mSuccess true and keeps the value from the previous row.
                        maxTimeStamp = Long.parseLong(((jsonArray.getJSONObject(i).getString("MaxTmStmp") == null) ||
                                (jsonArray.getJSONObject(i).getString("MaxTmStmp").equals("")) ||
                                (jsonArray.getJSONObject(i).getString("MaxTmStmp").equalsIgnoreCase("null"))) ?
                                "0" : jsonArray.getJSONObject(i).getString("MaxTmStmp"));
                    } catch (Exception e) {
                        System.out.println(e);
                        mSuccess = true;
                    }
                }
            } catch (Exception e) {
                System.out.println(e);
                mSuccess = true;
            }
        } else {
            // Offline leaves the result at 0 and marks the step failed, so the caller skips its
            // loop and returns true.
            mSuccess = true;

        }
        return maxTimeStamp;
    }

    /**
     * Party import in bounded rounds, with the local mastParty maximum as cursor and the server's
     * Party maximum as the stop value. Before each insert it checks whether the party's mobile
     * number is already held by another party. On such a clash it posts a notification and returns
     * without inserting that row or any later ones.
     */
    public boolean insertPartyTimestampWise() {
        count = 1;
        partycontroller = new PartyController(context);
        JSONParser jsonParser = new JSONParser();
        String url = "", serverMaxTimeStamp = "";
        long maxTimestampFromServer = 0;

        maxTimestampFromServer = getMaxTimestampFromServer("Party");

        if (maxTimestampFromServer != 0) {
            boolean isFlag = false;
            while (true) {

                userDataController.open();
                serverMaxTimeStamp = String.valueOf(userDataController.getMaxTimeStamp("mastParty"));
                userDataController.close();

                if (serverMaxTimeStamp.equals("0.0") || serverMaxTimeStamp.equals("0")) {
                    serverMaxTimeStamp = "-1";
                }

                if (connectionDetector.isConnectingToInternet()) {
                    try {

                        publishProgress("Party....Reading From Web");
                        url = "http://" + server + "/And_Sync.asmx/xJSGetParties_TimeStampWiseLatLongAdd?ConPer_Id=" + conper + "&minDate=" + serverMaxTimeStamp + "";

                        // There is no empty-array break here. An empty response runs no inserts,
                        // and the loop then ends through the timestamp test or through the
                        // duplicate-mobile return.
                        JSONArray partyjson = new JSONArray(jsonParser.getJSONArray(url));
                        partycontroller.open();
                        for (int i = 0; i < partyjson.length(); i++) {

                            // Stop importing when a party's mobile number is already used by another party
                            isFlag = partycontroller.isPartyExist(partyjson.getJSONObject(i).getString("M"), partyjson.getJSONObject(i).getString("ID"));
                            // isPartyExist receives the mobile number M and the party id ID. When
                            // it reports true, rows earlier in this batch stay stored, while this
                            // row and the rest of the batch are skipped.
                            if (isFlag) {
                                sendMobileNotification("Mobile number exist for " + partyjson.getJSONObject(i).getString("Nm") + " while importing from web.");
                                break;
                            }
                            // Thirty-three response fields are passed positionally, with a literal
                            // false placed between CreatedBy and androidid; their order must match
                            // insertPartyFromWeb's parameters.
                            partycontroller.insertPartyFromWeb(partyjson.getJSONObject(i).getString("At"), partyjson.getJSONObject(i).getString("Ad1"),
                                    partyjson.getJSONObject(i).getString("Ad2"), partyjson.getJSONObject(i).getString("Ad"),
                                    partyjson.getJSONObject(i).getString("Bd"), partyjson.getJSONObject(i).getString("Bdt"),
                                    partyjson.getJSONObject(i).getString("Bby"), partyjson.getJSONObject(i).getString("Brzn"),
                                    partyjson.getJSONObject(i).getString("Ct"), partyjson.getJSONObject(i).getString("Cp"),
                                    partyjson.getJSONObject(i).getString("CST"), partyjson.getJSONObject(i).getString("DsId"),
                                    partyjson.getJSONObject(i).getString("DA"), partyjson.getJSONObject(i).getString("DB"),
                                    partyjson.getJSONObject(i).getString("E"), partyjson.getJSONObject(i).getString("Ind"),
                                    partyjson.getJSONObject(i).getString("M"), partyjson.getJSONObject(i).getString("PAN"),
                                    partyjson.getJSONObject(i).getString("ID"), partyjson.getJSONObject(i).getString("Nm"),
                                    partyjson.getJSONObject(i).getString("PCd"), partyjson.getJSONObject(i).getString("Pi"),
                                    partyjson.getJSONObject(i).getString("Pl"), partyjson.getJSONObject(i).getString("R"),
                                    partyjson.getJSONObject(i).getString("STNo"), partyjson.getJSONObject(i).getString("VTn"),
                                    partyjson.getJSONObject(i).getString("blk"), partyjson.getJSONObject(i).getString("MS"),
                                    partyjson.getJSONObject(i).getString("CreatedBy"), false, partyjson.getJSONObject(i).getString("androidid"), partyjson.getJSONObject(i).getString("Latitude"),
                                    partyjson.getJSONObject(i).getString("Longitude"), partyjson.getJSONObject(i).getString("LatlngTime"));

                            publishProgress("Party Downloading...." + count++);
                        }
                        // The controller is closed after the inner loop, whether it finished or
                        // stopped on a duplicate, before the method returns.
                        partycontroller.close();

                    } catch (Exception e) {
                        partycontroller.close();
                        System.out.println(e);
                        mSuccess = true;
                        break;
                    }
                } else {
                    mSuccess = true;
                    break;
                }
                // Returns straight after a duplicate, skipping the timestamp test. mSuccess is not
                // changed by the clash, so the method reports the state it already had.
                if (isFlag) {
                    return mSuccess;
                }

                if (Long.parseLong(serverMaxTimeStamp) >= maxTimestampFromServer) {
                    try {
                        Thread.sleep(2);
                        break;
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        Exportlog(ex.getMessage());
                        break;
                    }
                }
            }
        }

        return mSuccess;
    }

    /**
     * Posts a status-bar notification with the message as expanded text and ticker. Tapping it
     * opens UserPermission, and the default notification sound plays. A marker line is first
     * appended to /sdcard/areadata.csv through writeLog.
     */
    private void sendMobileNotification(String message) {
        writeLog("/*******************  Notification    **********************/");
        long When = System.currentTimeMillis() / 1000;

        Intent i = new Intent(context, UserPermission.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_ONE_SHOT makes the pending intent usable only once.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_ONE_SHOT);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificBuilder = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setTicker(message)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(contentIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 1 means a later notification replaces one that is still showing.
        notificationManager.notify(1, notificBuilder.build());
    }

    /**
     * Item-template import in bounded rounds. The cursor is the local History maximum and the stop
     * value is the server's IT maximum. Each row stores PartyId, an empty second value, ItemId and
     * Dt. There is no empty-array break, so rounds end through the timestamp test, offline, or an
     * error.
     */
    public boolean insertItemTemplate() {

        count = 1;
        JSONParser jsonParser = new JSONParser();
        historyController = new HistoryController(context);
        String url = "";

        long itemTemplateTimeStampFromServer = getMaxTimestampFromServer("IT");

        if (itemTemplateTimeStampFromServer != 0) {
            while (true) {

                userDataController.open();
                String maxTimestamp = String.valueOf(userDataController.getMaxTimeStamp("History"));
                userDataController.close();

                if (maxTimestamp.equals("0.0") || maxTimestamp.equals("0")) {
                    maxTimestamp = "-1";
                }

                if (connectionDetector.isConnectingToInternet()) {
                    try {

                        publishProgress("Item Template....Reading From Web");
                        // The cached salesman id is sent as ConPer_Id, with the History maximum as
                        // minDate.
                        url = "http://" + server + "/And_Sync.asmx/xJSGetOrderTemplate?ConPer_Id=" + conper + "&minDate=" + maxTimestamp + "";
                        String urrlresponce = jsonParser.getJSONArray(url);
                        JSONArray jsonArray = new JSONArray(urrlresponce);

                        historyController.open();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            historyController.insertHistoryFromWeb(jsonArray.getJSONObject(i).getString("PartyId"), "",
                                    jsonArray.getJSONObject(i).getString("ItemId"), jsonArray.getJSONObject(i).getString("Dt"));

                            publishProgress("Item Template...." + count++);
                        }
                        historyController.close();

                    } catch (Exception e) {
                        historyController.close();
                        e.printStackTrace();
                        Exportlog(e.getMessage());
                        mSuccess = true;
                        break;
                    }
                } else {
                    mSuccess = true;
                    break;
                }

                // Example: server IT maximum 50 and local History empty: the first round sends -1,
                // and -1 >= 50 fails. The next round reads the stored maximum and stops once that
                // value is at least 50.
                if (Long.parseLong(maxTimestamp) >= itemTemplateTimeStampFromServer) {
                    try {
                        Thread.sleep(2);
                        break;
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        Exportlog(ex.getMessage());
                        break;
                    }
                }
            }
        }
        return mSuccess;
    }

    /**
     * Downloads this salesman's document-number counters and writes one Enviro row per response
     * row. Each row takes the timestamp of the first existing Enviro row, or 0 if there is none.
     * An empty response still writes one row with every counter at 0. Offline or an exception sets
     * mSuccess true.
     */
    public boolean insertEnviro() {

        ArrayList<Enviro> envirolList = new ArrayList<Enviro>();
        String url = "";

        JSONParser jsonParser = new JSONParser();
        try {
            enviroController.open();
            // Existing rows are read first so that their timestamp can be carried over. If the
            // read fails, the error is printed and the empty list remains, which selects timestamp
            // 0.
            envirolList = enviroController.getEnviroList();
            enviroController.close();
        } catch (Exception ex) {
            System.out.println(ex);
        }

        if (connectionDetector.isConnectingToInternet()) {
            try {
                url = "http://" + server + "/And_Sync.asmx/xJSGetAndroidEnviro?SMID=" + conper + "";

                String urrlresponce = jsonParser.getJSONArray(url);
                JSONArray jsonArray = new JSONArray(urrlresponce);

                // A Y entry is logged as soon as the response parses, before any rows are written.
                new DbCon(context).insertExportImportLogData(conper, "", "xJSGetAndroidEnviro", "Y");


                if (jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Enviro enviro = new Enviro();
                        // Every row is stamped with the cached salesman id rather than a value
                        // from the response.
                        enviro.setSrep_code(conper);

                        enviro.setOrder_no(jsonObject.getString("AOrdNo"));
                        enviro.setPorder_no(jsonObject.getString("APOrdNo"));
                        enviro.setPorder1_no(jsonObject.getString("APOrd1No"));
                        enviro.setParty_no(jsonObject.getString("APtyNo"));
                        enviro.setDemo_no(jsonObject.getString("ADemoNo"));
                        enviro.setDiscussionNo(jsonObject.getString("ADiscNo"));
                        enviro.setDistCollectionNo(jsonObject.getString("ADisColNo"));
                        enviro.setFailed_No(jsonObject.getString("AFVNo"));
                        enviro.setReciep_no(jsonObject.getString("APtyColNo"));
                        enviro.setCompt_no(jsonObject.getString("ACmpNo"));
                        enviro.setVisit_no(jsonObject.getString("AVisNo"));
                        // Leave and beat counters are set to 0 in this branch instead of being
                        // read from the response.
                        enviro.setLeave_no("0");
                        enviro.setBeatNo("0");
                        enviro.setOrder1_no(jsonObject.getString("AOrd1No"));
                        enviro.setDistStockNo(jsonObject.getString("AdistStockno"));
                        enviro.setSalesReturnNo(jsonObject.getString("A_SalesReturn_no"));
                        enviro.setSalesReturn1No(jsonObject.getString("A_SalesReturn1_no"));

                        // Every row written gets the first existing row's timestamp, which keeps
                        // the value deleteData reads back through getMaxTimeStamp("Enviro").
                        if ((envirolList != null && envirolList.size() > 0)) {
                            enviroController.open();
                            enviro.setTimeStamp(envirolList.get(0).getTimeStamp());
                            enviroController.insertEnviro(enviro);
                            enviroController.close();
                        } else {
                            enviroController.open();
                            enviro.setTimeStamp("0");
                            enviroController.insertEnviro(enviro);
                            enviroController.close();
                        }
                    }
                } else {
                    // An empty response still writes one row for this salesman, so later code
                    // finds Enviro data with counters starting from 0.
                    Enviro enviro = new Enviro();
                    enviro.setSrep_code(conper);
                    enviro.setOrder_no("0");
                    enviro.setPorder_no("0");
                    enviro.setPorder1_no("0");
                    enviro.setParty_no("0");
                    enviro.setDemo_no("0");
                    enviro.setDiscussionNo("0");
                    enviro.setDistCollectionNo("0");
                    enviro.setFailed_No("0");
                    enviro.setReciep_no("0");
                    enviro.setCompt_no("0");
                    enviro.setVisit_no("0");
                    enviro.setLeave_no("0");
                    enviro.setBeatNo("0");
                    enviro.setOrder1_no("0");
                    enviro.setDistStockNo("0");
                    if ((envirolList != null && envirolList.size() > 0)) {
                        enviroController.open();
                        enviro.setTimeStamp(envirolList.get(0).getTimeStamp());
                        enviroController.insertEnviro(enviro);
                        enviroController.close();
                    } else {
                        enviroController.open();
                        enviro.setTimeStamp("0");
                        enviroController.insertEnviro(enviro);
                        enviroController.close();
                    }
                }
            } catch (Exception e) {
                System.out.println(e);
                mSuccess = true;
                new DbCon(context).insertExportImportLogData(conper, "", "xJSGetAndroidEnviro", e.getMessage());
            }
        } else {
            mSuccess = true;
        }
        return mSuccess;
    }

    /**
     * Downloads app-wide settings, replaces the stored settings table with them, and copies the
     * form-field flags into the DYNAMIC_FORM_FIELDS_INFO preferences. It then loads the first
     * stored row into static Constant fields and stores the party caption under RETAILER_NAME.
     * Returns true on failure, following the same convention as mSuccess, but it never touches
     * mSuccess itself.
     */
    public boolean InsertAppEnviroData() {

        // Starts true and is replaced by importFailed only after the stored settings load. If the
        // table is empty or cannot be read, the method reports failure even when the download
        // itself worked.
        boolean result = true;
        count = 1;

        // This local preferences object shadows the MyPref field and points at a different file.
        SharedPreferences preferences = context.getSharedPreferences("DYNAMIC_FORM_FIELDS_INFO", Context.MODE_PRIVATE);
        ArrayList<AppEnviroData> datalist = new ArrayList<AppEnviroData>();
        String url = "";
        JSONParser jsonParser = new JSONParser();
        String partyCaption = null;
        boolean importFailed;

        if (connectionDetector.isConnectingToInternet()) {
            try {
                url = "http://" + server + "/And_Sync.asmx/JSGetEnviroSetting";
                String urrlresponce = jsonParser.getJSONArray(url);
                JSONArray jsonArray = new JSONArray(urrlresponce);
                // A Y entry is logged once the response parses, before any row is read.
                new DbCon(context).insertExportImportLogData(conper, "", "JSGetEnviroSetting", "Y");

                String lastPartyCaption = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    AppEnviroData appEnviroData = new AppEnviroData();

                    appEnviroData.setDistSearch(jsonObject.getString("DistSearch"));
                    appEnviroData.setItemSearch(jsonObject.getString("ItemSearch"));
                    appEnviroData.setItemwisesale(jsonObject.getString("Itemwisesale"));
                    appEnviroData.setAreawiseDistributor(jsonObject.getString("AreawiseDistributor"));

                    appEnviroData.setHost(jsonObject.getString("Host"));
                    appEnviroData.setUserName(jsonObject.getString("UserName"));
                    appEnviroData.setPassword(jsonObject.getString("Password"));
                    appEnviroData.setFtpDirectory(jsonObject.getString("FTP_DIRECTORY"));
                    appEnviroData.setImageDirectoryName(jsonObject.getString("IMAGE_DIRECTORY_NAME"));

                    appEnviroData.setDistDiscussionStock(jsonObject.getString("DistDiscussionStock"));

                    appEnviroData.setDsrRemarkMandatory(jsonObject.getString("DsrRemarkMandatory"));

                    appEnviroData.setPartyCaption(jsonObject.getString("PartyCaption"));

                    appEnviroData.setDSREntry_WithWhom(jsonObject.getString("DSREntry_WithWhom"));
                    appEnviroData.setDSREntry_NextVisitWithWhom(jsonObject.getString("DSREntry_NextVisitWithWhom"));
                    appEnviroData.setDSREntry_NextVisitDate(jsonObject.getString("DSREntry_NextVisitDate"));
                    appEnviroData.setDSREntry_RetailerOrderByEmail(jsonObject.getString("DSREntry_RetailerOrderByEmail"));
                    appEnviroData.setDSREntry_RetailerOrderByPhone(jsonObject.getString("DSREntry_RetailerOrderByPhone"));
                    appEnviroData.setDSREntry_Remarks(jsonObject.getString("DSREntry_Remarks"));

                    appEnviroData.setDSREntry_ExpensesFromArea(jsonObject.getString("DSREntry_ExpensesFromArea"));
                    appEnviroData.setDSREntry_VisitType(jsonObject.getString("DSREntry_VisitType"));
                    appEnviroData.setDSREntry_Attendance(jsonObject.getString("DSREntry_Attendance"));
                    appEnviroData.setDSREntry_OtherExpenses(jsonObject.getString("DSREntry_OtherExpenses"));
                    appEnviroData.setDSREntry_OtherExpensesRemarks(jsonObject.getString("DSREntry_OtherExpensesRemarks"));

                    appEnviroData.setDSREntry_WithWhom_Rq(jsonObject.getString("DSREntry_WithWhom_Rq"));
                    appEnviroData.setDSREntry_NextVisitWithWhom_Rq(jsonObject.getString("DSREntry_NextVisitWithWhom_Rq"));
                    appEnviroData.setDSREntry_NextVisitDate_Rq(jsonObject.getString("DSREntry_NextVisitDate_Rq"));
                    appEnviroData.setDSREntry_RetailerOrderByEmail_Rq(jsonObject.getString("DSREntry_RetailerOrderByEmail_Rq"));
                    appEnviroData.setDSREntry_RetailerOrderByPhone_Rq(jsonObject.getString("DSREntry_RetailerOrderByPhone_Rq"));
                    appEnviroData.setDSREntry_Remarks_Rq(jsonObject.getString("DSREntry_Remarks_Rq"));

                    appEnviroData.setDSREntry_ExpensesFromArea_Rq(jsonObject.getString("DSREntry_ExpensesFromArea_Rq"));
                    appEnviroData.setDSREntry_VisitType_Rq(jsonObject.getString("DSREntry_VisitType_Rq"));
                    appEnviroData.setDSREntry_Attendance_Rq(jsonObject.getString("DSREntry_Attendance_Rq"));
                    appEnviroData.setDSREntry_OtherExpenses_Rq(jsonObject.getString("DSREntry_OtherExpenses_Rq"));
                    appEnviroData.setDSREntry_OtherExpensesRemarks_Rq(jsonObject.getString("DSREntry_OtherExpensesRemarks_Rq"));

                    appEnviroData.setDSRENTRY_ExpenseToArea(jsonObject.getString("DSRENTRY_ExpenseToArea"));
                    appEnviroData.setDSRENTRY_ExpenseToArea_req(jsonObject.getString("DSRENTRY_ExpenseToArea_req"));

                    appEnviroData.setDSRENTRY_Chargeable(jsonObject.getString("DSRENTRY_Chargeable"));
                    appEnviroData.setDSRENTRY_Chargeable_req(jsonObject.getString("DSRENTRY_Chargeable_req"));

                    appEnviroData.setShow_PartyCollection(jsonObject.getString("Show_PartyCollection"));
                    appEnviroData.setCheckTransactionForLock(jsonObject.getString("CheckTransactionForLock"));
                    appEnviroData.setShow_GeneratePDF(jsonObject.getString("Show_GeneratePDF"));
                    appEnviroData.setShow_UseCamera(jsonObject.getString("UseCamera"));

                    appEnviroData.setNextVisitTime(jsonObject.getString("Primary_Disc_NextVTime"));
                    appEnviroData.setNextVisitTimeRequired(jsonObject.getString("Primary_Disc_NextVTime_Req"));
                    appEnviroData.setPrime_failed_visit_next_time(jsonObject.getString("Primary_FailedVisit_NextVDate"));
                    appEnviroData.setPrime_next_visit_time_req(jsonObject.getString("Primary_FailedVisit_NextVDate_Req"));

                    appEnviroData.setNotificationInterval(jsonObject.getString("NotificationInterval_Android"));

                    appEnviroData.setDSREntry_Attendancebyorder(jsonObject.getString("DSREntry_Attendancebyorder"));
                    appEnviroData.setDSREntry_Attendancebyorder_Req(jsonObject.getString("DSREntry_Attendancebyorder_Req"));

                    appEnviroData.setDSREntry_AttendanceByphoto(jsonObject.getString("DSREntry_AttendanceByphoto"));
                    appEnviroData.setDSREntry_AttendanceByphoto_Req(jsonObject.getString("DSREntry_AttendanceByphoto_Req"));

                    appEnviroData.setDSREntry_Attendancemannual(jsonObject.getString("DSREntry_Attendancemannual"));
                    appEnviroData.setDSREntry_AttendancemannualReq(jsonObject.getString("DSREntry_AttendancemannualReq"));


                    datalist.add(appEnviroData);
                    // The caption is taken from each row as it is read, so after the loop it holds
                    // the last row's value.
                    lastPartyCaption = jsonObject.getString("PartyCaption");
                    publishProgress("Enviro Downloading...." + count++);

                }
                if (lastPartyCaption != null) {
                    partyCaption = lastPartyCaption;
                }
                // Reached only when the whole response parsed; an exception partway through skips
                // it and leaves importFailed true.
                importFailed = false;
            } catch (Exception e) {
                System.out.println(e);
                new DbCon(context).insertExportImportLogData(conper, "", "JSGetEnviroSetting", e.getMessage());
                importFailed = true;
            }
        } else {
            importFailed = true;
        }

        // Settings parsed before a failure are still stored
        if (datalist.size() > 0) {
            appEnviroDataController.open();
            // Old settings are deleted only when at least one new row has been parsed, so an empty
            // or unreachable response keeps the previous settings.
            appEnviroDataController.deleteAppData();
            for (int i = 0; i < datalist.size(); i++) {
                appEnviroDataController.insertAppEnviroData(datalist.get(i));

                // A new editor is opened for each row and committed synchronously. With several
                // rows, the last row's values are the ones left in the preferences.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("DSREntry_WithWhom", datalist.get(i).getDSREntry_WithWhom());
                editor.putString("DSREntry_NextVisitWithWhom", datalist.get(i).getDSREntry_NextVisitWithWhom());
                editor.putString("DSREntry_NextVisitDate", datalist.get(i).getDSREntry_NextVisitDate());
                editor.putString("DSREntry_RetailerOrderByEmail", datalist.get(i).getDSREntry_RetailerOrderByEmail());
                editor.putString("DSREntry_RetailerOrderByPhone", datalist.get(i).getDSREntry_RetailerOrderByPhone());
                editor.putString("DSREntry_Remarks", datalist.get(i).getDSREntry_Remarks());

                editor.putString("DSREntry_ExpensesFromArea", datalist.get(i).getDSREntry_ExpensesFromArea());
                editor.putString("DSREntry_VisitType", datalist.get(i).getDSREntry_VisitType());
                editor.putString("DSREntry_Attendance", datalist.get(i).getDSREntry_Attendance());
                editor.putString("DSREntry_OtherExpenses", datalist.get(i).getDSREntry_OtherExpenses());
                editor.putString("DSREntry_OtherExpensesRemarks", datalist.get(i).getDSREntry_OtherExpensesRemarks());

                editor.putString("DSREntry_WithWhom_Rq", datalist.get(i).getDSREntry_WithWhom_Rq());
                editor.putString("DSREntry_NextVisitWithWhom_Rq", datalist.get(i).getDSREntry_NextVisitWithWhom_Rq());
                editor.putString("DSREntry_NextVisitDate_Rq", datalist.get(i).getDSREntry_NextVisitDate_Rq());
                editor.putString("DSREntry_RetailerOrderByEmail_Rq", datalist.get(i).getDSREntry_RetailerOrderByEmail_Rq());
                editor.putString("DSREntry_RetailerOrderByPhone_Rq", datalist.get(i).getDSREntry_RetailerOrderByPhone_Rq());
                editor.putString("DSREntry_Remarks_Rq", datalist.get(i).getDSREntry_Remarks_Rq());

                editor.putString("DSREntry_ExpensesFromArea_Rq", datalist.get(i).getDSREntry_ExpensesFromArea_Rq());
                editor.putString("DSREntry_VisitType_Rq", datalist.get(i).getDSREntry_VisitType_Rq());
                editor.putString("DSREntry_Attendance_Rq", datalist.get(i).getDSREntry_Attendance_Rq());
                editor.putString("DSREntry_OtherExpenses_Rq", datalist.get(i).getDSREntry_OtherExpenses_Rq());
                editor.putString("DSREntry_OtherExpensesRemarks_Rq", datalist.get(i).getDSREntry_OtherExpensesRemarks_Rq());

                editor.putString("DSRENTRY_ExpenseToArea", datalist.get(i).getDSRENTRY_ExpenseToArea());
                editor.putString("DSRENTRY_ExpenseToArea_req", datalist.get(i).getDSRENTRY_ExpenseToArea_req());

                editor.putString("DSRENTRY_Chargeable", datalist.get(i).getDSRENTRY_Chargeable());
                editor.putString("DSRENTRY_Chargeable_req", datalist.get(i).getDSRENTRY_Chargeable_req());

                editor.putString("Show_PartyCollection", datalist.get(i).getShow_PartyCollection());
                editor.putString("CheckTransactionForLock", datalist.get(i).getCheckTransactionForLock());
                editor.putString("Show_GeneratePDF", datalist.get(i).getShow_GeneratePDF());
                // Some preference keys differ from the response names, such as Show_UseCamera for
                // UseCamera and NotificationInterval for NotificationInterval_Android; readers
                // must use the keys written here.
                editor.putString("Show_UseCamera", datalist.get(i).getShow_UseCamera());

                editor.putString("NotificationInterval", datalist.get(i).getNotificationInterval());
                editor.putString("Primary_Disc_NextVTime", datalist.get(i).getNextVisitTime());
                editor.putString("Primary_Disc_NextVTime_Req", datalist.get(i).getNextVisitTimeRequired());

                editor.putString("AttandanceByOrder", datalist.get(i).getDSREntry_Attendancebyorder());
                editor.putString("AttandanceByOrderReq", datalist.get(i).getDSREntry_Attendancebyorder_Req());


                editor.putString("AttendanceByphoto", datalist.get(i).getDSREntry_AttendanceByphoto());
                editor.putString("AttendanceByphoto_Req", datalist.get(i).getDSREntry_AttendanceByphoto_Req());

                editor.putString("Attendancemannual", datalist.get(i).getDSREntry_Attendancemannual());
                editor.putString("AttendancemannualReq", datalist.get(i).getDSREntry_AttendancemannualReq());


                editor.commit();
            }
            appEnviroDataController.close();
        }

        try {
            appEnviroDataController.open();
            ArrayList<AppEnviroData> appEnviroDatas = appEnviroDataController.getAppEnviroFromDb();
            appEnviroDataController.close();

            // Uses the first stored row. An empty table throws here and is caught, which leaves
            // the Constant fields as they were and result still true.
            AppEnviroData appEnviroData = appEnviroDatas.get(0);

            // These static fields are how the image directory, FTP host and credentials, and party
            // caption reach the rest of the app.
            Constant.IMAGE_DIRECTORY_NAME = appEnviroData.getImageDirectoryName();
            Constant.FTP_USER_NAME = appEnviroData.getUserName();
            Constant.FTP_PASSWORD = appEnviroData.getPassword();
            Constant.FTP_DIRECTORY = appEnviroData.getFtpDirectory();
            Constant.FTP_HOST = appEnviroData.getHost();
            Constant.PARTY_CAPTION = appEnviroData.getPartyCaption();
            result = importFailed;

        } catch (Exception e) {
            System.out.println(e);
        }

        // partyCaption stays null when no row was read, and putString with null is treated by the
        // preferences editor as removing the Name entry.
        SharedPreferences mTscPrinter = context.getSharedPreferences("RETAILER_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mTscPrinter.edit();
        mEditor.putString("Name", partyCaption);
        mEditor.commit();

        return result;
    }

    /**
     * Applies the server's delete log. The Enviro table's timestamp is the cursor; each round
     * fetches log entries after it, deletes each named entity row by id, and stores the largest MS
     * seen back into Enviro. The loop stops once the cursor read before a round has reached the
     * server's Deletelog maximum, or on offline or a failure.
     */
    public boolean deleteData() {
        ArrayList<Enviro> envirolList = null;

        new AreaController(context);
        long elementsTotalTime = 0;
        String maxTimestamp;


        // A server maximum of 0 skips all deletion and returns mSuccess as it stands.
        long maxTimestampFromServer = getMaxTimestampFromServer("Deletelog");

        if (maxTimestampFromServer != 0) {
            while (true) {

                userDataController.open();
                // The delete-log cursor is read from the Enviro table, which insertEnviro and this
                // method both write.
                maxTimestamp = String.valueOf(userDataController.getMaxTimeStamp("Enviro"));
                userDataController.close();

                if (maxTimestamp.equals("0.0") || maxTimestamp.equals("0")) {
                    maxTimestamp = "-1";
                }

                if (connectionDetector.isConnectingToInternet()) {

                    String Import_DataURL = "http://" + server + "/And_Sync.asmx/xJSDeleteLog?minDate=" + maxTimestamp + "";
                    JSONParser jsonParser = new JSONParser();

                    ArrayList<Entity> dataList = new ArrayList<>();

                    // Unlike the other loops, a null response is checked before parsing and counts
                    // as a failure.
                    String url = jsonParser.getJSONArray(Import_DataURL);

                    if (url != null) {
                        try {
                            new DbCon(context).insertExportImportLogData(conper, "", "xJSDeleteLog", "Y");
                            JSONArray jsonArray = new JSONArray(url);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Entity entity = new Entity();
                                entity.setId(jsonObject.getString("ENid"));
                                entity.setName(jsonObject.getString("ENNM"));
                                entity.setMilliSecond(jsonObject.getString("MS"));
                                dataList.add(entity);
                            }

                            userDataController.open();
                            for (int i = 0; i < dataList.size(); i++) {
                                // elementsTotalTime is declared outside the loop, so it keeps a
                                // running maximum across rounds. Example: entries with MS 120, 480
                                // and 300 leave it at 480, and that value becomes the Enviro
                                // timestamp.
                                if (elementsTotalTime < Long.parseLong(dataList.get(i).getMilliSecond())) {
                                    elementsTotalTime = Long.parseLong(dataList.get(i).getMilliSecond());
                                }
                                // Each entry names the table through ENNM and the row through
                                // ENid; deleteEntityData receives both.
                                userDataController.deleteEntityData(dataList.get(i).getName(), dataList.get(i).getId());
                            }
                            userDataController.close();

                            try {
                                enviroController.open();
                                envirolList = enviroController.getEnviroList();
                                enviroController.close();

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Exportlog(ex.getMessage());
                            }

                            enviroController.open();
                            // An existing Enviro row only has its timestamp moved forward. Without
                            // one, a new row with all counters at 0 and this timestamp is
                            // inserted, so the next round still has a cursor.
                            if ((envirolList != null && envirolList.size() > 0)) {
                                enviroController.updateEnviroTimeStamp(elementsTotalTime);
                            } else {
                                Enviro enviro = new Enviro();
                                enviro.setSrep_code(conper);
                                enviro.setTimeStamp(String.valueOf(elementsTotalTime));

                                enviro.setOrder_no("0");
                                enviro.setPorder_no("0");
                                enviro.setPorder1_no("0");
                                enviro.setParty_no("0");
                                enviro.setDemo_no("0");
                                enviro.setDiscussionNo("0");
                                enviro.setDistCollectionNo("0");
                                enviro.setFailed_No("0");
                                enviro.setReciep_no("0");
                                enviro.setCompt_no("0");
                                enviro.setVisit_no("0");
                                enviro.setLeave_no("0");
                                enviro.setBeatNo("0");
                                enviro.setOrder1_no("0");
                                enviro.setDistStockNo("0");
                                enviro.setSalesReturnNo("0");
                                enviro.setSalesReturn1No("0");

                                enviroController.insertEnviro(enviro);
                            }
                            enviroController.close();

                        } catch (Exception e) {
                            System.out.println(e);
                            enviroController.close();
                            mSuccess = true;

                            new DbCon(context).insertExportImportLogData(conper, "", "xJSDeleteLog", e.getMessage());
                            break;
                        }
                    } else {
                        mSuccess = true;
                        break;
                    }

                    // Example: server maximum 500 and no Enviro row. Round one sends -1, stores
                    // 500, and -1 >= 500 fails. Round two reads 500; an empty reply stores 500
                    // again, and 500 >= 500 ends the loop.
                    if (Long.parseLong(maxTimestamp) >= maxTimestampFromServer) {
                        try {
                            Thread.sleep(2);
                            break;
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                            Exportlog(ex.getMessage());
                            break;
                        }
                    }
                } else {
                    mSuccess = true;
                    break;
                }
            }
        }

        return mSuccess;
    }


    /**
     * Replaces the local Chat table with the server's messages for the salesman id saved in
     * MyPref. The table is cleared before anything else. A null response sets mSuccess true.
     * Offline leaves mSuccess unchanged, and parse errors are only printed.
     */
    public boolean insertChatMaster() {
        DbCon dbCon = new DbCon(context);
        // Clear the chat table

        dbCon.open();
        // The table is emptied before the connectivity check, so an offline run leaves it empty.
        dbCon.truncate("Chat");
        dbCon.close();

        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // This local conper comes from CONPERID_SESSION in MyPref and shadows the static field for
        // the rest of the method; it is empty when the key is missing.
        String conper = sharedPreferences.getString("CONPERID_SESSION", "");

        if (connectionDetector.isConnectingToInternet()) {
            String url = "http://" + server + "/And_Sync.asmx/XjsgetChat?Smid=" + conper;
            System.out.println(url);
            JSONParser parser = new JSONParser();
            String jsonObject = parser.getJSONArray(url);

            if (jsonObject != null) {
                try {
                    JSONArray jsonArray = new JSONArray(jsonObject);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String tSmid = obj.getString("TSmid");
                        String fSmid = obj.getString("FSmid");
                        String msg = obj.getString("Msz");
                        String time = obj.getString("Timestamp");
                        String thumbnull = obj.getString("Thumbnail");
                        String thumbnullimage = obj.getString("ThumbNailVideoImage");

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("T_Smid", tSmid);
                        contentValues.put("F_Smid", fSmid);
                        contentValues.put("Msg", msg);
                        contentValues.put("Msg_Timing_And_Date", time);
                        contentValues.put("Thumbnail", thumbnull);
                        contentValues.put("ThumbNailVideoImage", thumbnullimage);

                        // The database is opened and closed around each single insert instead of
                        // once for the whole batch.
                        dbCon.open();
                        dbCon.insert("Chat", contentValues);
                        dbCon.close();
                    }

                } catch (Exception ex) {
                    // A parse error is printed but does not set mSuccess. Messages inserted before
                    // the error stay in the table.
                    System.out.println(ex);
                }

            } else {
                mSuccess = true;
            }
        }

        return mSuccess;
    }

    /**
     * Replaces the DynamicMenu table with the menu rows for the saved role id, fetched from
     * Constants.HOST_NAME rather than the company server. A null response leaves both the table
     * and mSuccess untouched. A parse or insert error sets mSuccess true and logs the message.
     */
    public boolean getDynamicMenuData() {
        DbCon dbCon = new DbCon(context);
        String newUrl = Constants.HOST_NAME + Constants.DYNAMIC_MENU_URL + savedPreferences.savedRoleId();

        JSONParser jsonParser = new JSONParser();
        String jsonResult = jsonParser.getJSONArray(newUrl);

        if (jsonResult != null) {
            try {
                // The response is parsed before the old rows are deleted, so malformed JSON throws
                // here and leaves the existing menu intact.
                JSONArray jsonObject = new JSONArray(jsonResult);

                new DbCon(context).insertExportImportLogData(conper, "", "xJSGetDynamicMenu", "Y");

                // Clear existing menu rows
                dbCon.open();
                // A null where clause deletes every row in the table.
                dbCon.delete("DynamicMenu", null);
                dbCon.close();

                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject(i);

                    String form_filter = jsonObject1.getString("Form_Filter");
                    String page_id = jsonObject1.getString("pageid");
                    String view_p = jsonObject1.getString("viewp");
                    String add_p = jsonObject1.getString("addp");
                    String edit_p = jsonObject1.getString("editp");
                    String delete_p = jsonObject1.getString("deletep");
                    String page_name = jsonObject1.getString("pagename");
                    String display_name = jsonObject1.getString("displayname");
                    String parent_id = jsonObject1.getString("parentid");
                    String level_idx = jsonObject1.getString("level_idx");
                    String idx = jsonObject1.getString("idx");
                    String icon = jsonObject1.getString("Icon");

                    ContentValues values = new ContentValues();
                    // Column names are adjusted from the response keys, for example pageid to
                    // Page_id and displayname to display_Name.
                    values.put("Form_filter", form_filter);
                    values.put("Page_id", page_id);
                    values.put("View_p", view_p);
                    values.put("Add_p", add_p);
                    values.put("Edit_p", edit_p);
                    values.put("Delete_p", delete_p);
                    values.put("Page_name", page_name);
                    values.put("display_Name", display_name);
                    values.put("Parent_id", parent_id);
                    values.put("Level_idx", level_idx);
                    values.put("idx", idx);
                    values.put("icon", icon);

                    dbCon.open();
                    dbCon.insert("DynamicMenu", values);
                    dbCon.close();
                }

            } catch (Exception ex) {
                System.out.println(ex);
                mSuccess = true;
                new DbCon(context).insertExportImportLogData(conper, "", "xJSGetDynamicMenu", ex.getMessage());
            }
        }

        return mSuccess;
    }

    /**
     * Downloads one image from the company server into a DmCRM folder on external storage and
     * returns the saved file's path. An empty name, or NA in any case, returns NA without a
     * request. The file name is the given date followed by the current time in yyyyMMdd_HHmmss
     * form and .jpg.
     */
    public String downloadImage(String serverImageName, String date) {
        File file = null;
        if (!serverImageName.equalsIgnoreCase("") && !serverImageName.equalsIgnoreCase("NA")) {
            // Drops everything up to and including the first slash. Example: images/p/1.jpg
            // becomes p/1.jpg, and a name with no slash gives index 0, so it is used whole.
            int index = serverImageName.indexOf("/") + 1;
            String path = serverImageName.substring(index, serverImageName.length());
            System.out.println(path);
            try {
                URL url = new URL("http://" + server + "/" + path);
                File destinationPhoto = new File(Environment.getExternalStorageDirectory(), "DmCRM");

                if (!destinationPhoto.exists()) {
                    // mkdirs also creates any missing parent directories of DmCRM.
                    destinationPhoto.mkdirs();
                }

                Date now = new Date();
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(now);
                file = new File(destinationPhoto.getPath() + "/" + date + timeStamp + ".jpg");
                URLConnection ucon = url.openConnection();

                //Define InputStreams to read from the URLConnection.
                InputStream is = ucon.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);

                //Read bytes to the Buffer until there is nothing more to read(-1).
                ByteArrayBuffer baf = new ByteArrayBuffer(50);
                int current = 0;
                // The whole image is gathered in memory one byte per read before it is written.
                // ByteArrayBuffer starts with room for 50 bytes and grows as bytes are appended.
                while ((current = bis.read()) != -1) {
                    baf.append((byte) current);
                }

                FileOutputStream fos = new FileOutputStream(file);

                fos.write(baf.toByteArray());
                fos.close();
            } catch (IOException e) {
                System.out.println(e);
            }
        }
        // NA is also returned when no file was created because the name was empty or NA.
        return file == null ? "NA" : file.getPath();
    }

    /**
     * Appends the message, two spaces and today's date in yyyy-MM-dd form to
     * /sdcard/ImportData.txt, creating the file if needed. Its own IOExceptions are printed only,
     * so logging never throws back into the caller.
     */
    public void Exportlog(String task) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            System.out.println("adsfda====sfsfsd");
            myFile = new File("/sdcard/ImportData.txt");

            if (!myFile.exists()) {
                myFile.createNewFile();
            }
            fOut = new FileOutputStream(myFile, true);
            myOutWriter = new OutputStreamWriter(fOut);

            // Only the date is written, not the time, so entries from the same day share a stamp.
            myOutWriter.append((task) + "  " + dateFormat.format(cal.getTime()) + " " + "\n");
            myOutWriter.close();
            fOut.close();

        } catch (IOException e) {
            System.out.println("adsf%%%%%%%%%%Sdasfsfsd");
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the screen that starts the import. callback(true) arrives from the worker
     * thread when doInBackground begins, and callback(false) from onPostExecute on the UI thread
     * once the import ends, whether it succeeded or failed.
     */
    public interface CallBackListener {
        public void callback(Boolean value);
    }


}
