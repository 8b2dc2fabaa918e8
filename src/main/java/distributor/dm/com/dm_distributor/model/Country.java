/*
 * Plain holder for a record with an id, description, active flag, sync id and created date, all
 * kept as strings and returned exactly as set.
 */
package distributor.dm.com.dm_distributor.model;

public class Country {

	private String Id;
	private String Description;
	/**
	 * Active is text rather than a boolean, so callers decide which strings count as active.
	 */
	private String Active;
	private String sync_id;
	private String CreatedDate;


	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getActive() {
		return Active;
	}
	public void setActive(String active) {
		Active = active;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getSync_id() {
		return sync_id;
	}
	public void setSync_id(String sync_id) {
		this.sync_id = sync_id;
	}

}
