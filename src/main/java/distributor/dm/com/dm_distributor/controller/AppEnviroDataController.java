/*
 * Stores app settings in the AppEnviro table, one row per AppEnviroData, each row a JSON object
 * built from that object's key/value map. Writing serialises the map, and reading parses each row
 * back into a fresh AppEnviroData. Call open before and close after any use.
 */
package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;
import distributor.dm.com.dm_distributor.model.AppEnviroData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * The web service's app settings (AppEnviro), each row kept as JSON.
 */
public class AppEnviroDataController {
    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public AppEnviroDataController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * This clears every row of AppEnviro, not AppData, before a new set is inserted.
     */
    public void deleteAppData() {
        database.delete("AppEnviro", null, null);
    }

    public void insertAppEnviroData(AppEnviroData appEnviroData) {
        ContentValues values = new ContentValues();
        // Each call adds a row and replaces nothing.
        values.put("data", new JSONObject(appEnviroData.getValues()).toString());
        database.insert("AppEnviro", null, values);
    }

    public ArrayList<AppEnviroData> getAppEnviroFromDb() {
        ArrayList<AppEnviroData> list = new ArrayList<>();
        Cursor cursor = database.query("AppEnviro", new String[]{"data"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            AppEnviroData appEnviroData = new AppEnviroData();
            Map<String, String> values = appEnviroData.getValues();
            try {
                JSONObject data = new JSONObject(cursor.getString(0));
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // A JSON null is kept as a Java null, not the text "null"; numbers and
                    // booleans come back in string form, so 5 becomes "5".
                    values.put(key, data.isNull(key) ? null : data.getString(key));
                }
            } catch (JSONException e) {
                // A row that fails to parse still yields an entry, holding only the keys read
                // before the error.
                System.out.println(e);
            }
            list.add(appEnviroData);
        }
        cursor.close();
        return list;
    }
}
