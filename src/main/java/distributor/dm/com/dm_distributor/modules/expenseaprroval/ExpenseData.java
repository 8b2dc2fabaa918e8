/*
 * Holds one expense entry for display in CustomExpListAdapter. Every field is a String except
 * status, which is an int, so the adapter shows amounts and dates exactly as stored, with no
 * parsing or arithmetic.
 */
package distributor.dm.com.dm_distributor.modules.expenseaprroval;

public class ExpenseData {

    /**
     * The adapter sets amounts, dates and conveyance straight into TextViews and shows fromArea
     * and toArea joined by " - ".
     */
    String expType,expenseDate, remark,city,billAmount,claimAmount,convaynce,attachment,id,approveAmount,fromcity,toCity,fromtime,totime,fromArea,toArea;
    /**
     * Kept apart from the other Strings; the adapter shows it in its own dalabel view.
     */
    String DA;
    /**
     * CustomExpListAdapter acts only on the values 0, 1 and 2; any other value leaves the row's
     * approve icon as the recycled view had it.
     */
    int status;

    public void setDA(String DA) {
        this.DA = DA;
    }

    public String getDA() {
        return DA;
    }

    public String getRemark() {

        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getApproveAmount() {
        return approveAmount;
    }

    public void setApproveAmount(String approveAmount) {
        this.approveAmount = approveAmount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConvaynce() {
        return convaynce;
    }

    public void setConvaynce(String convaynce) {
        this.convaynce = convaynce;
    }

    /**
     * A zero-length value hides the attachment button in the expense row, and a null value makes
     * the adapter throw when it calls length().
     */
    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillAmount() {

        return billAmount;
    }

    public void setClaimAmount(String claimAmount) {
        this.claimAmount = claimAmount;
    }

    public String getClaimAmount() {
        return claimAmount;
    }

    public void setExpenseDate(String expenseDate) {
        this.expenseDate = expenseDate;
    }

    public String getExpenseDate() {
        return expenseDate;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public String getExpType() {
        return expType;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    public String getToCity() {
        return toCity;
    }

    public String getFromcity() {
        return fromcity;
    }

    public void setFromtime(String fromtime) {
        this.fromtime = fromtime;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public void setTotime(String totime) {
        this.totime = totime;
    }

    public String getFromtime() {
        return fromtime;
    }

    public String getTotime() {
        return totime;
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    public String getToArea() {
        return toArea;
    }

    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    public String getFromArea() {
        return fromArea;
    }
}
