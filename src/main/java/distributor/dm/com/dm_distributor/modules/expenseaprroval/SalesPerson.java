package distributor.dm.com.dm_distributor.modules.expenseaprroval;

/**
 * A row of the expense approval lists: a salesperson with the number of his expense groups, or one
 * expense group, with its status ("Approved" once the senior submitted it).
 */
public class SalesPerson {
    private String id;
    private String name;
    private String status;
    private String nosOfGroup;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNosOfGroup() {
        return nosOfGroup;
    }

    public void setNosOfGroup(String nosOfGroup) {
        this.nosOfGroup = nosOfGroup;
    }
}
