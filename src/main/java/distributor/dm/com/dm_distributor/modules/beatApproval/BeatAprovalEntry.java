/*
 * Lets a senior review one salesperson's week-long beat plan and post an approve or reject
 * decision with a remark. The plan is an area and a beat for each of six days, with the seventh
 * fixed to Week Off. onCreate reads the owner, document id and date from the launching intent and
 * starts getAreaList, which on success starts FindedBeatPlan, whose rows go day by day into
 * fillBeatList. fillBeatList selects each day's area, that area listener starts the day's
 * updatebeat task, and the task reselects the stored beat. A save click checks each day and runs
 * SaveBeatPlan, which maps spinner positions to ids through the parallel id lists and posts them.
 */
package distributor.dm.com.dm_distributor.modules.beatApproval;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.controller.AppDataController;
import distributor.dm.com.dm_distributor.controller.AreaController;
import distributor.dm.com.dm_distributor.library.AlertOkDialog;
import distributor.dm.com.dm_distributor.library.ConnectionDetector;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.library.DbCon;
import distributor.dm.com.dm_distributor.library.ExceptionData;
import distributor.dm.com.dm_distributor.model.AppData;
import distributor.dm.com.dm_distributor.model.Beat;
import distributor.dm.com.dm_distributor.modules.beatApproval.controller.BeatController;
import distributor.dm.com.dm_distributor.modules.beatApproval.controller.BeatPlanController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Module: Beat Approval And Beat Plan
 *
 * Description: This java file allows user to create plan for whole week.
 * 				Plan will be approve or reject by senior. it contains Area
 * 			 	and Beat of whole week . Week Off or Holiday can also select
 * 				At the end Senior or user add remark and then save record.
 *
 */
public class BeatAprovalEntry extends AppCompatActivity {
    /**
     * Local database handle, opened only around the ButtonEnable permission checks in onCreate and
     * fillBeatList and closed right after each batch of checks.
     */
    DbCon dbCon;
    /**
     * UpdateDate, dcid and getsmid come from the launching intent and are posted back as Sdt,
     * Docid and Smid. SmId starts as the logged-in user's id, but getAreaList and FindedBeatPlan
     * overwrite it with getsmid before their requests. AreaIds and BeatIds are the comma-joined
     * lists SaveBeatPlan builds, and server is the host put in front of every web service path.
     */
    String UpdateDate, remark, status, plan, AreaIds, BeatIds, SmId, no, currentDate, parent_smid,server, UserId,getsmid;
    public String[] ids, name;
    SimpleDateFormat df;
    Calendar c;
    public String area_id, Area_id, value = null;
    /**
     * bid and aid hold day 1's stored beat and area ids, written by fillBeatList; updatebeat1
     * looks bid up to reselect the beat once day 1's beats have loaded.
     */
    String beatid, Beatid, beatname, bid, Level, aid,FindArea,StartDate,FDate,Date1, Date2, Date3, Date4, Date5, Date6, Date7;
    /**
     * Numbered one behind the day: aid1 and bid1 belong to day 2, on to aid5 and bid5 for day 6.
     * Each pair is set by fillBeatList and its beat id is read by the matching updatebeat task.
     */
    String aid1, aid2, aid3, aid4, aid5, aid6, bid1, bid2, bid3, bid4, bid5, bid6;
    /**
     * Area id handed to each day's beat request, also one behind the day: SolidArea is day 1's and
     * SolidArea5 is day 6's. The area listener sets it just before starting the task that puts it
     * into the URL.
     */
    String SolidArea, SolidArea1, SolidArea2, SolidArea3, SolidArea4, SolidArea5, SolidArea6;
    /**
     * UniqArea and UniqBeatNo end up holding the AreaId and BeatId of the last row FindedBeatPlan
     * reads; dcid is the plan's document id from the intent's Doc_id extra.
     */
    String UniqArea, UniqNo, UniqDay, UniqBeat1, UniqBeat2, UniqBeat3, UniqBeat4, UniqBeat5, UniqBeat6, UniqDate, UniqBeatNo,dcid;
    /**
     * Beat1 to Beat6 and Area1 to Area6 carry spinner positions inside SaveBeatPlan; BeatId2 to
     * BeatId6 receive parsed beat ids in fillBeatList.
     */
    int hour, min, Beat1, Beat2, Beat3, Beat4, Beat5, Beat6, Beat7, Area1, Area2, Area3, Area4, Area5, Area6, Area7,BeatId1,BeatId2,BeatId3,BeatId4,BeatId5,BeatId6;
    ArrayList<String> salesManNameList;
    RelativeLayout footer;
    ExceptionData exceptionData;
    ArrayList<AppData> appDataArray;
    /**
     * Per-day flags, "0" until fillBeatList sets them to "fillBeatList"; the matching updatebeat
     * task then selects the stored beat id. Nothing in this class sets them back, so later area
     * changes for that day also look the stored id up in the new list.
     */
    String comeFrom1 = "0";
    String comeFrom2 = "0";
    String comeFrom3 = "0";
    String comeFrom4 = "0";
    String comeFrom5 = "0";
    String comeFrom6 = "0";
    LinearLayout Layout7;
    /**
     * AppStatus of the last row read by FindedBeatPlan; compared ignoring case with Approve,
     * Pending and Reject, it picks how the loaded plan is shown and locked.
     */
    String Status;
    ImageView cancelB , delete , update;
    /**
     * Both fields are looked up by the same id and so are one RadioGroup; the save checks read it
     * through ag.
     */
    RadioGroup approvalGroup,ag;
    /**
     * Set by a save click to the checked button and read by SaveBeatPlan for the status text, so
     * it must be set before that task starts.
     */
    RadioButton radioApprove, radioReject,radioButton;
    Spinner beatSpinnerDay1, beatSpinnerDay2, beatSpinnerDay3, beatSpinnerDay4, beatSpinnerDay5, beatSpinnerDay6, beatSpinnerDay7, areaSpinnerDay1, areaSpinnerDay2, areaSpinnerDay3, areaSpinnerDay4, areaSpinnerDay5,areaSpinnerDay6, areaSpinnerDay7;
    EditText ramark;
    ImageView findB, saveB;
    Button cancel , save;
    TextView beatName1, beatName2, beatName3, beatName4, beatName5, beatName6 , day1 , day2, day3 , day4 , day5 , day6 , day7 , areaName1,areaName2,areaName3,areaName4,areaName5,areaName6,areaName7,beatName7;
    LinearLayout linearA1,linearA2,linearA3,linearA4,linearA5,linearA6,linearA7,linearB1,linearB2,linearB3,linearB4,linearB5,linearB6,linearB7, statusLayout , beatPlanLayout;
    String IS_BEATPLAN_LIST = "";
    /**
     * Holds the text "null" until onCreate copies the intent's Data extra into it.
     */
    String IntData = "null";
    /**
     * IsSearch turns true when the activity opens with extras; getAreaList then starts
     * FindedBeatPlan once the areas are in.
     */
    Boolean IsSearch = false, Isb1 = false, Isb2 = false, Isb3 = false, Isb4 = false, Isb5 = false, Isb6 = false;
    /**
     * Placeholder list holding only "--Select--", shown through one shared adapter by all six beat
     * spinners until each day's own beats load.
     */
    ArrayList<String> beatNameArrayList = new ArrayList<String>();
    /**
     * For each day N, beatNameArrayListN and beatIdArrayListN are parallel: the name at a spinner
     * position and the id at the same index describe one beat, with "--Select--" at index 0.
     * SaveBeatPlan turns a beat spinner position into an id by this index, so both lists must be
     * filled together and in the same order.
     */
    ArrayList<String> beatNameArrayList1 = new ArrayList<String>();
    ArrayList<String> beatNameArrayList2 = new ArrayList<String>();
    ArrayList<String> beatNameArrayList3 = new ArrayList<String>();
    ArrayList<String> beatNameArrayList4 = new ArrayList<String>();
    ArrayList<String> beatNameArrayList5 = new ArrayList<String>();
    ArrayList<String> beatNameArrayList6 = new ArrayList<String>();
    ArrayList<String> beatIdArrayList1 = new ArrayList<String>();
    ArrayList<String> beatIdArrayList2 = new ArrayList<String>();
    ArrayList<String> beatIdArrayList3 = new ArrayList<String>();
    ArrayList<String> beatIdArrayList4 = new ArrayList<String>();
    ArrayList<String> beatIdArrayList5 = new ArrayList<String>();
    ArrayList<String> beatIdArrayList6 = new ArrayList<String>();
    /**
     * AreaName and AreaId are parallel in the same way: areaadapter shows AreaName, and an area
     * spinner position indexes AreaId, with "--Select--" at index 0. For example, with AreaId
     * ["--Select--","12","15"], position 2 means area "15".
     */
    ArrayList<String> AreaName = new ArrayList<String>();
    ArrayList<String> AreaId = new ArrayList<String>();
    ArrayList<Beat> beatlist;
    ArrayAdapter<String> beatadapter, beatadapter1, beatadapter2, beatadapter3, beatadapter4, beatadapter5, beatadapter6, beatadapter7;
    ArrayAdapter<String> weekOffadapter, areaadapter, smanAdapter;
    BeatController beatController;
    AreaController areaController;
    BeatPlanController beatPlanController;
    private SavedPreferences savedPreferences;
    ConnectionDetector connectionDetector;
    AlertOkDialog dialogWithOutView;
    ActionBar actionBar;
    SharedPreferences preferences2;
    Date date = null;
    Thread t;
    AppDataController appDataController1;

    /**
     * One flag per editable day, index 0 for day 1; a save check sets a flag to true when it finds
     * a chosen beat or Holiday for that day.
     */
    boolean[] isChecked = new boolean[6];

