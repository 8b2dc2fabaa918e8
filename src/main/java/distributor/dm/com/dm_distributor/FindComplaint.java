/*
 * Shows a searchable list of complaint entries read from a company web service. onCreate loads the
 * server host from the local app database, fills the date fields with defaults and starts two
 * background loads: complaint natures and the users under the logged-in salesperson. Each load
 * fills a pair of parallel lists, one holding display names for a spinner and one holding the ids
 * sent in requests. The spinner listeners turn the chosen position into nature_id and
 * salesPerson_id. The search button then checks the dates and runs findComplaintEntry, which reads
 * those ids and the date strings and shows the results in a ListView.
 */
package distributor.dm.com.dm_distributor;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import distributor.dm.com.dm_distributor.controller.AppDataController;
import distributor.dm.com.dm_distributor.library.AlertOkDialog;
import distributor.dm.com.dm_distributor.library.ConnectionDetector;
import distributor.dm.com.dm_distributor.library.CustomArrayAdapterComplainEntryList;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.library.DateAndTimePicker;
import distributor.dm.com.dm_distributor.library.DateFunction;
import distributor.dm.com.dm_distributor.library.ExceptionData;
import distributor.dm.com.dm_distributor.library.IntentSend;
import distributor.dm.com.dm_distributor.model.AppData;
import distributor.dm.com.dm_distributor.model.DashboardModel;
import distributor.dm.com.dm_distributor.modules.feedback.ComplaintEntry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindComplaint extends AppCompatActivity implements CustomArrayAdapterComplainEntryList.HolderListener, CustomArrayAdapterComplainEntryList.TransactionListener {

    EditText fromDate;
    EditText toDateEditL;
    TextView txt_Salesperson;
    TextView txt_nature;
    Spinner spi_salesPerson;
    Spinner spi_nature;
    LinearLayout linLay_nature;
    LinearLayout linLay_Salesperson;
    Button btn_search;
    ListView listView;

    RelativeLayout footer;
    LinearLayout linearlayout;

    ImageLoader imageLoader;
    DisplayImageOptions options;

    /**
     * Ids sent as the smid and complainnatid query values; they stay "0" until a real spinner
     * entry is chosen, and go back to "0" whenever "--Select--" is picked again.
     */
    String salesPerson_id = "0";
    String nature_id = "0";
    ImageView filter;
    Button viewImageButton;

    /**
     * Set once in onCreate from the calendar already moved back one month, so it holds the same
     * text as the default from date, not today's date.
     */
    String currentDate;
    SimpleDateFormat df;
    AppDataController appDataController1;
    CustomArrayAdapterComplainEntryList customArrayAdaptercomplaintentrylist;
    ExceptionData exceptionData;
    ConnectionDetector connectionDetector;
    /**
     * Both dialogs are created on demand; dialogWithOutView is reused for every no-connection
     * message.
     */
    AlertOkDialog alertOkDialog, dialogWithOutView;
    SharedPreferences preferences, preferences2;
    String server;
    /**
     * smanAdapter shows salesManNameList and nature shows natureList2, so both spinners display
     * names while the matching ids sit at the same index in the other list.
     */
    ArrayAdapter<String> smanAdapter, nature;

    DashboardModel model;
    /**
     * Lists come in pairs filled in step: salesManNameList holds names and salesManNameList2 holds
     * ids; natureList holds ids and natureList2 holds names. Index 0 of each is "--Select--", so
     * spinner position i maps to id list element i.
     */
    ArrayList<String> salesManNameList, salesManNameList2, salesManNameList3, natureList, natureList2;
    ArrayList<DashboardModel> dashboardModels;
    ArrayList<AppData> appDataArray;
    /**
     * FromDate and ToDate are copied from the date fields when search is pressed and read by
     * findComplaintEntry on its worker thread; SmId and MOb come from SharedPreferences, and Level
     * is set from the salesperson response.
     */
    String FromDate, ToDate, SmId, UserId, Level, MOb;

    /**
     * The lists are created once per instance and only ever appended to; filter and clearData
     * restart the activity, so a fresh instance starts with empty lists.
     */
    public FindComplaint() {
        salesManNameList = new ArrayList<>();
        salesManNameList2 = new ArrayList<>();
        salesManNameList3 = new ArrayList<>();
        natureList = new ArrayList<>();
        natureList2 = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs in a fixed order: bind views, read the server host and session values, set default
        // dates, start the two loads, then attach listeners. The search and picker handlers read
        // fields that are set here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_complaint);

        //image loader display options
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(0) //resource or drawable
                .showImageForEmptyUri(0) //resource or drawable
                .showImageOnFail(0) //resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // options is reused by viewImageClick for every complaint image; the 0 values mean no
        // placeholder image is shown while loading, for an empty URI or after a failure.
        imageLoader = ImageLoader.getInstance();

        TextView headerText = (TextView) findViewById(R.id.text);
        headerText.setText("Complaint List ");

        fromDate = (EditText) findViewById(R.id.fromDate);
        // With input type TYPE_NULL and no focus, the field opens no keyboard, so its text only
        // changes through the date picker callbacks.
        fromDate.setInputType(InputType.TYPE_NULL);
        fromDate.setFocusable(false);

        toDateEditL = (EditText) findViewById(R.id.toDateEditL);
        toDateEditL.setInputType(InputType.TYPE_NULL);
        toDateEditL.setFocusable(false);

        spi_nature = (Spinner) findViewById(R.id.spi_nature);
        spi_salesPerson = (Spinner) findViewById(R.id.spi_Salesperson);

        txt_Salesperson = (TextView) findViewById(R.id.txt_Salesperson);
        txt_nature = (TextView) findViewById(R.id.txt_nature);

        //LinearLayout
        linLay_Salesperson = (LinearLayout) findViewById(R.id.linLay_Salesperson);
        linLay_nature = (LinearLayout) findViewById(R.id.linLay_nature);

        btn_search = (Button) findViewById(R.id.btn_search);

        listView = (ListView) findViewById(R.id.listview_complaintentry);

        footer = (RelativeLayout) findViewById(R.id.footer);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);

        filter = (ImageView) findViewById(R.id.filter);
        footer.setVisibility(View.GONE);
        filter.setVisibility(View.VISIBLE);

        connectionDetector = new ConnectionDetector(getApplicationContext());
        // CONPERID_SESSION, USER_ID and PDAID_SESSION are read from this file; SmId and UserId
        // become null when the key is missing, while MOb becomes an empty string.
        preferences2 = getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        appDataController1 = new AppDataController(this);
        // The database is opened only long enough to read the app rows, then closed. get(0)
        // requires at least one row; the first row's company URL becomes the host in every request
        // URL.
        appDataController1.open();

        appDataArray = appDataController1.getAppTypeFromDb();
        appDataController1.close();
        server = appDataArray.get(0).getCompanyUrl();

        SmId = preferences2.getString("CONPERID_SESSION", null);
        UserId = preferences2.getString("USER_ID", null);
        MOb = preferences2.getString("PDAID_SESSION", "");


        // dd/MMM/yyyy is the text format the date fields hold and the format sent to the server.
        // Default range: the from date is one month before today and the to date is today.
        df = new SimpleDateFormat("dd/MMM/yyyy");
        Calendar cal = Calendar.getInstance();
        //cal to previous month
        cal.add(Calendar.MONTH, -1);
        fromDate.setText(df.format(cal.getTime()));
        fromDate.setInputType(InputType.TYPE_NULL);
        fromDate.setFocusable(false);

        Calendar c = Calendar.getInstance();
        toDateEditL.setText(df.format(c.getTime()));

        currentDate = df.format(cal.getTime());

        // Nature and salesperson loads start one after the other, each only when a connection is
        // present; without one the spinner stays without an adapter and search later reports
        // "Please Select Nature".
        if (connectionDetector.isConnectingToInternet()) {
            new getNature().execute();
        } else {
            dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
            dialogWithOutView.show(getFragmentManager(), "Info");
        }

        //Nature DropDown On Item Select Listener
        spi_nature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Compares the shown text, not the position: "--Select--" clears the highlight and
                // resets nature_id, any other entry highlights the field and looks up the id.
                if (spi_nature.getSelectedItem().toString().equals("--Select--")) {
                    colorBlack(linLay_nature, txt_nature);
                    nature_id = "0";
                } else {
                    onclickLisnerData(view, linLay_nature, txt_nature);
                    txt_nature.setText("Nature:");
                    //getting selected position id of object for the request
                    String c = natureList.get((int) spi_nature.getSelectedItemId());
                    if (c.equalsIgnoreCase("--Select--")) {
                        nature_id = "0";
                    } else {
                        nature_id = c;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                txt_nature.setVisibility(View.GONE);
            }
        });


        if (connectionDetector.isConnectingToInternet()) {
            new getLevel().execute();
        } else {
            dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
            dialogWithOutView.show(getFragmentManager(), "Info");
        }

        //Sales Person(s) DropDown On Item Select Listener
        spi_salesPerson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same scheme as the nature spinner, but here the displayed list holds names and
                // salesManNameList2 holds the ids.
                if (spi_salesPerson.getSelectedItem().toString().equals("--Select--")) {
                    colorBlack(linLay_Salesperson, txt_Salesperson);
                    salesPerson_id = "0";
                } else {
                    onclickLisnerData(view, linLay_Salesperson, txt_Salesperson);
                    txt_Salesperson.setText("Sales Person:");
                    //getting selected position id of object for the request
                    String c = salesManNameList2.get((int) spi_salesPerson.getSelectedItemId());
                    if (c.equalsIgnoreCase("--Select--")) {
                        salesPerson_id = "0";
                    } else {
                        salesPerson_id = c;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                txt_Salesperson.setVisibility(View.GONE);
            }
        });

        // From Date Listener
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(view.getId());
            }
        });

        // To Date Listener
        toDateEditL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker1(view.getId());
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarting with the same intent discards every chosen filter, the loaded lists
                // and the result list, then runs onCreate again, which reloads both spinners from
                // the server.
                Intent i = getIntent();
                finish();
                startActivity(i);
            }
        });

        //button search on click listener
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored in fields because findComplaintEntry builds its URL from FromDate and
                // ToDate in the background, after this handler returns.
                FromDate = fromDate.getText().toString();
                ToDate = toDateEditL.getText().toString();

                // The two values are compared as numbers, so the order check only makes sense when
                // both fields hold text in the same dd/MMM/yyyy format set by the pickers.
                long fromDate1 = DateFunction.ConvertDateToTimestamp(fromDate.getText().toString());
                long toDate2 = DateFunction.ConvertDateToTimestamp(toDateEditL.getText().toString());

                // Checks run in this order: range order, empty from date, empty to date, nature
                // spinner without items, then connectivity. The first failing check shows its
                // message and no request is sent.
                if (fromDate1 > toDate2) {
                    new Custom_Toast(getApplicationContext(), "To Date Cannot be less than from date.").showCustomAlert();
                } else if (!FromDate.equalsIgnoreCase("")) {
                    if (!ToDate.toString().equalsIgnoreCase("")) {
                        // getSelectedItem is null when the nature adapter was never set, because
                        // the load failed or has not finished; a loaded spinner always has at
                        // least "--Select--".
                        if (spi_nature.getSelectedItem() == null) {
                            new Custom_Toast(getApplicationContext(), "Please Select Nature").showCustomAlert();
                        } else {
                            // Only this branch starts a search; every failure branch brings back
                            // the form layout and hides the footer.
                            if (connectionDetector.isConnectingToInternet()) {
                                new findComplaintEntry().execute();
                            } else {
                                linearlayout.setVisibility(View.VISIBLE);
                                footer.setVisibility(View.GONE);

                                dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                                dialogWithOutView.show(getFragmentManager(), "Info");
                            }
                        }
                    } else {
                        linearlayout.setVisibility(View.VISIBLE);
                        footer.setVisibility(View.GONE);

                        new Custom_Toast(getApplicationContext(), "Please Select Your To Date").showCustomAlert();
                    }
                } else {
                    linearlayout.setVisibility(View.VISIBLE);
                    footer.setVisibility(View.GONE);

                    new Custom_Toast(getApplicationContext(), "Please Select Your From Date").showCustomAlert();
                }
            }
        });
    }

    // Show From Date picker
    private void showDatePicker(int id) {
        // The picker opens on today's date, not on the date already in the field; the date only
        // changes if the id matches the from-date field.
        DateAndTimePicker datePicker = new DateAndTimePicker();
        Calendar calendar = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calendar.get(Calendar.YEAR));
        args.putInt("month", calendar.get(Calendar.MONTH));
        args.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));

        datePicker.setArguments(args);

        // The callback is attached before show so the chosen date reaches ondate.
        if (id == R.id.fromDate) {
            datePicker.setCallBack(ondate);
            datePicker.show(getSupportFragmentManager(), "Date Picker");

        }
    }

    // Date Picker for From Date
    DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayofmonth) {
            // Pads the day and, after month++ turns the zero-based month into a calendar month,
            // also pads the month. Example: day 5 and month 2 become "05" and 3, giving
            // "05/03/year".
            String day = dayofmonth < 10 ? "0" + dayofmonth : String.valueOf(dayofmonth);
            String date;
            SimpleDateFormat sdf, df;
            sdf = new SimpleDateFormat("dd/MMM/yyyy");
            // DatePicker months are zero-based, so without this increment the text would name the
            // previous month.
            month++;
            if (month < 10) {
                date = day + "/" + "0" + month + "/" + year;
            } else {
                date = day + "/" + month + "/" + year;
            }
            sdf = new SimpleDateFormat("dd/MM/yyyy");
            df = new SimpleDateFormat("dd/MMM/yyyy");
            Date c = null;
            try {
                // The padded dd/MM/yyyy text is parsed back into a Date so it can be rewritten
                // with a month name.
                c = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println(df.format(c));
            Date currentDate = null, fromDate = null;

            try {
                fromDate = df.parse(df.format(c));
                currentDate = df.parse(FindComplaint.this.currentDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            System.out.println(cal.getTime());

            // 30 days before today
            cal.set(Calendar.DATE, (cal.get(Calendar.DATE) - 30));
            System.out.println("time before=" + cal.getTime() + " " + cal.getTimeInMillis());

            long sinceThirtyDaysAgo = fromDate.getTime() - cal.getTimeInMillis();
            // 30 days in milliseconds, computed in int arithmetic
            long thirtyDays = 30 * 1000 * 60 * 60 * 24;

            System.out.println("30 days=" + thirtyDays);
            System.out.println("curent=" + currentDate.getTime());
            System.out.println("before=" + cal.getTimeInMillis());
            System.out.println("i=" + sinceThirtyDaysAgo);

            fromDate = new Date(currentDate.getTime() - thirtyDays);
            // The field gets the picked day formatted as dd/MMM/yyyy, the same text the search
            // button sends; the thirty-day values above are only printed.
            FindComplaint.this.fromDate.setText(df.format(c));

        }
    };

    // Show To Date picker
    private void showDatePicker1(int id) {
        DateAndTimePicker datePicker = new DateAndTimePicker();
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));

        datePicker.setArguments(args);

        // Only the to-date field's id attaches ondate1, so the range check below runs only for
        // that field.
        if (id == R.id.toDateEditL) {
            datePicker.setCallBack(ondate1);
            datePicker.show(getSupportFragmentManager(), "Date Picker");
        }


    }

    // Date Picker for To Date
    DatePickerDialog.OnDateSetListener ondate1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayofmonth) {
            String day = dayofmonth < 10 ? "0" + dayofmonth : String.valueOf(dayofmonth);
            String date;

            SimpleDateFormat sdf, df;
            sdf = new SimpleDateFormat("dd/MMM/yyyy");
            month++;
            if (month < 10) {
                date = day + "/" + "0" + month + "/" + year;
            } else {
                date = day + "/" + month + "/" + year;
            }
            sdf = new SimpleDateFormat("dd/MM/yyyy");
            df = new SimpleDateFormat("dd/MMM/yyyy");
            // The current from-date text is read again here so the check uses any change made
            // through the from-date picker.
            String from = fromDate.getText().toString();
            System.out.println(from);
            Date fromDate = null;
            try {
                // DateFunction.ToConvertDateFormat turns the dd/MMM/yyyy field text into
                // dd/MM/yyyy so sdf can parse it.
                fromDate = sdf.parse(DateFunction.ToConvertDateFormat(from, "dd/MMM/yyyy", "dd/MM/yyyy"));
                System.out.println(fromDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date c = null;
            try {
                c = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date todate = null, fromcurdate = null;

            try {
                // Both dates go through format and parse with the activity's dd/MMM/yyyy
                // formatter, which drops any time of day, so their difference is a whole number of
                // days.
                todate = FindComplaint.this.df.parse(df.format(c));
                fromcurdate = FindComplaint.this.df.parse(df.format(fromDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // To calculate the days difference between to dates
            long DateOne = todate.getTime();
            long DateTwo = fromcurdate.getTime();
            long DateDiff = DateOne - DateTwo;
            // 1000*60*60*24 is 86,400,000 ms, one day, and fits in an int. Example: from day 10
            // and picked day 8 of the same month give -172,800,000 ms, so daysbetwen is -2.
            int daysbetwen = (int) (DateDiff / (1000 * 60 * 60 * 24));
            // warn when the to date is before the from date
            if (daysbetwen < 0) {
                alertOkDialog = AlertOkDialog.newInstance("To date cannot be less than from date");
                alertOkDialog.show((getFragmentManager()), "my alert");
            } else {
                toDateEditL.setText(df.format(c));
            }
        }
    };

    // On Item Select functionality
    private void onclickLisnerData(View view, LinearLayout linearLayout, TextView textView) {
        // The view passed by the spinner is its selected-item view; when it is a TextView it is
        // restyled black, 14sp and left-aligned.
        if (view != null && view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(14);
            tv.setGravity(Gravity.LEFT);
        }
        // show and highlight the label when it has text
        if (!textView.getText().toString().equalsIgnoreCase("")) {
            // The label is animated in only when it already has text; colorReset then grays both
            // filters so only the one just changed stays highlighted.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            textView.setVisibility(View.VISIBLE);
            textView.startAnimation(animation);
            colorReset();
            colorRed(linearLayout, textView);
        }
    }

    /**
     * Returns both filter labels and underlines to the gray style that colorBlack uses for a
     * single filter.
     */
    private void colorReset() {
        txt_Salesperson.setTextColor(Color.parseColor("#FF808080"));
        linLay_Salesperson.setBackgroundColor(Color.parseColor("#666666"));

        txt_nature.setTextColor(Color.parseColor("#FF808080"));
        linLay_nature.setBackgroundColor(Color.parseColor("#666666"));
    }

    /**
     * Highlights one label and its underline in pink to mark the filter that has a value.
     */
    public void colorRed(LinearLayout linearLayout, TextView textView) {
        textView.setTextColor(Color.parseColor("#FF4081"));
        linearLayout.setBackgroundColor(Color.parseColor("#FF4081"));
    }

    public void colorBlack(LinearLayout linearLayout, TextView textView) {
        textView.setTextColor(Color.parseColor("#FF808080"));
        linearLayout.setBackgroundColor(Color.parseColor("#666666"));
    }

    /**
     * Same restart as the filter icon: reopens this activity with its own intent and drops all
     * current state.
     */
    public void clearData() {
        Intent i = getIntent();
        finish();
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Back always opens ComplaintEntry and then closes this screen, rather than returning to
        // the previous activity.
        new IntentSend(FindComplaint.this, ComplaintEntry.class).toSendAcivity();
        finish();
    }

    /*Find Salesman*/
    protected class getLevel extends AsyncTask<Void, Void, JSONArray> {
        String str_url;
        /**
         * Each task instance creates its own progress dialog; the nature load and this load each
         * show one until their onPostExecute runs.
         */
        ProgressDialog pdLoading = new ProgressDialog(FindComplaint.this);

        @Override
        protected void onPreExecute() {
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();
        }

        @Override
        protected JSONArray doInBackground(Void... params) {
            BufferedReader in = null;
            String str = "";
            JSONArray json = null;

            String mob = preferences2.getString("PDAID_SESSION", "");
            // Request parameters: PDA_Id is read again from preferences, minDate is fixed at 0 and
            // Smid is the logged-in salesperson id. The values go into the URL as they are.
            str_url = "http://" + server + "/And_Sync.asmx/JSGetUnderUser?PDA_Id=" + mob + "&minDate=0&Smid=" + SmId;

            try {
                URL url = new URL(str_url);
                URLConnection urlConnection = url.openConnection();
                in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuffer sb = new StringBuffer();
                // Lines are joined with no separator, so line breaks in the body are dropped
                // before the JSON array is parsed.
                while ((str = in.readLine()) != null) {
                    sb.append(str);
                }
                str = sb.toString();
                // Any failure while opening, reading or parsing returns null, and onPostExecute
                // then leaves the spinner without an adapter.
                json = new JSONArray(str);
            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
                return null;
            } finally {
                // The reader is closed in finally, so it is closed both after a parse and after an
                // early null return.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return json;
        }

        protected void onPostExecute(final JSONArray response) {
            if (response != null) {

                try {
                    // "--Select--" goes into both lists first, so the spinner shows it at position
                    // 0 and position ids line up with salesManNameList2.
                    salesManNameList.add("--Select--");
                    salesManNameList2.add("--Select--");

                    // Name and Id are both read before either list is appended, so a row missing a
                    // field is skipped as a whole and the two lists stay the same length.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject actor = null;
                        try {
                            actor = response.getJSONObject(i);
                            String nameValue = actor.getString("Name").toString();
                            String idValue = actor.getString("Id").toString();

                            salesManNameList.add(nameValue);
                            salesManNameList2.add(idValue);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    //role name of the last entry
                    if (response.length() > 0) {
                        // Level takes RoleName from the last row only; if that row lacks RoleName
                        // the outer catch runs and the adapter below is never set.
                        JSONObject actor = response.getJSONObject(response.length() - 1);
                        Level = actor.getString("RoleName").toString();
                    }

                    // adapterdropdown styles the closed spinner and simple_spinner_dropdown_item
                    // styles the open list; both show names from salesManNameList.
                    smanAdapter = new ArrayAdapter<String>(FindComplaint.this, R.layout.adapterdropdown, salesManNameList);
                    smanAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    spi_salesPerson.setAdapter(smanAdapter);


                } catch (JSONException e) {
                    Log.e("App", "Failure", e);
                }
            }
            // The progress dialog is dismissed whether or not a response arrived.
            super.onPostExecute(response);
            pdLoading.dismiss();
        }
    }

    /*Find Nature*/
    protected class getNature extends AsyncTask<Void, Void, JSONArray> {
        String str_url;
        ProgressDialog pdLoading = new ProgressDialog(FindComplaint.this);

        @Override
        protected void onPreExecute() {
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();
        }

        @Override
        protected JSONArray doInBackground(Void... params) {
            BufferedReader in = null;
            String str = "";
            JSONArray json = null;

            // The nature list takes no query parameters; only the server host varies.
            str_url = "http://" + server + "/And_Sync.asmx/JSGetcomplainnatureforfind";

            try {
                URL url = new URL(str_url);
                URLConnection urlConnection = url.openConnection();
                in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuffer sb = new StringBuffer();
                while ((str = in.readLine()) != null) {
                    sb.append(str);
                }
                str = sb.toString();
                json = new JSONArray(str);
            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return json;
        }

        protected void onPostExecute(final JSONArray response) {
            if (response != null) {
                // The placeholders are added before the loop, so even when a row fails they are
                // already in both lists.
                natureList.add("--Select--");
                natureList2.add("--Select--");
                try {
                    // Unlike the salesperson loop, the catch sits outside this loop: one bad row
                    // ends the loop and skips the adapter, so the spinner stays empty and search
                    // reports "Please Select Nature".
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject actor = null;
                        actor = response.getJSONObject(i);
                        String idValue = actor.getString("Id").toString();
                        String nameValue = actor.getString("Name").toString();

                        natureList.add(idValue);
                        natureList2.add(nameValue);
                    }

                    // The spinner displays natureList2 (names) while the nature listener reads ids
                    // from natureList at the same position.
                    nature = new ArrayAdapter<String>(FindComplaint.this, R.layout.adapterdropdown, natureList2);
                    nature.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    spi_nature.setAdapter(nature);

                } catch (JSONException e) {
                    Log.e("App", "Failure", e);
                }
            }
            super.onPostExecute(response);
            pdLoading.dismiss();
        }
    }

    /*Find Complaint Entries*/
    protected class findComplaintEntry extends AsyncTask<Void, Void, ArrayList<DashboardModel>> {

        /**
         * The dialog stays up while the search runs and is dismissed at the end of onPostExecute
         * whatever the result.
         */
        ProgressDialog pdLoading = new ProgressDialog(FindComplaint.this);
        String str_url, select = "Single";

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        protected void onPreExecute() {
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();

        }

        @Override
        protected ArrayList<DashboardModel> doInBackground(Void... params) {
            BufferedReader in = null;
            String str = "";
            JSONArray json = null;

            // model is used only as a factory: findComplaintEntryModel builds one DashboardModel
            // per row.
            model = new DashboardModel();

            // Built from the current filter fields: salesPerson_id and nature_id ("0" when not
            // chosen), the logged-in SmId, and the dd/MMM/yyyy date text copied when search was
            // pressed.
            str_url = "http://" + server + "/And_Sync.asmx/JSFindComplaint?smid=" + salesPerson_id + "&loginsmid=" + SmId + "&fdt=" + FromDate + "&Tdt=" + ToDate + "&complainnatid=" + nature_id;
            Log.e("findLeaveRequest", str_url);
            Log.e("str", "=====================================");
            Log.e("str", str_url);
            Log.e("str", "=====================================");

            try {
                // A new list is created for each search, so earlier results are not carried over.
                dashboardModels = new ArrayList<>();
                URL url = new URL(str_url);
                URLConnection urlConnection = url.openConnection();
                in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuffer sb = new StringBuffer();
                while ((str = in.readLine()) != null) {
                    sb.append(str);
                }
                str = sb.toString();

                json = new JSONArray(str);
                // Each row needs Date, SMName, DocId, Complainnature, ItemName, Distributor and
                // Imgurl; a row missing any of them is skipped and the rest are still listed.
                for (int i = 0; i < json.length(); i++) {
                    JSONObject actor = null;
                    try {
                        actor = json.getJSONObject(i);
                        String datevalue = actor.getString("Date").toString();
                        String SalesPersonNamevalue = actor.getString("SMName").toString();
                        String DocIdvalue = actor.getString("DocId").toString();
                        String Complainnaturevalue = actor.getString("Complainnature").toString();
                        String Itemvalue = actor.getString("ItemName").toString();
                        String Distributorvalue = actor.getString("Distributor").toString();
                        String imageUrlvalues = actor.getString("Imgurl");

                        // Arguments go in the order date, salesperson name, document id, nature,
                        // item, distributor, image URL.
                        dashboardModels.add(model.findComplaintEntryModel(datevalue, SalesPersonNamevalue, DocIdvalue, Complainnaturevalue, Itemvalue, Distributorvalue, imageUrlvalues));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // An empty array gives an empty list; a network or top-level parse error returns
                // null, and both lead to the same "No Complain Entry Available." message.
                return dashboardModels;

            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(ArrayList<DashboardModel> response) {
            // Results swap the layouts: the search form (linearlayout) is hidden and the footer
            // with the list shown; with no results the form comes back and the footer is hidden.
            if (response != null) {
                if (response.size() > 0) {

                    linearlayout.setVisibility(View.GONE);
                    footer.setVisibility(View.VISIBLE);

                    listView.setVisibility(View.GONE);
                    // A new adapter is built for each search; this activity is passed as both
                    // listener types, and viewImageClick is the click handler for each row's image
                    // button.
                    customArrayAdaptercomplaintentrylist = new CustomArrayAdapterComplainEntryList(getApplicationContext(), response, R.layout.complaint_entry_list_row, R.id.apptextdate, FindComplaint.this, FindComplaint.this, viewImageClick);
                    listView.setAdapter(customArrayAdaptercomplaintentrylist);
                    listView.setClickable(true);
                    listView.setVisibility(View.VISIBLE);

                    Log.e("App", response.toString());
                } else {
                    // The empty-list and null branches do the same thing, so a failed request
                    // looks the same to the user as a search with no matches.
                    linearlayout.setVisibility(View.VISIBLE);
                    footer.setVisibility(View.GONE);

                    listView.setVisibility(View.GONE);
                    new Custom_Toast(getApplicationContext(), "No Complain Entry Available.").showCustomAlert();
                }
            } else {
                linearlayout.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);

                listView.setVisibility(View.GONE);
                new Custom_Toast(getApplicationContext(), "No Complain Entry Available.").showCustomAlert();
            }
            super.onPostExecute(response);
            pdLoading.dismiss();

        }

    }

    /**
     * Both holderListener methods are required by the adapter's listener interfaces; they do
     * nothing here.
     */
    @Override
    public void holderListener(CustomArrayAdapterComplainEntryList.MyHolder holder) {
    }

    @Override
    public void holderListener(ArrayList<ComplaintEntry> responses) {
    }

    //display image of complaint
    View.OnClickListener viewImageClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The image URL is read from the clicked button's tag, so that tag must hold the URL
            // text; a null tag would throw here.
            String imageURL = ((Button) view).getTag().toString();
            final Dialog dialog = new Dialog(FindComplaint.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.image_dialog);

            ImageView imageView = (ImageView) dialog.findViewById(R.id.imageDialogView);
            // Uses the shared loader and the options built in onCreate, so images are cached in
            // memory and on disk between views.
            ImageLoader.getInstance().displayImage(imageURL, imageView, options);

            dialog.show();

            Button declineButton = (Button) dialog.findViewById(R.id.declineButton);
            // The listener is attached after show; the decline button only dismisses the dialog.
            declineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    };
}
