/*
 * Stores past order lines in History, one row for each party, document and item. Call open before
 * and close after use.
 */
package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;

/**
 * The items a party ordered before (History), the order template.
 */
public class HistoryController {
    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public HistoryController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertHistoryFromWeb(String partyId, String docId, String itemId, String date) {
        ContentValues values = new ContentValues();
        values.put("PartyId", partyId);
        values.put("DocId", docId);
        values.put("ItemId", itemId);
        values.put("Date", date);
        // This is a plain insert, so importing the same line twice gives two rows. Rows written
        // here leave timestamp null.
        database.insert("History", null, values);
    }
}
