/*
 * Keeps the product-group master table in the local SQLite database and builds views of groups
 * joined with their items and cart quantities. open() must be called first, because every query
 * uses the writable database handle it stores. Groups are upserted by webcode.
 * getNewProductGroupList nests data in three levels: each group gets its items from ItemMaster,
 * and each item gets its quantity from TempCart. That costs one query per group plus one per item.
 */
package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;
import distributor.dm.com.dm_distributor.model.Item;
import distributor.dm.com.dm_distributor.model.NewPrdGroup;
import distributor.dm.com.dm_distributor.model.ProductGroup;

import java.util.ArrayList;

public class ProductGroupController {
    private DatabaseConnection dbHelper;

    private SQLiteDatabase database;
    Context context;
    /**
     * Readers pick columns by position, so this order is part of the contract: index 0 is webcode,
     * 1 is name, 5 is segmentid, 6 is segmentname. Reordering or inserting entries would shift
     * those reads.
     */
    private String[] allColumns = { "webcode", "name",
            "sync_id", "Active", "CreatedDate",
    		"segmentid", "segmentname"};

   
    public ProductGroupController(Context context)
    {
    	dbHelper = new DatabaseConnection(context);
        this.context=context;
    }

    public void open()
    {
        try
        {
            database = dbHelper.getWritableDatabase();
        }
        catch(SQLException e)
        {
            System.out.println("-----------------"+e.getMessage());
        }

    }

    public void close()
    {
        dbHelper.close();
    }




    /**
     * Upserts a group keyed by id. If a row with that webcode exists, its name, timestamp and
     * segment fields are overwritten; otherwise a new row is inserted. A null name throws before
     * the try block, because toUpperCase runs first.
     */
    public void insertProductGroup(String name,String id,String timestamp,String segID,String segNAme)
    {
        ContentValues values = new ContentValues();
        values.put("webcode", id);
        // Names are stored upper-cased, so "Soaps" is saved as "SOAPS".
        values.put("name", name.toUpperCase());
        values.put("timestamp", timestamp);
        values.put("segmentid", segID);
        values.put("segmentname", segNAme);
       try {
           Cursor cursor = database.query("MastProdGroup",
                   null, "webcode=?",
                   new String[] { id }, null, null, null);
           if (cursor.getCount() > 0) {
               database.update("MastProdGroup",
                       values, "webcode=?",
                       new String[] { id });
           } else {
               database.insert("MastProdGroup",
                       null,
                       values);

           }
           cursor.close();

       }
        catch (RuntimeException ex){
           System.out.println("+++++++++++++++++++"+ex.toString());
       }
    }

