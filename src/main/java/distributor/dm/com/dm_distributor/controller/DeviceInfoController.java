/*
 * Keeps this device's id in the DeviceInfo table so requests can send it to the server. Call open
 * before and close after use.
 */
package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;

/**
 * The DeviceInfo row: this device's id, sent to the server as PDA_Id.
 */
public class DeviceInfoController {
    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public DeviceInfoController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void deletedeviceRow() {
        database.delete("DeviceInfo", null, null);
    }

    public void insertDeviceInfo(String deviceId) {
        ContentValues values = new ContentValues();
        values.put("PdaId", deviceId);
        // This adds a row without removing older ones. deletedeviceRow is what clears them, and
        // getpdaId reads only the first row.
        database.insert("DeviceInfo", null, values);
    }

    public String getpdaId() {
        Cursor cursor = database.query("DeviceInfo", new String[]{"PdaId"}, null, null, null, null, null);
        // The result is null when no id has been stored.
        String pdaId = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return pdaId;
    }
}
