package distributor.dm.com.dm_distributor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

import distributor.dm.com.dm_distributor.common.Constants;
import distributor.dm.com.dm_distributor.common.SavedPreferences;
import distributor.dm.com.dm_distributor.controller.AppDataController;
import distributor.dm.com.dm_distributor.controller.DeviceInfoController;
import distributor.dm.com.dm_distributor.model.AppData;
import distributor.dm.com.dm_distributor.modules.dashboard.DashboardActivity;
import stubserver.Device;
import stubserver.WebService;

/**
 * Base of the app's tests: the replacement web service in-process on a free port, and the device.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected WebService server;
    protected Device device;
    /** The device id a finished launch recorded (DeviceInfo, MyPref). */
    protected String deviceId = Device.DEVICE_ID;

    @Before
    public void startServer() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false); // the app's own cursor leaks are known; keep the log readable
        server = new WebService(0);
        device = new Device();
    }

    @After
    public void stopServer() {
        // Work a test leaves running (an import, a lookup) ends against this server, not in the next test.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 200 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            device.waitFor(0.1);
        }
        server.stop();
    }

    protected String serverAddress() {
        return "127.0.0.1:" + server.port();
    }

    /** The senior logged in, his data imported, on the home menu. */
    protected void atHome() throws Exception {
        loggedInAs("1", "1", "RAVI KUMAR", "101");
        device.start(Syncronization.class).waitForText("Data imported successfully", 20).click("Ok")
                .waitForScreen(DashboardActivity.class, 5).waitFor(0.3);
        for (int i = 0; i < 100 && Constants.getDivision.isEmpty(); i++) {
            device.waitFor(0.1);
        }
    }

    /** Opens a home menu row and waits for its first answer. */
    protected Device open(String menuRow) {
        return device.click(menuRow).waitForLoad(10);
    }

    /** The rows a list or spinner shows, each as its texts joined by " | ". */
    protected String rows(String listId) {
        android.widget.Adapter adapter = ((android.widget.AdapterView<?>) device.view(listId)).getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.append(String.join(" | ", Device.texts(adapter.getView(i, null, null)))).append('\n');
        }
        return out.toString();
    }

    /** What a finished login leaves: the server address and the employee of this mobile. */
    protected void loggedInAs(String smid, String roleId, String smName, String userId) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppData appData = new AppData();
        appData.setCompanyUrl(serverAddress());
        AppDataController appDataController = new AppDataController(context);
        appDataController.open();
        appDataController.insertAppData(appData);
        appDataController.close();
        DeviceInfoController deviceInfoController = new DeviceInfoController(context);
        deviceInfoController.open();
        deviceInfoController.insertDeviceInfo(deviceId);
        deviceInfoController.close();
        Constants.HOST_NAME = "http://" + serverAddress() + "/";
        new SavedPreferences(context).saveSmDetails(new JSONObject().put("smid", smid).put("roleid", roleId)
                .put("smname", smName).put("userid", userId).toString());
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("DeviceId", deviceId)
                .putString("CONPERID_SESSION", smid).putString("USER_ID", userId)
                .putString("PDAID_SESSION", deviceId).commit();
    }
}