    /**
     * Wires the views, reads the launching intent, starts the area download when extras are
     * present, applies the owner and permission locks, and installs all listeners. Only the area
     * download, and the plan download chained after it, start from here; each day's beat download
     * follows later from an area selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beat_aproval_entry);
        getSupportActionBar().setTitle("Beat Approval Entry");
        dbCon = new DbCon(getApplicationContext());
        for (int i=0; i<isChecked.length; i++)
        {
            isChecked[i] =false;
        }
        savedPreferences = new SavedPreferences(getApplicationContext());
        preferences2 = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        connectionDetector = new ConnectionDetector(getApplicationContext());
        beatPlanLayout = (LinearLayout) findViewById(R.id.beatPlanLayout);
        statusLayout = (LinearLayout) findViewById(R.id.statusLayout);
        // Stays hidden until the intent carries extras or FindedBeatPlan shows a plan.
        beatPlanLayout.setVisibility(View.GONE);
        approvalGroup = (RadioGroup) findViewById(R.id.approvalGroup);
        radioApprove = (RadioButton) findViewById(R.id.approve);
        radioReject = (RadioButton) findViewById(R.id.reject);
        ramark = (EditText) findViewById(R.id.editText7);

        // saveB and update are looked up by the same id and so are one view: a setting made
        // through either reaches that view, the later call wins, and a View keeps only the last
        // click listener set on it.
        saveB = (ImageView) findViewById(R.id.save);
        cancelB = (ImageView) findViewById(R.id.cancel);
        findB = (ImageView) findViewById(R.id.findbutton1);
        delete = (ImageView) findViewById(R.id.delete);
        update = (ImageView) findViewById(R.id.save);
        footer = (RelativeLayout) findViewById(R.id.footer);


        // The find and delete icons start hidden; delete still gets the permission greying further
        // down.
        cancelB.setVisibility(View.VISIBLE);
        findB.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);


        areaName1 = (TextView) findViewById(R.id.areaName1);
        areaName2 = (TextView) findViewById(R.id.areaName2);
        areaName3 = (TextView) findViewById(R.id.areaName3);
        areaName4 = (TextView) findViewById(R.id.areaName4);
        areaName5 = (TextView) findViewById(R.id.areaName5);
        areaName6 = (TextView) findViewById(R.id.areaName6);

        beatName1 = (TextView) findViewById(R.id.beatName1);
        beatName2 = (TextView) findViewById(R.id.beatName2);
        beatName3 = (TextView) findViewById(R.id.beatName3);
        beatName4 = (TextView) findViewById(R.id.beatName4);
        beatName5 = (TextView) findViewById(R.id.beatName5);
        beatName6 = (TextView) findViewById(R.id.beatName6);

        linearA1 = (LinearLayout) findViewById(R.id.linearA1);
        linearA2 = (LinearLayout) findViewById(R.id.linearA2);
        linearA3 = (LinearLayout) findViewById(R.id.linearA3);
        linearA4 = (LinearLayout) findViewById(R.id.linearA4);
        linearA5 = (LinearLayout) findViewById(R.id.linearA5);
        linearA6 = (LinearLayout) findViewById(R.id.linearA6);


        linearB1 = (LinearLayout) findViewById(R.id.linearB1);
        linearB2 = (LinearLayout) findViewById(R.id.linearB2);
        linearB3 = (LinearLayout) findViewById(R.id.linearB3);
        linearB4 = (LinearLayout) findViewById(R.id.linearB4);
        linearB5 = (LinearLayout) findViewById(R.id.linearB5);
        linearB6 = (LinearLayout) findViewById(R.id.linearB6);

        day1 = (TextView) findViewById(R.id.Day1);
        day2 = (TextView) findViewById(R.id.Day2);
        day3 = (TextView) findViewById(R.id.Day3);
        day4 = (TextView) findViewById(R.id.Day4);
        day5 = (TextView) findViewById(R.id.Day5);
        day6 = (TextView) findViewById(R.id.Day6);
        day7 = (TextView) findViewById(R.id.Day7);

        areaSpinnerDay1 = (Spinner) findViewById(R.id.day1AreaSpinner);
        areaSpinnerDay2 = (Spinner) findViewById(R.id.day2AreaSpinner);
        areaSpinnerDay3 = (Spinner) findViewById(R.id.day3AreaSpinner);
        areaSpinnerDay4 = (Spinner) findViewById(R.id.day4AreaSpinner);
        areaSpinnerDay5 = (Spinner) findViewById(R.id.day5AreaSpinner);
        areaSpinnerDay6 = (Spinner) findViewById(R.id.day6AreaSpinner);
        areaSpinnerDay7 = (Spinner) findViewById(R.id.day7AreaSpinner);

        beatSpinnerDay1 = (Spinner) findViewById(R.id.day1BeatSpinner);
        beatSpinnerDay2 = (Spinner) findViewById(R.id.day2BeatSpinner);
        beatSpinnerDay3 = (Spinner) findViewById(R.id.day3BeatSpinner);
        beatSpinnerDay4 = (Spinner) findViewById(R.id.day4BeatSpinner);
        beatSpinnerDay5 = (Spinner) findViewById(R.id.day5BeatSpinner);
        beatSpinnerDay6 = (Spinner) findViewById(R.id.day6BeatSpinner);
        beatSpinnerDay7 = (Spinner) findViewById(R.id.day7BeatSpinner);


        beatPlanController = new BeatPlanController(BeatAprovalEntry.this);
        areaController = new AreaController(BeatAprovalEntry.this);
        beatController = new BeatController(BeatAprovalEntry.this);
        Layout7 = (LinearLayout) findViewById(R.id.Layout7);
        beatlist = new ArrayList<>();
        ag=(RadioGroup)  findViewById(R.id.approvalGroup);

        // Logged-in user's ids; UserId is later posted as Senior_userid.
        SmId=savedPreferences.savedSmid();
        UserId=savedPreferences.savedSmUserId();
        salesManNameList = new ArrayList<>();
        appDataController1 = new AppDataController(BeatAprovalEntry.this);
        appDataController1.open();
        // App settings come from the local database, and the first row's company URL becomes the
        // host, so an empty result makes get(0) throw here.
        appDataArray = appDataController1.getAppTypeFromDb();
        appDataController1.close();

        server = appDataArray.get(0).getCompanyUrl();

        Intent intent = getIntent();
        // Without extras the screen shows only placeholders: no areas are fetched and no plan is
        // loaded.
        if(getIntent().getExtras() != null)
        {
            // getStringExtra returns null for a missing key, so the toString calls here and in the
            // next reads throw when Data, Doc_id, User, SmId or Date is absent.
            IntData = intent.getStringExtra("Data").toString();
            Log.i("Data", IntData);

            if (!IntData.equals(null)) {
                dcid = intent.getStringExtra("Doc_id").toString();
                FindArea = intent.getStringExtra("User").toString();
                getsmid = intent.getStringExtra("SmId").toString();
                UpdateDate = intent.getStringExtra("Date").toString();
                // These three extras are read without toString; remark and status here are locals
                // that hide the fields of the same names, which SaveBeatPlan fills later.
                String isdcr_count = intent.getStringExtra("aproval");
                String remark = intent.getStringExtra("App_remark");
                String status = intent.getStringExtra("AppStatus");
                // Showing the plan and downloading areas go together: FindedBeatPlan is started
                // only from getAreaList, because fillBeatList finds each day's area by its index
                // in AreaId.
                IsSearch = true;
                beatPlanLayout.setVisibility(View.VISIBLE);
                // Offline, neither the areas nor the plan load and the screen keeps its
                // placeholders.
                if (connectionDetector.isConnectingToInternet())
                {
                    new getAreaList().execute();
                } else
                {
                    dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                    dialogWithOutView.show(getFragmentManager(), "Info");
                }
                // A missing App_remark, AppStatus or aproval extra makes a call below throw on
                // null; the empty catch swallows it and whatever locks were set up to that point
                // stay.
                try
                {
                // A non-empty remark means a decision is already recorded: the edit and delete
                // icons and the remark box are locked, the recorded status is checked and the
                // other choice disabled.
                if (!remark.equals("") && !remark.equals(null)) {
                    update.setEnabled(false);
                    update.setClickable(false);
                    delete.setEnabled(false);
                    delete.setClickable(false);
                    update.setColorFilter(Color.parseColor("#888888"));
                    delete.setColorFilter(Color.parseColor("#888888"));
                    ramark.setText(remark);
                    ramark.setClickable(false);
                    ramark.setEnabled(false);
                    RadioButton radioButton1 = (RadioButton) findViewById(R.id.reject);
                    RadioButton radioButton2 = (RadioButton) findViewById(R.id.approve);
                    // enable() sets every area and beat spinner of days 1 to 6 to not clickable,
                    // leaving their enabled state as it is.
                    enable();
                    // Only the exact text Reject checks Reject; any other status, including Reject
                    // in another case, checks Approve.
                    if (status.equals("Reject"))
                    {
                        radioButton1.setChecked(true);
                        radioButton2.setEnabled(false);
                        radioButton2.setClickable(false);
                    }
                    else
                    {
                        radioButton2.setChecked(true);
                        radioButton1.setEnabled(false);
                        radioButton1.setClickable(false);
                    }
                    // When the aproval extra is "true", ignoring case, the title changes and both
                    // icons are locked again.
                    if(isdcr_count.equalsIgnoreCase("true"))
                    {
                        getSupportActionBar().setTitle("Beat Entry");
                        update.setEnabled(false);
                        update.setClickable(false);
                        delete.setEnabled(false);
                        delete.setClickable(false);
                        update.setColorFilter(Color.parseColor("#888888"));
                        delete.setColorFilter(Color.parseColor("#888888"));
                    }
                }
                }
                catch (Exception e)
                {

                }


            }
            // When the plan's owner is the logged-in user, the remark and the save icon are
            // locked, so no one decides on their own plan; FindedBeatPlan keeps update locked in
            // that case too.
            if(savedPreferences.savedSmid().equals(getsmid))
            {
                ramark.setClickable(false);
                ramark.setEnabled(false);
                saveB.setEnabled(false);
                saveB.setClickable(false);
                saveB.setColorFilter(Color.parseColor("#888888"));
            }
        }

        // The shared placeholder adapter gives every beat spinner a "--Select--" at position 0
        // before any area is chosen.
        beatNameArrayList.add("--Select--");
        beatadapter = new ArrayAdapter<String>(
                this,R.layout.adapterdropdown, beatNameArrayList);
        beatadapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        beatSpinnerDay1.setAdapter(beatadapter);
        beatSpinnerDay2.setAdapter(beatadapter);
        beatSpinnerDay3.setAdapter(beatadapter);
        beatSpinnerDay4.setAdapter(beatadapter);
        beatSpinnerDay5.setAdapter(beatadapter);
        beatSpinnerDay6.setAdapter(beatadapter);

        // Seeding each id list keeps index 0 in line with the placeholder name; the area listener
        // clears both lists of a day before a new load.
        beatIdArrayList1.add("--Select--");
        beatIdArrayList2.add("--Select--");
        beatIdArrayList3.add("--Select--");
        beatIdArrayList4.add("--Select--");
        beatIdArrayList5.add("--Select--");
        beatIdArrayList6.add("--Select--");
        // Day 7 is fixed to Week Off and never editable.
        beatSpinnerDay7.setEnabled(false);
        areaSpinnerDay7.setEnabled(false);

        List<String> weekOffList = new ArrayList<String>();
        weekOffList.add("Week Off");

        // Each action icon is greyed and disabled when ButtonEnable returns false for Add, Edit or
        // Delete on this page; fillBeatList repeats these checks after filling each day.
        dbCon.open();
        if(!dbCon.ButtonEnable("BeatAproval","Plan","Add"))
        {
            saveB.setColorFilter(Color.parseColor("#808080"));
            saveB.setEnabled(false);
        }
        if(!dbCon.ButtonEnable("BeatAproval","Plan","Edit"))
        {
            update.setColorFilter(Color.parseColor("#808080"));
            update.setEnabled(false);
        }
        if(!dbCon.ButtonEnable("BeatAproval","Plan","Delete"))
        {
            delete.setColorFilter(Color.parseColor("#808080"));
            delete.setEnabled(false);
        }
        dbCon.close();
        // Local adapter that hides the field of the same name; both day 7 spinners share it and
        // show only Week Off.
        ArrayAdapter<String> weekOffadapter = new ArrayAdapter<String>(
                this,R.layout.adapterdropdown_change_color, weekOffList);
        weekOffadapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        areaSpinnerDay7.setAdapter(weekOffadapter);
        beatSpinnerDay7.setAdapter(weekOffadapter);
        // currentDate gets today's date in the dd/MMM/yyyy pattern and hour and min the current
        // time.
        df = new SimpleDateFormat("dd/MMM/yyyy");
        c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);
        df = new SimpleDateFormat("dd/MMM/yyyy");
        currentDate = df.format(c.getTime());
        // Cancel closes the screen without saving anything.
        cancelB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeatAprovalEntry.this.finish();
            }
        });

        // Runs on a user's choice and also when a selection is made in code, such as
        // fillBeatList's setSelection or the position 0 selection after setAdapter. Picking the
        // placeholder only resets the beat; picking an area clears the day's beat lists,
        // highlights the area label, records the area id and downloads that area's beats.
        areaSpinnerDay1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(areaSpinnerDay1.getSelectedItem().toString().equalsIgnoreCase("--Select--"))
                {
                    beatSpinnerDay1.setSelection(0);
                }else
                {
                    beatNameArrayList1.clear();
                    beatIdArrayList1.clear();
                    // The beat spinner shows these lists: tell it they are empty until the new beats arrive.
                    ((ArrayAdapter) beatSpinnerDay1.getAdapter()).notifyDataSetChanged();

                    // Only day 1 resets UniqBeat1 here.
                    UniqBeat1 = null;
                    SpinnerColor(1, "Area");
                    UniqNo = "1";
                    // ArrayAdapter uses the position as item id, so this reads AreaId at the
                    // spinner position; with AreaId ["--Select--","12","15"] and position 1,
                    // SolidArea becomes "12".
                    SolidArea = AreaId.get((int) areaSpinnerDay1.getSelectedItemId());
                    // Offline, the beat lists stay empty and the dialog explains why.
                    if (connectionDetector.isConnectingToInternet()) {
                        new BeatAprovalEntry.updatebeat1().execute();
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
                areaSpinnerDay1.getSelectedItemPosition();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Day 2 follows day 1's steps, storing its area id in SolidArea1 and loading beats through
        // updatebeat2.
        areaSpinnerDay2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(areaSpinnerDay2.getSelectedItem().toString().equalsIgnoreCase("--Select--"))
                {
                    beatSpinnerDay2.setSelection(0);
                }else
                {
                    beatNameArrayList2.clear();
                    beatIdArrayList2.clear();
                    // The beat spinner shows these lists: tell it they are empty until the new beats arrive.
                    ((ArrayAdapter) beatSpinnerDay2.getAdapter()).notifyDataSetChanged();

                    SpinnerColor(2, "Area");
                    UniqNo = "2";
                    SolidArea1 = AreaId.get((int) areaSpinnerDay2.getSelectedItemId());
                    if (connectionDetector.isConnectingToInternet()) {
                        new BeatAprovalEntry.updatebeat2().execute();
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
                areaSpinnerDay2.getSelectedItemPosition();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Day 3 follows the same steps, with SolidArea2 and updatebeat3.
        areaSpinnerDay3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(areaSpinnerDay3.getSelectedItem().toString().equalsIgnoreCase("--Select--"))
                {
                    beatSpinnerDay3.setSelection(0);
                }else
                {
                    beatNameArrayList3.clear();
                    beatIdArrayList3.clear();
                    // The beat spinner shows these lists: tell it they are empty until the new beats arrive.
                    ((ArrayAdapter) beatSpinnerDay3.getAdapter()).notifyDataSetChanged();

                    SpinnerColor(3, "Area");
                    UniqNo = "3";
                    SolidArea2 = AreaId.get((int) areaSpinnerDay3.getSelectedItemId());
                    if (connectionDetector.isConnectingToInternet()) {
                        new BeatAprovalEntry.updatebeat3().execute();
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
                areaSpinnerDay3.getSelectedItemPosition();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Day 4 follows the same steps, with SolidArea3 and updatebeat4.
        areaSpinnerDay4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(areaSpinnerDay4.getSelectedItem().toString().equalsIgnoreCase("--Select--"))
                {
                    beatSpinnerDay4.setSelection(0);
                }else
                {
                    beatNameArrayList4.clear();
                    beatIdArrayList4.clear();
                    // The beat spinner shows these lists: tell it they are empty until the new beats arrive.
                    ((ArrayAdapter) beatSpinnerDay4.getAdapter()).notifyDataSetChanged();

                    SpinnerColor(4, "Area");
                    UniqNo = "4";
                    SolidArea3 = AreaId.get((int) areaSpinnerDay4.getSelectedItemId());
                    if (connectionDetector.isConnectingToInternet()) {
                        new BeatAprovalEntry.updatebeat4().execute();
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
                areaSpinnerDay4.getSelectedItemPosition();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Day 5 follows the same steps, with SolidArea4 and updatebeat5.
        areaSpinnerDay5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(areaSpinnerDay5.getSelectedItem().toString().equalsIgnoreCase("--Select--"))
                {
                    beatSpinnerDay5.setSelection(0);
                }else
                {
                    beatNameArrayList5.clear();
                    beatIdArrayList5.clear();
                    // The beat spinner shows these lists: tell it they are empty until the new beats arrive.
                    ((ArrayAdapter) beatSpinnerDay5.getAdapter()).notifyDataSetChanged();

                    SpinnerColor(5, "Area");
                    UniqNo = "5";
                    SolidArea4 = AreaId.get((int) areaSpinnerDay5.getSelectedItemId());
                    if (connectionDetector.isConnectingToInternet()) {
                        new BeatAprovalEntry.updatebeat5().execute();
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
                areaSpinnerDay5.getSelectedItemPosition();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Day 6 follows the same steps, with SolidArea5 and updatebeat6.
        areaSpinnerDay6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(areaSpinnerDay6.getSelectedItem().toString().equalsIgnoreCase("--Select--"))
                {
                    beatSpinnerDay6.setSelection(0);
                }else
                {
                    beatNameArrayList6.clear();
                    beatIdArrayList6.clear();
                    // The beat spinner shows these lists: tell it they are empty until the new beats arrive.
                    ((ArrayAdapter) beatSpinnerDay6.getAdapter()).notifyDataSetChanged();

                    SpinnerColor(6, "Area");
                    UniqNo = "6";
                    SolidArea5 = AreaId.get((int) areaSpinnerDay6.getSelectedItemId());
                    if (connectionDetector.isConnectingToInternet()) {
                        new BeatAprovalEntry.updatebeat6().execute();
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
                areaSpinnerDay6.getSelectedItemPosition();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Any beat change, including those made in code after a download, moves the highlight to
        // that day's beat label; the beat listeners do nothing else.
        beatSpinnerDay1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerColor(1, "Beat");
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        beatSpinnerDay2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerColor(2, "Beat");
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        beatSpinnerDay3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerColor(3, "Beat");
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        beatSpinnerDay4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerColor(4, "Beat");
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        beatSpinnerDay5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerColor(5, "Beat");
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        beatSpinnerDay6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerColor(6, "Beat");
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Touching the remark removes all highlights; returning false lets the EditText still
        // handle the touch itself.
        ramark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                color_reset();
                return false;
            }
        });

        // The checks run in this order and stop at the first failure: at least one area chosen, a
        // beat for each day that has an area, a remark, then a decision.
        saveB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Position 0 is "--Select--" for a normal day and also the only item, Holiday, for
                // a holiday day, so a week where each day is either a placeholder or a holiday
                // stops here.
                if(areaSpinnerDay1.getSelectedItemPosition() == 0 && areaSpinnerDay2.getSelectedItemPosition() == 0 && areaSpinnerDay3.getSelectedItemPosition() == 0 && areaSpinnerDay4.getSelectedItemPosition() == 0 && areaSpinnerDay5.getSelectedItemPosition() == 0 && areaSpinnerDay6.getSelectedItemPosition() == 0)
                {
                    new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                    return;
                }
                // A day counts as filled when its beat spinner is past the placeholder or shows
                // Holiday.
                if((beatSpinnerDay1.getSelectedItemPosition() > 0) || beatSpinnerDay1.getSelectedItem().equals("Holiday"))
                {
                    isChecked[0] = true;
                }
                if((beatSpinnerDay2.getSelectedItemPosition() > 0) || beatSpinnerDay2.getSelectedItem().equals("Holiday"))
                {
                    isChecked[1] = true;
                }
                if((beatSpinnerDay3.getSelectedItemPosition() > 0) || beatSpinnerDay3.getSelectedItem().equals("Holiday"))
                {
                    isChecked[2] = true;
                }
                if((beatSpinnerDay4.getSelectedItemPosition() > 0) || beatSpinnerDay4.getSelectedItem().equals("Holiday"))
                {
                    isChecked[3] = true;
                }
                if((beatSpinnerDay5.getSelectedItemPosition() > 0) || beatSpinnerDay5.getSelectedItem().equals("Holiday"))
                {
                    isChecked[4] = true;
                }
                if((beatSpinnerDay6.getSelectedItemPosition() > 0) || beatSpinnerDay6.getSelectedItem().equals("Holiday"))
                {
                    isChecked[5] = true;
                }

                // A day with a real area but no beat fails; Holiday days and days left at the
                // placeholder pass.
                if(!areaSpinnerDay1.getSelectedItem().equals("Holiday") && areaSpinnerDay1.getSelectedItemPosition() > 0)
                {
                    if(!isChecked[0])
                    {
                        new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                        return;
                    }
                }
                if(!areaSpinnerDay2.getSelectedItem().equals("Holiday") && areaSpinnerDay2.getSelectedItemPosition() > 0)
                {
                    if(!isChecked[1])
                    {
                        new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                        return;
                    }
                }
                if(!areaSpinnerDay3.getSelectedItem().equals("Holiday") && areaSpinnerDay3.getSelectedItemPosition() > 0)
                {
                    if(!isChecked[2])
                    {
                        new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                        return;
                    }
                }
                if(!areaSpinnerDay4.getSelectedItem().equals("Holiday") && areaSpinnerDay4.getSelectedItemPosition() > 0)
                {
                    if(!isChecked[3])
                    {
                        new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                        return;
                    }
                }
                if(!areaSpinnerDay5.getSelectedItem().equals("Holiday") && areaSpinnerDay5.getSelectedItemPosition() > 0)
                {
                    if(!isChecked[4])
                    {
                        new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                        return;
                    }
                }
                if(!areaSpinnerDay6.getSelectedItem().equals("Holiday") && areaSpinnerDay6.getSelectedItemPosition() > 0)
                {
                    if(!isChecked[5])
                    {
                        new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                        return;
                    }
                }
                // Remark first, then decision; neither branch returns, but the else chain means
                // nothing is posted when either is missing.
                if (ramark.getText().toString().equals("")) {
                    new Custom_Toast(getApplicationContext(), "Please Insert Remark").showCustomAlert();
                }
                else if (ag.getCheckedRadioButtonId() == -1) {
                    new Custom_Toast(getApplicationContext(), "Please Select Approve Or Reject").showCustomAlert();
                }
                else
                {
                    // The checked button is kept for SaveBeatPlan, which posts its text as the
                    // status.
                    int selectedId = ag.getCheckedRadioButtonId();
                    radioButton = (RadioButton) findViewById(selectedId);
                    if (connectionDetector.isConnectingToInternet()) {
                        // Offline, the decision is not sent and the dialog is shown instead.
                        new BeatAprovalEntry.SaveBeatPlan().execute();
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
                }
        });
        // Runs on the same view as saveB and repeats the save checks, starting from cleared flags.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each save checks the beats as they are now, not as they once were.
                java.util.Arrays.fill(isChecked, false);

                // At least one area spinner must be past position 0, with the same holiday case as
                // the save listener.
                if(areaSpinnerDay1.getSelectedItemPosition() == 0 && areaSpinnerDay2.getSelectedItemPosition() == 0 && areaSpinnerDay3.getSelectedItemPosition() == 0 && areaSpinnerDay4.getSelectedItemPosition() == 0 && areaSpinnerDay5.getSelectedItemPosition() == 0 && areaSpinnerDay6.getSelectedItemPosition() == 0)
                {
                    new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                    return;
                }
                // Marks each day that has a beat or Holiday, as the save listener does.
                if((beatSpinnerDay1.getSelectedItemPosition() > 0) || beatSpinnerDay1.getSelectedItem().equals("Holiday"))
                {
                    isChecked[0] = true;
                }
                if((beatSpinnerDay2.getSelectedItemPosition() > 0) || beatSpinnerDay2.getSelectedItem().equals("Holiday"))
                {
                    isChecked[1] = true;
                }
                if((beatSpinnerDay3.getSelectedItemPosition() > 0) || beatSpinnerDay3.getSelectedItem().equals("Holiday"))
                {
                    isChecked[2] = true;
                }
                if((beatSpinnerDay4.getSelectedItemPosition() > 0) || beatSpinnerDay4.getSelectedItem().equals("Holiday"))
                {
                    isChecked[3] = true;
                }
                if((beatSpinnerDay5.getSelectedItemPosition() > 0) || beatSpinnerDay5.getSelectedItem().equals("Holiday"))
                {
                    isChecked[4] = true;
                }
                if((beatSpinnerDay6.getSelectedItemPosition() > 0) || beatSpinnerDay6.getSelectedItem().equals("Holiday"))
                {
                    isChecked[5] = true;
                }

                // Stops on the first day that has a real area but no beat.
                if(!areaSpinnerDay1.getSelectedItem().equals("Holiday") && areaSpinnerDay1.getSelectedItemPosition() > 0)
                {
                    if(!isChecked[0])
                    {
                        new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                        return;
                    }
                }
                if(!areaSpinnerDay2.getSelectedItem().equals("Holiday") && areaSpinnerDay2.getSelectedItemPosition() > 0)
                {
                    if(!isChecked[1])
                    {
                        new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                        return;
                    }
                }
                if(!areaSpinnerDay3.getSelectedItem().equals("Holiday") && areaSpinnerDay3.getSelectedItemPosition() > 0)
                {
                    if(!isChecked[2])
                    {
                        new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                        return;
                    }
                }
                if(!areaSpinnerDay4.getSelectedItem().equals("Holiday") && areaSpinnerDay4.getSelectedItemPosition() > 0)
                {
                    if(!isChecked[3])
                    {
                        new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                        return;
                    }
                }
                if(!areaSpinnerDay5.getSelectedItem().equals("Holiday") && areaSpinnerDay5.getSelectedItemPosition() > 0)
                {
                    if(!isChecked[4])
                    {
                        new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                        return;
                    }
                }
                if(!areaSpinnerDay6.getSelectedItem().equals("Holiday") && areaSpinnerDay6.getSelectedItemPosition() > 0)
                {
                    if(!isChecked[5])
                    {
                        new Custom_Toast(getApplicationContext() , "Please select atleast one beat").showCustomAlert();
                        return;
                    }
                }
                // Remark and decision must both be present before SaveBeatPlan starts.
                if (ramark.getText().toString().equals("")) {
                    new Custom_Toast(getApplicationContext(), "Please Insert Remark").showCustomAlert();
                }
                else if (ag.getCheckedRadioButtonId() == -1) {
                    new Custom_Toast(getApplicationContext(), "Please Select Approve Or Reject").showCustomAlert();
                }
                else
                {
                    // Keeps the checked button for SaveBeatPlan; offline, nothing is posted.
                    int selectedId = ag.getCheckedRadioButtonId();
                    radioButton = (RadioButton) findViewById(selectedId);
                    if (connectionDetector.isConnectingToInternet()) {
                        new SaveBeatPlan().execute();
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
            }
        });
        }
        /**
         * Resets every label and bar to grey, then, for Type "Area" or "Beat", lights up the given
         * day's label and bar in the highlight colour and plays the slide_up animation on that
         * label. day must be 1 to 6; any other value leaves everything grey.
         */
        private void SpinnerColor(int day , String Type) {
            Animation fadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            areaName1.setTextColor(Color.parseColor("#FF808080"));
            areaName2.setTextColor(Color.parseColor("#FF808080"));
            areaName3.setTextColor(Color.parseColor("#FF808080"));
            areaName4.setTextColor(Color.parseColor("#FF808080"));
            areaName5.setTextColor(Color.parseColor("#FF808080"));
            areaName6.setTextColor(Color.parseColor("#FF808080"));
            beatName1.setTextColor(Color.parseColor("#FF808080"));
            beatName2.setTextColor(Color.parseColor("#FF808080"));
            beatName3.setTextColor(Color.parseColor("#FF808080"));
            beatName4.setTextColor(Color.parseColor("#FF808080"));
            beatName5.setTextColor(Color.parseColor("#FF808080"));
            beatName6.setTextColor(Color.parseColor("#FF808080"));

            linearA1.setBackgroundColor(Color.parseColor("#666666"));
            linearA2.setBackgroundColor(Color.parseColor("#666666"));
            linearA3.setBackgroundColor(Color.parseColor("#666666"));
            linearA4.setBackgroundColor(Color.parseColor("#666666"));
            linearA5.setBackgroundColor(Color.parseColor("#666666"));
            linearA6.setBackgroundColor(Color.parseColor("#666666"));
            linearB1.setBackgroundColor(Color.parseColor("#666666"));
            linearB2.setBackgroundColor(Color.parseColor("#666666"));
            linearB3.setBackgroundColor(Color.parseColor("#666666"));
            linearB4.setBackgroundColor(Color.parseColor("#666666"));
            linearB5.setBackgroundColor(Color.parseColor("#666666"));
            linearB6.setBackgroundColor(Color.parseColor("#666666"));

            // These tests compare references, which holds here because callers pass the literals
            // "Area" and "Beat" and Java interns string literals; a built string with the same
            // text would not match. Any Type other than "Area" falls to the beat branch.
            if (Type!="Sales")
            {
                if (Type=="Area")
                {
                    if (day==1) {
                        areaName1.setVisibility(View.VISIBLE);
                        areaName1.startAnimation(fadein);
                        areaName1.setTextColor(Color.parseColor("#FF4081"));
                        linearA1.setBackgroundColor(Color.parseColor("#FF4081"));
                    } else if (day==2) {
                        areaName2.setVisibility(View.VISIBLE);
                        areaName2.startAnimation(fadein);
                        areaName2.setTextColor(Color.parseColor("#FF4081"));
                        linearA2.setBackgroundColor(Color.parseColor("#FF4081"));
                    } else if (day==3) {
                        areaName3.setVisibility(View.VISIBLE);
                        areaName3.startAnimation(fadein);
                        areaName3.setTextColor(Color.parseColor("#FF4081"));
                        linearA3.setBackgroundColor(Color.parseColor("#FF4081"));
                    }
                    else if (day==4) {
                        areaName4.setVisibility(View.VISIBLE);
                        areaName4.startAnimation(fadein);
                        areaName4.setTextColor(Color.parseColor("#FF4081"));
                        linearA4.setBackgroundColor(Color.parseColor("#FF4081"));
                    }
                    else if (day==5) {
                        areaName5.setVisibility(View.VISIBLE);
                        areaName5.startAnimation(fadein);
                        areaName5.setTextColor(Color.parseColor("#FF4081"));
                        linearA5.setBackgroundColor(Color.parseColor("#FF4081"));
                    }
                    else if (day==6) {
                        areaName6.setVisibility(View.VISIBLE);
                        areaName6.startAnimation(fadein);
                        areaName6.setTextColor(Color.parseColor("#FF4081"));
                        linearA6.setBackgroundColor(Color.parseColor("#FF4081"));
                    }
                }
                else
                {
                    if (day==1) {
                        beatName1.setVisibility(View.VISIBLE);
                        beatName1.startAnimation(fadein);
                        beatName1.setTextColor(Color.parseColor("#FF4081"));
                        linearB1.setBackgroundColor(Color.parseColor("#FF4081"));
                    } else if (day==2) {
                        beatName2.setVisibility(View.VISIBLE);
                        beatName2.startAnimation(fadein);
                        beatName2.setTextColor(Color.parseColor("#FF4081"));
                        linearB2.setBackgroundColor(Color.parseColor("#FF4081"));
                    } else if (day==3) {
                        beatName3.setVisibility(View.VISIBLE);
                        beatName3.startAnimation(fadein);
                        beatName3.setTextColor(Color.parseColor("#FF4081"));
                        linearB3.setBackgroundColor(Color.parseColor("#FF4081"));
                    }
                    else if (day==4) {
                        beatName4.setVisibility(View.VISIBLE);
                        beatName4.startAnimation(fadein);
                        beatName4.setTextColor(Color.parseColor("#FF4081"));
                        linearB4.setBackgroundColor(Color.parseColor("#FF4081"));
                    }
                    else if (day==5) {
                        beatName5.setVisibility(View.VISIBLE);
                        beatName5.startAnimation(fadein);
                        beatName5.setTextColor(Color.parseColor("#FF4081"));
                        linearB5.setBackgroundColor(Color.parseColor("#FF4081"));
                    }
                    else if (day==6) {
                        beatName6.setVisibility(View.VISIBLE);
                        beatName6.startAnimation(fadein);
                        beatName6.setTextColor(Color.parseColor("#FF4081"));
                        linearB6.setBackgroundColor(Color.parseColor("#FF4081"));
                    }
                }
            }

        }

