/*
 * Holds named app settings as strings in one insertion-ordered map. Each setter puts its value
 * under a key spelled like its own name, and each getter reads the same key back. getValues hands
 * out the map itself for bulk use, and it is the only way to read the settings that have no
 * getter. Several settings have a partner key ending in _Rq, _req, _Req or Req, and each such key
 * is its own entry.
 */
package distributor.dm.com.dm_distributor.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app settings of the web service (JSGetEnviroSetting), kept by name; each is null until set.
 */
public class AppEnviroData {
	/**
	 * LinkedHashMap keeps keys in the order they were first put, and setting a key again replaces
	 * the value without moving it. For example, setHost("a"), setUserName("b") and then
	 * setHost("c") iterate as Host=c, then UserName=b.
	 */
	private final Map<String, String> values = new LinkedHashMap<>();

	/** Every setting by name, as AppEnviroDataController stores it. */
	public Map<String, String> getValues() {
		// Returns the live map, not a copy, so a caller's put or remove changes what every getter
		// here returns.
		return values;
	}

	/**
	 * DistSearch and the four settings after it have no getter; their values are read only through
	 * getValues.
	 */
	public void setDistSearch(String value) {
		values.put("DistSearch", value);
	}

	public void setDsrRemarkMandatory(String value) {
		values.put("DsrRemarkMandatory", value);
	}

	public void setItemSearch(String value) {
		values.put("ItemSearch", value);
	}

	public void setItemwisesale(String value) {
		values.put("Itemwisesale", value);
	}

	public void setAreawiseDistributor(String value) {
		values.put("AreawiseDistributor", value);
	}

	/**
	 * Host, UserName, Password, FtpDirectory and ImageDirectoryName each have a getter that reads
	 * back its own key.
	 */
	public void setHost(String value) {
		values.put("Host", value);
	}

	public String getHost() {
		// Returns null both when setHost was never called and when it was given null, and the
		// caller can't tell the two apart.
		return values.get("Host");
	}

	public void setUserName(String value) {
		values.put("UserName", value);
	}

	public String getUserName() {
		return values.get("UserName");
	}

	/**
	 * The password is kept as a string in the same map, so getValues returns it along with every
	 * other setting.
	 */
	public void setPassword(String value) {
		values.put("Password", value);
	}

	public String getPassword() {
		return values.get("Password");
	}

	public void setFtpDirectory(String value) {
		values.put("FtpDirectory", value);
	}

	public String getFtpDirectory() {
		return values.get("FtpDirectory");
	}

	public void setImageDirectoryName(String value) {
		values.put("ImageDirectoryName", value);
	}

	public String getImageDirectoryName() {
		return values.get("ImageDirectoryName");
	}

	/**
	 * DistDiscussionStock has no getter; nothing reads it back except getValues.
	 */
	public void setDistDiscussionStock(String value) {
		values.put("DistDiscussionStock", value);
	}

	public void setPartyCaption(String value) {
		values.put("PartyCaption", value);
	}

	/**
	 * Returned exactly as stored, with no default, trimming or conversion applied.
	 */
	public String getPartyCaption() {
		return values.get("PartyCaption");
	}

	/**
	 * Most of the DSREntry_ settings from here on have a partner key ending in _Rq further down,
	 * and each partner is an independent entry, so setting one never sets the other.
	 */
	public void setDSREntry_WithWhom(String value) {
		values.put("DSREntry_WithWhom", value);
	}

	public String getDSREntry_WithWhom() {
		return values.get("DSREntry_WithWhom");
	}

	public void setDSREntry_NextVisitWithWhom(String value) {
		values.put("DSREntry_NextVisitWithWhom", value);
	}

	public String getDSREntry_NextVisitWithWhom() {
		return values.get("DSREntry_NextVisitWithWhom");
	}

	public void setDSREntry_NextVisitDate(String value) {
		values.put("DSREntry_NextVisitDate", value);
	}

	public String getDSREntry_NextVisitDate() {
		return values.get("DSREntry_NextVisitDate");
	}

	public void setDSREntry_RetailerOrderByEmail(String value) {
		values.put("DSREntry_RetailerOrderByEmail", value);
	}

	public String getDSREntry_RetailerOrderByEmail() {
		return values.get("DSREntry_RetailerOrderByEmail");
	}

	public void setDSREntry_RetailerOrderByPhone(String value) {
		values.put("DSREntry_RetailerOrderByPhone", value);
	}

	public String getDSREntry_RetailerOrderByPhone() {
		return values.get("DSREntry_RetailerOrderByPhone");
	}

	public void setDSREntry_Remarks(String value) {
		values.put("DSREntry_Remarks", value);
	}

	public String getDSREntry_Remarks() {
		return values.get("DSREntry_Remarks");
	}

	public void setDSREntry_ExpensesFromArea(String value) {
		values.put("DSREntry_ExpensesFromArea", value);
	}

