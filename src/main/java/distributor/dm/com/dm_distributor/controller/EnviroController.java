/*
 * Keeps one Enviro row holding a salesman code in data and a server timestamp. insertEnviro
 * replaces the whole row, while updateEnviroTimeStamp changes only the timestamp.
 */
package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;
import distributor.dm.com.dm_distributor.model.Enviro;

import java.util.ArrayList;

/**
 * The document counters of this salesman (Enviro) and the time of the last delete sync.
 */
public class EnviroController {
    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public EnviroController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public ArrayList<Enviro> getEnviroList() {
        ArrayList<Enviro> list = new ArrayList<>();
        Cursor cursor = database.query("Enviro", new String[]{"data", "timestamp"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            Enviro enviro = new Enviro();
            // The data column is read into srep_code, matching what insertEnviro writes.
            enviro.setSrep_code(cursor.getString(0));
            enviro.setTimeStamp(cursor.getString(1));
            list.add(enviro);
        }
        cursor.close();
        return list;
    }

    /** Keeps one row: the salesman and the timestamp. */
    public void insertEnviro(Enviro enviro) {
        ContentValues values = new ContentValues();
        values.put("data", enviro.getSrep_code());
        values.put("timestamp", enviro.getTimeStamp());
        // Deleting first keeps a single row, so getEnviroList returns at most one entry.
        database.delete("Enviro", null, null);
        database.insert("Enviro", null, values);
    }

    public void updateEnviroTimeStamp(long timestamp) {
        ContentValues values = new ContentValues();
        values.put("timestamp", timestamp);
        // With no where clause, every row gets the new timestamp. If no row is stored, nothing
        // changes and nothing is inserted, so insertEnviro must have run first.
        database.update("Enviro", values, null, null);
    }
}
