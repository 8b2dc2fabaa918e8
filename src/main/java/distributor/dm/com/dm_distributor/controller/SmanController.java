/*
 * Saves salesmen into mastSalesPerson, one row per Smid, and reads back names and a sorted
 * dropdown list. Call open before and close after use.
 */
package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;
import distributor.dm.com.dm_distributor.model.SpinnerValues;

import java.util.ArrayList;

/**
 * The imported salesmen under the logged-in person (mastSalesPerson).
 */
public class SmanController {
    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public SmanController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertSman(String smid, String lvl, String uid, String smname, String ms) {
        ContentValues values = new ContentValues();
        values.put("Smid", smid);
        values.put("Lvl", lvl);
        values.put("Uid", uid);
        values.put("Smnm", smname);
        values.put("timestamp", ms);
        // The row is keyed by Smid, so importing again updates a salesman instead of adding a
        // duplicate.
        DatabaseConnection.upsert(database, "mastSalesPerson", values, "Smid");
    }

    public String getName(String smid) {
        Cursor cursor = database.query("mastSalesPerson", new String[]{"Smnm"}, "Smid=?", new String[]{smid}, null, null, null);
        // An unknown smid gives an empty string, not null.
        String name = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        return name;
    }

    /** Each salesman's id and name, by level then name. */
    public ArrayList<SpinnerValues> getSmanList() {
        // Levels are cast to numbers so that "2" sorts before "10", and within a level salesmen
        // are ordered by name.
        return DatabaseConnection.spinnerValues(database.query("mastSalesPerson", new String[]{"Smid", "Smnm"}, null,
                null, null, null, "CAST(Lvl AS INTEGER), Smnm"));
    }
}
