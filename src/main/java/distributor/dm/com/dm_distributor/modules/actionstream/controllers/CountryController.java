/*
 * Writes imported Country objects into the local MastCountry table; open must run first so
 * database is set, and close follows when done.
 */
package distributor.dm.com.dm_distributor.modules.actionstream.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;
import distributor.dm.com.dm_distributor.model.Country;

/**
 * The imported countries (MastCountry); the server's MS is the row's timestamp.
 */
public class CountryController {
    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public CountryController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Copies id, description, active flag and sync id into their columns and the created date into
     * timestamp, then passes CountryId to DatabaseConnection.upsert as the key column.
     */
    public void insertCountry(Country country) {
        ContentValues values = new ContentValues();
        values.put("CountryId", country.getId());
        values.put("Description", country.getDescription());
        values.put("Active", country.getActive());
        values.put("sync_id", country.getSync_id());
        values.put("timestamp", country.getCreatedDate());
        DatabaseConnection.upsert(database, "MastCountry", values, "CountryId");
    }
}