    /**
     * Unlike the other overload, this one inserts without checking for an existing webcode. It
     * stores the created date in the timestamp column and leaves the segment columns unset.
     */
    public void insertProductGroup(ProductGroup productgroup)
    {
        ContentValues values = new ContentValues();
        values.put("webcode", productgroup.getGroup_id());
        values.put("name", productgroup.getGroup_name().toUpperCase());
        values.put("sync_id", productgroup.getSync_id());
        values.put("Active", productgroup.getActive());
        values.put("timestamp", productgroup.getCreatedDate());
        try {
            database.insert("MastProdGroup",
                    null,
                    values);

        }
        catch (RuntimeException ex){
            System.out.println("+++++++++++++++++++"+ex.toString());
        }
    }
    /**
     * Returns groups sorted by name with only id and name filled in. With no rows it returns an
     * empty list.
     */
    public ArrayList<ProductGroup> getProductGroupList() {
        ProductGroup productGroup;
        ArrayList<ProductGroup> productGroups = new ArrayList<ProductGroup>();
        Cursor cursor = database.query("MastProdGroup",allColumns,null,null, null, null, "name");


        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                productGroup = new ProductGroup();
                productGroup.setGroup_id(cursor.getString(0));
                productGroup.setGroup_name(cursor.getString(1));
                productGroups.add(productGroup);
                cursor.moveToNext();
            }
        } else {
            System.out.println("No records found");
        }
        cursor.close();
        return productGroups;
    }



    /**
     * Sorting by segmentname and then name keeps groups of the same segment next to each other.
     */
    public ArrayList<NewPrdGroup> getNewProductGroupList() {
        NewPrdGroup productGroup;
        ArrayList<NewPrdGroup> productGroups = new ArrayList<NewPrdGroup>();
        Cursor cursor = database.query("MastProdGroup",allColumns,null,null, null, null, "segmentname, name");

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {

                productGroup = new NewPrdGroup();

                productGroup.setGroup_id(cursor.getString(0));
                productGroup.setGroup_name(cursor.getString(1));

                // columns 5 and 6 are segmentid and segmentname
                productGroup.setCategId(cursor.getString(5));
                productGroup.setCategName(cursor.getString(6));
                // Loads this group's items, each with its current cart quantity, using the group's
                // webcode (column 0) as PrdGrpId.
                productGroup.setItems(getItems(cursor.getString(0)));

                productGroups.add(productGroup);
                cursor.moveToNext();
            }
        } else {
            System.out.println("No records found");
        }
        cursor.close();
        return productGroups;

    }
    /**
     * Reads through a separate ItemController, which opens and closes its own connection around
     * the single call.
     */
    public NewPrdGroup getSegmentDatabyPrdId(String id){
        ItemController itemController = new ItemController(context);
        itemController.open();
        NewPrdGroup productGroup = itemController.getSegmentData(id);
        itemController.close();

        return  productGroup;
    }




    /**
     * If the lookup throws, the exception is printed and the empty list created here is returned,
     * so one bad group does not stop the outer loop.
     */
    private ArrayList<Item> getItems(String id){
        ArrayList<Item> items= new ArrayList<Item>();
        try {
            items = getItemListById(id);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return items;
    }
    public ArrayList<Item> getItemListById(String id)
    {
        ArrayList<Item> items = new ArrayList<>();
        Cursor cursor = database.query("ItemMaster", null,
                "PrdGrpId=?", new String[] {id}, null, null, "ItemName");

        // A fresh cursor starts before the first row, so moveToNext visits every row and skips the
        // loop when there are none.
        while(cursor.moveToNext())
        {
            Item item = new Item();
            // Columns are found by name, so the physical column order of ItemMaster does not
            // matter here.
            item.setProGroupName(cursor.getString(cursor.getColumnIndex("PrdGrpName")));
            item.setProductGroup_Id(cursor.getString(cursor.getColumnIndex("PrdGrpId")));
            item.setSegmentid(cursor.getString(cursor.getColumnIndex("PrdSegId")));
            item.setSegmentName(cursor.getString(cursor.getColumnIndex("PrdSegName")));

            item.setItem_id(cursor.getString(cursor.getColumnIndex("ItemId")));
            item.setItem_Name(cursor.getString(cursor.getColumnIndex("ItemName")));
            item.setRate(cursor.getString(cursor.getColumnIndex("ItemRate")));
            // Quantity comes from TempCart rather than ItemMaster, so items not in the cart get an
            // empty string.
            item.setQuantity(getCartQuantity(cursor.getString(cursor.getColumnIndex("ItemId"))));
            item.setUnit(cursor.getString(cursor.getColumnIndex("Unit")));
            items.add(item);
        }
        cursor.close();
        return items;
    }



    /**
     * Returns the ItemQuantity of the cart row for this item, or "" when the item is not in the
     * cart. If several rows match, moveToLast picks the last one the query returns.
     */
    public String getCartQuantity(String itmId)
    {
        String returns="";
        Cursor cursor = database.query("TempCart",new String[] {"ItemQuantity"}, "ItemId=?", new String[] { String.valueOf(itmId) },
                null, null, null);
        if (cursor.moveToLast()) {
            returns = cursor.getString(0);
        }
        cursor.close();
        return returns;
    }





}
