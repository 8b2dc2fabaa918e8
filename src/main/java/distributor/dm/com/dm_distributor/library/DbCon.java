package distributor.dm.com.dm_distributor.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import distributor.dm.com.DatabaseConnection;
import distributor.dm.com.dm_distributor.model.SpinnerValues;

import java.util.ArrayList;

/**
 * Generic access to the app's database: the import log, the imported menu and its rights.
 */
public class DbCon {
    private final DatabaseConnection dbHelper;
    private SQLiteDatabase database;

    public DbCon(Context context) {
        dbHelper = new DatabaseConnection(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public long insert(String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    public int delete(String table, String whereClause) {
        return database.delete(table, whereClause, null);
    }

    public void truncate(String table) {
        database.delete(table, null, null);
    }

    /** Logs one import or export call; it opens and closes its own connection. */
    public void insertExportImportLogData(String smid, String docId, String service, String status) {
        ContentValues values = new ContentValues();
        values.put("smid", smid);
        values.put("docid", docId);
        values.put("service", service);
        values.put("status", status);
        values.put("created_at", System.currentTimeMillis());
        open();
        database.insert("ExportImportLog", null, values);
        close();
    }

    /** The imported menu pages this role may view, in menu order: id = page name, name = display name. */
    public ArrayList<SpinnerValues> getMenu() {
        ArrayList<SpinnerValues> menu = new ArrayList<>();
        Cursor cursor = database.query("DynamicMenu", new String[]{"Page_name", "display_Name", "View_p"}, null, null,
                null, null, "CAST(idx AS INTEGER)");
        while (cursor.moveToNext()) {
            if (isGranted(cursor.getString(2))) {
                SpinnerValues page = new SpinnerValues();
                page.setId(cursor.getString(0));
                page.setName(cursor.getString(1));
                menu.add(page);
            }
        }
        cursor.close();
        return menu;
    }

    /**
     * The imported DynamicMenu right ("Add", "Edit" or "Delete") of a page for this user's role.
     * A page the menu doesn't hold grants nothing.
     */
    public boolean ButtonEnable(String pageName, String displayName, String permission) {
        Cursor cursor = database.rawQuery("SELECT " + permission + "_p FROM DynamicMenu WHERE Page_name=? AND display_Name=?",
                new String[]{pageName, displayName});
        boolean enabled = cursor.moveToFirst() && isGranted(cursor.getString(0));
        cursor.close();
        return enabled;
    }

    private static boolean isGranted(String right) {
        return right != null && (right.equalsIgnoreCase("true") || right.equals("1")
                || right.equalsIgnoreCase("Y") || right.equalsIgnoreCase("yes"));
    }
}
