/*
 * Saves items from the server into ItemMaster, keyed by ItemId, and into MastProduct, keyed by
 * Itid, and reads ItemMaster back for order screens. getItemList lists the items of one product
 * group or of every group. getSegmentData reads a group's name and segment from one of its items.
 * Call open before and close after use.
 */
package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;
import distributor.dm.com.dm_distributor.model.Item;
import distributor.dm.com.dm_distributor.model.NewPrdGroup;

import java.util.ArrayList;

/**
 * The imported items (ItemMaster, and the older MastProduct list).
 */
public class ItemController {
    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public ItemController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertItemMaster(ContentValues values, String itemId) {
        // This writes the key into the caller's own values object, so that object carries ItemId
        // afterwards.
        values.put("ItemId", itemId);
        DatabaseConnection.upsert(database, "ItemMaster", values, "ItemId");
    }

    public void insertItem(String SyncId, String Clid, String Uid, String DM, String DP, String Itid, String Itnm,
                           String Itcd, String MRP, String Pg, String RP, String SegId, String StdPk, String Unit, String MS) {
        // The columns are paired with row by index, so MS ends up in timestamp.
        String[] columns = {"SyncId", "Clid", "Uid", "DM", "DP", "Itid", "Itnm", "Itcd", "MRP", "Pg", "RP", "SegId",
                "StdPk", "Unit", "timestamp"};
        String[] row = {SyncId, Clid, Uid, DM, DP, Itid, Itnm, Itcd, MRP, Pg, RP, SegId, StdPk, Unit, MS};
        ContentValues values = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            values.put(columns[i], row[i]);
        }
        DatabaseConnection.upsert(database, "MastProduct", values, "Itid");
    }

    /** The items of a product group: "0" is every item, "-1" (nothing chosen) none. */
    public ArrayList<Item> getItemList(String productGroupId) {
        ArrayList<Item> items = new ArrayList<>();
        // The id is trimmed before comparing, so " 0 " also means every item; getSegmentData does
        // not trim.
        String id = productGroupId.trim();
        // The method returns before querying, giving an empty list.
        if (id.equals("-1")) {
            return items;
        }
        // A null projection selects every column, so the fields below are looked up by name, and
        // both branches sort by ItemName. For example, id "12" returns only items whose PrdGrpId
        // is "12".
        Cursor cursor = id.equals("0")
                ? database.query("ItemMaster", null, null, null, null, null, "ItemName")
                : database.query("ItemMaster", null, "PrdGrpId=?", new String[]{id}, null, null, "ItemName");
        while (cursor.moveToNext()) {
            Item item = new Item();
            item.setItem_id(cursor.getString(cursor.getColumnIndex("ItemId")));
            item.setItem_Name(cursor.getString(cursor.getColumnIndex("ItemName")));
            item.setRate(cursor.getString(cursor.getColumnIndex("ItemRate")));
            item.setUnit(cursor.getString(cursor.getColumnIndex("Unit")));
            item.setProductGroup_Id(cursor.getString(cursor.getColumnIndex("PrdGrpId")));
            item.setProGroupName(cursor.getString(cursor.getColumnIndex("PrdGrpName")));
            item.setSegmentid(cursor.getString(cursor.getColumnIndex("PrdSegId")));
            item.setSegmentName(cursor.getString(cursor.getColumnIndex("PrdSegName")));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    /** The group and segment of a product group, read off its items. */
    public NewPrdGroup getSegmentData(String prdGrpId) {
        NewPrdGroup group = new NewPrdGroup();
        Cursor cursor = database.query("ItemMaster", new String[]{"PrdGrpId", "PrdGrpName", "PrdSegId", "PrdSegName"},
                "PrdGrpId=?", new String[]{prdGrpId}, null, null, null, "1");
        // If the group has no item, the method returns a NewPrdGroup with its fields unset rather
        // than null.
        if (cursor.moveToFirst()) {
            group.setGroup_id(cursor.getString(0));
            group.setGroup_name(cursor.getString(1));
            group.setCategId(cursor.getString(2));
            group.setCategName(cursor.getString(3));
        }
        cursor.close();
        return group;
    }
}
