/*
 * Saves retailers from the server into mastParty, one row per PartyId, with all their fields
 * packed as JSON text in the data column. PartyId and Mobile are also kept as their own columns,
 * so isPartyExist can check for a duplicate mobile number without reading the JSON. Call open
 * before and close after use.
 */
package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The retailers (mastParty): each row keeps the server's fields as JSON, with its id and mobile.
 */
public class PartyController {
    /**
     * These are the JSON key names, in the same order as the row array in insertPartyFromWeb, and
     * the two are paired by index.
     */
    private static final String[] COLUMNS = {"At", "Ad1", "Ad2", "Ad", "Bd", "Bdt", "Bby", "Brzn", "Ct", "Cp",
            "CST", "DsId", "DA", "DB", "E", "Ind", "M", "PAN", "ID", "Nm", "PCd", "Pi", "Pl", "R", "STNo", "VTn", "blk",
            "MS", "CreatedBy", "androidid", "Latitude", "Longitude", "LatlngTime"};

    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public PartyController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /** Whether another party already has this mobile number. */
    public boolean isPartyExist(String mobile, String partyId) {
        // The party's own id is excluded, so re-saving party "7" with its own number is no clash.
        // The method returns true only if a different party, such as "9", already has the number.
        Cursor cursor = database.query("mastParty", new String[]{"PartyId"}, "Mobile=? AND PartyId<>?",
                new String[]{mobile, partyId}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public void insertPartyFromWeb(String At, String Ad1, String Ad2, String Ad, String Bd, String Bdt, String Bby, String Brzn,
                                   String Ct, String Cp, String CST, String DsId, String DA, String DB, String E, String Ind, String M,
                                   String PAN, String ID, String Nm, String PCd, String Pi, String Pl, String R, String STNo, String VTn,
                                   String blk, String MS, String CreatedBy, boolean isUpdated, String androidid, String Latitude,
                                   String Longitude, String LatlngTime) {
        String[] row = {At, Ad1, Ad2, Ad, Bd, Bdt, Bby, Brzn, Ct, Cp, CST, DsId, DA, DB, E, Ind, M, PAN, ID,
                Nm, PCd, Pi, Pl, R, STNo, VTn, blk, MS, CreatedBy, androidid, Latitude, Longitude, LatlngTime};
        JSONObject data = new JSONObject();
        try {
            for (int i = 0; i < COLUMNS.length; i++) {
                // Putting a null value removes the key, so absent fields do not appear in the JSON
                // at all.
                data.put(COLUMNS[i], row[i]);
            }
            // The flag is stored as a JSON boolean, not as text.
            data.put("isUpdated", isUpdated);
        } catch (JSONException e) {
            // If an error occurs, the fields put so far are still stored.
            System.out.println(e);
        }
        ContentValues values = new ContentValues();
        values.put("PartyId", ID);
        values.put("Mobile", M);
        // MS is the server's timestamp for this party, the value read back as the newest sync
        // point.
        values.put("timestamp", MS);
        values.put("data", data.toString());
        // The row is keyed by PartyId, so a party sent again replaces its row, data included.
        DatabaseConnection.upsert(database, "mastParty", values, "PartyId");
    }
}