	public String getDSREntry_ExpensesFromArea() {
		return values.get("DSREntry_ExpensesFromArea");
	}

	public void setDSREntry_VisitType(String value) {
		values.put("DSREntry_VisitType", value);
	}

	public String getDSREntry_VisitType() {
		return values.get("DSREntry_VisitType");
	}

	public void setDSREntry_Attendance(String value) {
		values.put("DSREntry_Attendance", value);
	}

	public String getDSREntry_Attendance() {
		return values.get("DSREntry_Attendance");
	}

	public void setDSREntry_OtherExpenses(String value) {
		values.put("DSREntry_OtherExpenses", value);
	}

	public String getDSREntry_OtherExpenses() {
		return values.get("DSREntry_OtherExpenses");
	}

	public void setDSREntry_OtherExpensesRemarks(String value) {
		values.put("DSREntry_OtherExpensesRemarks", value);
	}

	public String getDSREntry_OtherExpensesRemarks() {
		return values.get("DSREntry_OtherExpensesRemarks");
	}

	/**
	 * First of the _Rq keys. DSREntry_WithWhom_Rq sits beside DSREntry_WithWhom but reads back
	 * null until its own setter runs.
	 */
	public void setDSREntry_WithWhom_Rq(String value) {
		values.put("DSREntry_WithWhom_Rq", value);
	}

	public String getDSREntry_WithWhom_Rq() {
		return values.get("DSREntry_WithWhom_Rq");
	}

	public void setDSREntry_NextVisitWithWhom_Rq(String value) {
		values.put("DSREntry_NextVisitWithWhom_Rq", value);
	}

	public String getDSREntry_NextVisitWithWhom_Rq() {
		return values.get("DSREntry_NextVisitWithWhom_Rq");
	}

	public void setDSREntry_NextVisitDate_Rq(String value) {
		values.put("DSREntry_NextVisitDate_Rq", value);
	}

	public String getDSREntry_NextVisitDate_Rq() {
		return values.get("DSREntry_NextVisitDate_Rq");
	}

	public void setDSREntry_RetailerOrderByEmail_Rq(String value) {
		values.put("DSREntry_RetailerOrderByEmail_Rq", value);
	}

	public String getDSREntry_RetailerOrderByEmail_Rq() {
		return values.get("DSREntry_RetailerOrderByEmail_Rq");
	}

	public void setDSREntry_RetailerOrderByPhone_Rq(String value) {
		values.put("DSREntry_RetailerOrderByPhone_Rq", value);
	}

	public String getDSREntry_RetailerOrderByPhone_Rq() {
		return values.get("DSREntry_RetailerOrderByPhone_Rq");
	}

	public void setDSREntry_Remarks_Rq(String value) {
		values.put("DSREntry_Remarks_Rq", value);
	}

	public String getDSREntry_Remarks_Rq() {
		return values.get("DSREntry_Remarks_Rq");
	}

	public void setDSREntry_ExpensesFromArea_Rq(String value) {
		values.put("DSREntry_ExpensesFromArea_Rq", value);
	}

	public String getDSREntry_ExpensesFromArea_Rq() {
		return values.get("DSREntry_ExpensesFromArea_Rq");
	}

	public void setDSREntry_VisitType_Rq(String value) {
		values.put("DSREntry_VisitType_Rq", value);
	}

	public String getDSREntry_VisitType_Rq() {
		return values.get("DSREntry_VisitType_Rq");
	}

	public void setDSREntry_Attendance_Rq(String value) {
		values.put("DSREntry_Attendance_Rq", value);
	}

	public String getDSREntry_Attendance_Rq() {
		return values.get("DSREntry_Attendance_Rq");
	}

	public void setDSREntry_OtherExpenses_Rq(String value) {
		values.put("DSREntry_OtherExpenses_Rq", value);
	}

	public String getDSREntry_OtherExpenses_Rq() {
		return values.get("DSREntry_OtherExpenses_Rq");
	}

	public void setDSREntry_OtherExpensesRemarks_Rq(String value) {
		values.put("DSREntry_OtherExpensesRemarks_Rq", value);
	}

	public String getDSREntry_OtherExpensesRemarks_Rq() {
		return values.get("DSREntry_OtherExpensesRemarks_Rq");
	}

	/**
	 * Keys are case-sensitive, so DSRENTRY_ExpenseToArea is a different entry from any DSREntry_
	 * key, and a lookup spelled with the other casing returns null.
	 */
	public void setDSRENTRY_ExpenseToArea(String value) {
		values.put("DSRENTRY_ExpenseToArea", value);
	}

	public String getDSRENTRY_ExpenseToArea() {
		return values.get("DSRENTRY_ExpenseToArea");
	}

