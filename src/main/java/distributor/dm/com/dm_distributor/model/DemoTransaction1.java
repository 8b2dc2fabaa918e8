/*
 * Holds one record of seventeen string fields: identifiers, a flag, a rate, quantities and dates.
 * Each is exposed through a getter and setter that store and return the value with no validation
 * or conversion, and every field starts as null.
 */
package distributor.dm.com.dm_distributor.model;

public class DemoTransaction1 {
	private String CreatedDate;
	private String MeetDocId;
	private String MeetFlag;
	/**
	 * Rate, SampleQty and Qty are stored as text, so any arithmetic on them needs parsing by the
	 * caller, which must also handle null or non-numeric values.
	 */
	private String Rate;
	private String SampleQty;
	private String Qty;
	private String AreaId;
	private String PartyId;
	private String SMId;
	private String Demo1Id;
	private String Sno;
	private String VDate;
	private String UserId;
	private String DemoDocId;
	private String VisId;
	private String DemoId;
	private String ItemId;


	public String getCreatedDate() {
		return CreatedDate;
	}

	/**
	 * Setters whose parameter name differs in case from the field assign without this. Renaming
	 * such a field to match its parameter would turn the line into a self-assignment that silently
	 * drops the value.
	 */
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getMeetDocId() {
		return MeetDocId;
	}

	public void setMeetDocId(String meetDocId) {
		MeetDocId = meetDocId;
	}

	public String getMeetFlag() {
		return MeetFlag;
	}

	public void setMeetFlag(String meetFlag) {
		MeetFlag = meetFlag;
	}

	public String getRate() {
		return Rate;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	public String getSampleQty() {
		return SampleQty;
	}

	public void setSampleQty(String sampleQty) {
		SampleQty = sampleQty;
	}

	public String getQty() {
		return Qty;
	}

	public void setQty(String qty) {
		Qty = qty;
	}

	public String getAreaId() {
		return AreaId;
	}

	public void setAreaId(String areaId) {
		AreaId = areaId;
	}

	public String getPartyId() {
		return PartyId;
	}

	public void setPartyId(String partyId) {
		PartyId = partyId;
	}

	public String getSMId() {
		return SMId;
	}

	/**
	 * Here the parameter has the field's exact name, so this is required to reach the field
	 * instead of reassigning the parameter.
	 */
	public void setSMId(String SMId) {
		this.SMId = SMId;
	}

	public String getDemo1Id() {
		return Demo1Id;
	}

	public void setDemo1Id(String demo1Id) {
		Demo1Id = demo1Id;
	}

	public String getSno() {
		return Sno;
	}

	public void setSno(String sno) {
		Sno = sno;
	}

	public String getVDate() {
		return VDate;
	}

	public void setVDate(String VDate) {
		this.VDate = VDate;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getDemoDocId() {
		return DemoDocId;
	}

	public void setDemoDocId(String demoDocId) {
		DemoDocId = demoDocId;
	}

	public String getVisId() {
		return VisId;
	}

	public void setVisId(String visId) {
		VisId = visId;
	}

	public String getDemoId() {
		return DemoId;
	}

	public void setDemoId(String demoId) {
		DemoId = demoId;
	}

	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
	}


}
