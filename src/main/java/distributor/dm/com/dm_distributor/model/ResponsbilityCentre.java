/*
 * Pairs a centre id with its name as two strings; the setters store whatever they get, null
 * included, and the getters return it unchanged.
 */
package distributor.dm.com.dm_distributor.model;

public class ResponsbilityCentre {
    private String responsbilitycentre_id;
    private String responsbilitycentre_name;
    public String getResponsbilitycentre_id() {
        return responsbilitycentre_id;
    }
    public void setResponsbilitycentre_id(String responsbilitycentre_id) {
        this.responsbilitycentre_id = responsbilitycentre_id;
    }
    public String getResponsbilitycentre_name() {
        return responsbilitycentre_name;
    }
    public void setResponsbilitycentre_name(String responsbilitycentre_name) {
        this.responsbilitycentre_name = responsbilitycentre_name;
    }

}
