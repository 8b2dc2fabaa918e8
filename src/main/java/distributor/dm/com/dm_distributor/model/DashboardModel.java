package distributor.dm.com.dm_distributor.model;

/**
 * A row of the find lists: a weekly beat plan waiting for approval (doc id, owner's SMId, start
 * date, status, remark) or a found complaint (date, salesperson, doc id, nature, product,
 * distributor, image path).
 */
public class DashboardModel {
	private String Vdate;
	private String Doc_id;
	private String FromDate;
	private String Remark;
	private String Status;
	private String UserId;
	private String AndroidId;

	private String Date;
	private String Name;
	private String Docid;
	private String complainNature;
	private String ItemName;
	private String DitributorName;
	private String Path;

	/** A found complaint as one row, a new object each time. */
	public DashboardModel findComplaintEntryModel(String date, String name, String docid, String complainNature,
												  String itemName, String ditributorName, String path) {
		DashboardModel model = new DashboardModel();
		model.Date = date;
		model.Name = name;
		model.Docid = docid;
		model.complainNature = complainNature;
		model.ItemName = itemName;
		model.DitributorName = ditributorName;
		model.Path = path;
		return model;
	}

	public String getVdate() {
		return Vdate;
	}

	public void setVdate(String vdate) {
		Vdate = vdate;
	}

	public String getDoc_id() {
		return Doc_id;
	}

	public void setDoc_id(String doc_id) {
		Doc_id = doc_id;
	}

	public String getFromDate() {
		return FromDate;
	}

	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	/** The plan owner's SMId. */
	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getAndroidId() {
		return AndroidId;
	}

	public void setAndroidId(String androidId) {
		AndroidId = androidId;
	}

	public String getDate() {
		return Date;
	}

	public String getName() {
		return Name;
	}

	public String getDocid() {
		return Docid;
	}

	public String getcomplainNature() {
		return complainNature;
	}

	public String getItemName() {
		return ItemName;
	}

	public String getDitributorName() {
		return DitributorName;
	}

	public String getPath() {
		return Path;
	}
}
