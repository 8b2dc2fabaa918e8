/*
 * Runs a form for adding, editing and deleting a complaint with sales person, department, nature,
 * product, party, batch, manufacturing date, remark and photo. Choices come from And_Sync.asmx
 * lookups chained through onPostExecute: a new form starts at getLevel, then getPartyType and
 * getDepartment; an edit first loads the saved record with getdetailsForUpdate, whose values the
 * loaders preselect. Choosing a department loads natures and choosing a party type loads parties.
 * Spinner ids, the product id and a Base64 photo live in fields that insertComplaint posts; a
 * reply longer than three characters after removing quotes counts as success and restarts the
 * form.
 */
package distributor.dm.com.dm_distributor.modules.feedback;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.BitmapCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import distributor.dm.com.dm_distributor.FindComplaint;
import distributor.dm.com.dm_distributor.DistributorApplication;
import distributor.dm.com.dm_distributor.R;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.GlobalFunctions;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.controller.AppDataController;
import distributor.dm.com.dm_distributor.library.AlertOkDialog;
import distributor.dm.com.dm_distributor.library.ConnectionDetector;
import distributor.dm.com.dm_distributor.library.Custom_Toast;
import distributor.dm.com.dm_distributor.library.DatePickerFragmentRange;
import distributor.dm.com.dm_distributor.library.DbCon;
import distributor.dm.com.dm_distributor.library.IntentSend;
import distributor.dm.com.dm_distributor.library.Validation;
import distributor.dm.com.dm_distributor.model.AppData;
import distributor.dm.com.dm_distributor.modules.dashboard.DashboardActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each spinner is backed by two lists that share positions: one holds server ids, the other the
 * names shown. Every list except the sales person ones gets "--Select--" at index 0 in both lists.
 * ArrayAdapter reports a row's position as its item id, so getSelectedItemId() is used directly as
 * an index into the id list. insertComplaint posts nature_id, product_id, partyName_id,
 * salesPerson_id, image_Base and Docid along with the text fields, while department_id and
 * parttType_id only drive the dependent lookups.
 */
public class ComplaintEntry extends AppCompatActivity {

    /*-------------------------------------------------------*/
    String SmId, department_id, nature_id, salesPerson_id, valueForThreeDigit, Docid, UserId, Level;

    /*---------------------UI ELEMENT-------------------------*/

    LinearLayout linLay_salesPerson, linLay_department, linLay_nature, belowProductList,
            linLay_partyType, linLay_partyName;
    EditText edit_txtRemark, edit_txtProduct, edit_txtMfgdate, edit_txtBatchno;
    TextView
            txt_Salestextview,
            txt_nature,
            txt_department,
            txt_partyType,
            txt_partyName;

    Spinner
            spi_salesPerson,
            spi_department,
            spi_nature,
            spi_partyType,
            spi_partyName;

    ImageView save, cancel, find, capturedImage, delete,takePicture;
    ImageView update;
    /*---------------------UI ELEMENT-------------------------*/

    /*---------------------ARRAY  ELEMENT-------------------------*/
    ArrayList<String> salesManNameList = new ArrayList<>();
    /**
     * Filled in step with salesManNameList by getLevel: this list holds each row's Id and
     * salesManNameList3 its UserId, while salesManNameList holds the Name shown in the spinner, so
     * a single spinner position reads all three.
     */
    ArrayList<String> salesManNameList2 = new ArrayList<>();
    ArrayList<String> salesManNameList3 = new ArrayList<>();
    /**
     * departmentList holds Ids and departmentList2 the names shown; getDepartment adds
     * "--Select--" to both first so spinner positions match list indexes. They are not cleared
     * anywhere in this class, and getDepartment runs once each time the form is built.
     */
    ArrayList<String> departmentList = new ArrayList<>();
    ArrayList<String> departmentList2 = new ArrayList<>();
    /**
     * natureList holds nature Ids and natureList2 the names shown; the department listener clears
     * both before getNature refills them, so each chosen department starts from a single fresh
     * "--Select--" row.
     */
    ArrayList<String> natureList = new ArrayList<>();
    ArrayList<String> natureList2 = new ArrayList<>();
    /**
     * productList holds item Ids and productList2 their names from the latest three-character
     * search, at matching indexes; findProduct clears both before each search. saveComplaint
     * accepts typed product text only when it equals one entry of productList2 exactly.
     */
    ArrayList<String> productList = new ArrayList<>();
    ArrayList<String> productList2 = new ArrayList<>();
    /**
     * Party type Ids and names, filled once by getPartyType with "--Select--" at index 0 of both.
     */
    ArrayList<String> partyTypeList = new ArrayList<>();
    ArrayList<String> partyTypeList2 = new ArrayList<>();
    /**
     * Party Ids and names for the chosen party type; the party type listener clears both before
     * getPartyName refills them.
     */
    ArrayList<String> partyNameList = new ArrayList<>();
    ArrayList<String> partyNameList2 = new ArrayList<>();
    /*---------------------ARRAY  ELEMENT-------------------------*/

    /*---------------------ADAPTER  ELEMENT-------------------------*/
    ArrayAdapter<String> nature;
    ArrayAdapter<String> department;
    ArrayAdapter<String> partyType;
    ArrayAdapter<String> partyName;
    /**
     * Rebuilt by findProduct for each result dialog; its click handler takes the name from this
     * adapter and the Id from productList at the same index.
     */
    ArrayAdapter<String> productAdapter;
    ArrayAdapter<String> smanAdapter;
    /*---------------------ADAPTER  ELEMENT-------------------------*/

    /*------------for camera-------------*/
    Intent data;
    /**
     * Holds the last accepted gallery image after scaling; the camera path encodes its own scaled
     * bitmap and leaves this field as it was.
     */
    private Bitmap bitmap;
    Validation validation;
    private SavedPreferences savedPreferences;
    private ProgressDialog pDialog;

    /**
     * Remembers whether the user chose the camera or the gallery in takeImage, so
     * onRequestPermissionsResult can reopen that same source once storage permission is granted.
     */
    private String userChoosenTask = "";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. SELECT_FILE
     * shares the value 1 with the storage permission request code, but the two arrive in different
     * callbacks and do not interfere.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Path of the last camera JPEG written to external storage; holds "NA" until
     * onCaptureImageResult sets it.
     */
    String filePath1 = "NA";
    /**
     * Values of the saved complaint filled by getdetailsForUpdate in edit mode. The list loaders
     * preselect spinner rows with find_smid, find_partytypeid, find_deptid, find_CompNatid and
     * find_Distid, so these must be set before getLevel runs, which the task chain provides by
     * starting getLevel from getdetailsForUpdate's onPostExecute.
     */
    String find_Distid = null, find_distname = null, find_Date = null, find_CompNatid = null, find_Imgurl = null,
            find_complainnature = null, find_itemid = null, find_ItemName = null, find_partytypeid = null, find_partytypename = null,
            find_smid = null, find_smname = null, find_deptid = null, find_deptname = null, find_remark = null,
            find_batchno = null, find_mfgdt = null;

    /**
     * True when the screen was opened with extras to edit an existing complaint; insertComplaint
     * then keeps the intent's DocId and shows the "Update" success text instead of "Save".
     */
    boolean flag = false;
    AlertDialog.Builder builderSingle;
    /*------------for date picker-------------*/
    Calendar c;
    Calendar c1;
    String currentDate;
    SimpleDateFormat df;
    int year = 0;
    int month = 0;
    int day = 0;
    private int hour;
    private int min;
    /**
     * Reused for every no-connection notice; each connectivity check that fails replaces it with a
     * new AlertOkDialog before showing it.
     */
    AlertOkDialog dialogWithOutView;
    /*-----------------main part-------------------------*/
    SharedPreferences preferences2;
    ConnectionDetector connectionDetector;
    DbCon dbCon;
    String image_data;
    /**
     * Base64 JPEG of the chosen photo, posted as image1; stays "N/A" when no photo was taken or a
     * gallery image failed the size check.
     */
    String image_Base = "N/A";
    /**
     * Ids used in posts and lookups start as "0", and each spinner listener writes "0" back when
     * its spinner returns to the "--Select--" row.
     */
    String parttType_id = "0";
    String partyName_id = "0";
    /**
     * Set only when a product is picked from the search dialog or loaded for editing; findProduct
     * resets it to "0" before each search, so an earlier pick stops counting once the text reaches
     * three characters again.
     */
    String product_id = "0";
    SharedPreferences dpreferences_new;
    /*-----------------server-------------------------*/

