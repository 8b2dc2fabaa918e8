/*
 * Manages a temporary cart table in the local SQLite database, with rows keyed by ItemId. Items
 * are added through upserts, edited by quantity or removed, and all rows can be read back as Cart
 * objects. open() must run before any other method because each one uses the stored database
 * handle.
 */
package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;
import distributor.dm.com.dm_distributor.model.Cart;
import distributor.dm.com.dm_distributor.model.Item;
import distributor.dm.com.dm_distributor.model.NewPrdGroup;

import java.util.ArrayList;

public class TempCartController {

    // Database fields
    private DatabaseConnection dbHelper;
    private SQLiteDatabase database;
    Context context;

    public TempCartController(Context context) {
        dbHelper = new DatabaseConnection(context);
        this.context=context;
    }

    public void open() {
        try {
            database = dbHelper.getWritableDatabase();
        } catch (SQLException e) {
            System.out.println("-----------------" + e.getMessage());
        }

    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Upserts a cart row for the item. Group id and name come from the passed group, segment and
     * product details from the item. An existing row keeps its ItemUnit, because this overload
     * does not set that column. A new row inserted here gets no ItemUnit value.
     */
    public void insertAndUpdateCart(NewPrdGroup newPrdGroup, Item item, String quantity)
    {
        ContentValues values = new ContentValues();
        values.put("PrdGrpId", newPrdGroup.getGroup_id());
        values.put("PrdGrpName", newPrdGroup.getGroup_name());
        values.put("PrdSegId", item.getSegmentid());
        values.put("PrdSegName", item.getSegmentName());

        values.put("ItemId", item.getItem_id());
        values.put("ItemName", item.getItem_name());
        values.put("ItemQuantity", quantity);
        // The item's MRP is stored as ItemRate, and ItemAmount is always written as an empty
        // string.
        values.put("ItemRate", item.getMRP());
        values.put("ItemAmount", "");
        values.put("ItemWeight", item.getWeight());



        Cursor cursor = database.query("TempCart",
                null, "ItemId=?",
                new String[] { item.getItem_id() }, null, null, null);
        // The pre-query decides update versus insert. Every row with this ItemId is updated, so an
        // item is not added twice through this path.
        if (cursor.getCount() > 0)
        {
            database.update("TempCart",
                    values, "ItemId=?",
                    new String[] { item.getItem_id() });
        }
        else
        {

            database.insert("TempCart",
                    null, values);
        }
        cursor.close();
    }


    /**
     * Same upsert as the other overload, but group fields come from the item itself and ItemUnit
     * is also written.
     */
    public void insertAndUpdateCart(Item item, String quantity)
    {
        ContentValues values = new ContentValues();
        values.put("PrdGrpId", item.getProdGroupId());
        values.put("PrdGrpName", item.getProGroupName());
        values.put("PrdSegId", item.getSegmentid());
        values.put("PrdSegName", item.getSegmentName());

        values.put("ItemId", item.getItem_id());
        values.put("ItemName", item.getItem_name());
        values.put("ItemQuantity", quantity);
        values.put("ItemRate", item.getMRP());
        values.put("ItemAmount", "");
        values.put("ItemWeight", item.getWeight());
        values.put("ItemUnit", item.getUnit());



        Cursor cursor = database.query("TempCart",
                null, "ItemId=?",
                new String[] { item.getItem_id() }, null, null, null);
        if (cursor.getCount() > 0)
        {
            database.update("TempCart",
                    values, "ItemId=?",
                    new String[] { item.getItem_id() });
        }
        else
        {

            database.insert("TempCart",
                    null, values);
        }
        cursor.close();
    }



    /**
     * Reads every cart row with no ORDER BY, so the order is whatever SQLite returns. The segment
     * columns fill the Cart's category fields, and ItemRate fills its MRP.
     */
    public ArrayList<Cart> getAllCartItem()
    {
        ArrayList<Cart> cartsItem = new ArrayList<Cart>();
        Cursor cursor = database.query("TempCart",
                null, null, null, null, null, null);

        while (cursor.moveToNext())
        {
            Cart cartItem = new Cart();
            cartItem.setPrdGroupId(cursor.getString(cursor.getColumnIndex("PrdGrpId")));
            cartItem.setPrdGroupName(cursor.getString(cursor.getColumnIndex("PrdGrpName")));

            cartItem.setCategoriesId(cursor.getString(cursor.getColumnIndex("PrdSegId")));
            cartItem.setCategoryName(cursor.getString(cursor.getColumnIndex("PrdSegName")));


            cartItem.setItemId(cursor.getString(cursor.getColumnIndex("ItemId")));
            cartItem.setItemName(cursor.getString(cursor.getColumnIndex("ItemName")));
            cartItem.setItemAmount(cursor.getString(cursor.getColumnIndex("ItemAmount")));
            cartItem.setItemMrp(cursor.getString(cursor.getColumnIndex("ItemRate")));
            cartItem.setItemWeight(cursor.getString(cursor.getColumnIndex("ItemWeight")));
            cartItem.setQuantity(cursor.getString(cursor.getColumnIndex("ItemQuantity")));
            cartItem.setUnit(cursor.getString(cursor.getColumnIndex("ItemUnit")));



            cartsItem.add(cartItem);
        }
        cursor.close();
        return cartsItem;
    }
    /**
     * Removes every row whose ItemId matches. A missing id changes nothing.
     */
    public void deleteCartItem(String id)
    {
        database.delete("TempCart",
                "ItemId=?", new String[] { String.valueOf(id) });
    }


    /**
     * Only ItemQuantity changes. If the item has no cart row, nothing is inserted and no row is
     * affected.
     */
    public void updateQuantity(String ItemId,String quantity){
        ContentValues values = new ContentValues();
        values.put("ItemQuantity", quantity);

        database.update("TempCart",values,
                "ItemId=?", new String[] { String.valueOf(ItemId) });

    }
    /**
     * SQLite SUM converts the stored quantity text to numbers, so rows "2" and "3" give "5". An
     * aggregate query always returns one row, so the "0" default is replaced: on an empty cart SUM
     * yields NULL and getString returns null.
     */
    public String sumOfQty(){
       String returns="0";
        String selectQuery = "Select sum(ItemQuantity) as TotalQty from TempCart";
        Cursor cursor = database.rawQuery(selectQuery,null);
        if (cursor.moveToLast()) {
            returns = cursor.getString(0);
        }
        cursor.close();
        return returns;
    }






}
