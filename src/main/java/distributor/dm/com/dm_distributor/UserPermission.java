/*
 * Makes sure a device id is stored, then chooses the next screen. After a one-second delay,
 * onCreate asks getImeiNo for an id when MyPref holds no DeviceId; otherwise it opens
 * DashboardActivity when the SyncState flag isSync is true, and SplashScreen in every other case.
 * getImeiNo reads the telephony id when the phone-state permission is held and otherwise requests
 * a batch of permissions, whose answer arrives in onRequestPermissionsResult. Each path that has
 * an id ends in callingActivity, which saves it to MyPref and the device table and opens
 * SplashScreen only if the saved value reads back as something other than N.
 */
package distributor.dm.com.dm_distributor;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.controller.AppDataController;
import distributor.dm.com.dm_distributor.controller.AppEnviroDataController;
import distributor.dm.com.dm_distributor.controller.DeviceInfoController;
import distributor.dm.com.dm_distributor.controller.UserDataController;
import distributor.dm.com.dm_distributor.library.AlertMessage;
import distributor.dm.com.dm_distributor.library.AlertOkFinishDialog;
import distributor.dm.com.dm_distributor.library.ConnectionDetector;
import distributor.dm.com.dm_distributor.library.DbCon;
import distributor.dm.com.dm_distributor.model.AppData;
import distributor.dm.com.dm_distributor.modules.dashboard.DashboardActivity;

import java.util.ArrayList;

