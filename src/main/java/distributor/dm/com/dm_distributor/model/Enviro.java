/*
 * Holds nineteen separate string values, mostly named as numbers or codes, each behind its own
 * getter and setter that store and return the value untouched. Nothing here increments, formats or
 * validates a value, so changing a number means reading it, computing the new text elsewhere and
 * setting it back. The fields are independent: setting one, such as order_no, leaves its paired
 * field, such as order1_no, unchanged.
 */
package distributor.dm.com.dm_distributor.model;

public class Enviro {
	/**
	 * Every field starts as null until its setter runs, so any getter can return null on a fresh
	 * instance.
	 */
	private String Failed_No;
	private String distStockNo;
	private String timeStamp;
	private String visit_no;
	private String demo_no;
	private String order1_no;
	private String order_no;
	private String porder_no;
	private String porder1_no;
	private String reciep_no;
	private String srep_code;
	private String Compt_no;
	private String Party_no;
	private String DiscussionNo;
	private String DistCollectionNo;
	private String leave_no;
	private String beatNo;

	private String salesReturnNo;
	private String salesReturn1No;

	public void setSalesReturn1No(String salesReturn1No) {
		this.salesReturn1No = salesReturn1No;
	}

	public String getSalesReturn1No() {
		return salesReturn1No;
	}

	public void setSalesReturnNo(String salesReturnNo) {
		this.salesReturnNo = salesReturnNo;
	}

	public String getSalesReturnNo() {
		return salesReturnNo;
	}

	public String getDistStockNo() {
		return distStockNo;
	}

	public void setDistStockNo(String distStockNo) {
		this.distStockNo = distStockNo;
	}

	/**
	 * The time stamp is kept as text, so its format is whatever the caller stores, and no parsing
	 * or comparison happens here.
	 */
	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getBeatNo() {
		return beatNo;
	}

	public void setBeatNo(String beatNo) {
		this.beatNo = beatNo;
	}

	public String getLeave_no() {
		return leave_no;
	}

	public void setLeave_no(String leave_no) {
		this.leave_no = leave_no;
	}

	public String getFailed_No() {
		return Failed_No;
	}

	/**
	 * Capitalised field names differ from the lowercase parameter, so assigning without this
	 * works. Making the names match would turn this into a self-assignment.
	 */
	public void setFailed_No(String failed_No) {
		Failed_No = failed_No;
	}



	public String getDistCollectionNo() {
		return DistCollectionNo;
	}

	public void setDistCollectionNo(String distCollectionNo) {
		DistCollectionNo = distCollectionNo;
	}

	public String getDiscussionNo() {
		return DiscussionNo;
	}

	public void setDiscussionNo(String discussionNo) {
		DiscussionNo =discussionNo;
	}

	public String getParty_no() {
		return Party_no;
	}

	public void setParty_no(String party_no) {
		Party_no = party_no;
	}

	public String getCompt_no() {
		return Compt_no;
	}

	public void setCompt_no(String compt_no) {
		Compt_no = compt_no;
	}

	public String getSrep_code() {
		return srep_code;
	}

	public void setSrep_code(String srep_code) {
		this.srep_code = srep_code;
	}

	public String getPorder1_no() {
		return porder1_no;
	}

	public void setPorder1_no(String porder1_no) {
		this.porder1_no = porder1_no;
	}

	public String getPorder_no() {
		return porder_no;
	}

	public void setPorder_no(String porder_no) {
		this.porder_no = porder_no;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getOrder1_no() {
		return order1_no;
	}

	public void setOrder1_no(String order1_no) {
		this.order1_no = order1_no;
	}

	public String getDemo_no() {
		return demo_no;
	}

	public void setDemo_no(String demo_no) {
		this.demo_no = demo_no;
	}

	public String getVisit_no() {
		return visit_no;
	}

	public void setVisit_no(String visit_no) {
		this.visit_no = visit_no;
	}

	public String getReciep_no() {
		return reciep_no;
	}

	public void setReciep_no(String reciep_no) {
		this.reciep_no = reciep_no;
	}
}
