/*
 * Writes imported state rows into the local MastState table; open must precede insertState, since
 * database is only assigned there, and close follows.
 */
package distributor.dm.com.dm_distributor.modules.actionstream.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;

/**
 * The imported states (MastState); the server's MS is the row's timestamp.
 */
public class StateController {
    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public StateController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * name comes first but lands in StateName, ahead of stateId; ms is fourth and goes to
     * timestamp; StateId is the key column passed to upsert.
     */
    public void insertState(String name, String stateId, String regionId, String ms, String extra) {
        ContentValues values = new ContentValues();
        values.put("StateId", stateId);
        values.put("StateName", name);
        values.put("RegionId", regionId);
        values.put("extra", extra);
        values.put("timestamp", ms);
        DatabaseConnection.upsert(database, "MastState", values, "StateId");
    }
}