public class UserPermission extends Activity {
    DbCon dbcon;
    AlertMessage alertMessage;
    SharedPreferences preferences1;
    ProgressDialog progressDialog;
    ConnectionDetector connectionDetector;
    UserDataController userDataController;
    AlertOkFinishDialog alertOkDialog;
    /**
     * Last device id read in onRequestPermissionsResult.
     */
    String t = "";
    DeviceInfoController deviceInfoController;
    /**
     * Request code shared by every permission request here; onRequestPermissionsResult treats any
     * other code as a failure.
     */
    private static int REQUEST_READ_PHONE_STATE = 1;
    String mDeviceNo;
    AppDataController appDataController;
    AppEnviroDataController appEnviroDataController;
    /**
     * Delay in milliseconds before onCreate routes to the next screen.
     */
    int SPLASH_TIME_OUT = 1000;
    boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Another screen can start this one with EXIT set to true to close it at once; EXIT
        // present but false skips both finishing and the routing below.
        if (getIntent().hasExtra("EXIT")) {
            if (getIntent().getExtras().getBoolean("EXIT")) {
                finish();
            }
        } else {
            // Permits every operation on the main thread, so the database work done during routing
            // is not reported by StrictMode.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

            StrictMode.setThreadPolicy(policy);
            appDataController = new AppDataController(getApplicationContext());
            userDataController = new UserDataController(getApplicationContext());
            appEnviroDataController = new AppEnviroDataController(getApplicationContext());
            deviceInfoController = new DeviceInfoController(getApplicationContext());
            connectionDetector = new ConnectionDetector(UserPermission.this);
            SharedPreferences myPref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            mDeviceNo = myPref.getString("DeviceId", "N");
            preferences1 = getSharedPreferences("MyPref", Context.MODE_PRIVATE);

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    String values = preferences1.getString("DeviceId", "N");
                    // "N" is both the default for a missing key and the value written while a
                    // permission answer is pending, so either case means no device id yet.
                    if (values.equalsIgnoreCase("N")) {
                        getImeiNo();
                    } else {
                        SharedPreferences prefs = UserPermission.this.getSharedPreferences("SyncState", Context.MODE_PRIVATE);
                        // Without an isSync key no sync state has been recorded, and the splash
                        // path is taken.
                        if (prefs.contains("isSync")) {
                            boolean firstRun = prefs.getBoolean("isSync", false);
                            AppDataController appDataController = new AppDataController(UserPermission.this);
                            appDataController.open();
                            ArrayList<AppData> appDataArray = appDataController.getAppTypeFromDb();
                            appDataController.close();
                            // Only this branch sets the shared host name from the first app-data
                            // row; at least one row must exist or get(0) throws.
                            Constants.HOST_NAME = "http://" + appDataArray.get(0).getCompanyUrl() + "/";
                            SharedPreferences prefs1 = getApplicationContext().getSharedPreferences("ENVIRO_SESSION_DATA", Context.MODE_PRIVATE);
                            if (firstRun) {
                                // A finished sync leads straight to the dashboard, and unlike the
                                // splash paths this screen is not finished here.
                                Intent intent = new Intent(UserPermission.this, DashboardActivity.class);
                                intent.putExtra("key", 1);
                                startActivity(intent);
                            } else {
                                Intent i = new Intent(UserPermission.this, SplashScreen.class);
                                // Passes the stored phone number, or an empty string if none was
                                // saved.
                                i.putExtra("mobile", prefs1.getString("PhoneNo", ""));
                                startActivity(i);
                                finish();
                            }
                        } else {
                            SharedPreferences prefs1 = getApplicationContext().getSharedPreferences("ENVIRO_SESSION_DATA", Context.MODE_PRIVATE);
                            Intent i = new Intent(UserPermission.this, SplashScreen.class);
                            i.putExtra("mobile", prefs1.getString("PhoneNo", ""));
                            startActivity(i);
                            finish();
                        }

                    }
                }

            }, SPLASH_TIME_OUT);
        }
    }

    void getImeiNo() {

        // From Android 6 on, the permission must be granted at runtime; earlier versions read the
        // id directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

            System.out.print(0);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Writes "N" before asking, so a restart during the prompt still routes back here
                // to ask again.
                SharedPreferences.Editor editor = preferences1.edit();
                editor.putString("DeviceId", "N");
                editor.commit();
                // All listed permissions share one request code, and only the first result, phone
                // state, is checked later.
                ActivityCompat.requestPermissions(UserPermission.this,
                        new String[]{Manifest.permission.READ_PHONE_STATE
                                , Manifest.permission.CAMERA
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                , Manifest.permission.INTERNET
                                , Manifest.permission.CLEAR_APP_CACHE
                                , Manifest.permission.ACCESS_FINE_LOCATION
                                , Manifest.permission.RECEIVE_BOOT_COMPLETED},
                        REQUEST_READ_PHONE_STATE);
            } else {
                System.out.print(permissionCheck);
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                callingActivity(telephonyManager.getDeviceId());
            }
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            callingActivity(telephonyManager.getDeviceId());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            // grantResults follows the order of the requested array, so index 0 is
            // READ_PHONE_STATE; the results for the other permissions are not looked at.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    t = telephonyManager.getDeviceId();
                    mDeviceNo = t;
                    System.out.println(t);
                    try {
                        // Delete then insert keeps a single device row; callingActivity repeats
                        // the same write, so with a connection the row is written twice with the
                        // same id.
                        deviceInfoController.open();
                        deviceInfoController.deletedeviceRow();
                        deviceInfoController.insertDeviceInfo(t);
                        deviceInfoController.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Offline, the id reaches the table but not MyPref, which still holds "N", so
                    // the next start asks for it again.
                    if (connectionDetector.isConnectingToInternet()) {
                        callingActivity(t);
                    } else {
                        alertOkDialog = AlertOkFinishDialog.newInstance("You don't have internet connection.");
                        alertOkDialog.show(getFragmentManager(), "Information");
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                    // The IMEI could not be read: callingActivity falls back to the Android id.
                    callingActivity(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(UserPermission.this, Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(UserPermission.this,
                        new String[]{Manifest.permission.READ_PHONE_STATE
                                , Manifest.permission.CAMERA
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                , Manifest.permission.INTERNET
                                , Manifest.permission.CLEAR_APP_CACHE
                                , Manifest.permission.ACCESS_FINE_LOCATION
                                , Manifest.permission.RECEIVE_BOOT_COMPLETED},
                        REQUEST_READ_PHONE_STATE);
            } else {
                // Denied for good ("never ask again"): asking once more would be refused at once.
                alertOkDialog = AlertOkFinishDialog.newInstance("Unable to get Device Information\nPlease grant permission");
                alertOkDialog.show(getFragmentManager(), "error");
            }
        } else {
            // Any other request code gets the same error dialog.
            alertOkDialog = AlertOkFinishDialog.newInstance("Unable to get Device Information\nPlease grant permission");
            alertOkDialog.show(getFragmentManager(), "error");
        }
    }

    void callingActivity(String DeviceId) {
        if (DeviceId == null) {
            // No IMEI is given to apps on Android 10 and later: the Android id names the device.
            DeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Nothing is stored without a connection; the id goes into MyPref first so that the check
        // below can read it back.
        if (connectionDetector.isConnectingToInternet()) {
            SharedPreferences.Editor editor = preferences1.edit();
            editor.putString("DeviceId", DeviceId);
            editor.commit();
            try {
                deviceInfoController.open();
                deviceInfoController.deletedeviceRow();
                deviceInfoController.insertDeviceInfo(DeviceId);
                deviceInfoController.close();
            } catch (Exception e) {
                // Closing in the catch releases the controller even when the delete or insert
                // fails.
                deviceInfoController.close();
                System.out.print(e);
            }
            // Reads the stored value back. putString with null removes the key, so a null id (e.g.
            // when the Android id is also unavailable) reads as "N", and the permission request is
            // shown again; an id equal to n or N in any case does the same.
            if (!preferences1.getString("DeviceId", "N").equalsIgnoreCase("N")) {
                startActivity(new Intent(UserPermission.this, SplashScreen.class));
                finish();
            } else {
                ActivityCompat.requestPermissions(UserPermission.this,
                        new String[]{Manifest.permission.READ_PHONE_STATE
                                , Manifest.permission.CAMERA
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                , Manifest.permission.INTERNET
                                , Manifest.permission.CLEAR_APP_CACHE
                                , Manifest.permission.ACCESS_FINE_LOCATION
                                , Manifest.permission.RECEIVE_BOOT_COMPLETED},
                        REQUEST_READ_PHONE_STATE);
            }
        } else {
            alertOkDialog = AlertOkFinishDialog.newInstance("You don't have internet connection.");
            alertOkDialog.show(getFragmentManager(), "Information");
        }
    }

}
