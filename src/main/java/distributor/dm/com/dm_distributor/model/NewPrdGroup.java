/*
 * Bundles a product group's id and name with a category id, a category name and the list of Item
 * rows under the group; only id and name have getters here.
 */
package distributor.dm.com.dm_distributor.model;

import java.util.ArrayList;

/**
 * A product group with its segment and its items.
 */
public class NewPrdGroup {
	private String group_id;
	private String group_name;
	private String categId;
	private String categName;
	private ArrayList<Item> items;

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

	public void setCategId(String categId) {
		this.categId = categId;
	}

	public void setCategName(String categName) {
		this.categName = categName;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes by the caller show through.
	 */
	public void setItems(ArrayList<Item> items) {
		this.items = items;
	}
}
