/*
 * Holds app-wide settings as static string fields. The final fields are fixed endpoints and keys.
 * The non-final fields start as an empty string or "0", and any code can reassign them while the
 * app runs.
 */
package distributor.dm.com.dm_distributor.library;

public class Constant {


    /**
     * Not final, unlike the endpoint fields below it, so its value can be replaced at run time.
     */
    public static String SERVER_WEBSERVICE_URL = "";
    public static final String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";
    public static final String MESSAGE_KEY = "message";
    public static final String SERVER_LICENSE_WEBSERVICE_URL = "license.vendor.example";
    public static final String Tracker_SERVER_WEBSERVICE_URL = "tracker.vendor.example";

    /**
     * Both base URLs end with a slash, so a service method name can be appended directly.
     */
    public static final String WEBSERVICE_URL_VALID = "http://demotracker.vendor.example/jwebservice.asmx/";
    public static final String WEBSERVICE_URL_LICENSE = "http://license.vendor.example/jsonwebservice.asmx/";



    public static String IMAGE_DIRECTORY_NAME = "";
    public static String SERVER_DATABASE_URL ="";
    public static String DATABASE_NAME = "";
    public static String DATABASE_USER_NAME = "";
    public static String DATABASE_PASSWORD = "";
    /**
     * These three previous-selection values start as the string "0" rather than empty.
     */
    public static String PREV_AREA_SESSION = "0";
    public static String PREV_BEAT_SESSION = "0";
    public static String PREV_CITY_SESSION = "0";
    public static String FTP_HOST = "";
    public static String DATABASE_INSTANCE = "";
    public static String FTP_DIRECTORY="";
    public static String FTP_USER_NAME = "";
    public static String FTP_PASSWORD = "";
    public static String PARTY_CAPTION = "";
    public static String DATABASE_PORT = "";


}