	/**
	 * This pair uses the suffix _req instead of _Rq, and getValues shows the key exactly as
	 * spelled here.
	 */
	public void setDSRENTRY_ExpenseToArea_req(String value) {
		values.put("DSRENTRY_ExpenseToArea_req", value);
	}

	public String getDSRENTRY_ExpenseToArea_req() {
		return values.get("DSRENTRY_ExpenseToArea_req");
	}

	public void setDSRENTRY_Chargeable(String value) {
		values.put("DSRENTRY_Chargeable", value);
	}

	public String getDSRENTRY_Chargeable() {
		return values.get("DSRENTRY_Chargeable");
	}

	public void setDSRENTRY_Chargeable_req(String value) {
		values.put("DSRENTRY_Chargeable_req", value);
	}

	public String getDSRENTRY_Chargeable_req() {
		return values.get("DSRENTRY_Chargeable_req");
	}

	/**
	 * Flag-like settings such as this one are kept as the raw string given; turning it into a
	 * boolean is up to whoever reads it.
	 */
	public void setShow_PartyCollection(String value) {
		values.put("Show_PartyCollection", value);
	}

	public String getShow_PartyCollection() {
		return values.get("Show_PartyCollection");
	}

	public void setCheckTransactionForLock(String value) {
		values.put("CheckTransactionForLock", value);
	}

	public String getCheckTransactionForLock() {
		return values.get("CheckTransactionForLock");
	}

	public void setShow_GeneratePDF(String value) {
		values.put("Show_GeneratePDF", value);
	}

	public String getShow_GeneratePDF() {
		return values.get("Show_GeneratePDF");
	}

	public void setShow_UseCamera(String value) {
		values.put("Show_UseCamera", value);
	}

	public String getShow_UseCamera() {
		return values.get("Show_UseCamera");
	}

	/**
	 * NextVisitTime and NextVisitTimeRequired are two separate keys with no shared prefix with the
	 * DSREntry_ group.
	 */
	public void setNextVisitTime(String value) {
		values.put("NextVisitTime", value);
	}

	public String getNextVisitTime() {
		return values.get("NextVisitTime");
	}

	public void setNextVisitTimeRequired(String value) {
		values.put("NextVisitTimeRequired", value);
	}

	public String getNextVisitTimeRequired() {
		return values.get("NextVisitTimeRequired");
	}

	/**
	 * Prime_failed_visit_next_time and Prime_next_visit_time_req have only setters, so they are
	 * read through getValues alone.
	 */
	public void setPrime_failed_visit_next_time(String value) {
		values.put("Prime_failed_visit_next_time", value);
	}

	public void setPrime_next_visit_time_req(String value) {
		values.put("Prime_next_visit_time_req", value);
	}

	/**
	 * NotificationInterval stays a string; any parsing into a number is left to the caller, and
	 * the getter returns null when it was never set.
	 */
	public void setNotificationInterval(String value) {
		values.put("NotificationInterval", value);
	}

	public String getNotificationInterval() {
		return values.get("NotificationInterval");
	}

	public void setDSREntry_Attendancebyorder(String value) {
		values.put("DSREntry_Attendancebyorder", value);
	}

	public String getDSREntry_Attendancebyorder() {
		return values.get("DSREntry_Attendancebyorder");
	}

	/**
	 * This partner uses _Req with a capital R, another suffix spelling that a lookup must match
	 * exactly.
	 */
	public void setDSREntry_Attendancebyorder_Req(String value) {
		values.put("DSREntry_Attendancebyorder_Req", value);
	}

	public String getDSREntry_Attendancebyorder_Req() {
		return values.get("DSREntry_Attendancebyorder_Req");
	}

	public void setDSREntry_AttendanceByphoto(String value) {
		values.put("DSREntry_AttendanceByphoto", value);
	}

	public String getDSREntry_AttendanceByphoto() {
		return values.get("DSREntry_AttendanceByphoto");
	}

	public void setDSREntry_AttendanceByphoto_Req(String value) {
		values.put("DSREntry_AttendanceByphoto_Req", value);
	}

	public String getDSREntry_AttendanceByphoto_Req() {
		return values.get("DSREntry_AttendanceByphoto_Req");
	}

	public void setDSREntry_Attendancemannual(String value) {
		values.put("DSREntry_Attendancemannual", value);
	}

	public String getDSREntry_Attendancemannual() {
		return values.get("DSREntry_Attendancemannual");
	}

	/**
	 * AttendancemannualReq joins its suffix without an underscore, unlike the _Req pairs above, so
	 * a lookup written with an underscore returns null.
	 */
	public void setDSREntry_AttendancemannualReq(String value) {
		values.put("DSREntry_AttendancemannualReq", value);
	}

	/**
	 * Like every getter here, it returns the stored string or null.
	 */
	public String getDSREntry_AttendancemannualReq() {
		return values.get("DSREntry_AttendancemannualReq");
	}
}
