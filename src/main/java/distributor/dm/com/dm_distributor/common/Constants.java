/*
 * Holds the app's shared settings as public static, non-final fields: web-service method names and
 * paths, two absolute URLs, user-facing error texts, and mutable lists, flags and JSON objects
 * that serve as process-wide state. Nothing here computes anything. Other classes read the strings
 * to build requests and write the lists, flags and JSON fields at run time, so any class can
 * change what another sees later. DISTRIBUTOR_DETAILS, for one, is refreshed by
 * SavedPreferences.saveSmDetails each time the login record is stored. Values last only as long as
 * the process, and nothing here persists them.
 */
package distributor.dm.com.dm_distributor.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Constants {

    /**
     * Bare service method names with no path, host or ".asmx/" segment, unlike the and_sync
     * entries further down.
     */
    public static String VALIDATE_USER = "JGetValidUserfrommobileForGoldieeSales";
    public static String VALIDATE_USER_OTP = "JGetValidateOtpForGoldieeSales";
    /**
     * One of only two absolute URLs here. It ends in a query key, so the app's version code is
     * appended directly after the "=".
     */
    public static String CHECK_APP_UPDATE_URL = "http://download.vendor.example/and_sync.asmx/MobileApkUpdateCheck?versioncode=";
    public static String CHECK_LICENCE_URL = "JGetLicenseDetailForGoldieeSales";
    public static String SAVE_APK_VERSION_URL = "and_sync.asmx/Save_Apkversion";
    /**
     * The second absolute URL. It has no query string, so any values must go outside the string
     * itself.
     */
    public static String SEND_FIREBASE_TOKEN_URL =  "http://license.vendor.example/jsonwebservice.asmx/JUpdateRegIDForGoldieeSales";
    /**
     * Each list starts empty rather than null and is shared by every caller in the process. Adding
     * to it without clear() keeps the earlier entries alongside the new ones.
     */
    public static List<String> getDistributor = new ArrayList<>();
    public static List<String> getDistributorId = new ArrayList<>();
    public static List<String> getSaleManId = new ArrayList<>();
    public static List<String> getSaleManName = new ArrayList<>();
    public static List<String> getExpenseGroupId = new ArrayList<>();
    public static List<String> getExpenseGroupName = new ArrayList<>();
    public static List<String> getDivision = new ArrayList<>();
    /**
     * Defaults to false until some caller sets it.
     */
    public static boolean enteredFromPassCode;
    /**
     * Null until assigned, so readers must handle null.
     */
    public static String GLOBAL_SM_ID;
    /**
     * Starts as an empty string, not null.
     */
    public static String HOST_NAME="";


    /**
     * Relative endpoints follow, with no scheme or host. The case of "and_sync" versus "And_Sync"
     * differs between entries and is part of each value.
     */
    public static String INSERT_COMPLAINT_URL = "and_sync.asmx/xjsinsertcomplain";
    public static String INSERT_SUGGESTION_URL = "and_sync.asmx/xjsinsertsuggestion";
    /**
     * Entries ending in "=" expect the id appended right after. For example, GET_SALES_PERSON_URL
     * + "42" ends in "?Smid=42".
     */
    public static String GET_SALES_PERSON_URL = "And_Sync.asmx/MarkettingApp_JSGetUnderUser?Smid=";
    public static String GET_SALES_PERSON_URL_NEW = "And_Sync.asmx/GetNoOfExpForApproval?Smid=";
    /**
     * Takes smid in its query, while the next two entries carry no query string at all.
     */
    public static String GoldieeExpenseApproval = "And_Sync.asmx/GoldieeExpenseApproval?smid=";
    public static String GoldieeExpenseApprovalEndpoint = "And_Sync.asmx/ApproveExpense";
    public static String SubmitApprovalBySenior = "And_Sync.asmx/SubmitApprovalBySenior";

    public static String PREF_STR_FOR_PASSCODE = "PassCodeData";

    /**
     * Both start as null. DISTRIBUTOR_DETAILS is set by SavedPreferences.saveSmDetails from the
     * record it has just stored, which has the "Pwd" key removed.
     */
    public static JSONObject URLS;
    public static JSONObject DISTRIBUTOR_DETAILS;
    /**
     * A plain mutable int, so changing it affects every reader in the process.
     */
    public static int SOCKET_TIMEOUT = 9000;
    /**
     * User-facing messages. Several end with a trailing space, and that space is part of the
     * value.
     */
    public static String DATE_MSG_ERROR = "To date cannot be less than From Date";
    public static String networkError = "Please check your internet connection";
    public static String serverError = "The server could not be found. ";
    public static String authFailureError = "Authentication ";
    public static String parseError = "Parsing error! ";
    public static String timeoutError = "Timeout Try Again ";

    public static String DYNAMIC_MENU_URL = "and_sync.asmx/DistributorApp_GetDynamicMenu?role_id=";
    public static String DIVISION_URL = "and_sync.asmx/MarkettingApp_Division";
    public static String SALE_SUMMARY_PI_CHART_URL = "and_sync.asmx/MarkettingApp_SalesSummary?distid=";
    public static String PRIMARY_SALE_CATEGORY_GROUP_URL = "and_sync.asmx/MarkettingApp_ProductGroupInvoice?distid=";
    public static String PRIMARY_SALE_CATEGORY_GROUP_ITEM_URL = "and_sync.asmx/MarkettingApp_ProductInvoice?distid=";
    public static String PENDING_ORDER_DETAILS_URL = "and_sync.asmx/DistributorApp_GetDistributorPendingOrder?distid=";
    public static String LEDGER_URL = "and_sync.asmx/MarkettingApp_GetDistributorLedger?distid=";
    public static String PRIMARY_SALE_CATEGORY_URL = "and_sync.asmx/MarkettingApp_SegmentInvoice?distid=";
    public static String TARGET_SUMMARY_URL = "and_sync.asmx/MarkettingApp_TargetSummary?smid=";
    public static String NOTIFICATION_COUNT_URL = "and_sync.asmx/MarkettingApp_NotificationUnreadCount?smid=";
    public static String MAKE_LOG_URL = "and_sync.asmx/MarkettingApp_SaveLoginTime?smid=";
    public static String DISTRIBUTOR_DETAILS_URL = "and_sync.asmx/MarkettingApp_EmployeeDetails?mobile=";
    public static String SAVE_COUPANS = "and_sync.asmx/DistributorApp_SaveCoupanEntry";
    /**
     * The query key here is distributorId, not the distid used by most other entries.
     */
    public static String GET_SCHEMES = "and_sync.asmx/DistributorApp_GetCoupanSchemme?distributorId=";
    public static String CHECKOUT_PURCHASE_ORDER_URL = "and_sync.asmx/DistributorApp_SavePurchaseOrder";
    public static String PENDING_ORDER_CATEGORY_URL = "and_sync.asmx/DistributorApp_PendingOrderSegmentwise?distid=";
    public static String PENDING_ORDER_ITEM_URL = "and_sync.asmx/DistributorApp_PendingOrderItemwiseService?distid=";
    public static String SALE_REP_TARGET_URL = "and_sync.asmx/MarkettingApp_GetSalesrepTarget?smid=";
    /**
     * Uses the same endpoint as SALE_REP_TARGET_URL and differs only in the query key, distid
     * instead of smid.
     */
    public static String SALE_REP_ANALYSIS_URL = "and_sync.asmx/MarkettingApp_GetSalesrepTarget?distid=";
    public static String TOP_5_SALE_URL = "and_sync.asmx/MarkettingApp_GetTop9Sale?distid=";
    /**
     * Keyed by an invoice number rather than by a distributor or salesman id.
     */
    public static String TOP_5_SALE_DETAILS_URL = "and_sync.asmx/MarkettingApp_GetTop5SaleInvoiceItemWise?invoiceNo=";
    public static String LAST_9_SALE_DISTRIBUTOR_URL = "and_sync.asmx/MarkettingApp_DistributorLatest9Sale?smid=";
    public static String LAST_10_EXPENSE_GROUP_URL = "/and_sync.asmx/MarkettingApp_Last10ExpenseGroup?smid=";
    /**
     * No trailing "=", so the group list is requested without an id.
     */
    public static String EXPENSE_GROUP_URL = "/and_sync.asmx/MarkettingApp_ExpenseGroup";
    public static String DISTRIBUTOR_SALE_ANALYSIS_DISTRIBUTOR_URL = "and_sync.asmx/MarkettingApp_DistributorAnalysisdetails?smid=";
    public static String DISTRIBUTOR_SALE_ANALYSIS_SALE_PERSON_URL = "and_sync.asmx/MarkettingApp_DistributorAnalysis?smid=";
    public static String DISTRIBUTOR_ORDER_ANALYSIS_URL = "and_sync.asmx/MarkettingApp_DistributorOrderAnalysis?smid=";
    public static String DIVISION_CODE_CATEGORY_URL = "and_sync.asmx/MarkettingApp_DistributorSalesAnalysisDivisionCodeWise?distid=";
    public static String DISTRIBUTOR_TARGET_URL = "and_sync.asmx/MarkettingApp_GetDistributorTarget?distid=";
    public static String PENDING_ORDER_DISTRIBUTOR_URL = "and_sync.asmx/MarkettingApp_DistributorPendingOrder?smid=";
    public static String DISTRIBUTOR_LIST_FOR_LEDGER = "/And_Sync.asmx/MarkettingApp_DistributorLedgerDetails?smid=";
    /**
     * This and the following FFMSApp entries carry no query string, so any parameters must be
     * supplied separately.
     */
    public static String PRIMARY_SALE_DETAIL_URL = "/and_sync.asmx/FFMSApp_PrimarySalesDetails";
    public static String PRIMARY_SALE_DISTRIBUTOR_WISE_ITEM_URL = "/and_sync.asmx/FFMSApp_PrimarySalesDetailsDistributorwise";
    public static String SECONDARY_SALE_DETAILS_RETAILER_WISE_URL = "/and_sync.asmx/FFMSApp_SecondarySalesDetailsRetailerwise";
    public static String SECONDARY_SALE_DETAILS_URL = "/and_sync.asmx/FFMSApp_SecondarySalesDetails";
    public static String SECONDARY_SALE_URL = "/and_sync.asmx/FFMSApp_SecondarySales";
    public static String NOTIFICATION_DETAILS_URL = "and_sync.asmx/MarkettingApp_NotificationInDetail_List?smid=";
    /**
     * Keyed by a notification id (notiid) rather than a salesman or distributor id.
     */
    public static String NOTIFICATION_STATUS_UPDATE_URL = "and_sync.asmx/MarkettingApp_NotificationStatusUpdate?notiid=";
    public static String IN_TIME_STATISTICS_DETAILS_URL = "/and_sync.asmx/FFMSApp_GetInTimeStatisticsDetails";
    public static String IN_TIME_STATISTICS_URL = "/and_sync.asmx/FFMSApp_GetInTimeStatistics";
    public static String RETAILER_SUMMARY_URL = "/and_sync.asmx/FFMSApp_RetailerSummary";
    public static String NO_SALE_REASON_DETAILS_URL = "/and_sync.asmx/FFMSApp_GetNoSalesReasonDetails";
    public static String NO_SALE_REASON_URL = "/and_sync.asmx/FFMSApp_GetNoSalesReason";
    public static String ATTENDANCE_DETAILS_URL = "/and_sync.asmx/FFMSApp_GetAttendenceDetails";
    public static String ATTENDANCE_URL = "/and_sync.asmx/FFMSApp_GetAttendence";
}
