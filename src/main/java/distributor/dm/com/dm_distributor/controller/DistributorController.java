/*
 * Saves distributors from the server into mastDristributor, one row per Pid, and lists them for a
 * dropdown. Call open before and close after use.
 */
package distributor.dm.com.dm_distributor.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;
import distributor.dm.com.dm_distributor.model.SpinnerValues;

import java.util.ArrayList;

/**
 * The imported distributors (mastDristributor).
 */
public class DistributorController {
    /**
     * The order matches the row array built in insertDistributor, and the two are paired by index,
     * so a column added here needs its value at the same position there.
     */
    private static final String[] COLUMNS = {"Pid", "Pnm", "Add1", "Add2", "Pin", "Aid", "Em", "Mo", "Indid", "Rmk",
            "SyncId", "Ctp", "CSTNo", "Vattin", "SrTx", "Panno", "Cid", "Crlmt", "OS", "Ph", "Opor", "Crd", "timestamp"};

    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public DistributorController(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertDistributor(String Pid, String Pnm, String Add1, String Add2, String Pin, String Aid, String Em,
                                  String Mo, String Indid, String Rmk, String SyncId, String Ctp, String CSTNo,
                                  String Vattin, String SrTx, String Panno, String Cid, String Crlmt, String OS,
                                  String Ph, String Opor, String Crd, String MS) {
        String[] row = {Pid, Pnm, Add1, Add2, Pin, Aid, Em, Mo, Indid, Rmk, SyncId, Ctp, CSTNo, Vattin, SrTx, Panno,
                Cid, Crlmt, OS, Ph, Opor, Crd, MS};
        ContentValues values = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            // The last pair stores MS in timestamp. SQLite's INTEGER affinity turns numeric text
            // into an integer, which UserDataController's MAX over timestamp reads as the sync
            // point.
            values.put(COLUMNS[i], row[i]);
        }
        // The row is keyed by Pid, so importing a distributor again overwrites its row instead of
        // adding one.
        DatabaseConnection.upsert(database, "mastDristributor", values, "Pid");
    }

    /** Each distributor's id and name, by name. */
    public ArrayList<SpinnerValues> getDistributorList() {
        // Pid becomes the spinner id and Pnm its name, and the list is sorted by name.
        return DatabaseConnection.spinnerValues(
                database.query("mastDristributor", new String[]{"Pid", "Pnm"}, null, null, null, null, "Pnm"));
    }
}