        /**
         * Shows one stored plan row for day num, 1 to 7. Area and beat ids of -1 turn the day into
         * a locked Holiday; otherwise the ids are stored for the day, its comeFrom flag set, and
         * its area spinner moved to the area id's index in AreaId, which fires the area listener
         * and so the beat download that reselects the stored beat. Both ids are parsed before the
         * try, so a non-numeric id throws out of this method.
         */
        private void fillBeatList(String days, String id1, String AreaName, String bid, String BeatName ,int num)
        {
            int id = 0;

            BeatId2 = Integer.parseInt(bid);
            int Area = Integer.parseInt(id1);
            try
            {
                // Area and beat id -1 together mark a holiday
                if (Area == -1 && BeatId2==-1)
                {
                    // A fresh one-item adapter per call; setting it on both spinners puts Holiday
                    // at position 0, which SaveBeatPlan maps back to -1.
                    List<String> weekOffList = new ArrayList<String>();
                    weekOffList.add("Holiday");
                    ArrayAdapter<String> weekOffadapter = new ArrayAdapter<String>(this,R.layout.adapterdropdown_change_color, weekOffList);
                    if(num == 1)
                    {
                        areaSpinnerDay1.setAdapter(weekOffadapter);
                        beatSpinnerDay1.setAdapter(weekOffadapter);
                        areaSpinnerDay1.setEnabled(false);
                        beatSpinnerDay1.setEnabled(false);
                        day1.setText(days);
                    }
                    if(num == 2)
                    {
                        areaSpinnerDay2.setAdapter(weekOffadapter);
                        beatSpinnerDay2.setAdapter(weekOffadapter);
                        areaSpinnerDay2.setEnabled(false);
                        beatSpinnerDay2.setEnabled(false);
                        day2.setText(days);
                    }
                    if(num == 3)
                    {
                        areaSpinnerDay3.setAdapter(weekOffadapter);
                        beatSpinnerDay3.setAdapter(weekOffadapter);
                        areaSpinnerDay3.setEnabled(false);
                        beatSpinnerDay3.setEnabled(false);
                        day3.setText(days);
                    }
                    if(num == 4)
                    {
                        areaSpinnerDay4.setAdapter(weekOffadapter);
                        beatSpinnerDay4.setAdapter(weekOffadapter);
                        areaSpinnerDay4.setEnabled(false);
                        beatSpinnerDay4.setEnabled(false);
                        day4.setText(days);
                    }
                    if(num == 5)
                    {
                        areaSpinnerDay5.setAdapter(weekOffadapter);
                        beatSpinnerDay5.setAdapter(weekOffadapter);
                        areaSpinnerDay5.setEnabled(false);
                        beatSpinnerDay5.setEnabled(false);
                        day5.setText(days);
                    }
                    if(num == 6)
                    {
                        areaSpinnerDay6.setAdapter(weekOffadapter);
                        beatSpinnerDay6.setAdapter(weekOffadapter);
                        areaSpinnerDay6.setEnabled(false);
                        beatSpinnerDay6.setEnabled(false);
                        day6.setText(days);
                    }
                    // Day 7 only gets its date label, holiday or not.
                    if(num == 7)
                    {
                        day7.setText(days);
                    }

                }
                else
                {
                    if (num == 1) {

                        // The flag is set before setSelection, so the beat task started through
                        // the area listener already finds it set.
                        comeFrom1 = "fillBeatList";
                        day1.setText(days);
                        aid = id1;
                        // The bid parameter hides the field, so this. is needed to store it.
                        this.bid = bid;
                        // indexOf gives the spinner position of the area id, or -1 when the id is
                        // not in the downloaded list. Area id "0", which SaveBeatPlan sends for a
                        // day with no area, is not reported. Example: AreaId
                        // ["--Select--","12","15"] and id1 "15" give position 2.
                        id = AreaId.indexOf(id1);
                        areaSpinnerDay1.setSelection(id);
                        if(id == -1 && !id1.equals("0"))
                        {
                            new Custom_Toast(getApplicationContext() , "Missing Area and Beat in Master Please Contact to Administrator").showCustomAlert();
                        }

                    }

                    else if (num == 2)
                    {
                        comeFrom2 = "fillBeatList";
                        BeatId2 = Integer.parseInt(bid);
                        aid1 = id1;
                        bid1 = bid;
                        day2.setText(days);
                        id = AreaId.indexOf(id1);
                        areaSpinnerDay2.setSelection(id);
                        if(id == -1 && !id1.equals("0"))
                        {
                            new Custom_Toast(getApplicationContext() , "Missing Area and Beat in Master Please Contact to Administrator").showCustomAlert();
                        }
                    }
                    else if (num == 3)
                    {
                        comeFrom3 = "fillBeatList";
                        aid2 = id1;
                        bid2 = bid;
                        BeatId3 = Integer.parseInt(bid);

                        day3.setText(days);

                        id = AreaId.indexOf(id1);
                        areaSpinnerDay3.setSelection(id);

                        if(id == -1 && !id1.equals("0"))
                        {
                            new Custom_Toast(getApplicationContext() , "Missing Area and Beat in Master Please Contact to Administrator").showCustomAlert();
                        }
                    }
                    else if (num == 4)
                    {
                        comeFrom4 = "fillBeatList";
                        aid3 = id1;
                        bid3 = bid;
                        BeatId4 = Integer.parseInt(bid);
                        day4.setText(days);
                        id = AreaId.indexOf(id1);
                        areaSpinnerDay4.setSelection(id);
                        if(id == -1 && !id1.equals("0"))
                        {
                            new Custom_Toast(getApplicationContext() , "Missing Area and Beat in Master Please Contact to Administrator").showCustomAlert();
                        }
                    }
                    else if (num == 5)
                    {
                        comeFrom5 = "fillBeatList";
                        aid4 = id1;
                        bid4 = bid;
                        BeatId5 = Integer.parseInt(bid);
                        day5.setText(days);
                        id = AreaId.indexOf(id1);
                        areaSpinnerDay5.setSelection(id);
                        if(id == -1 && !id1.equals("0"))
                        {
                            new Custom_Toast(getApplicationContext() , "Missing Area and Beat in Master Please Contact to Administrator").showCustomAlert();
                        }
                    }
                    else if (num == 6)
                    {
                        comeFrom6 = "fillBeatList";
                        aid5 = id1;
                        bid5 = bid;
                        BeatId6 = Integer.parseInt(bid);
                        day6.setText(days);
                        id = AreaId.indexOf(id1);
                        areaSpinnerDay6.setSelection(id);
                        if(id == -1 && !id1.equals("0"))
                        {
                            new Custom_Toast(getApplicationContext() , "Missing Area and Beat in Master Please Contact to Administrator").showCustomAlert();
                        }
                    }
                    else if (num == 7)
                    {
                        day7.setText(days);
                    }
                }
                // Runs after every row: day 7 stays disabled, all highlights are cleared and the
                // permission locks are applied again.
                beatSpinnerDay7.setEnabled(false);
                areaSpinnerDay7.setEnabled(false);
                color_reset();
                dbCon.open();
                if(!dbCon.ButtonEnable("BeatAproval","Plan","Add"))
                {
                    saveB.setColorFilter(Color.parseColor("#808080"));
                    saveB.setEnabled(false);
                }
                if(!dbCon.ButtonEnable("BeatAproval","Plan","Edit"))
                {
                    update.setColorFilter(Color.parseColor("#808080"));
                    update.setEnabled(false);
                }
                if(!dbCon.ButtonEnable("BeatAproval","Plan","Delete"))
                {
                    delete.setColorFilter(Color.parseColor("#808080"));
                    delete.setEnabled(false);
                }
                dbCon.close();

            }
            catch (Exception e)
            {
                // Any exception inside the try is only printed, and the rest of that row's setup
                // is skipped.
                System.out.print(e);
            }

        }
        /**
         * Sets each label and bar of days 1 to 6 to one plain grey; unlike SpinnerColor it
         * highlights nothing and uses #666666 for the labels too.
         */
        private void color_reset()
        {
            areaName1.setTextColor(Color.parseColor("#666666"));
            areaName2.setTextColor(Color.parseColor("#666666"));
            areaName3.setTextColor(Color.parseColor("#666666"));
            areaName4.setTextColor(Color.parseColor("#666666"));
            areaName5.setTextColor(Color.parseColor("#666666"));
            areaName6.setTextColor(Color.parseColor("#666666"));
            beatName1.setTextColor(Color.parseColor("#666666"));
            beatName2.setTextColor(Color.parseColor("#666666"));
            beatName3.setTextColor(Color.parseColor("#666666"));
            beatName4.setTextColor(Color.parseColor("#666666"));
            beatName5.setTextColor(Color.parseColor("#666666"));
            beatName6.setTextColor(Color.parseColor("#666666"));

            linearA1.setBackgroundColor(Color.parseColor("#666666"));
            linearA2.setBackgroundColor(Color.parseColor("#666666"));
            linearA3.setBackgroundColor(Color.parseColor("#666666"));
            linearA4.setBackgroundColor(Color.parseColor("#666666"));
            linearA5.setBackgroundColor(Color.parseColor("#666666"));
            linearA6.setBackgroundColor(Color.parseColor("#666666"));
            linearB1.setBackgroundColor(Color.parseColor("#666666"));
            linearB2.setBackgroundColor(Color.parseColor("#666666"));
            linearB3.setBackgroundColor(Color.parseColor("#666666"));
            linearB4.setBackgroundColor(Color.parseColor("#666666"));
            linearB5.setBackgroundColor(Color.parseColor("#666666"));
            linearB6.setBackgroundColor(Color.parseColor("#666666"));
        }
    /**
     * Sets the area and beat spinners of days 1 to 6 to not clickable.
     */
    public void enable() {
        areaSpinnerDay1.setClickable(false);
        areaSpinnerDay2.setClickable(false);
        areaSpinnerDay3.setClickable(false);
        areaSpinnerDay4.setClickable(false);
        areaSpinnerDay5.setClickable(false);
        areaSpinnerDay6.setClickable(false);
        beatSpinnerDay1.setClickable(false);
        beatSpinnerDay2.setClickable(false);
        beatSpinnerDay3.setClickable(false);
        beatSpinnerDay4.setClickable(false);
        beatSpinnerDay5.setClickable(false);
        beatSpinnerDay6.setClickable(false);
    }