    DisplayImageOptions options;
    String server;
    AppDataController appDataController1;
    ArrayList<AppData> appDataArray;
    SimpleDateFormat timeStamp;


    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_entry);

        savedPreferences = new SavedPreferences(getApplicationContext());

        validation = new Validation(ComplaintEntry.this);

        c = Calendar.getInstance();
        c1 = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);

        // currentDate is stamped once here in dd/MMM/yyyy'T'HH:mm:ss'Z' form, with month names
        // from the device's default locale; the date listener parses only its leading dd/MMM/yyyy
        // part.
        df = (new SimpleDateFormat("dd/MMM/yyyy'T'HH:mm:ss'Z'"));
        currentDate = df.format(c.getTime());
        c1.setTime(new Date()); // Now use today date.
        c1.add(Calendar.DATE, 7); // Adding 7 days

        /*-----------------for setting visibility gone-------------------------*/
        txt_Salestextview = (TextView) findViewById(R.id.txt_Salestextview);
        txt_department = (TextView) findViewById(R.id.txt_department);
        txt_nature = (TextView) findViewById(R.id.txt_nature);
        txt_partyType = (TextView) findViewById(R.id.txt_partyType);
        txt_partyName = (TextView) findViewById(R.id.txt_partyName);
        /*-----------------for setting visibility gone-------------------------*/

        /*-----------------for setting items-------------------------*/
        spi_salesPerson = (Spinner) findViewById(R.id.spi_salesPerson);
        spi_department = (Spinner) findViewById(R.id.spi_department);
        spi_nature = (Spinner) findViewById(R.id.spi_nature);
        spi_partyType = (Spinner) findViewById(R.id.spi_partyType);
        spi_partyName = (Spinner) findViewById(R.id.spi_partyName);
        /*-----------------for setting items-------------------------*/

        /*-----------------for layout items-------------------------*/
        linLay_salesPerson = (LinearLayout) findViewById(R.id.linLay_salesPerson);
        linLay_department = (LinearLayout) findViewById(R.id.linLay_department);
        linLay_nature = (LinearLayout) findViewById(R.id.linLay_nature);
        linLay_partyType = (LinearLayout) findViewById(R.id.linLay_partyType);
        linLay_partyName = (LinearLayout) findViewById(R.id.linLay_partyName);
        /*-----------------for layout items-------------------------*/

        /*-----------------for setting items-------------------------*/
        edit_txtProduct = (EditText) findViewById(R.id.edit_txtProduct);
        edit_txtMfgdate = (EditText) findViewById(R.id.edit_txtMfgdate);
        edit_txtBatchno = (EditText) findViewById(R.id.edit_txtBatchno);
        edit_txtRemark = (EditText) findViewById(R.id.edit_txtRemark);
        /*-----------------for setting items-------------------------*/

        /*-----------------for Product list-------------------------*/
        belowProductList = (LinearLayout) findViewById(R.id.belowProductList);
        /*-----------------for Product list-------------------------*/

        /*-----------------for Toolbar Item-------------------------*/
        save = (ImageView) findViewById(R.id.button1);
        update = (ImageView) findViewById(R.id.update);
        cancel = (ImageView) findViewById(R.id.button2);
        delete = (ImageView) findViewById(R.id.button3);
        find = (ImageView) findViewById(R.id.findbutton1);

        capturedImage = (ImageView) findViewById(R.id.imag_show);
        takePicture=(ImageView)findViewById(R.id.takePicture);

        // Display options for the edit-mode photo loaded by ImageLoader: the launcher icon while
        // loading, the empty image when the URL is empty, the error icon on failure, with caching
        // in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher) // resource or drawable
                .showImageForEmptyUri(R.mipmap.ic_empty_image)
                .showImageOnFail(R.mipmap.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
        /*-----------------for Toolbar Item-------------------------*/

        /*-----------------for sharePreference-------------------------*/
        dbCon = new DbCon(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Session values stored at login under MyPref; either read below comes back null when it
        // was never stored.
        preferences2 = getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);

        // SmId identifies the logged-in person: getLevel sends it to JSGetUnderUser and preselects
        // its row, and getPartyName sends it as loginsmid.
        SmId = (preferences2.getString("CONPERID_SESSION", null));
        UserId = (preferences2.getString("USER_ID", null));

        /*-----------------for server-------------------------*/
        appDataController1 = new AppDataController(ComplaintEntry.this);
        // The controller is opened only for this single read and closed straight after, so the
        // database is not held while the screen is in use.
        appDataController1.open();
        appDataArray = appDataController1.getAppTypeFromDb();
        appDataController1.close();

        // Requires at least one AppData row; every lookup URL below depends on this value.
        server = appDataArray.get(0).getCompanyUrl();

        /*-----------------for salesman-------------------------*/
        salesManNameList = new ArrayList<>();

        /*-----------------if update or delete call-------------------------*/
        Intent intent = getIntent();
        // Any extras switch to edit mode: the Data extra is read and logged, DocId is kept for the
        // update and delete posts, Save is hidden and Update and Delete are shown. The saved
        // record is fetched first so its values exist before the list loaders that preselect them
        // run.
        if (getIntent().getExtras() != null) {
            String data = intent.getStringExtra("Data").toString();
            // Here you have your data
            Log.i("Data", data);
            if (!data.equals(null)) {

                Docid = intent.getStringExtra("DocId");
                save.setVisibility(View.GONE);
                update.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                flag = true;
                if (connectionDetector.isConnectingToInternet()) {
                    new getdetailsForUpdate().execute();
                } else {
                    dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                    dialogWithOutView.show(getFragmentManager(), "Info");
                }

            }
        } else {
            // A new entry skips the record fetch and starts the lookup chain directly at getLevel.
            if (connectionDetector.isConnectingToInternet()) {
                new getLevel().execute();
            } else {
                dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                dialogWithOutView.show(getFragmentManager(), "Info");
            }
        }


        /*----------------------for add permission---------------------*/
        dbCon.open();
        // These checks run after the first task is started, but AsyncTask results are delivered on
        // the main thread and cannot arrive before onCreate returns. Each right that ButtonEnable
        // denies greys its button with a #808080 filter and disables it, so that button's click
        // listener below never fires.
        if (!dbCon.ButtonEnable("ComplaintEntry", "Complaint/Suggestion", "Add")) {
            save.setColorFilter(Color.parseColor("#808080"));
            save.setEnabled(false);
        }
        if (!dbCon.ButtonEnable("ComplaintEntry", "Complaint/Suggestion", "Edit")) {
            update.setColorFilter(Color.parseColor("#808080"));
            update.setEnabled(false);
        }
        if (!dbCon.ButtonEnable("ComplaintEntry", "Complaint/Suggestion", "Delete")) {
            delete.setColorFilter(Color.parseColor("#808080"));
            delete.setEnabled(false);
        }
        dbCon.close();
        /*----------------------for add permission---------------------*/

/*------------------------sales person--------------------------*/
        spi_salesPerson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The sales person list has no "--Select--" row, so every position maps straight
                // to an Id in salesManNameList2.
                onclickLisnerData(view, linLay_salesPerson, txt_Salestextview);

                txt_Salestextview.setText("Sales Person: *");
                salesPerson_id = salesManNameList2.get((int) spi_salesPerson.getSelectedItemId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                txt_Salestextview.setVisibility(View.GONE);
            }
        });
/*------------------------sales person--------------------------*/

