/*
 * Holds one item entry as plain text: identifiers, names, price amounts, weight, quantity and
 * unit, plus category and group labels. Each field has a matching setter and getter, with no
 * checks, conversion or derived values.
 */
package distributor.dm.com.dm_distributor.model;

public class Cart {
	/**
	 * These fields have no access modifier, so other classes in this package can read or write
	 * them directly and bypass the setters. All of them start as null.
	 */
	String itemId;
	String itemMrp;

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return unit;
	}

	/**
	 * Quantity is text, not a number, so anything that adds or multiplies it must parse it and
	 * handle null or non-numeric input itself.
	 */
	String quantity;
	String unit;

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getQuantity() {
		return quantity;
	}

	String categoriesId;
	String categoryName;
	String itemAmount;
	String itemName;
	String itemWeight;
	String prdGroupId;
	String prdGroupName;

	public void setCategoriesId(String categoriesId) {
		this.categoriesId = categoriesId;
	}


	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setItemAmount(String itemAmount) {
		this.itemAmount = itemAmount;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setItemMrp(String itemMrp) {
		this.itemMrp = itemMrp;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setItemWeight(String itemWeight) {
		this.itemWeight = itemWeight;
	}

	public void setPrdGroupId(String prdGroupId) {
		this.prdGroupId = prdGroupId;
	}

	public void setPrdGroupName(String prdGroupName) {
		this.prdGroupName = prdGroupName;
	}


	public String getCategoriesId() {
		return categoriesId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getItemAmount() {
		return itemAmount;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemMrp() {
		return itemMrp;
	}

	public String getItemName() {
		return itemName;
	}

	public String getItemWeight() {
		return itemWeight;
	}

	public String getPrdGroupId() {
		return prdGroupId;
	}

	public String getPrdGroupName() {
		return prdGroupName;
	}
}
