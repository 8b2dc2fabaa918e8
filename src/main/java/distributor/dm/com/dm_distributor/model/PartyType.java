/*
 * Holds one party type as strings: its id, display name and created date, each stored and returned
 * unchanged, null until set.
 */
package distributor.dm.com.dm_distributor.model;

public class PartyType {
	private String Id;
	private String Name;
	private String CreatedDate;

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

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
}
