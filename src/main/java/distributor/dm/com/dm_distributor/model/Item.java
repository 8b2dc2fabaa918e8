/*
 * Keeps one item's fields as strings, with no parsing or checks: each setter stores its argument
 * as given and each getter returns the stored value, or null when nothing was set.
 */
package distributor.dm.com.dm_distributor.model;

/**
 * An item of ItemMaster. The rate is its MRP; ItemMaster holds no weight, so getWeight stays null.
 */
public class Item {
	private String Item_id;
	private String Item_name;
	private String ProductGroup_Id;
	private String ProGroupName;
	private String Segmentid;
	private String SegmentName;
	private String Rate;
	private String Quantity;
	private String Unit;
	private String Weight;

	public String getItem_id() {
		return Item_id;
	}

	public void setItem_id(String item_id) {
		Item_id = item_id;
	}

	public String getItem_name() {
		return Item_name;
	}

	/**
	 * Capital N in setItem_Name but lower-case n in getItem_name; both touch Item_name, so search
	 * for both spellings when renaming.
	 */
	public void setItem_Name(String item_name) {
		Item_name = item_name;
	}

	/**
	 * Returns what setProductGroup_Id stored; the getter and setter names differ.
	 */
	public String getProdGroupId() {
		return ProductGroup_Id;
	}

	public void setProductGroup_Id(String productGroup_Id) {
		ProductGroup_Id = productGroup_Id;
	}

	public String getProGroupName() {
		return ProGroupName;
	}

	public void setProGroupName(String proGroupName) {
		ProGroupName = proGroupName;
	}

	public String getSegmentid() {
		return Segmentid;
	}

	public void setSegmentid(String segmentid) {
		Segmentid = segmentid;
	}

	public String getSegmentName() {
		return SegmentName;
	}

	public void setSegmentName(String segmentName) {
		SegmentName = segmentName;
	}

	/**
	 * Returns what setRate stored; there is no getRate.
	 */
	public String getMRP() {
		return Rate;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public String getWeight() {
		return Weight;
	}
}