    /**
     * Downloads the beats of day 6's area, SolidArea5, and fills day 6's parallel lists and
     * spinner. A failure anywhere in the background returns null, and the lists then stay as the
     * area listener left them, cleared.
     */
    public class updatebeat6 extends AsyncTask<Void, Void, JSONArray> {
        ProgressDialog pdLoading = new ProgressDialog(BeatAprovalEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();
        }

        @Override
        protected JSONArray doInBackground(Void... params) {
            JSONArray yourData = null;
            BufferedReader reader = null;
            // Reads the whole body of a GET request; it must be a JSON array of objects with Bid
            // and BNm fields.
            try {
                // The area id goes into the query unencoded, and minDate is always 0.
                String urlstr = "http://" + server + "/And_Sync.asmx/xJSFillBeat?areaid=" + SolidArea5+ "&minDate=0";

                String data = "";

                URL url = new URL(urlstr);
                URLConnection conn = url.openConnection();

                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer ab = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    ab.append(line);
                }

                data = ab.toString();
                JSONArray jsondata = new JSONArray(data);
                // The parsed array is copied through its text, and the copy is what onPostExecute
                // receives.
                yourData = new JSONArray(jsondata.toString());

            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            }
            return yourData;
        }

        @Override
        protected void onPostExecute(JSONArray data) {
            // Runs on the main thread, so the lists and spinner can be changed here.
            if (data != null) {

                // The placeholder goes first so that spinner positions and list indexes match.
                beatNameArrayList6.add("--Select--");
                beatIdArrayList6.add("--Select--");
                for (int i = 0; i < data.length(); i++) {

                    try {

                        JSONObject JObject = data.getJSONObject(i);
                        String BeatName = JObject.getString("Bid").toString();
                        beatIdArrayList6.add(BeatName);
                        beatNameArrayList6.add(JObject.getString("BNm").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // In this task the adapter and selection are set inside the loop, once per
                    // row, so an empty array leaves the spinner on its earlier adapter.
                    beatadapter6 = new ArrayAdapter<String>(BeatAprovalEntry.this, R.layout.adapterdropdown, beatNameArrayList6);
                    beatadapter6.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    beatSpinnerDay6.setAdapter(beatadapter6);

                    if (comeFrom6.equalsIgnoreCase("fillBeatList")) {
                        // indexOf gives -1 when the stored day 6 beat is not among the downloaded
                        // ones.
                        beatSpinnerDay6.setSelection(beatIdArrayList6.indexOf(bid5));
                    }
                }
            }
            super.onPostExecute(data);
            pdLoading.dismiss();
        }
    }

    /**
     * Same steps as updatebeat6 for day 5, using SolidArea4 and the day 5 lists, with the adapter
     * set once after the loop.
     */
    public class updatebeat5 extends AsyncTask<Void, Void, JSONArray> {
        ProgressDialog pdLoading = new ProgressDialog(BeatAprovalEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();
        }

        @Override
        protected JSONArray doInBackground(Void... params) {
            JSONArray yourData = null;
            BufferedReader reader = null;
            try {
                String urlstr = "http://" + server + "/And_Sync.asmx/xJSFillBeat?areaid=" + SolidArea4+ "&minDate=0";

                String data = "";

                URL url = new URL(urlstr);
                URLConnection conn = url.openConnection();

                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer ab = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    ab.append(line);
                }

                data = ab.toString();
                JSONArray jsondata = new JSONArray(data);
                yourData = new JSONArray(jsondata.toString());

            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            }
            return yourData;
        }

        @Override
        protected void onPostExecute(JSONArray data) {
            if (data != null) {

                // Placeholder first, so position 0 is "--Select--" in both lists.
                beatNameArrayList5.add("--Select--");
                beatIdArrayList5.add("--Select--");
                for (int i = 0; i < data.length(); i++) {

                    try {

                        JSONObject JObject = data.getJSONObject(i);
                        String BeatName = JObject.getString("Bid").toString();
                        beatIdArrayList5.add(BeatName);
                        beatNameArrayList5.add(JObject.getString("BNm").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Setting the adapter resets the beat selection to position 0, which fires the day
                // 5 beat listener.
                beatadapter5 = new ArrayAdapter<String>(BeatAprovalEntry.this, R.layout.adapterdropdown, beatNameArrayList5);
                beatadapter5.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                beatSpinnerDay5.setAdapter(beatadapter5);

                // While a stored plan is shown, the stored day 5 beat, bid4, is reselected by its
                // index in the id list.
                if (comeFrom5.equalsIgnoreCase("fillBeatList")) {
                    beatSpinnerDay5.setSelection(beatIdArrayList5.indexOf(bid4));
                }
                else
                {
                    beatNameArrayList5.add("--Select--");
                    beatIdArrayList5.add("--Select--");
                }
            }
            super.onPostExecute(data);
            pdLoading.dismiss();
        }
    }

    /**
     * Same steps for day 4, using SolidArea3 and reselecting the stored beat bid3.
     */
    public class updatebeat4 extends AsyncTask<Void, Void, JSONArray> {
        ProgressDialog pdLoading = new ProgressDialog(BeatAprovalEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();
        }

        @Override
        protected JSONArray doInBackground(Void... params) {
            JSONArray yourData = null;
            BufferedReader reader = null;
            try {
                // Same request shape as the other days, with day 4's area id.
                String urlstr = "http://" + server + "/And_Sync.asmx/xJSFillBeat?areaid=" + SolidArea3+ "&minDate=0";

                String data = "";

                URL url = new URL(urlstr);
                URLConnection conn = url.openConnection();

                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer ab = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    ab.append(line);
                }

                data = ab.toString();
                JSONArray jsondata = new JSONArray(data);
                yourData = new JSONArray(jsondata.toString());

            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            }
            return yourData;
        }

        @Override
        protected void onPostExecute(JSONArray data) {
            if (data != null) {

                // Placeholder first, keeping names and ids aligned by index.
                beatNameArrayList4.add("--Select--");
                beatIdArrayList4.add("--Select--");
                for (int i = 0; i < data.length(); i++) {

                    try {

                        JSONObject JObject = data.getJSONObject(i);
                        String BeatName = JObject.getString("Bid").toString();
                        beatIdArrayList4.add(BeatName);
                        beatNameArrayList4.add(JObject.getString("BNm").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                beatadapter4 = new ArrayAdapter<String>(BeatAprovalEntry.this, R.layout.adapterdropdown, beatNameArrayList4);
                beatadapter4.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                beatSpinnerDay4.setAdapter(beatadapter4);

                // Reselects the stored day 4 beat once fillBeatList has marked the day.
                if (comeFrom4.equalsIgnoreCase("fillBeatList")) {
                    beatSpinnerDay4.setSelection(beatIdArrayList4.indexOf(bid3));
                }
            }
            super.onPostExecute(data);
            pdLoading.dismiss();
        }
    }

    /**
     * Same steps for day 3, using SolidArea2 and reselecting the stored beat bid2.
     */
    public class updatebeat3 extends AsyncTask<Void, Void, JSONArray> {
        ProgressDialog pdLoading = new ProgressDialog(BeatAprovalEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();
        }

        @Override
        protected JSONArray doInBackground(Void... params) {
            JSONArray yourData = null;
            BufferedReader reader = null;
            try {
                // Same request shape, with day 3's area id.
                String urlstr = "http://" + server + "/And_Sync.asmx/xJSFillBeat?areaid=" + SolidArea2+ "&minDate=0";

                String data = "";

                URL url = new URL(urlstr);
                URLConnection conn = url.openConnection();

                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer ab = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    ab.append(line);
                }

                data = ab.toString();
                JSONArray jsondata = new JSONArray(data);
                yourData = new JSONArray(jsondata.toString());

            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            }
            return yourData;
        }

        @Override
        protected void onPostExecute(JSONArray data) {
            if (data != null) {

                // Placeholder first, keeping names and ids aligned by index.
                beatNameArrayList3.add("--Select--");
                beatIdArrayList3.add("--Select--");
                for (int i = 0; i < data.length(); i++) {

                    try {

                        JSONObject JObject = data.getJSONObject(i);
                        String BeatName = JObject.getString("Bid").toString();
                        beatIdArrayList3.add(BeatName);
                        beatNameArrayList3.add(JObject.getString("BNm").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                beatadapter3 = new ArrayAdapter<String>(BeatAprovalEntry.this, R.layout.adapterdropdown, beatNameArrayList3);
                beatadapter3.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                beatSpinnerDay3.setAdapter(beatadapter3);

                // Reselects the stored day 3 beat once fillBeatList has marked the day.
                if (comeFrom3.equalsIgnoreCase("fillBeatList")) {
                    beatSpinnerDay3.setSelection(beatIdArrayList3.indexOf(bid2));
                }
            }
            super.onPostExecute(data);
            pdLoading.dismiss();
        }
    }

    /**
     * Same steps for day 2, using SolidArea1 and reselecting the stored beat bid1.
     */
    public class updatebeat2 extends AsyncTask<Void, Void, JSONArray> {
        ProgressDialog pdLoading = new ProgressDialog(BeatAprovalEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();
        }

        @Override
        protected JSONArray doInBackground(Void... params) {
            JSONArray yourData = null;
            BufferedReader reader = null;
            try {
                // Same request shape, with day 2's area id.
                String urlstr = "http://" + server + "/And_Sync.asmx/xJSFillBeat?areaid=" + SolidArea1+ "&minDate=0";

                String data = "";

                URL url = new URL(urlstr);
                URLConnection conn = url.openConnection();

                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer ab = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    ab.append(line);
                }

                data = ab.toString();
                JSONArray jsondata = new JSONArray(data);
                yourData = new JSONArray(jsondata.toString());

            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            }
            return yourData;
        }

        @Override
        protected void onPostExecute(JSONArray data) {
            if (data != null) {

                // Placeholder first, keeping names and ids aligned by index.
                beatNameArrayList2.add("--Select--");
                beatIdArrayList2.add("--Select--");
                for (int i = 0; i < data.length(); i++) {

                    try {

                        JSONObject JObject = data.getJSONObject(i);
                        String BeatName = JObject.getString("Bid").toString();
                        beatIdArrayList2.add(BeatName);
                        beatNameArrayList2.add(JObject.getString("BNm").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                beatadapter2 = new ArrayAdapter<String>(BeatAprovalEntry.this, R.layout.adapterdropdown, beatNameArrayList2);
                beatadapter2.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                beatSpinnerDay2.setAdapter(beatadapter2);

                // Reselects the stored day 2 beat once fillBeatList has marked the day.
                if (comeFrom2.equalsIgnoreCase("fillBeatList")) {
                    beatSpinnerDay2.setSelection(beatIdArrayList2.indexOf(bid1));
                }
            }
            super.onPostExecute(data);
            pdLoading.dismiss();
        }
    }

    /**
     * Same steps for day 1, using SolidArea and reselecting the stored beat held in the field bid;
     * it also writes into the ids and name arrays.
     */
    public class updatebeat1 extends AsyncTask<Void, Void, JSONArray> {
        ProgressDialog pdLoading = new ProgressDialog(BeatAprovalEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();
        }

        @Override
        protected JSONArray doInBackground(Void... params) {
            JSONArray yourData = null;
            BufferedReader reader = null;
            try {
                // Same request shape, with day 1's area id.
                String urlstr = "http://" + server + "/And_Sync.asmx/xJSFillBeat?areaid=" + SolidArea+ "&minDate=0";

                String data = "";

                URL url = new URL(urlstr);
                URLConnection conn = url.openConnection();

                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer ab = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    ab.append(line);
                }

                data = ab.toString();
                JSONArray jsondata = new JSONArray(data);
                yourData = new JSONArray(jsondata.toString());

            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            }
            return yourData;
        }

        @Override
        protected void onPostExecute(JSONArray data) {
            if (data != null) {

                // Placeholder first, keeping names and ids aligned by index.
                beatNameArrayList1.add("--Select--");
                beatIdArrayList1.add("--Select--");

                for (int i = 0; i < data.length(); i++) {
                    name = new String[data.length()];
                    ids = new String[data.length()];

                    try {

                        JSONObject JObject = data.getJSONObject(i);
                        String BeatName = JObject.getString("Bid").toString();
                        beatIdArrayList1.add(BeatName);
                        ids[i] = JObject.getString("Bid").toString();

                        String BeatName1 = JObject.getString("BNm").toString();
                        beatNameArrayList1.add(BeatName1);
                        name[i] = JObject.getString("BNm").toString();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Setting the new adapter resets day 1's beat selection to position 0.
                beatadapter1 = new ArrayAdapter<String>(BeatAprovalEntry.this, R.layout.adapterdropdown, beatNameArrayList1);
                beatadapter1.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                beatSpinnerDay1.setAdapter(beatadapter1);

                if (comeFrom1.equalsIgnoreCase("fillBeatList")) {

                    // bid is the field fillBeatList set for day 1, looked up in the freshly filled
                    // id list.
                    beatSpinnerDay1.setSelection(beatIdArrayList1.indexOf(bid));

                }
            }
            super.onPostExecute(data);
            pdLoading.dismiss();
        }
    }

    /**
     * Loads the stored plan of owner getsmid and document dcid and shows it according to the last
     * row's AppStatus: approved plans are locked, while pending and rejected ones stay editable
     * for anyone but the owner.
     */
    protected  class FindedBeatPlan extends AsyncTask<Void, Void, JSONArray>
    {
        ProgressDialog pdLoading = new ProgressDialog(BeatAprovalEntry.this);

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the request; the owner's id replaces SmId.
            SmId=getsmid;
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();
        }
        @Override
        protected JSONArray doInBackground(Void... params) {

            // Smid and Docid go to xJSGetBestDetail through httpconnection.get_httpvalue, and the
            // returned text is parsed as a JSON array.
            httpconnection httpget = new httpconnection();
            List<NameValuePair> postParam = new ArrayList<NameValuePair>();
            postParam.add(new BasicNameValuePair("Smid", SmId));
            postParam.add(new BasicNameValuePair("Docid", dcid));

            JSONArray jarray=null;
            String responsestr=httpget.get_httpvalue("http://" + server + "/And_Sync.asmx/xJSGetBestDetail", postParam,getApplicationContext()) ;



            try{
                // If parsing the response throws, jarray stays null and the screen reports no
                // records available; if a row lacks a field, jarray is kept but Status may still
                // be null, which gives the "There Is No Records." message.
                jarray = new JSONArray(responsestr);

                name = new String[jarray.length()];
                ids = new String[jarray.length()];
                int len=jarray.length();
                // Each pass overwrites UniqArea, UniqBeatNo and Status, so only the last row
                // decides.
                for (int i = 0; i < len; i++) {
                    JSONObject JObject = jarray.getJSONObject(i);
                    String Uniq_areaid= JObject.getString("AreaId").toString();
                    UniqArea =Uniq_areaid;
                    String Uniq_beatid= JObject.getString("BeatId").toString();
                    UniqBeatNo =Uniq_beatid;
                    String stauts1 = JObject.getString("AppStatus").toString();
                    Status = stauts1;

                }

            }catch (Exception e)
            {
                System.out.println(e);

            }

            return jarray;
        }

        @Override
        protected void onPostExecute(JSONArray jobjt) {

            if (jobjt != null)
            {
                try {
                    // Approved plan: save is hidden, update shown but disabled, and every day's
                    // spinners disabled before the rows are filled. As saveB and update are one
                    // view, hiding one and then showing the other leaves the icon visible and
                    // disabled.
                    if ("Approve".equalsIgnoreCase(Status)) {
                        beatPlanLayout.setVisibility(View.VISIBLE);
                        footer.setVisibility(View.VISIBLE);
                        int k = 0;
                        saveB.setVisibility(View.GONE);
                        update.setEnabled(false);
                        update.setClickable(false);
                        update.setVisibility(View.VISIBLE);
                        beatSpinnerDay1.setEnabled(false);
                        beatSpinnerDay1.setClickable(false);
                        areaSpinnerDay1.setEnabled(false);
                        areaSpinnerDay1.setClickable(false);
                        beatSpinnerDay2.setEnabled(false);
                        beatSpinnerDay2.setClickable(false);
                        areaSpinnerDay2.setEnabled(false);
                        areaSpinnerDay2.setClickable(false);
                        beatSpinnerDay3.setEnabled(false);
                        beatSpinnerDay3.setClickable(false);
                        areaSpinnerDay3.setEnabled(false);
                        areaSpinnerDay3.setClickable(false);
                        beatSpinnerDay4.setEnabled(false);
                        beatSpinnerDay4.setClickable(false);
                        areaSpinnerDay4.setEnabled(false);
                        areaSpinnerDay4.setClickable(false);
                        beatSpinnerDay5.setEnabled(false);
                        beatSpinnerDay5.setClickable(false);
                        areaSpinnerDay5.setEnabled(false);
                        areaSpinnerDay5.setClickable(false);
                        beatSpinnerDay6.setEnabled(false);
                        beatSpinnerDay6.setClickable(false);
                        areaSpinnerDay6.setEnabled(false);
                        areaSpinnerDay6.setClickable(false);
                        // Rows are taken in response order as days 1, 2, 3 and on: k is raised
                        // before the call, so the first row reaches fillBeatList as num 1. A row
                        // past the seventh matches no day branch and only runs the common steps.
                        while (k < jobjt.length()) {
                            JSONObject JObject = jobjt.getJSONObject(k);
                            String date = JObject.getString("Date").toString();
                            String id = JObject.getString("AreaId").toString();
                            String bid = JObject.getString("BeatId").toString();
                            k++;
                            fillBeatList(date, id, "", bid, "", k);
                        }
                    }
                    else if ("Pending".equalsIgnoreCase(Status)) {
                        beatPlanLayout.setVisibility(View.VISIBLE);
                        footer.setVisibility(View.VISIBLE);
                        int k = 0;
                        saveB.setVisibility(View.GONE);
                        // One's own plan stays locked, as onCreate set it.
                        update.setEnabled(!savedPreferences.savedSmid().equals(getsmid));
                        update.setClickable(!savedPreferences.savedSmid().equals(getsmid));
                        update.setVisibility(View.VISIBLE);
                        while (k < jobjt.length()) {
                            JSONObject JObject = jobjt.getJSONObject(k);
                            String date = JObject.getString("Date").toString();
                            String id = JObject.getString("AreaId").toString();
                            String bid = JObject.getString("BeatId").toString();
                            k++;
                            fillBeatList(date, id, "", bid, "", k);
                        }
                    }
                    else if ("Reject".equalsIgnoreCase(Status)) {
                        beatPlanLayout.setVisibility(View.VISIBLE);
                        footer.setVisibility(View.VISIBLE);
                        int k = 0;
                        saveB.setVisibility(View.GONE);
                        // One's own plan stays locked, as onCreate set it.
                        update.setEnabled(!savedPreferences.savedSmid().equals(getsmid));
                        update.setClickable(!savedPreferences.savedSmid().equals(getsmid));
                        update.setVisibility(View.VISIBLE);
                        while (k < jobjt.length()) {
                            JSONObject JObject = jobjt.getJSONObject(k);
                            String date = JObject.getString("Date").toString();
                            String id = JObject.getString("AreaId").toString();
                            String bid = JObject.getString("BeatId").toString();
                            k++;
                            fillBeatList(date, id, "", bid, "", k);
                        }
                    }
                    else
                    {
                        // Any other status, including a null one, shows this message.
                        new Custom_Toast(getApplicationContext(), "There Is No Records.").showCustomAlert();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                new Custom_Toast(getApplicationContext(), "There Is No Records Available.").showCustomAlert();
            }
            super.onPostExecute(jobjt);
            pdLoading.dismiss();
        }
    }

    /**
     * Sends the senior's decision with the week's ids as they stand now: onPreExecute reads the
     * widgets on the main thread, doInBackground posts them, and onPostExecute reads the returned
     * status code.
     */
    protected class SaveBeatPlan extends AsyncTask<Void, Void, JSONArray> {
        ProgressDialog pdLoading = new ProgressDialog(BeatAprovalEntry.this);

        @Override
        protected void onPreExecute() {
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();

            // radioButton must already hold the checked button; the click handler sets it just
            // before starting this task.
            remark= ramark.getText().toString();
            status=radioButton.getText().toString();
            // parent_smid and UserId are the logged-in senior's ids, posted as Senior_smid and
            // Senior_userid.
            parent_smid=savedPreferences.savedSmid();
            UserId=savedPreferences.savedSmUserId();

            // The values set in these blocks are replaced below by the raw spinner positions, and
            // those later values are the ones the id lookups use.
            if(!Integer.toString(beatSpinnerDay1.getSelectedItemPosition()).equalsIgnoreCase("-1") && !Integer.toString(beatSpinnerDay1.getSelectedItemPosition()).equalsIgnoreCase("-2") && !Integer.toString(beatSpinnerDay1.getSelectedItemPosition()).equalsIgnoreCase("0"))
            {
                Beat1 = beatSpinnerDay1.getSelectedItemPosition();
            }
            else
            {
                Beat1 =0;
            }
            if(!Integer.toString(beatSpinnerDay2.getSelectedItemPosition()).equalsIgnoreCase("-1") && !Integer.toString(beatSpinnerDay2.getSelectedItemPosition()).equalsIgnoreCase("-2") && !Integer.toString(beatSpinnerDay2.getSelectedItemPosition()).equalsIgnoreCase("0"))
            {
                Beat2 = beatSpinnerDay2.getSelectedItemPosition();
            }
            else
            {
                Beat2 =0;
            }
            if(!Integer.toString(beatSpinnerDay3.getSelectedItemPosition()).equalsIgnoreCase("-1") && !Integer.toString(beatSpinnerDay3.getSelectedItemPosition()).equalsIgnoreCase("-2") && !Integer.toString(beatSpinnerDay3.getSelectedItemPosition()).equalsIgnoreCase("0"))
            {
                Beat3 = beatSpinnerDay3.getSelectedItemPosition();
            }
            else
            {
                Beat3 =0;
            }
            if(!Integer.toString(beatSpinnerDay4.getSelectedItemPosition()).equalsIgnoreCase("-1") && !Integer.toString(beatSpinnerDay4.getSelectedItemPosition()).equalsIgnoreCase("-2") && !Integer.toString(beatSpinnerDay4.getSelectedItemPosition()).equalsIgnoreCase("0"))
            {
                Beat4 = beatSpinnerDay4.getSelectedItemPosition();
            }
            else
            {
                Beat4 =0;
            }
            if(!Integer.toString(beatSpinnerDay5.getSelectedItemPosition()).equalsIgnoreCase("-1") && !Integer.toString(beatSpinnerDay5.getSelectedItemPosition()).equalsIgnoreCase("-2") && !Integer.toString(beatSpinnerDay5.getSelectedItemPosition()).equalsIgnoreCase("0"))
            {
                Beat5 = beatSpinnerDay5.getSelectedItemPosition();
            }
            else
            {
                Beat5 =0;
            }
            if(!Integer.toString(beatSpinnerDay6.getSelectedItemPosition()).equalsIgnoreCase("-1") && !Integer.toString(beatSpinnerDay6.getSelectedItemPosition()).equalsIgnoreCase("-2") && !Integer.toString(beatSpinnerDay6.getSelectedItemPosition()).equalsIgnoreCase("0"))
            {
                Beat6 = beatSpinnerDay6.getSelectedItemPosition();
            }
            else
            {
                Beat6 =0;
            }

            // Area positions index AreaId directly.
            Area1 = areaSpinnerDay1.getSelectedItemPosition();
            Area2 = areaSpinnerDay2.getSelectedItemPosition();
            Area3 = areaSpinnerDay3.getSelectedItemPosition();
            Area4 = areaSpinnerDay4.getSelectedItemPosition();
            Area5 = areaSpinnerDay5.getSelectedItemPosition();
            Area6 = areaSpinnerDay6.getSelectedItemPosition();

            String A1 = "", A2 = "", A3 = "", A4 = "", A5 = "", A6 = "";
            // Holiday gives "-1", the placeholder "0", anything else the id at that position; the
            // Holiday test comes first because a holiday spinner's only item sits at position 0.
            // Example: position 2 with AreaId ["--Select--","12","15"] gives "15".
            A1 = areaSpinnerDay1.getSelectedItem().equals("Holiday") ? "-1" : AreaId.get(Area1).equalsIgnoreCase("--Select--") ? "0" : AreaId.get(Area1);
            A2 = areaSpinnerDay2.getSelectedItem().equals("Holiday") ? "-1" : AreaId.get(Area2).equalsIgnoreCase("--Select--") ? "0" : AreaId.get(Area2);
            A3 = areaSpinnerDay3.getSelectedItem().equals("Holiday") ? "-1" : AreaId.get(Area3).equalsIgnoreCase("--Select--") ? "0" : AreaId.get(Area3);
            A4 = areaSpinnerDay4.getSelectedItem().equals("Holiday") ? "-1" : AreaId.get(Area4).equalsIgnoreCase("--Select--") ? "0" : AreaId.get(Area4);
            A5 = areaSpinnerDay5.getSelectedItem().equals("Holiday") ? "-1" : AreaId.get(Area5).equalsIgnoreCase("--Select--") ? "0" : AreaId.get(Area5);
            A6 = areaSpinnerDay6.getSelectedItem().equals("Holiday") ? "-1" : AreaId.get(Area6).equalsIgnoreCase("--Select--") ? "0" : AreaId.get(Area6);


            Beat1 = beatSpinnerDay1.getSelectedItemPosition();
            Beat2 = beatSpinnerDay2.getSelectedItemPosition();
            Beat3 = beatSpinnerDay3.getSelectedItemPosition();
            Beat4 = beatSpinnerDay4.getSelectedItemPosition();
            Beat5 = beatSpinnerDay5.getSelectedItemPosition();
            Beat6 = beatSpinnerDay6.getSelectedItemPosition();

            String B1 = "", B2 = "", B3 = "", B4 = "", B5 = "", B6 = "";
            // Beats map the same way through the day's id list, and position 0 gives "0" without a
            // lookup. Example: beatIdArrayList1 ["--Select--","301","302"] at position 1 gives
            // "301".
            B1 = beatSpinnerDay1.getSelectedItem().equals("Holiday") ? "-1" : Beat1 == 0 ? "0" : (beatIdArrayList1.get(Beat1).equalsIgnoreCase("--Select--") ? "0" : beatIdArrayList1.get(Beat1));
            B2 = beatSpinnerDay2.getSelectedItem().equals("Holiday") ? "-1" : Beat2 == 0 ? "0" : (beatIdArrayList2.get(Beat2).equalsIgnoreCase("--Select--") ? "0" : beatIdArrayList2.get(Beat2));
            B3 = beatSpinnerDay3.getSelectedItem().equals("Holiday") ? "-1" : Beat3 == 0 ? "0" : (beatIdArrayList3.get(Beat3).equalsIgnoreCase("--Select--") ? "0" : beatIdArrayList3.get(Beat3));
            B4 = beatSpinnerDay4.getSelectedItem().equals("Holiday") ? "-1" : Beat4 == 0 ? "0" : (beatIdArrayList4.get(Beat4).equalsIgnoreCase("--Select--") ? "0" : beatIdArrayList4.get(Beat4));
            B5 = beatSpinnerDay5.getSelectedItem().equals("Holiday") ? "-1" : Beat5 == 0 ? "0" : (beatIdArrayList5.get(Beat5).equalsIgnoreCase("--Select--") ? "0" : beatIdArrayList5.get(Beat5));
            B6 = beatSpinnerDay6.getSelectedItem().equals("Holiday") ? "-1" : Beat6 == 0 ? "0" : (beatIdArrayList6.get(Beat6).equalsIgnoreCase("--Select--") ? "0" : beatIdArrayList6.get(Beat6));

            // Seven comma-separated slots, days 1 to 6 plus "0" for day 7: a week with day 1 in
            // area 15, day 2 a holiday and the rest empty gives "15,-1,0,0,0,0,0".
            AreaIds = A1 + "," + A2 + "," + A3 + "," + A4 + "," + A5 + "," + A6 + ",0";
            BeatIds = B1 + "," + B2 + "," + B3 + "," + B4 + "," + B5 + "," + B6 + ",0";
        }

        @Override
        protected JSONArray doInBackground(Void... params) {
            // Runs off the main thread; any placeholder text left in the lists becomes "0" before
            // posting.
            BeatIds = BeatIds.replace("--Select--", "0");
            AreaIds = AreaIds.replace("--Select--", "0");
            JSONArray yourData = null;
            try {
                // Posts form-encoded fields to xJSInsertBeatApproval and reads the body as text;
                // BasicResponseHandler throws for an error status, which lands in the catch.
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("http://" + server + "/And_Sync.asmx/xJSInsertBeatApproval");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                // Smid is the plan owner from the intent, while Senior_userid and Senior_smid
                // belong to the logged-in user.
                nameValuePairs.add(new BasicNameValuePair("Smid", getsmid));
                nameValuePairs.add(new BasicNameValuePair("Docid", dcid));
                nameValuePairs.add(new BasicNameValuePair("Senior_userid", UserId));
                nameValuePairs.add(new BasicNameValuePair("status", status));
                nameValuePairs.add(new BasicNameValuePair("remark", remark));
                nameValuePairs.add(new BasicNameValuePair("Aid", AreaIds));
                nameValuePairs.add(new BasicNameValuePair("Bid", BeatIds));
                // Sdt is the plan date from the intent's Date extra, sent as received.
                nameValuePairs.add(new BasicNameValuePair("Sdt", UpdateDate));

                nameValuePairs.add(new BasicNameValuePair("Senior_smid",parent_smid));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String responseBody = httpclient.execute(httppost, responseHandler);
                System.out.println("Response : " + responseBody);
                // Any failure, including a body that is not a JSON array, returns null.
                yourData = new JSONArray(responseBody);
            } catch (Exception e) {
                System.out.println(e);
            }
            return yourData;
        }

        @Override
        protected void onPostExecute(JSONArray data) {
            if (data != null) {
                String str = null;
                // str keeps the st value of the last object, or null if none could be read.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject json_data;

                    try {
                        json_data = data.getJSONObject(i);
                        str = json_data.getString("st").toString();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Only "1" counts as saved; the approval list then opens and this screen closes.
                if ("1".equalsIgnoreCase(str)) {
                    new Custom_Toast(getApplicationContext(), "Record Update Successfully").showCustomAlert();
                    Intent intent = new Intent(BeatAprovalEntry.this, BeatAproval.class);
                    startActivity(intent);
                    finish();
                } else {
                    new Custom_Toast(getApplicationContext(), "Record Not Update ").showCustomAlert();
                }
            } else {
                // No data means the request or the parse failed.
                new Custom_Toast(getApplicationContext(), "Entry Is Not Update").showCustomAlert();
            }
            super.onPostExecute(data);
            pdLoading.dismiss();
        }
    }
    /**
     * Downloads the owner's areas, fills AreaName and AreaId, binds all six area spinners to one
     * adapter, and when a plan is being shown starts FindedBeatPlan.
     */
    protected class getAreaList extends AsyncTask<Void, Void, JSONArray> {
        ProgressDialog pdLoading = new ProgressDialog(BeatAprovalEntry.this);

        @Override
        protected void onPreExecute() {
            // The owner's id replaces SmId, so the URL asks for the owner's areas rather than the
            // viewer's.
            SmId=getsmid;

            pdLoading.setMessage("\tLoading...");
            pdLoading.show();
        }

        @Override
        protected JSONArray doInBackground(Void... params) {
            JSONArray yourData = null;
            BufferedReader reader = null;
            try {
                // GET with SMId and minDate=0; the body must be a JSON array of objects with ANm
                // and AId fields.
                String urlstr = "http://" + server + "/And_Sync.asmx/xJSGetAreaForBeat?SMId=" + SmId + "&minDate=0";

                String data = "";

                URL url = new URL(urlstr);
                URLConnection conn = url.openConnection();
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer ab = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    ab.append(line);
                }
                data = ab.toString();
                JSONArray jsondata = new JSONArray(data);
                yourData = new JSONArray(jsondata.toString());
            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return yourData;
        }
        @Override
        protected void onPostExecute(JSONArray data) {
            if (data != null) {
                // The lists are appended to without clearing; onCreate starts this task once per
                // launch.
                AreaName.add("--Select--");
                AreaId.add("--Select--");
                for (int i = 0; i < data.length(); i++) {
                    try {
                        JSONObject JObject = data.getJSONObject(i);
                        String AreaNam = JObject.getString("ANm").toString();
                        AreaName.add(AreaNam);
                        String AreaIds_ = JObject.getString("AId").toString();
                        AreaId.add(AreaIds_);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                areaadapter= new ArrayAdapter<String>(
                        BeatAprovalEntry.this,R.layout.adapterdropdown, AreaName);
                areaadapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                // One shared adapter means all six days list the same areas; setting it resets
                // each spinner to position 0, which reaches the area listeners as the placeholder.
                areaSpinnerDay1.setAdapter(areaadapter);
                areaSpinnerDay2.setAdapter(areaadapter);
                areaSpinnerDay3.setAdapter(areaadapter);
                areaSpinnerDay4.setAdapter(areaadapter);
                areaSpinnerDay5.setAdapter(areaadapter);
                areaSpinnerDay6.setAdapter(areaadapter);
                // FindedBeatPlan waits until here because fillBeatList needs AreaId filled to find
                // each day's position.
                if(IsSearch == true)
                {
                    if (connectionDetector.isConnectingToInternet())
                    {
                        new FindedBeatPlan().execute();
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
            }
            super.onPostExecute(data);
            pdLoading.dismiss();

        }
    }

}
