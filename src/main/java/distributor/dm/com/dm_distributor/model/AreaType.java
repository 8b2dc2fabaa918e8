/*
 * Holds one area type as a mutable pair of strings, an id and a name, set and read through plain
 * accessors with no checks; both start null.
 */
package distributor.dm.com.dm_distributor.model;

public class AreaType {
    private String area_type_id;

    public String getArea_type_name() {
        return area_type_name;
    }

    public void setArea_type_name(String area_type_name) {
        this.area_type_name = area_type_name;
    }

    private String area_type_name;

    public String getArea_type_id() {
        return area_type_id;
    }

    public void setArea_type_id(String area_type_id) {
        this.area_type_id = area_type_id;
    }

}
