/*
 * Holds a product group's fields as strings; id and name have setters and getters, while sync id,
 * active flag and created date have only getters in this class.
 */
package distributor.dm.com.dm_distributor.model;

public class ProductGroup {
	private String group_id;
	private String group_name;
	private String sync_id;
	private String Active;
	private String CreatedDate;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getSync_id() {
		return sync_id;
	}

	public String getActive() {
		return Active;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}
}
