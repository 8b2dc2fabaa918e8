package distributor.dm.com.dm_distributor.model;

/**
 * A deleted server record: the table name, the row id and when it was deleted.
 */
public class Entity {
	private String Id;
	private String Name;
	private String MilliSecond;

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

	public String getMilliSecond() {
		return MilliSecond;
	}

	public void setMilliSecond(String milliSecond) {
		MilliSecond = milliSecond;
	}
}
