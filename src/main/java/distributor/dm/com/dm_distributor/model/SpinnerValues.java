/*
 * Holds an id and a display name; DbCon.getMenu fills one per menu page, id being the page name.
 */
package distributor.dm.com.dm_distributor.model;

public class SpinnerValues {
	private String Id;
	private String Name;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
}
