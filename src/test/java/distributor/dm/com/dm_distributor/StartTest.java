/*
 * Covers first launch through login, passcode and data import to the home screen, and the side
 * paths: a device id taken from ANDROID_ID, a phone permission denied for good, an unknown mobile,
 * passcode checking, a blocked user and a failed import. Tests that skip login seed the session
 * with loggedInAs and start a later screen directly. Results are checked in the local SQLite
 * tables through tableRows, in shared preferences, and in the static lists that Constants holds
 * after login.
 */
package distributor.dm.com.dm_distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import distributor.dm.com.DatabaseConnection;
import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.modules.dashboard.DashboardActivity;
import in.arjsna.passcodeview.PassCodeView;
import stubserver.Device;

/** Launch, login, passcode, import, home. */
public class StartTest extends AppTest {

    /**
     * These names are paired by index with the expected row counts in the launch test.
     */
    private static final String[] IMPORTED = {"ItemMaster", "MastProdGroup", "MastCountry", "MastState", "MastCity",
            "DynamicMenu", "mastDristributor", "mastSalesPerson"};

    @Test
    public void launchLoginPasscodeImportReachHomeWithTheSeededMenu() throws Exception {
        device.start(UserPermission.class).waitForScreen(SplashScreen.class, 3);
        // serverAddress points the login at the test server, and the mobile number must be one it
        // knows.
        device.type("server", serverAddress()).type("mobile", "9000000001").click("login")
                .waitForScreen(PasscodeActivity.class, 5);
        device.type("pass_code_view", "4321").click("save").waitForScreen(Syncronization.class, 3);
        device.waitForText("Data imported successfully", 20).click("Ok").waitForScreen(DashboardActivity.class, 5);

        // The sixth count, for DynamicMenu, is read from the server's Menu rows for role 1, so it
        // follows the seed data.
        int[] expected = {7, 5, 2, 3, 4, Integer.parseInt(server.value("SELECT COUNT(*) FROM Menu WHERE RoleId = 1")), 4, 5};
        for (int i = 0; i < IMPORTED.length; i++) {
            assertEquals(IMPORTED[i], expected[i], tableRows(IMPORTED[i]));
        }
        assertTrue(device.screen().contains("- Import Data"));
        assertFalse("the password is not kept", RuntimeEnvironment.getApplication()
                .getSharedPreferences("SM_DETAILS", Context.MODE_PRIVATE).getString("data", "").contains("ravi@123"));
        // Logging in fills the static Constants fields with the salesman id, the names and the
        // four distributors.
        assertEquals("1", Constants.GLOBAL_SM_ID);
        assertEquals("RAVI KUMAR", Constants.getSaleManName.get(0));
        assertEquals(4, Constants.getDistributorId.size());
        // Divisions load after home appears, so they are polled for up to 10 s. The list has "All"
        // first, then two more.
        for (int i = 0; i < 100 && Constants.getDivision.isEmpty(); i++) {
            device.waitFor(0.1);
        }
        assertEquals("All", Constants.getDivision.get(0));
        assertEquals(3, Constants.getDivision.size());
    }

    @Test
    public void aPhoneWithoutAnImeiIsKnownByItsAndroidId() {
        // The device is replaced before launch, and with ANDROID_ID set, the splash stores that id
        // as DeviceId.
        device = new Device(null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "9774d56d682e549c");
        device.start(UserPermission.class).waitForScreen(SplashScreen.class, 3);
        assertEquals("9774d56d682e549c", RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("DeviceId", ""));
    }

    @Test
    public void aPhonePermissionDeniedForGoodIsExplainedNotAskedForAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        device.start(UserPermission.class).waitFor(1.2);
        // The denial is delivered with request code 1, the same code the storage test uses on the
        // complaint screen.
        device.current().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        device.waitForText("Unable to get Device Information", 2);
        assertTrue(device.screen().contains("Unable to get Device Information"));
    }

    @Test
    public void anUnknownMobileStaysOnTheLoginWithAMessage() {
        device.start(UserPermission.class).waitForScreen(SplashScreen.class, 3);
        device.type("server", serverAddress()).type("mobile", "9999999999").click("login")
                .waitForText("Mobile No is not registered", 5);
        assertTrue(device.current() instanceof SplashScreen);
    }

    @Test
    public void theSavedPasscodeOpensAndAWrongOneIsRefused() throws Exception {
        loggedInAs("1", "1", "RAVI KUMAR", "101");
        // The first start saves 2468 as the passcode. The second start hides save: a wrong code is
        // cleared and stays put, while the right one moves on without a tap.
        device.start(PasscodeActivity.class).type("pass_code_view", "2468").click("save")
                .waitForScreen(Syncronization.class, 3);

        device.start(PasscodeActivity.class);
        assertFalse(device.view("save").isShown());
        device.type("pass_code_view", "1111");
        assertTrue(device.current() instanceof PasscodeActivity);
        assertEquals("", ((PassCodeView) device.view("pass_code_view")).getPassCodeText());
        device.type("pass_code_view", "2468").waitForScreen(Syncronization.class, 3);
        assertTrue(device.current() instanceof Syncronization);
    }

    @Test
    public void aBlockedUserGetsTheMessageAndLosesTheImportedData() throws Exception {
        // The device id is set before the session is seeded. The ItemMaster row written before
        // sync proves that blocking clears imported data, while AppData keeps its one row.
        deviceId = "356938035643812";
        loggedInAs("4", "2", "DEEPAK RAO", "104");
        SQLiteDatabase db = new DatabaseConnection(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("INSERT INTO ItemMaster(ItemId, ItemName, TimeStamp) VALUES ('1', 'OLD', 5)");
        db.close();
        device.start(Syncronization.class).waitForText("You are blocked by administrator", 10);
        assertEquals(0, tableRows("ItemMaster"));
        assertEquals(1, tableRows("AppData"));
    }

    @Test
    public void aRefusedRequestEndsTheImportWithItsMessage() throws Exception {
        loggedInAs("1", "1", "RAVI KUMAR", "101");
        // Dropping City on the server makes a request fail, so the import stops with its message,
        // shows the import button again, and leaves DynamicMenu empty and isSync false.
        server.update("DROP TABLE City");
        device.start(Syncronization.class).waitForText("Data import failed.", 20);
        assertTrue(device.view("improt") != null);
        assertEquals(0, tableRows("DynamicMenu"));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("SyncState", Context.MODE_PRIVATE)
                .getBoolean("isSync", false));
    }

    /**
     * Counts a local table's rows through a fresh connection, closing both the cursor and the
     * database so later tests reopen it cleanly.
     */
    private static int tableRows(String table) {
        SQLiteDatabase db = new DatabaseConnection(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }
}
