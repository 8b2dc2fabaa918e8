/*
 * Writes imported city rows into the local MastCity table through DatabaseConnection. open must
 * run before insertCity, because database is only assigned there, and close releases the helper
 * afterwards.
 */
package distributor.dm.com.dm_distributor.modules.actionstream.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;

/**
 * The imported cities (MastCity); the server's MS is the row's timestamp.
 */
public class CityController {
    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public CityController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Parameter order differs from column order: name is second and goes to CityName, ms is fourth
     * and goes to timestamp, stateId is fifth; CityId is passed to upsert as the key column.
     */
    public void insertCity(String cityId, String name, String districtId, String ms, String stateId, String extra) {
        ContentValues values = new ContentValues();
        values.put("CityId", cityId);
        values.put("CityName", name);
        values.put("DistrictId", districtId);
        values.put("StateId", stateId);
        values.put("extra", extra);
        values.put("timestamp", ms);
        DatabaseConnection.upsert(database, "MastCity", values, "CityId");
    }
}