/*------------------------Department--------------------------*/
        spi_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Returning to "--Select--" greys the section, forces nature back to its first row
                // and disables it, and sets department_id to "0". Any other row takes its Id,
                // enables nature and reloads natures for it. Setting an adapter or selection from
                // code also fires this listener, which is how edit mode loads natures for the
                // saved department after getDepartment preselects it.
                if (spi_department.getSelectedItem().toString().equals("--Select--")) {
                    colorBlack(linLay_department, txt_department);
                    spi_nature.setSelection(0);
                    spi_nature.setClickable(false);
                    spi_nature.setEnabled(false);
                    department_id = "0";
                } else {
                    onclickLisnerData(view, linLay_department, txt_department);

                    txt_department.setText("Department: *");
                    department_id = departmentList.get((int) spi_department.getSelectedItemId());
                    spi_nature.setClickable(true);
                    spi_nature.setEnabled(true);
                    natureList.clear();
                    natureList2.clear();
                    if (connectionDetector.isConnectingToInternet()) {
                        new getNature().execute();
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                txt_department.setVisibility(View.GONE);
            }
        });
/*------------------------Department--------------------------*/

/*------------------------Nature--------------------------*/
        spi_nature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A real nature row sets nature_id from natureList. In edit mode the highlight set
                // by onclickLisnerData is cleared again by colorReset, so the nature section stays
                // grey after a selection there.
                if (spi_nature.getSelectedItem().toString().equals("--Select--")) {
                    colorBlack(linLay_nature, txt_nature);
                    nature_id = "0";
                } else {
                    onclickLisnerData(view, linLay_nature, txt_nature);

                    txt_nature.setText("Nature: *");
                    nature_id = natureList.get((int) spi_nature.getSelectedItemId());
                    if (getIntent().getExtras() != null) {
                        Intent intent = getIntent();
                        String data = intent.getStringExtra("Data").toString();
                        // Here you have your data
                        Log.i("Data", data);
                        if (!data.equals(null)) {
                            colorReset();
                        }
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                txt_nature.setVisibility(View.GONE);
            }
        });
/*------------------------Nature--------------------------*/

/*-------------------product------------------*/

        edit_txtProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lookup starts only when the text is exactly three characters long: typing a
                // fourth does not search again, while deleting back to three does.
                // valueForThreeDigit keeps the text for findProduct's query string.
                valueForThreeDigit = s.toString();
                if (valueForThreeDigit.length() == 3) {
                    if (connectionDetector.isConnectingToInternet()) {
                        new findProduct().execute();
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Touching the field greys all spinner sections; returning false lets the EditText still
        // handle the touch and take focus.
        edit_txtProduct.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                colorReset();
                return false;
            }
        });

/*-------------------product------------------*/

/*-------------------DATE ITEM------------------*/
        edit_txtMfgdate.setInputType(InputType.TYPE_NULL);
        // With no input type and no focus the field cannot be typed into, so the date picker is
        // the only way to set it, and the picker's listener drops future dates.
        edit_txtMfgdate.setFocusable(false);
        edit_txtMfgdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker2(v.getId());
                colorReset();

            }
        });
/*-------------------DATE ITEM------------------*/

/*--------------------------party type--------------------------*/
        spi_partyType.setFocusable(false);
        spi_partyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // "--Select--" mirrors the department case: party name is reset to its first row
                // and disabled, and parttType_id becomes "0". Any other row stores its Id, enables
                // party name and reloads parties for this type together with the current
                // salesPerson_id.
                if (spi_partyType.getSelectedItem().toString().equals("--Select--")) {
                    spi_partyName.setSelection(0);
                    spi_partyName.setClickable(false);
                    spi_partyName.setEnabled(false);
                    colorBlack(linLay_partyType, txt_partyType);
                    parttType_id = "0";
                } else {

                    onclickLisnerData(view, linLay_partyType, txt_partyType);

                    txt_partyType.setText("Party Type:");
                    String parttType_id1 = partyTypeList.get((int) spi_partyType.getSelectedItemId());
                    parttType_id = parttType_id1.equalsIgnoreCase(null) ? "0" : parttType_id1;
                    spi_partyName.setClickable(true);
                    spi_partyName.setEnabled(true);

                    partyNameList.clear();
                    partyNameList2.clear();
                    if (connectionDetector.isConnectingToInternet()) {
                        new getPartyName().execute();
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                txt_partyType.setVisibility(View.GONE);
            }
        });
/*--------------------------party type--------------------------*/

/*---------------------------party name--------------------------*/
        spi_partyName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // partyName_id is what insertComplaint posts as partyid; the "--Select--" row
                // sends "0".
                if (spi_partyName.getSelectedItem().toString().equals("--Select--")) {
                    colorBlack(linLay_partyName, txt_partyName);
                    partyName_id = "0";
                } else {
                    onclickLisnerData(view, linLay_partyName, txt_partyName);

                    txt_partyName.setText("Party Name:");
                    String partyName_id1 = partyNameList.get((int) spi_partyName.getSelectedItemId());
                    partyName_id = partyName_id1.equalsIgnoreCase(null) ? "0" : partyName_id1;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                txt_partyName.setVisibility(View.GONE);
            }
        });
/*---------------------------party name--------------------------*/

/*-------------------REMARK ITEM------------------*/
        edit_txtRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                colorReset();
                return false;
            }
        });
/*-------------------REMARK ITEM------------------*/

        /*----------------for cancel Button Start--------------*/
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel restarts the screen through clearData, so every field, list, selection
                // and picked image is dropped.
                clearData();
            }
        });

/*--------------button for find intent to find complain-------------*/
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ComplaintEntry.this, FindComplaint.class);
                startActivity(intent);
            }
        });
/*--------------button for find intent to find complain-------------*/

/*----------------for delete Button Start--------------*/
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete runs only after the user confirms; the No button just closes the dialog,
                // and a missing connection shows the notice instead of posting.
                new AlertDialog.Builder(ComplaintEntry.this)
                        .setMessage("Are you sure to delete?")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (connectionDetector.isConnectingToInternet()) {
                                    new DeleteComplaint().execute();
                                } else {
                                    dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                                    dialogWithOutView.show(getFragmentManager(), "Info");
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
/*----------------for delete Button End-----------*/

        /*----------------for save Button Start-----------*/
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveComplaint();
            }
        });
/*----------------for save Button End-----------*/

/*----------------for Update Button Start-----------*/
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order sales person, department, nature, remark, then product,
                // stopping at the first failure. Unlike saveComplaint the product is tested
                // through product_id: text typed but never picked keeps "0" and is rejected, empty
                // text passes with "0", and a loaded record passes because getdetailsForUpdate
                // copied its item id into product_id.
                if (spi_salesPerson.getSelectedItem() == null) {
                    new Custom_Toast(getApplicationContext(), "Please Select Sales Person").showCustomAlert();
                }

/*---------------------------department-------------------------*/
                else if (spi_department.getSelectedItem() != null && !spi_department.getSelectedItem().toString().equals("--Select--")) {
                    /*---------------------------nature-------------------------*/
                    if (spi_nature.getSelectedItem() != null && !spi_nature.getSelectedItem().toString().equals("--Select--")) {
                        /*----------------------remark----------------------*/
                        if (edit_txtRemark.getText().toString().isEmpty()) {
                            new Custom_Toast(getApplicationContext(), "Please Enter Remark").showCustomAlert();
                        } else if (product_id.equals("0") && !edit_txtProduct.getText().toString().isEmpty()) {
                            new Custom_Toast(getApplicationContext(), "Please Enter valid Product").showCustomAlert();
                        } else {
                            if (connectionDetector.isConnectingToInternet())
                                insertComplaint();

                            else

                            {
                                dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                                dialogWithOutView.show(getFragmentManager(), "Info");
                            }
                        }
                        /*----------------------remark----------------------*/
                    } else {
                        new Custom_Toast(getApplicationContext(), "Please Select Nature").showCustomAlert();
                    }
                } else {
                    new Custom_Toast(getApplicationContext(), "Please Select Department").showCustomAlert();
                }
            }

        });
