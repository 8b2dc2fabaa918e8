/*
 * Holds a project's active flag, creation date, name and id as plain strings, each with its own
 * getter and setter that store and return the value unchanged, so any field never set reads back
 * as null.
 */
package distributor.dm.com.dm_distributor.model;

public class Project {
    /**
     * Kept as text rather than a boolean, so callers compare the string themselves.
     */
    private String Active;

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    private String CreatedDate;

    public String getProjectname() {
        return Projectname;
    }

    public void setProjectname(String projectname) {
        Projectname = projectname;
    }

    private String Projectname;

    public String getProjectid() {
        return Projectid;
    }

    public void setProjectid(String projectid) {
        Projectid = projectid;
    }

    private String Projectid;



    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }


}
