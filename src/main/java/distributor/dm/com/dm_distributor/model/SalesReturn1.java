/*
 * Carries one record of string fields between the code that fills it and the code that reads it,
 * among them item, unit, cases, batch, coordinates and several ids. Every setter stores its
 * argument as given and every getter returns it, so nothing is parsed, trimmed or validated here,
 * and fields never set read back as null. The fields have package access, so other classes in this
 * package can read or write them without the accessors.
 */
package distributor.dm.com.dm_distributor.model;

public class SalesReturn1 {


    /**
     * Other classes in this package can write these fields directly and skip the setters; the
     * setters only assign, so both paths give the same result.
     */
    String Sno;
    String VisId;
    String SMId;
    String VDate;
    String AreaId;
    String ItemId;
    String unit;
    /**
     * Cases is held as text, so a caller that needs a number must parse it and handle a null or
     * non-numeric value itself.
     */
    String cases;
    String BatchNo;
    String latitude;
    String longitude;
    String MFD;
    String UserId;
    String SRetId;
    String itemName;

    /**
     * AndroidId and AndroidId1 are separate fields with separate accessors, and writing one leaves
     * the other untouched.
     */
    String AndroidId;

    String AndroidId1;
    String andPartyCode;
    String partyId;
    /**
     * Stored apart from latitude and longitude, so setting the coordinates does not update it;
     * callers set all three when they must agree.
     */
    String latlngdt;

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setAndPartyCode(String andPartyCode) {
        this.andPartyCode = andPartyCode;

    }

    public String getAndPartyCode() {
        return andPartyCode;

    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setAndroidId(String androidId) {
        AndroidId = androidId;
    }

    public void setAndroidId1(String androidId1) {
        AndroidId1 = androidId1;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public void setMFD(String MFD) {
        this.MFD = MFD;
    }

    public void setBatchNo(String batchNo)
    {
        BatchNo = batchNo;
    }

    public void setCases(String cases)
    {
        this.cases = cases;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public void setLatlngdt(String latlngdt) {
        this.latlngdt = latlngdt;
    }

    public void setSMId(String SMId) {
        this.SMId = SMId;
    }

    public void setSno(String sno) {
        Sno = sno;
    }

    public void setSRetId(String SRetId) {
        this.SRetId = SRetId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVDate(String VDate) {
        this.VDate = VDate;
    }

    public void setVisId(String visId) {
        VisId = visId;
    }

    public String getUserId() {
        return UserId;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAndroidId() {
        return AndroidId;
    }

    public String getAndroidId1() {
        return AndroidId1;
    }

    public String getAreaId() {
        return AreaId;
    }

    public String getBatchNo() {
        return BatchNo;
    }

    public String getCases() {
        return cases;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLatlngdt() {
        return latlngdt;
    }

    public String getMFD() {
        return MFD;
    }

    public String getSMId() {
        return SMId;
    }

    public String getSno() {
        return Sno;
    }

    public String getSRetId() {
        return SRetId;
    }

    public String getUnit() {
        return unit;
    }

    public String getVDate() {
        return VDate;
    }

    public String getVisId() {
        return VisId;
    }




}
