/*
 * Holds one record as text: party name and ids, an amount and mode, cheque fields, bank and
 * branch, remarks, an upload marker, and coordinates with their own timestamp. Each private field
 * has one getter and one setter that pass the reference straight through, so nothing is validated
 * or derived and unset strings read back as null. The only field that is not a string is a boolean
 * that stays false until it is set.
 */
package distributor.dm.com.dm_distributor.model;

public class TransCollection {

    private String PartyName;

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    private String CreatedDate;

    /**
     * Named with a get prefix though it returns a boolean; a fresh instance returns false until
     * the setter is called.
     */
    public boolean getNewTransCollection() {
        return newTransCollection;
    }

    public void setNewTransCollection(boolean newTransCollection) {
        this.newTransCollection = newTransCollection;
    }

    private boolean newTransCollection;
    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    public String getAndroid_id() {
        return Android_id;
    }

    public void setAndroid_id(String android_id) {
        Android_id = android_id;
    }

    /**
     * Android_id follows the same pass-through pattern and keeps no link to andPartyId or PartyId,
     * so each must be set on its own.
     */
    private String Android_id;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    private String Remarks;

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    private String Branch;

    public String getBank() {
        return Bank;
    }

    public void setBank(String bank) {
        Bank = bank;
    }

    private String Bank;

    public String getCheque_DD_Date() {
        return Cheque_DD_Date;
    }

    public void setCheque_DD_Date(String cheque_DD_Date) {
        Cheque_DD_Date = cheque_DD_Date;
    }

    /**
     * Cheque date and payment date are separate strings, and no shared format or order is enforced
     * between them.
     */
    private String Cheque_DD_Date;

    public String getCheque_DDNo() {
        return Cheque_DDNo;
    }

    public void setCheque_DDNo(String cheque_DDNo) {
        Cheque_DDNo = cheque_DDNo;
    }

    private String Cheque_DDNo;

    public String getPaymentDate() {
        return PaymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        PaymentDate = paymentDate;
    }

    private String PaymentDate;

    /**
     * Amount is a string, so no rounding, currency or sign rules apply here; callers that add
     * amounts must parse it and deal with null or bad text.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    private String Amount;

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    private String Mode;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    private String ItemId;

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    private String AreaId;

    public String getSMId() {
        return SMId;
    }

    public void setSMId(String SMId) {
        this.SMId = SMId;
    }

    private String SMId;

    public String getPartyId() {
        return PartyId;
    }

    public void setPartyId(String partyId) {
        PartyId = partyId;
    }

    private String PartyId;

    public String getVDate() {
        return VDate;
    }

    public void setVDate(String VDate) {
        this.VDate = VDate;
    }

    private String VDate;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    private String UserId;

    public String getCollDocId() {
        return CollDocId;
    }

    public void setCollDocId(String collDocId) {
        CollDocId = collDocId;
    }

    private String CollDocId;

    public String getVisId() {
        return VisId;
    }

    public void setVisId(String visId) {
        VisId = visId;
    }

    private String VisId;

    public String getCollId() {
        return CollId;
    }

    public void setCollId(String collId) {
        CollId = collId;
    }

    private String CollId;

    public String getAndPartyId() {
        return andPartyId;
    }

    public void setAndPartyId(String andPartyId) {
        this.andPartyId = andPartyId;
    }

    private String andPartyId;

    public String getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

    /**
     * Upload state is text rather than a boolean, so its meaning depends on the values callers
     * write and compare against.
     */
    private String isUpload;

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }
    public String getLatitude()
    {
        return latitude;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }
    public String getLongitude()
    {
        return longitude;
    }

    public String getLatlng_timestamp() {
        return latlng_timestamp;
    }

    public void setLatlng_timestamp(String latlng_timestamp) {
        this.latlng_timestamp = latlng_timestamp;
    }

    /**
     * This timestamp is independent of the coordinates declared after it: setLatitude and
     * setLongitude leave it unchanged, so callers set it alongside them.
     */
    private String latlng_timestamp;
    /**
     * Longitude and latitude are declared after the methods that use them, which Java allows for
     * fields.
     */
    private String longitude;
    private String latitude;
}