/*----------------for Update Button End-----------*/

        dpreferences_new = getSharedPreferences("DYNAMIC_FORM_FIELDS_INFO", 0);
        image_data=dpreferences_new.getString("Show_UseCamera",null);

        takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeImage();
            }
        });
    }
    /**
     * On API 23 and above the picker opens only when READ_EXTERNAL_STORAGE is already granted;
     * otherwise permission is requested with code 1 and onRequestPermissionsResult reopens the
     * picker on a grant. When the system says a rationale should be shown, nothing is requested or
     * opened. Below API 23 the picker opens directly.
     */
    private void galleryIntent() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(ComplaintEntry.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(ComplaintEntry.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                } else {
                    ActivityCompat.requestPermissions(ComplaintEntry.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");//
                startActivityForResult(intent, SELECT_FILE);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");//
            startActivityForResult(intent, SELECT_FILE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1, used by galleryIntent, is handled; a grant re-runs whichever source
        // userChoosenTask names, and a denial or an empty result array does nothing.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (userChoosenTask.equals("Take Photo"))
                        cameraIntent();
                    else if (userChoosenTask.equals("Choose from Library"))
                        galleryIntent();
                }
                break;
        }
    }

    /**
     * No output URI is given, so the camera app returns only a small thumbnail bitmap in the
     * "data" extra, which onCaptureImageResult reads.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker, meaning any result other than RESULT_OK, leaves the
        // current preview and image_Base unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    /**
     * The picked stream is decoded in full, then scaled so the longer side becomes 500 pixels with
     * the aspect ratio kept; smaller images are enlarged to that size. The intent is also kept in
     * the data field.
     */
    private void onSelectFromGalleryResult(Intent data) {


        this.data = data;
        if (null != data) { // checking empty selection
            try {
                Uri selectedImage = data.getData();
                InputStream stream = getContentResolver().openInputStream(selectedImage);
                Bitmap capturedImage = BitmapFactory.decodeStream(stream);
                //Scale
                float scale;
                int height = 500;
                int width = 500;
                float widthScale = (float) width / capturedImage.getWidth();
                float heightScale = (float) height / capturedImage.getHeight();
                // The smaller of the two ratios bounds both sides. Example: a 2000x1500 image
                // gives widthScale 0.25 and heightScale 0.333, so scale 0.25 and a 500x375 bitmap,
                // 750,000 bytes at four bytes per pixel, under the 1,048,576-byte limit checked
                // below.
                scale = Math.min(widthScale, heightScale);
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                Bitmap scaledBitmap = Bitmap.createBitmap(capturedImage, 0, 0, capturedImage.getWidth(), capturedImage.getHeight(), matrix, true);
                if (1024 * 1024 >= BitmapCompat.getAllocationByteCount(scaledBitmap)) {
                    this.capturedImage.setImageBitmap(scaledBitmap);
                    // The shown, scaled picture is the one sent, as the camera's is.
                    bitmap = scaledBitmap;
                    image_Base = getStringImage(bitmap);
                } else {
                    // An image over the limit is only reported; the preview, bitmap and image_Base
                    // keep their earlier values.
                    new Custom_Toast(getApplicationContext(), "Please upload image of upto 1mb size only").showCustomAlert();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
        }
    }

    private void onCaptureImageResult(Intent data) {

        // The thumbnail is scaled to 500 pixels on its longer side the same way as gallery images;
        // for example a 160x120 thumbnail gets scale min(3.125, 4.167) = 3.125 and becomes
        // 500x375.
        Bitmap capturedImage = (Bitmap)data.getExtras().get("data");
        float scale;
        int height = 500;
        int width = 500;
        float widthScale = (float)width/capturedImage.getWidth();
        float heightScale = (float)height/capturedImage.getHeight();
        scale = Math.min(widthScale, heightScale);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(capturedImage, 0, 0, capturedImage.getWidth(), capturedImage.getHeight(), matrix, true);
        if (1024*1024 >= BitmapCompat.getAllocationByteCount(scaledBitmap)) {
            this.capturedImage.setImageBitmap(scaledBitmap);
        }
        // A JPEG copy at quality 90 is written to a new file in the external storage root, named
        // by the current time in milliseconds. Write errors are only printed, and filePath1 is set
        // to that path either way.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);
            fo.write(outStream.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        filePath1 = file.getPath().toString();
        System.out.println(filePath1);

        // The preview is set here whatever the size check above decided, and image_Base is encoded
        // from the scaled bitmap, not read back from the saved file.
        this.capturedImage.setImageBitmap(scaledBitmap);
        image_Base = getStringImage(scaledBitmap);
    }

    /**
     * Encodes at JPEG quality 100 with Base64.DEFAULT, which breaks the output into lines of 76
     * characters; Volley then URL-encodes the string with the other form fields when it is posted
     * as image1.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Opens DatePickerFragmentRange starting at today, passing year, the zero-based Calendar month
     * and day plus Type "complain" in its arguments; the dialog is shown only when called for the
     * manufacturing date field, and ondate receives the result.
     */
    private void showDatePicker2(int id) {
        DatePickerFragmentRange date = new DatePickerFragmentRange();
        final Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        args.putString("Type", "complain");

        date.setArguments(args);

        if (id == R.id.edit_txtMfgdate) {
            date.setCallBack(ondate);
            date.show(getSupportFragmentManager(), "Date Picker");
        }
    }

    DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
        @Override

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Pads day and month to two digits after shifting the zero-based month; for example
            // day 5 and month index 10 give "05" and "11". The dd/MM/yyyy string is then
            // reformatted with a month name for display and posting.
            String day2 = (day < 10 ? "0" + day : String.valueOf(day));
            month = month + 1;
            String month2 = (month < 10 ? "0" + month : String.valueOf(month));
            String date_selected = String.valueOf(day2 + "/"
                    + month2 + "/" + year);

            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat f1 = new SimpleDateFormat("dd/MMM/yyyy");
            Date d = null;
            try {
                d = f.parse(date_selected);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            System.out.println(f1.format(d));
            Date d1 = null;
            try {
                d1 = f1.parse(f1.format(d));
                Date d_current = f1.parse(currentDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only past dates are accepted as manufacturing date
            if (d1.getTime() < System.currentTimeMillis()) {
                // A picked date parses to midnight, so today itself passes this check; a later
                // date leaves the field unchanged and shows no message.
                edit_txtMfgdate.setText(f1.format(d));
            }
        }
    };


    /**
     * Styles the spinner's selected row view as black 14-size left-aligned text and clears focus
     * from the four text fields, then, when the section label has text, shows it with a slide-up
     * animation and makes this section the only pink one.
     */
    private void onclickLisnerData(View view, LinearLayout linearLayout, TextView TextView) {

        if (view != null && view instanceof TextView) {
            TextView myText = (TextView) view;
            myText.setTextColor(Color.BLACK);
            myText.setTextSize(14);
            myText.setGravity(Gravity.LEFT);

            edit_txtProduct.clearFocus();
            edit_txtMfgdate.clearFocus();
            edit_txtBatchno.clearFocus();
            edit_txtRemark.clearFocus();

        }
        // Every section is greyed first by colorReset so only the one just chosen is highlighted.
        if (!TextView.getText().toString().equalsIgnoreCase("")) {

            Animation slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
            TextView.setVisibility(View.VISIBLE);

            TextView.startAnimation(slideUpAnimation);
            colorReset();
            colorRed(linearLayout, TextView);
        }

    }


    /**
     * Greys every spinner label and section background; called when the user moves to a text field
     * or the date, so no spinner section stays highlighted.
     */
    private void colorReset() {
        txt_Salestextview.setTextColor(Color.parseColor("#FF808080"));
        linLay_salesPerson.setBackgroundColor(Color.parseColor("#666666"));
        txt_department.setTextColor(Color.parseColor("#FF808080"));
        linLay_department.setBackgroundColor(Color.parseColor("#666666"));
        txt_nature.setTextColor(Color.parseColor("#FF808080"));
        linLay_nature.setBackgroundColor(Color.parseColor("#666666"));
        txt_partyType.setTextColor(Color.parseColor("#FF808080"));
        linLay_partyType.setBackgroundColor(Color.parseColor("#666666"));
        txt_partyName.setTextColor(Color.parseColor("#FF808080"));
        linLay_partyName.setBackgroundColor(Color.parseColor("#666666"));
    }

    /**
     * Pink highlight for the section the user just chose, used by onclickLisnerData after
     * colorReset.
     */
    public void colorRed(LinearLayout linearLayout, TextView textview) {
        textview.setTextColor(Color.parseColor("#FF4081"));
        linearLayout.setBackgroundColor(Color.parseColor("#FF4081"));
    }

    /**
     * Restores one section to the same grey values that colorReset applies to all of them; used
     * when a spinner returns to "--Select--".
     */
    public void colorBlack(LinearLayout linearLayout, TextView textview) {
        textview.setTextColor(Color.parseColor("#FF808080"));
        linearLayout.setBackgroundColor(Color.parseColor("#666666"));
    }

    /**
     * Finishes this screen and starts a new instance without extras, so onCreate rebuilds the form
     * as a fresh entry rather than in edit mode.
     */
    @SuppressWarnings("unused")
    public void clearData() {
        this.finish();
        Intent i = new Intent(ComplaintEntry.this, ComplaintEntry.class);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {

        // Back always leads to the dashboard and closes this screen rather than returning to
        // whatever screen opened it.
        new IntentSend(ComplaintEntry.this, DashboardActivity.class).toSendAcivity();
        finish();
    }

    /*-----------for toolbar------------------*/
    //create action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complaint_menu, menu);

        return true;
    }

    // Check for selected Menu action
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu's save item runs the same checks as the Save button, and the camera item opens
        // the same source chooser as the picture button.
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_save:
                saveComplaint();
                return true;

            case R.id.menu_camera:
                takeImage();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Checks department, nature and remark in that order, stopping at the first failure with a
     * toast; sales person and party are not checked here. Product text must be empty or match a
     * name in productList2 exactly, so text "abc" left after a search that found only "abcd" is
     * rejected. Connectivity is checked before the product test.
     */
    private void saveComplaint() {
        if (spi_department.getSelectedItem() == null || spi_department.getSelectedItem().toString().equals("--Select--")) {
            new Custom_Toast(getApplicationContext(), "Please Select Department").showCustomAlert();
        } else if (spi_department.getSelectedItem() != null && !spi_department.getSelectedItem().toString().equals("--Select--")) {
            /*---------------------------nature-------------------------*/
            if (spi_nature.getSelectedItem() == null || spi_nature.getSelectedItem().toString().equals("--Select--")) {
                new Custom_Toast(getApplicationContext(), "Please Select Nature").showCustomAlert();
            } else if (spi_nature.getSelectedItem() != null && !spi_nature.getSelectedItem().toString().equals("--Select--")) {
                /*----------------------remark----------------------*/
                if (edit_txtRemark.getText().toString().isEmpty()) {
                    new Custom_Toast(getApplicationContext(), "Please Enter Remark").showCustomAlert();
                } else {
                    if (connectionDetector.isConnectingToInternet()) {
                        if (edit_txtProduct.getText().toString().equalsIgnoreCase("")) {
                            insertComplaint();
                        } else if (productList2.contains(edit_txtProduct.getText().toString())) {

                            insertComplaint();
                        } else {
                            new Custom_Toast(getApplicationContext(), "Please Enter Valid Product").showCustomAlert();
                        }
                    } else {
                        dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                        dialogWithOutView.show(getFragmentManager(), "Info");
                    }
                }
                /*----------------------remark----------------------*/
            }
        }
    }


    /*-----------for camera---------------------*/
    private void takeImage() {

        // Offers Camera and Gallery in a single-choice list with a custom title; the dialog cannot
        // be dismissed by tapping outside, only by a choice or cancel.
        final View titleView = getLayoutInflater().inflate(
                R.layout.get_images_tittlebar, null);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.select_dialog_singlechoice);
        AlertDialog.Builder builder = new AlertDialog.Builder(ComplaintEntry.this);
        builder.setCustomTitle(titleView);
        builder.setCancelable(false);
        arrayAdapter.add("Camera");
        arrayAdapter.add("Gallery");

        builder.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        builder.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {


                        // The choice is stored in userChoosenTask before opening, so a permission
                        // grant can later reopen the same source.
                        String strName = arrayAdapter.getItem(which);
                        if (strName.equals("Camera")) {
                            userChoosenTask = "Take Photo";
                            cameraIntent();
                        } else {
                            userChoosenTask = "Choose from Library";
                            galleryIntent();
                        }
                    }
                });
        builder.show();
    }

    /*-----------for camera---------------------*/

    /*-----------for internet---------------------*/

    private void insertComplaint() {

        // An update keeps the DocId from the intent, while a new entry posts Docid "0".
        if (flag == true) {
            Docid = Docid;
        } else {
            Docid = "0";
        }

        RequestQueue requestQueue = DistributorApplication.requestQueue(ComplaintEntry.this);
        // Posts to Constants.HOST_NAME and INSERT_COMPLAINT_URL rather than the server read from
        // the local database.
        String Add_Complain = Constants.HOST_NAME + Constants.INSERT_COMPLAINT_URL;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Add_Complain, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                // Quotes are stripped and any reply longer than three characters counts as
                // success: "\"ABCD\"" becomes ABCD, four characters, and succeeds, while "\"0\""
                // becomes 0 and fails. On success the form restarts and the dashboard is started
                // as well; a failure keeps the form as filled.
                response = response.replaceAll("\"", "");
                if (response.length() > 3) {
                    if (flag == true) {
                        new Custom_Toast(getApplicationContext(), "Data Successful Update:-" + response).showCustomAlert();
                        clearData();
                    } else {
                        new Custom_Toast(getApplicationContext(), "Data Successful Save;-" + response).showCustomAlert();
                        clearData();
                    }
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(intent);
                } else {
                    new Custom_Toast(getApplicationContext(), "Data not save").showCustomAlert();
                }

                pDialog.dismiss();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                new Custom_Toast(getApplicationContext(), "Internal Server Error").showCustomAlert();

                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                String regex = "[$&+,:;=\\\\?@#|/'<>.^*()%!-]";
                Pattern p = Pattern.compile(regex);

                /*----------------paramete for post request-------------*/

                Map<String, String> params = new HashMap<>();
                params.put("userid", savedPreferences.savedSmUserId());
                params.put("compnatid", nature_id);
                params.put("itemid", product_id.toString());

                // Remark and batch number pass through GlobalFunctions.removeSpecialCharacter
                // before posting; the date is sent exactly as displayed and is empty when none was
                // picked. savedSmUserId supplies userid.
                params.put("remark", GlobalFunctions.removeSpecialCharacter(edit_txtRemark.getText().toString()));
                params.put("batchno", GlobalFunctions.removeSpecialCharacter(edit_txtBatchno.getText().toString()));
                params.put("mfgdt", edit_txtMfgdate.getText().toString());
                params.put("partyid", partyName_id);
                params.put("smid", salesPerson_id);
                params.put("image1", image_Base);
                params.put("Docid", Docid);
                Log.e("params",String.valueOf(params));
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // A 60-second timeout with zero retries, so Volley posts the complaint at most once per
        // tap.
        int socketTimeout = 60000;//60 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
        // The progress dialog is created after the request is queued; Volley delivers responses on
        // the main thread, so the callbacks that dismiss pDialog cannot run before this method
        // returns and pDialog is set.
        pDialog = new ProgressDialog(ComplaintEntry.this);
        pDialog.setMessage("\tLoading...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pDialog exists only after insertComplaint has run, so the catch absorbs the exception
        // when the screen closes without a save.
        try {
            pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An insert that uses Apache HttpClient instead of Volley: onPreExecute copies the form on the
     * main thread and doInBackground posts it to the same endpoint. It sends savedSmid() as both
     * userid and partyid and the remark without removeSpecialCharacter.
     */
    protected class SaveData extends AsyncTask<Void, Void, String> {
        ProgressDialog pdLoading = new ProgressDialog(ComplaintEntry.this);
        String pro, batchno, mfgda, remark;
        String query = null;
        String query1 = null;
        String query2 = null;
        String query3 = null;
        String query4 = null;
        String query5 = null;
        String query6 = null;
        String query7 = null;
        String query8 = null;
        String query9 = null;
        String query10 = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");


            pdLoading.show();
            // Views are read here because they must be touched on the main thread, not from
            // doInBackground.
            pro = product_id.toString();
            batchno = edit_txtBatchno.getText().toString();
            mfgda = edit_txtMfgdate.getText().toString();
            remark = edit_txtRemark.getText().toString();


            if (flag == true) {
                Docid = Docid;
            } else {
                Docid = "0";
            }
        }


        @Override
        protected String doInBackground(Void... params) {
            String PDA_ID = preferences2.getString("PDAID_SESSION", "");
            String result = "";
            try {
                HttpClient httpclient = new DefaultHttpClient();
                String HOST_NAME = Constants.HOST_NAME;
                String INSERT_COMPLAINT_URL = Constants.INSERT_COMPLAINT_URL;
                String url = HOST_NAME + INSERT_COMPLAINT_URL;
                Log.e("url", url);
                HttpPost post = new HttpPost(url.toString());

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        1);
                nameValuePairs.add(new BasicNameValuePair("userid", savedPreferences.savedSmid()));
                nameValuePairs.add(new BasicNameValuePair("compnatid", nature_id));
                nameValuePairs.add(new BasicNameValuePair("itemid", pro));
                nameValuePairs.add(new BasicNameValuePair("remark", remark));
                nameValuePairs.add(new BasicNameValuePair("batchno", batchno));
                nameValuePairs.add(new BasicNameValuePair("mfgdt", mfgda));
                nameValuePairs.add(new BasicNameValuePair("partyid", savedPreferences.savedSmid()));
                nameValuePairs.add(new BasicNameValuePair("smid", salesPerson_id));
                nameValuePairs.add(new BasicNameValuePair("image1", image_Base));
                nameValuePairs.add(new BasicNameValuePair("Docid", Docid));
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute HTTP Post post and returns data string
                result = httpclient.execute(post, new BasicResponseHandler());

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Response : ", e.toString());
            }

            // Any exception is logged and leaves result empty, which onPostExecute treats as a
            // short reply.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("response", result);
            // After removing quotes, a reply longer than three characters restarts the form; an
            // empty or short reply shows "Data  save" and opens the dashboard.
            result = result.replaceAll("\"", "");
            if (result.length() > 3) {
                if (flag == true) {
                    new Custom_Toast(getApplicationContext(), "Data Successful Update:-" + result).showCustomAlert();
                    clearData();
                } else {
                    new Custom_Toast(getApplicationContext(), "Data Successful Save;-" + result).showCustomAlert();
                    clearData();
                }
            } else {
                new Custom_Toast(getApplicationContext(), "Data  save").showCustomAlert();
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(intent);


            }

            super.onPostExecute(result);
            pdLoading.dismiss();
        }
    }

/*-----------for internet---------------------*/

    /*------------------------- For product---------------------*/


    protected class findProduct extends AsyncTask<Void, Void, JSONArray> {
        /**
         * Searches items by the prefix in valueForThreeDigit and fills productList and
         * productList2 on the background thread, then offers the names in a dialog.
         */
        ProgressDialog pdLoading = new ProgressDialog(ComplaintEntry.this);

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();
            // Resetting product_id before the search means a pick from an earlier dialog no longer
            // counts until the user picks again.
            product_id = "0";
            productList.clear();
            productList2.clear();

        }

        @Override
        protected JSONArray doInBackground(Void... params) {


            BufferedReader reader = null;
            try {
                // The prefix is URL-encoded as UTF-8, so spaces or symbols in the typed text reach
                // the server intact.
                URL url = new URL("http://" + server + "/And_Sync.asmx/JSGetitemsuggestionforcomplain?Itemprefix="
                        + URLEncoder.encode(valueForThreeDigit, "UTF-8"));
                URLConnection conn = url.openConnection();
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer buf = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    buf.append(line);
                }
                // A row missing Id or Name is skipped on its own; an unreadable reply or
                // connection failure returns null instead of a partial list.
                JSONArray ja = new JSONArray(buf.toString());
                JSONArray jsonArray = new JSONArray(ja.toString());
                for (int lv = 0; lv < jsonArray.length(); lv++) {

                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(lv);
                        productList.add(jsonObject.getString("Id").toString());
                        productList2.add(jsonObject.getString("Name").toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return jsonArray;
            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
                return null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        }

        @Override
        protected void onPostExecute(JSONArray result) {


            // An empty array still opens an empty dialog; only a failed request reports No Data
            // Found and resets product_id.
            if (result != null) {
                LayoutInflater inflater = LayoutInflater.from(ComplaintEntry.this);
                final View get_product_tittlebar = inflater.inflate(R.layout.get_product_tittlebar, null);
                builderSingle = new AlertDialog.Builder(ComplaintEntry.this);
                builderSingle.setCustomTitle(get_product_tittlebar);
                builderSingle.setCancelable(true);
                productAdapter = new ArrayAdapter<String>(ComplaintEntry.this, R.layout.adapterdropdown);
                for (int i = 0; i < productList2.size(); i++) {
                    String get_pr = productList2.get(i);
                    productAdapter.add(get_pr);

                }

                builderSingle.setNegativeButton(
                        "",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                builderSingle.setAdapter(productAdapter,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The clicked index picks the name from the adapter and the Id
                                // from productList at the same position; setting the text fires
                                // the three-character watcher again only when that name has
                                // exactly three characters.
                                String strName = productAdapter.getItem(which);
                                edit_txtProduct.setText(strName);

                                product_id = productList.get(which).toString();

                            }
                        });
                builderSingle.show();

            } else {

                new Custom_Toast(getApplicationContext(), "No Data Found").showCustomAlert();
                product_id = "0";
            }
            super.onPostExecute(result);
            pdLoading.dismiss();
        }
    }

 /*------------------------- For product---------------------*/


    /*---------------------get Nature-------------------*/

    protected class getNature extends AsyncTask<Void, Void, JSONArray> {
        /**
         * Loads the natures of department_id; the department listener clears both nature lists
         * before starting it.
         */
        ProgressDialog pdLoading = new ProgressDialog(ComplaintEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdLoading.setMessage("\tLoading...");
            pdLoading.show();

        }


        @Override
        protected JSONArray doInBackground(Void... params) {
            BufferedReader reader = null;
            try {
                URL url = new URL("http://" + server + "/And_Sync.asmx/JSGetcomplainnature?deptID=" + department_id);
                URLConnection conn = url.openConnection();

                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer buf = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    buf.append(line);
                }

                JSONArray ja = new JSONArray(buf.toString());

                JSONArray jsonArray1 = new JSONArray(ja.toString());

                return jsonArray1;
            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
                return null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        @Override
        protected void onPostExecute(JSONArray result) {
            JSONObject jsonObject;

            if (result != null) {
                // The "--Select--" rows are added only when the request succeeded, so a failure
                // leaves both nature lists empty.
                natureList.add("--Select--");
                natureList2.add("--Select--");
                try {
                    for (int lv = 0; lv < result.length(); lv++) {
                        jsonObject = result.getJSONObject(lv);
                        natureList.add(jsonObject.getString("Id").toString());
                        natureList2.add(jsonObject.getString("Name").toString());
                    }
                    nature = new ArrayAdapter<String>(ComplaintEntry.this, R.layout.adapterdropdown, natureList2);
                    nature.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    spi_nature.setAdapter(nature);

                    Intent intent = getIntent();
                    if (getIntent().getExtras() != null) {
                        String data = intent.getStringExtra("Data").toString();
                        Log.i("Data", data);
                        if (!data.equals(null)) {
                            // In edit mode the saved nature is preselected; indexOf returns -1
                            // when find_CompNatid is not among this department's natures.
                            spi_nature.setSelection(natureList.indexOf(find_CompNatid));
                        }
                    }
                } catch (JSONException e) {
                    Log.e("App", "Failure", e);
                }


            }
            super.onPostExecute(result);
            pdLoading.dismiss();


        }
    }

    /*---------------------get Nature-------------------*/

    /*---------------------get Department---------------------------*/
    protected class getDepartment extends AsyncTask<Void, Void, JSONArray> {
        /**
         * Runs last in the startup chain, after getPartyType. Preselecting the saved department in
         * edit mode fires the department listener, which then loads natures.
         */
        ProgressDialog pdLoading = new ProgressDialog(ComplaintEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();

        }


        @Override
        protected JSONArray doInBackground(Void... params) {
            BufferedReader reader = null;
            try {
                URL url = new URL("http://" + server + "/And_Sync.asmx/JSGetDepartmentForComplain");
                URLConnection conn = url.openConnection();
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer buf = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    buf.append(line);
                }

                JSONArray ja = new JSONArray(buf.toString());

                JSONArray jsonArray1 = new JSONArray(ja.toString());
                return jsonArray1;
            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
                return null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        @Override
        protected void onPostExecute(JSONArray result) {
            JSONObject jsonObject;

            if (result != null) {

                departmentList.add("--Select--");
                departmentList2.add("--Select--");
                try {
                    for (int lv = 0; lv < result.length(); lv++) {
                        jsonObject = result.getJSONObject(lv);
                        departmentList.add(jsonObject.getString("Id").toString());
                        departmentList2.add(jsonObject.getString("Name").toString());
                    }

                    department = new ArrayAdapter<String>(ComplaintEntry.this, R.layout.adapterdropdown, departmentList2);
                    department.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    spi_department.setAdapter(department);

                    Intent intent = getIntent();
                    if (getIntent().getExtras() != null) {
                        String data = intent.getStringExtra("Data").toString();
                        Log.i("Data", data);
                        if (!data.equals(null)) {

                            // indexOf gives -1 when the saved department is not in the list
                            // returned by the server.
                            spi_department.setSelection(departmentList.indexOf(find_deptid));


                        }
                    }
                } catch (JSONException e) {
                    Log.e("App", "Failure", e);
                }


            }
            super.onPostExecute(result);
            pdLoading.dismiss();

        }
    }

    /*---------------------get Department---------------------------*/

/*---------para party type id-------------------*/
    /*---------------------get Party type---------------------------*/
    protected class getPartyType extends AsyncTask<Void, Void, JSONArray> {
        /**
         * Fills party types, then starts getDepartment from onPostExecute even when this load
         * failed, so departments still load.
         */
        ProgressDialog pdLoading = new ProgressDialog(ComplaintEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");


            pdLoading.show();

        }


        @Override
        protected JSONArray doInBackground(Void... params) {


            BufferedReader reader = null;
            try {
                URL url = new URL("http://" + server + "/And_Sync.asmx/JSGetpartytypeforComplainSuggestion");
                URLConnection conn = url.openConnection();

                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer buf = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    buf.append(line);
                }

                JSONArray ja = new JSONArray(buf.toString());

                JSONArray jsonArray1 = new JSONArray(ja.toString());
                return jsonArray1;
            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
                return null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        @Override
        protected void onPostExecute(JSONArray result) {
            JSONObject jsonObject;

            if (result != null) {

                partyTypeList.add("--Select--");
                partyTypeList2.add("--Select--");
                try {
                    for (int lv = 0; lv < result.length(); lv++) {
                        jsonObject = result.getJSONObject(lv);
                        partyTypeList.add(jsonObject.getString("Id").toString());
                        partyTypeList2.add(jsonObject.getString("Name").toString());
                    }

                    partyType = new ArrayAdapter<String>(ComplaintEntry.this, R.layout.adapterdropdown, partyTypeList2);
                    partyType.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    spi_partyType.setAdapter(partyType);

                    Intent intent = getIntent();
                    if (getIntent().getExtras() != null) {
                        String data = intent.getStringExtra("Data").toString();
                        Log.i("Data", data);
                        if (!data.equals(null)) {

                            spi_partyType.setSelection(partyTypeList.indexOf(find_partytypeid));


                        }
                    }
                } catch (JSONException e) {
                    Log.e("App", "Failure", e);
                }


            }
            super.onPostExecute(result);
            pdLoading.dismiss();
            // Continues the chain only after the lists above are set, so department preselection
            // always follows party type preselection.
            if (connectionDetector.isConnectingToInternet()) {
                new getDepartment().execute();
            } else {
                dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                dialogWithOutView.show(getFragmentManager(), "Info");
            }
        }
    }

    /*---------------------get Party type---------------------------*/
/*---------para party type id-------------------*/

/*---------para  party name id-------------------*/
    /*---------------------get Party Name---------------------------*/
    protected class getPartyName extends AsyncTask<Void, Void, JSONArray> {
        /**
         * Queries parties for the chosen sales person, the logged-in SmId and the chosen party
         * type, using the salesPerson_id current when the task starts.
         */
        ProgressDialog pdLoading = new ProgressDialog(ComplaintEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");


            pdLoading.show();

        }

        @Override
        protected JSONArray doInBackground(Void... params) {

            BufferedReader reader = null;
            try {
                URL url = new URL("http://" + server + "/And_Sync.asmx/JSGetpartyforcomplain?smid=" + salesPerson_id + "&loginsmid=" + SmId + "&partytype=" + parttType_id);
                URLConnection conn = url.openConnection();
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer buf = new StringBuffer();
                String line = null;

                while ((line = reader.readLine()) != null) {
                    buf.append(line);
                }

                JSONArray ja = new JSONArray(buf.toString());
                JSONArray jsonArray1 = new JSONArray(ja.toString());
                return jsonArray1;
            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
                return null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        }

        @Override
        protected void onPostExecute(JSONArray result) {
            JSONObject jsonObject;

            if (result != null) {

                partyNameList.add("--Select--");
                partyNameList2.add("--Select--");
                try {
                    for (int lv = 0; lv < result.length(); lv++) {
                        jsonObject = result.getJSONObject(lv);
                        partyNameList.add(jsonObject.getString("Id").toString());
                        partyNameList2.add(jsonObject.getString("Name").toString());
                    }

                    partyName = new ArrayAdapter<String>(ComplaintEntry.this, R.layout.adapterdropdown, partyNameList2);
                    partyName.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    spi_partyName.setAdapter(partyName);

                    Intent intent = getIntent();
                    if (getIntent().getExtras() != null) {
                        String data = intent.getStringExtra("Data").toString();
                        Log.i("Data", data);
                        if (!data.equals(null)) {

                            // Edit mode preselects the party saved as Distid in the record loaded
                            // by getdetailsForUpdate.
                            spi_partyName.setSelection(partyNameList.indexOf(find_Distid));


                        }
                    }
                } catch (JSONException e) {
                    Log.e("App", "Failure", e);
                }


            }
            super.onPostExecute(result);
            pdLoading.dismiss();

        }

    }

    /*---------------------get Party Name---------------------------*/

    /*---------para  party name id-------------------*/

    /*---------------------get Level---------------------------*/
    protected class getLevel extends AsyncTask<Void, Void, JSONArray> {
        /**
         * Loads the people the logged-in user may file for, keyed by the device's PDAID_SESSION
         * and SmId, fills the sales person spinner, then starts getPartyType.
         */
        ProgressDialog pdLoading = new ProgressDialog(ComplaintEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdLoading.setMessage("\tLoading...");


            pdLoading.show();

        }


        @Override
        protected JSONArray doInBackground(Void... params) {

            String PDA_ID = preferences2.getString("PDAID_SESSION", "");
            // minDate is always sent as 0; PDA_ID falls back to an empty string when no session
            // value is stored.
            String url = "http://" + server + "/And_Sync.asmx/JSGetUnderUser?PDA_Id=" + PDA_ID + "&minDate=0&Smid=" + SmId;

            BufferedReader reader = null;
            try {
                URL url1 = new URL(url);
                URLConnection conn = url1.openConnection();
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer buf = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    buf.append(line);
                }

                JSONArray ja = new JSONArray(buf.toString());
                JSONArray jsonArray1 = new JSONArray(ja.toString());
                return jsonArray1;

            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
                return null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            }


        }

        @Override
        protected void onPostExecute(JSONArray result) {
            JSONObject jsonObject;

            if (result != null) {
                try {
                    for (int lv = 0; lv < result.length(); lv++) {
                        try {
                            jsonObject = result.getJSONObject(lv);
                            salesManNameList.add(jsonObject.getString("Name").toString());
                            salesManNameList2.add(jsonObject.getString("Id").toString());
                            salesManNameList3.add(jsonObject.getString("UserId").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Level takes the RoleName of the last row. An empty reply makes
                    // getJSONObject(-1) throw, the catch skips the adapter and the spinner stays
                    // empty, and the chain below still continues.
                    JSONObject jsonObject1 = result.getJSONObject(result.length() - 1);
                    Level = jsonObject1.getString("RoleName").toString();

                    smanAdapter = new ArrayAdapter<String>(ComplaintEntry.this, R.layout.adapterdropdown, salesManNameList);
                    smanAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    spi_salesPerson.setAdapter(smanAdapter);
                    // The logged-in person is preselected; a reply of exactly one row locks the
                    // spinner, since there is no other choice.
                    spi_salesPerson.setSelection(salesManNameList2.indexOf(SmId));
                    if (result.length() == 1) {

                        spi_salesPerson.setClickable(false);
                        spi_salesPerson.setEnabled(false);

                    } else {
                        spi_salesPerson.setClickable(true);
                        spi_salesPerson.setEnabled(true);
                    }


                    Intent intent = getIntent();
                    if (getIntent().getExtras() != null) {
                        String data = intent.getStringExtra("Data").toString();
                        Log.i("Data", data);
                        if (!data.equals(null)) {

                            // In edit mode the saved sales person replaces that selection and the
                            // spinner is locked whatever the row count.
                            spi_salesPerson.setSelection(salesManNameList2.indexOf(find_smid));
                            spi_salesPerson.setClickable(false);
                            spi_salesPerson.setEnabled(false);


                        }
                    }
                } catch (JSONException e) {
                    Log.e("App", "Failure", e);
                }
            }

            // getPartyType starts whether or not this load succeeded, so the rest of the form
            // still fills.
            super.onPostExecute(result);
            pdLoading.dismiss();

            if (connectionDetector.isConnectingToInternet()) {
                new getPartyType().execute();
            } else {
                dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                dialogWithOutView.show(getFragmentManager(), "Info");
            }

        }

    }

    /**
     * Fetches the saved complaint by Docid with a form POST to JSFindComplaintDetail; any failure
     * returns null, which skips filling the form but still starts getLevel.
     */
    protected class getdetailsForUpdate extends AsyncTask<Void, Void, JSONArray> {
        ProgressDialog pdLoading = new ProgressDialog(ComplaintEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdLoading.setMessage("\tLoading...");


            pdLoading.show();

        }


        @Override
        protected JSONArray doInBackground(Void... params) {
            String PDA_ID = preferences2.getString("PDAID_SESSION", "");

            JSONArray jsonArray1 = null;
            try {


                HttpClient httpclient = new DefaultHttpClient();
                HttpPost post = new HttpPost("http://" + server + "/And_Sync.asmx/JSFindComplaintDetail");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        1);
                nameValuePairs.add(new BasicNameValuePair("docid", Docid));
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute HTTP Post post and returns data string
                String result = httpclient.execute(post, new BasicResponseHandler());
                System.out.println("Response : " + result);
                JSONArray ja = new JSONArray(result);
                jsonArray1 = new JSONArray(ja.toString());
                return jsonArray1;

            } catch (Exception e) {

                System.out.println(e);

            }
            return jsonArray1;
        }

        @Override
        protected void onPostExecute(JSONArray result) {
            JSONObject jsonObject = null;

            if (result != null) {
                try {
                    // With several rows each one overwrites the find_ fields, so the last row's
                    // values are used; a missing key stops the loop and leaves later fields unset.
                    for (int lv = 0; lv < result.length(); lv++) {
                        jsonObject = result.getJSONObject(lv);

                        find_Date = jsonObject.getString("Date").toString();
                        find_CompNatid = jsonObject.getString("CompNatid").toString();
                        find_complainnature = jsonObject.getString("complainnature").toString();
                        find_itemid = jsonObject.getString("itemid").toString();
                        find_ItemName = jsonObject.getString("ItemName").toString();
                        find_partytypeid = jsonObject.getString("partytypeid").toString();
                        find_partytypename = jsonObject.getString("partytypename").toString();
                        find_smid = jsonObject.getString("smid").toString();
                        find_smname = jsonObject.getString("smname").toString();
                        find_deptid = jsonObject.getString("deptid").toString();
                        find_deptname = jsonObject.getString("deptname").toString();
                        find_remark = jsonObject.getString("remark").toString();
                        find_Distid = jsonObject.getString("Distid").toString();
                        find_distname = jsonObject.getString("distname").toString();
                        find_Imgurl = jsonObject.getString("Imgurl").toString();
                        find_batchno = jsonObject.getString("batchno").toString();
                        find_mfgdt = jsonObject.getString("mfgdt").toString();
                    }
                } catch (JSONException e) {
                    Log.e("App", "Failure", e);

                }


                edit_txtProduct.setText(find_ItemName);
                edit_txtBatchno.setText(find_batchno);
                edit_txtMfgdate.setText(find_mfgdt);
                edit_txtRemark.setText(find_remark);

                // product_id takes the saved item id so Update accepts the loaded product text
                // without a new search.
                product_id = find_itemid;

                // Get the dimensions of the display
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int height = displaymetrics.heightPixels;
                int width = displaymetrics.widthPixels;
                // Caps the preview at 80% of screen width and 50% of height; for example a
                // 1080x1920 screen gives 864 by 960 pixels.
                int targetH = (height * 50) / 100;
                int targetW = (width * 80) / 100;

                capturedImage.setMaxWidth(targetW);
                capturedImage.setMaxHeight(targetH);
                // Loads the saved photo from its URL into the preview using the placeholder and
                // cache options set in onCreate; image_Base stays "N/A" unless a new photo is
                // picked.
                ImageLoader.getInstance().displayImage(find_Imgurl, capturedImage, options);

            }


            super.onPostExecute(result);
            pdLoading.dismiss();

            // The lookup chain starts only after the record fields are set, so every loader can
            // preselect the saved values.
            if (connectionDetector.isConnectingToInternet()) {
                new getLevel().execute();
            } else {
                dialogWithOutView = AlertOkDialog.newInstance("There is no INTERNET CONNECTION available..");
                dialogWithOutView.show(getFragmentManager(), "Info");
            }

        }

    }


    /**
     * Downloads and decodes a bitmap from url on the background thread and sets it on imageView;
     * on any error the view receives null.
     */
    protected class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

        private String url;
        private ImageView imageView;

        public ImageLoadTask(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                URL urlConnection = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) urlConnection
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            imageView.setImageBitmap(result);
        }

    }

    /**
     * Posts Docid to JsDeleteComplaint. A failure is printed and leaves result empty.
     */
    protected class DeleteComplaint extends AsyncTask<Void, Void, String> {
        ProgressDialog pdLoading = new ProgressDialog(ComplaintEntry.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdLoading.setMessage("\tLoading...");


            pdLoading.show();

        }


        @Override
        protected String doInBackground(Void... params) {
            String PDA_ID = preferences2.getString("PDAID_SESSION", "");

            String result = "";
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost post = new HttpPost("http://" + server + "/And_Sync.asmx/JsDeleteComplaint");

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        1);
                nameValuePairs.add(new BasicNameValuePair("docid", Docid));
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute HTTP Post post and returns data string
                result = httpclient.execute(post, new BasicResponseHandler());

                System.out.println("Response : " + result);
            } catch (Exception e) {

                System.out.println(e);

            }
            return result;

        }

        @Override
        protected void onPostExecute(String result) {

            // Any non-empty reply is shown as the toast text and restarts the form; an empty reply
            // shows "Data not Delete" and keeps the record on screen.
            if (result != null && !result.equals("")) {
                new Custom_Toast(getApplicationContext(), result).showCustomAlert();
                clearData();
            } else {
                new Custom_Toast(getApplicationContext(), "Data not Delete").showCustomAlert();
            }
            super.onPostExecute(result);
            pdLoading.dismiss();


        }

    }
}
