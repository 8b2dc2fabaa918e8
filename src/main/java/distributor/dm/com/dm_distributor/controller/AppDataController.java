/*
 * Keeps the company server address in the AppData table. Callers call open before any read or
 * write and close afterwards; close closes the helper and with it the database this instance
 * opened.
 */
package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;
import distributor.dm.com.dm_distributor.model.AppData;

import java.util.ArrayList;

/**
 * The AppData row: the company server every screen talks to.
 */
public class AppDataController {
    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public AppDataController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /** Replaces the stored server address. */
    public void insertAppData(AppData appData) {
        ContentValues values = new ContentValues();
        values.put("CompanyUrl", appData.getCompanyUrl());
        // Deleting every row first keeps the table at one row, so getAppTypeFromDb returns at most
        // one entry.
        database.delete("AppData", null, null);
        database.insert("AppData", null, values);
    }

    /**
     * The list is empty when no server has been saved yet, and SplashScreen then leaves its field
     * blank.
     */
    public ArrayList<AppData> getAppTypeFromDb() {
        ArrayList<AppData> list = new ArrayList<>();
        Cursor cursor = database.query("AppData", new String[]{"CompanyUrl"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            AppData appData = new AppData();
            appData.setCompanyUrl(cursor.getString(0));
            list.add(appData);
        }
        cursor.close();
        return list;
    }
}
