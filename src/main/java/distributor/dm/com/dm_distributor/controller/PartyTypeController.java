/*
 * Saves party types into Partytypemast, one row per Id. Call open before and close after use.
 */
package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;
import distributor.dm.com.dm_distributor.model.PartyType;

/**
 * The party types (Partytypemast).
 */
public class PartyTypeController {
    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public PartyTypeController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertArea(PartyType partyType) {
        ContentValues values = new ContentValues();
        values.put("Id", partyType.getId());
        values.put("Name", partyType.getName());
        // The created date goes into timestamp, so it is the value the newest-timestamp lookup
        // reads for this table.
        values.put("timestamp", partyType.getCreatedDate());
        // The row is keyed by Id, so a type sent again updates its name and timestamp.
        DatabaseConnection.upsert(database, "Partytypemast", values, "Id");
    }
}
