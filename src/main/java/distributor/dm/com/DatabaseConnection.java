/*
 * Defines the single SQLite file that every controller opens through its own helper instance, and
 * creates each table from the TABLES list on first open. Each TABLES entry is a table name
 * followed by its column list, so prefixing CREATE TABLE IF NOT EXISTS gives a complete statement.
 * The controllers share the two static helpers: upsert keeps one row per key value when server
 * records are saved, and spinnerValues turns an id/name query into dropdown entries.
 */
package distributor.dm.com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import distributor.dm.com.dm_distributor.model.SpinnerValues;

import java.util.ArrayList;

/**
 * The app's one SQLite database. Every controller opens its own helper and closes it after use.
 * Each table synced timestamp-wise keeps the server's MS value in its "timestamp" column.
 */
public class DatabaseConnection extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "dm_distributor.db";
    /**
     * This is the version handed to SQLiteOpenHelper; raising it makes the helper call onUpgrade
     * on the next open.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * None of these tables declares a primary key or unique constraint, so one row per record
     * holds only because callers use upsert or delete-then-insert.
     */
    private static final String[] TABLES = {
            "AppData(CompanyUrl TEXT)",
            "DeviceInfo(PdaId TEXT)",
            "UserData(DSRAllowDays INTEGER)",
            "ExportImportLog(smid TEXT, docid TEXT, service TEXT, status TEXT, created_at INTEGER)",
            "MastProdGroup(webcode TEXT, name TEXT, sync_id TEXT, Active TEXT, CreatedDate TEXT, segmentid TEXT,"
                    + " segmentname TEXT, timestamp INTEGER)",
            "ItemMaster(ItemId TEXT, ItemName TEXT, ItemRate TEXT, StdPkg TEXT, Unit TEXT, PrdGrpId TEXT,"
                    + " PrdGrpName TEXT, PrdSegId TEXT, PrdSegName TEXT, TimeStamp INTEGER)",
            "TempCart(PrdGrpId TEXT, PrdGrpName TEXT, PrdSegId TEXT, PrdSegName TEXT, ItemId TEXT, ItemName TEXT,"
                    + " ItemQuantity NUMERIC, ItemRate TEXT, ItemAmount TEXT, ItemWeight TEXT, ItemUnit TEXT)",
            "DynamicMenu(Form_filter TEXT, Page_id TEXT, View_p TEXT, Add_p TEXT, Edit_p TEXT, Delete_p TEXT,"
                    + " Page_name TEXT, display_Name TEXT, Parent_id TEXT, Level_idx TEXT, idx TEXT, icon TEXT)",
            "MastCountry(CountryId TEXT, Description TEXT, Active TEXT, sync_id TEXT, timestamp INTEGER)",
            "MastState(StateId TEXT, StateName TEXT, RegionId TEXT, extra TEXT, timestamp INTEGER)",
            "MastCity(CityId TEXT, CityName TEXT, DistrictId TEXT, StateId TEXT, extra TEXT, timestamp INTEGER)",
            "mastSalesPerson(Smid TEXT, Lvl TEXT, Uid TEXT, Smnm TEXT, timestamp INTEGER)",
            "mastDristributor(Pid TEXT, Pnm TEXT, Add1 TEXT, Add2 TEXT, Pin TEXT, Aid TEXT, Em TEXT, Mo TEXT,"
                    + " Indid TEXT, Rmk TEXT, SyncId TEXT, Ctp TEXT, CSTNo TEXT, Vattin TEXT, SrTx TEXT, Panno TEXT,"
                    + " Cid TEXT, Crlmt TEXT, OS TEXT, Ph TEXT, Opor TEXT, Crd TEXT, timestamp INTEGER)",
            "Partytypemast(Id TEXT, Name TEXT, timestamp INTEGER)",
            "MastProduct(SyncId TEXT, Clid TEXT, Uid TEXT, DM TEXT, DP TEXT, Itid TEXT, Itnm TEXT, Itcd TEXT,"
                    + " MRP TEXT, Pg TEXT, RP TEXT, SegId TEXT, StdPk TEXT, Unit TEXT, timestamp INTEGER)",
            "mastParty(data TEXT, PartyId TEXT, Mobile TEXT, timestamp INTEGER)",
            "History(PartyId TEXT, DocId TEXT, ItemId TEXT, Date TEXT, timestamp INTEGER)",
            "Enviro(data TEXT, timestamp INTEGER)",
            "AppEnviro(data TEXT)",
            "Chat(T_Smid TEXT, F_Smid TEXT, Msg TEXT, Msg_Timing_And_Date TEXT, Thumbnail TEXT,"
                    + " ThumbNailVideoImage TEXT)"
    };

    public DatabaseConnection(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            // IF NOT EXISTS lets onUpgrade run this loop again: tables already present keep their
            // old columns and rows, and only missing ones are created.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        }
    }

    /** Updates the row whose keyColumn holds the values' key, or inserts it when there is none. */
    public static void upsert(SQLiteDatabase db, String table, ContentValues values, String keyColumn) {
        // The key value is read from the same values being written, so the caller must put
        // keyColumn into values beforehand.
        String[] key = {values.getAsString(keyColumn)};
        // update returns how many rows it changed, and 0 means no row has this key yet, so the row
        // is inserted. If several rows share the key, all of them are overwritten and nothing is
        // inserted.
        if (db.update(table, values, keyColumn + "=?", key) == 0) {
            db.insert(table, null, values);
        }
    }

    /** The rows of an (id, name) query as spinner values, in the query's order; closes the cursor. */
    public static ArrayList<SpinnerValues> spinnerValues(Cursor cursor) {
        ArrayList<SpinnerValues> list = new ArrayList<>();
        // Column 0 becomes the id and column 1 the name, so the query's projection must list the
        // id first.
        while (cursor.moveToNext()) {
            SpinnerValues value = new SpinnerValues();
            value.setId(cursor.getString(0));
            value.setName(cursor.getString(1));
            list.add(value);
        }
        // The cursor is closed here, so callers pass a fresh query and must not read it
        // afterwards.
        cursor.close();
        return list;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Going through onCreate adds any table that is new in TABLES but leaves existing tables
        // and their columns unchanged.
        onCreate(db);
    }
}
