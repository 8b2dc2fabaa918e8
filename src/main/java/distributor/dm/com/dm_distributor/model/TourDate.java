/*
 * Holds a status and a date as two strings with plain accessors; neither value is checked, and
 * unset fields read null.
 */
package distributor.dm.com.dm_distributor.model;

public class TourDate {
    private String Status;

    public String getStatus() {
        return Status;
    }

    public String getTDate() {
        return TDate;
    }

    public void setStatus(String Status){
        this.Status = Status;
    }
    public void setTDate(String TDate){
        this.TDate = TDate;
    }
    private String TDate;
}
