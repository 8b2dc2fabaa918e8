/*
 * Carries one beat plan record as a mutable bean of sixteen string fields and one boolean, each
 * read and written through its own getter and setter. No method checks, converts or links values,
 * so ids, dates and status text are stored exactly as passed, and a fresh instance holds null in
 * every string field.
 */
package distributor.dm.com.dm_distributor.model;

public class BeatPlan {
    private String createdDate;
    private String upload;
    /**
     * Unlike the string fields, this primitive starts false rather than null, so an unset flag and
     * an explicit false look the same.
     */
    private boolean beatPlanImport;
    private String appBysmId;
    private String smId;
    private String beatId;
    private String cityId;
    private String startDate;
    private String appRemark;
    private String appBy;
    private String appStatus;
    private String areaId;
    private String plannedDate;
    private String userId;
    private String docId;
    private String beatPlanId;
    /**
     * Keeps its underscore name, and its accessors getAndroid_id and setAndroid_id follow it as
     * written, unlike the camel-case names of the other fields.
     */
    private String android_id;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    /**
     * Uses the get prefix for a boolean; JavaBeans introspection accepts this as well as is, so
     * the property is still seen as beatPlanImport.
     */
    public boolean getBeatPlanImport() {
        return beatPlanImport;
    }

    public void setBeatPlanImport(boolean beatPlanImport) {
        this.beatPlanImport = beatPlanImport;
    }

    public String getAppBysmId() {
        return appBysmId;
    }

    public void setAppBysmId(String appBysmId) {
        this.appBysmId = appBysmId;
    }

    public String getSmId() {
        return smId;
    }

    public void setSmId(String smId) {
        this.smId = smId;
    }

    public String getBeatId() {
        return beatId;
    }

    public void setBeatId(String beatId) {
        this.beatId = beatId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Dates are kept as strings with no parsing, so any format is accepted and comparing or
     * ordering them is left to callers.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getAppRemark() {
        return appRemark;
    }

    public void setAppRemark(String appRemark) {
        this.appRemark = appRemark;
    }

    public String getAppBy() {
        return appBy;
    }

    public void setAppBy(String appBy) {
        this.appBy = appBy;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPlannedDate() {
        return plannedDate;
    }

    public void setPlannedDate(String plannedDate) {
        this.plannedDate = plannedDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getBeatPlanId() {
        return beatPlanId;
    }

    public void setBeatPlanId(String beatPlanId) {
        this.beatPlanId = beatPlanId;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }
}
