package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;

/**
 * Sync bookkeeping over the imported tables.
 */
public class UserDataController {
    /** What a blocked user loses; the server address (AppData) and DeviceInfo stay. */
    private static final String[] IMPORTED_TABLES = {"UserData", "ExportImportLog", "MastProdGroup", "ItemMaster",
            "TempCart", "DynamicMenu", "MastCountry", "MastState", "MastCity", "mastSalesPerson", "mastDristributor",
            "Partytypemast", "MastProduct", "mastParty", "History", "Enviro", "AppEnviro", "Chat"};

    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public UserDataController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /** The newest server timestamp stored in table, 0 when it is empty. */
    public long getMaxTimeStamp(String table) {
        Cursor cursor = database.rawQuery("SELECT IFNULL(MAX(CAST(timestamp AS INTEGER)), 0) FROM " + table, null);
        long max = cursor.moveToFirst() ? cursor.getLong(0) : 0;
        cursor.close();
        return max;
    }

    public void deleteAllDataFromTables() {
        for (String table : IMPORTED_TABLES) {
            database.delete(table, null, null);
        }
    }

    public void updateDsrAllowDaysValue(int days) {
        ContentValues values = new ContentValues();
        values.put("DSRAllowDays", days);
        database.delete("UserData", null, null);
        database.insert("UserData", null, values);
    }

    /** Removes a row the server deleted; entityName names the table (mastParty rows are keyed by PartyId). */
    public void deleteEntityData(String entityName, String id) {
        if (entityName.equalsIgnoreCase("mastParty")) {
            database.delete("mastParty", "PartyId=?", new String[]{id});
        }
    }
}
