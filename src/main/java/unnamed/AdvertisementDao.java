/*
 * Stores advertisement records in one SQLite table and maps its rows to AdvertisementModel
 * objects. The methods that take a Context open the shared database through DatabaseManager and
 * release it in a finally block, so each call stands alone. saveAdvertisements reuses
 * queryAdvertisementMap on its own open database inside one transaction. Reads copy the plain
 * columns into the model first and then let fromJson fill annotated fields from the Params column.
 * Errors are logged rather than thrown, so callers get null, an empty collection, false or zero
 * instead of an exception.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each row keeps a local autoincrement id and, separately, the id the record has on the server.
 * saveAdvertisements treats an incoming model's id as the server id, while updateAdvertisement
 * treats it as the local id.
 */
public class AdvertisementDao extends BaseTable {
    public static final String TABLE_NAME = "Advertisement";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_ID_IN_SERVER = "IdInServer";
    private static final String COLUMN_NAME = "Name";
    private static final String COLUMN_LINK = "Link";
    private static final String COLUMN_OTHER = "Other";
    private static final String COLUMN_FILE_NAME = "FileName";
    private static final String COLUMN_TIME = "Time";
    private static final String COLUMN_CAPACITY = "Capacity";
    private static final String COLUMN_IS_DOWNLOADED = "IsDownloaded";
    /**
     * Holds a JSON string that fromJson applies to the model's JsonField-annotated fields after
     * the plain columns are read.
     */
    private static final String COLUMN_PARAMS = "Params";

    /**
     * get CreateQuery
     */
    public static String createTableQuery() {
        // id is an AUTOINCREMENT primary key assigned by SQLite, so no method here writes it.
        // Nothing in the schema stops two rows from sharing an IdInServer. IsDownloaded is stored
        // as an integer, written as 1 or 0.
        AppLogger.debug("getQueryCreateTable .................... " + TABLE_NAME);
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(TABLE_NAME);
        sb.append("(");
        sb.append(COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append(COLUMN_ID_IN_SERVER).append(" INTEGER ,");
        sb.append(COLUMN_NAME).append(" VARCHAR(100),");
        sb.append(COLUMN_FILE_NAME).append(" VARCHAR(100),");
        sb.append(COLUMN_TIME).append(" INTEGER ,");
        sb.append(COLUMN_CAPACITY).append(" INTEGER ,");
        sb.append(COLUMN_OTHER).append(" VARCHAR ,");
        sb.append(COLUMN_LINK).append(" VARCHAR ,");
        sb.append(COLUMN_IS_DOWNLOADED).append(" INTEGER ,");
        sb.append(COLUMN_PARAMS).append(" VARCHAR");
        sb.append(")");
        return sb.toString();
    }

    /**
     * get DropQuery
     */
    public static String dropTableQuery() {
        // IF EXISTS lets the drop succeed even where the table was never created; recreateTable
        // runs this before createTableQuery.
        AppLogger.debug("getQueryDropTable .................... " + TABLE_NAME);
        return "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * load List All AdvertisementModel
     */
    public static HashMap<Integer, AdvertisementModel> loadAdvertisementMap(Context context) {
        // Returns null, not an empty map, when the table has no rows or the query fails, so
        // callers must check for null.
        HashMap<Integer, AdvertisementModel> lstAdvertisementModel = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            lstAdvertisementModel = queryAdvertisementMap(db);
        } catch (Exception ex) {
            AppLogger.error("", ex);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return lstAdvertisementModel;
    }

    /**
     * queryAdvertisementMap
     */
    public static HashMap<Integer, AdvertisementModel> queryAdvertisementMap(SQLiteDatabase db) {
        // Does not open or close the database, so it can run inside a caller's transaction, as
        // saveAdvertisements does; the result is keyed by the local id column.
        HashMap<Integer, AdvertisementModel> lstAdvertisementModel = null;
        String[] arrAllColumns = {COLUMN_ID, COLUMN_ID_IN_SERVER,COLUMN_NAME,
                COLUMN_LINK,COLUMN_OTHER,COLUMN_TIME,COLUMN_CAPACITY,COLUMN_PARAMS, COLUMN_FILE_NAME,COLUMN_IS_DOWNLOADED};
        try {
            Cursor cursor = null;
            // query up to 3 times until rows are returned
            for (int i = 0; i < 3; i++) {
                cursor = db.query(TABLE_NAME, arrAllColumns, null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    lstAdvertisementModel = new HashMap<>();
                    break;
                }
                // Reset after each empty attempt, so after three empty results the method returns
                // null rather than an empty map.
                lstAdvertisementModel = null;
            }

            if (lstAdvertisementModel != null) {

                // This cursor comes from the attempt that broke the loop, which is known to hold
                // at least one row.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    AdvertisementModel obj = new AdvertisementModel();
                    obj.id = getInt(cursor, COLUMN_ID);
                    obj.idInServer = getInt(cursor, COLUMN_ID_IN_SERVER);
                    obj.name = getString(cursor, COLUMN_NAME);
                    obj.other = getString(cursor, COLUMN_OTHER);
                    obj.link = getString(cursor, COLUMN_LINK);
                    obj.time = getLong(cursor, COLUMN_TIME);
                    obj.capacity = getLong(cursor, COLUMN_CAPACITY);
                    // Any positive stored value counts as downloaded; 0 or a negative value does
                    // not.
                    obj.isDownloaded =  getInt(cursor, COLUMN_IS_DOWNLOADED) > 0;
                    // Runs after the column reads, so a JSON key bound to a field already set from
                    // a column overrides it; a null or empty Params string leaves the model as
                    // read.
                    fromJson(obj, getString(cursor, COLUMN_PARAMS));

                    // Keys are the primary-key column, so no two rows collide in the map.
                    lstAdvertisementModel.put(obj.id, obj);
                    cursor.moveToNext();
                }
                cursor.close();
            }

        } catch (Exception e) {
            AppLogger.error("", e);
        }
        return lstAdvertisementModel;
    }

    /**
     * Unlike queryAdvertisementMap, an empty table gives an empty list rather than null, and this
     * read also fills fileName and state. If anything throws, the transaction is ended in finally
     * without being marked successful, and the list holds whatever was read before the failure.
     */
    public static List<AdvertisementModel> loadAdvertisementList(Context context) {
        List<AdvertisementModel> tripErrorQueueList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance((context)).openDatabase();
            db.beginTransaction();
            String[] arrAllColumns = {COLUMN_ID, COLUMN_ID_IN_SERVER,COLUMN_NAME,
                    COLUMN_LINK,COLUMN_OTHER,COLUMN_TIME,COLUMN_CAPACITY,COLUMN_PARAMS, COLUMN_FILE_NAME,COLUMN_IS_DOWNLOADED};
            Cursor cursor = null;
            // query up to 3 times until rows are returned
            for (int i = 0; i < 3; i++) {
                cursor = db.query(TABLE_NAME, arrAllColumns, null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    break;
                }
            }

            // After three empty attempts the cursor is non-null but empty; moveToFirst then leaves
            // it after the last row, so the loop body never runs.
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    AdvertisementModel objAdv = new AdvertisementModel();
                    objAdv.id = getInt(cursor, COLUMN_ID);
                    objAdv.idInServer = getInt(cursor, COLUMN_ID_IN_SERVER);
                    objAdv.name = getString(cursor, COLUMN_NAME);
                    objAdv.fileName = getString(cursor, COLUMN_FILE_NAME);
                    objAdv.other = getString(cursor, COLUMN_OTHER);
                    objAdv.link = getString(cursor, COLUMN_LINK);
                    objAdv.time = getLong(cursor, COLUMN_TIME);
                    objAdv.capacity = getLong(cursor, COLUMN_CAPACITY);
                    objAdv.isDownloaded =  getInt(cursor, COLUMN_IS_DOWNLOADED) > 0;
                    if(objAdv.isDownloaded) {
                        // Downloaded rows get state 3; other rows keep the model's default state.
                        objAdv.state = 3;
                    }
                    // Params is applied last here too, so its annotated fields override the column
                    // values just read.
                    fromJson(objAdv, getString(cursor, COLUMN_PARAMS));

                    tripErrorQueueList.add(objAdv);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.error("", e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return tripErrorQueueList;
    }


    /**
     * Keys the map by file name, so two downloaded rows with the same file name leave only the
     * later one. A failure yields an empty or partly filled map, never null.
     */
    public static ArrayMap<String, AdvertisementModel> loadDownloadedMap(Context context) {
        SQLiteDatabase db = null;
        ArrayMap<String, AdvertisementModel> mapAdv = new ArrayMap<>();
        try {
            db = DatabaseManager.getInstance((context)).openDatabase();
            db.beginTransaction();
            String[] arrAllColumns = {COLUMN_ID, COLUMN_ID_IN_SERVER,COLUMN_NAME,
                    COLUMN_LINK,COLUMN_OTHER,COLUMN_TIME,COLUMN_CAPACITY,COLUMN_PARAMS, COLUMN_FILE_NAME,COLUMN_IS_DOWNLOADED};
            Cursor cursor = null;
            // query up to 3 times until rows are returned
            for (int i = 0; i < 3; i++) {
                // The filter uses the same positive-means-downloaded rule as the read of
                // IsDownloaded into the model.
                cursor = db.query(TABLE_NAME, arrAllColumns, (COLUMN_IS_DOWNLOADED + " > 0") , null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    break;
                }
            }

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    AdvertisementModel objAdv = new AdvertisementModel();
                    objAdv.id = getInt(cursor, COLUMN_ID);
                    objAdv.idInServer = getInt(cursor, COLUMN_ID_IN_SERVER);
                    objAdv.name = getString(cursor, COLUMN_NAME);
                    objAdv.fileName = getString(cursor, COLUMN_FILE_NAME);
                    objAdv.other = getString(cursor, COLUMN_OTHER);
                    objAdv.link = getString(cursor, COLUMN_LINK);
                    objAdv.time = getLong(cursor, COLUMN_TIME);
                    objAdv.capacity = getLong(cursor, COLUMN_CAPACITY);
                    objAdv.isDownloaded =  getInt(cursor, COLUMN_IS_DOWNLOADED) > 0;
                    fromJson(objAdv, getString(cursor, COLUMN_PARAMS));

                    mapAdv.put(objAdv.fileName, objAdv);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.error("", e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return mapAdv;
    }

    /**
     * insertOrUpdate Advertisement
     */
    public static List<AdvertisementModel> saveAdvertisements(Context context, List<AdvertisementModel> lstItemSqlite) {
        // Brings the table in line with the given list in one transaction. Each incoming model
        // updates the row whose IdInServer equals its id or is inserted as a new row, and every
        // stored row left unmatched is deleted. Example: stored server ids 5 and 7, incoming ids 5
        // and 9, gives 5 updated, 9 inserted and 7 deleted. On an exception nothing is committed,
        // though the returned list may already hold models processed before it.
        SQLiteDatabase db = null;
        ErrorLogger.log("chèn quảng cáo insertOrUpdate ...........................................");
        List<AdvertisementModel> lstInsertedItems = new ArrayList<>();
        try {
            db = DatabaseManager.getInstance(context).openDatabase();
            db.beginTransaction();
            // Read on the same open db inside the transaction. It is null when the table is empty
            // or the read fails, and then every incoming model is inserted and nothing is deleted.
            HashMap<Integer, AdvertisementModel> mapOldData = queryAdvertisementMap(db);
            for (final AdvertisementModel obj : lstItemSqlite) {
                // Null entries are skipped, so they are neither written nor returned.
                if (obj == null) {
                    continue;
                }
                //insertOrUpdate local
                ContentValues values = new ContentValues();
                // The incoming id goes into IdInServer; the local id column is left to SQLite.
                values.put(COLUMN_ID_IN_SERVER, obj.id);
                values.put(COLUMN_NAME, obj.name);
                values.put(COLUMN_LINK, obj.link);
                values.put(COLUMN_OTHER, obj.other);
                values.put(COLUMN_FILE_NAME, obj.fileName);
                values.put(COLUMN_CAPACITY, obj.capacity);
                values.put(COLUMN_TIME, obj.time);
                values.put(COLUMN_IS_DOWNLOADED, obj.isDownloaded ? 1:0);

                long index = -1;
                // Matched against the stored IdInServer; the map's keys are the local id column.
                // Removing the match leaves only rows for the delete loop below.
                Integer oldKey = null;
                if (mapOldData != null) {
                    for (AdvertisementModel old : mapOldData.values()) {
                        if (old.idInServer == obj.id) {
                            oldKey = old.id;
                            break;
                        }
                    }
                }
                // A matched entry is removed from the map, so a second incoming model with the
                // same id finds no match and is inserted as a separate row.
                if (oldKey != null && mapOldData.remove(oldKey) != null) {
                    //update
                    index = db.update(TABLE_NAME,  values, COLUMN_ID + " = " + oldKey, null);

                } else {
                    index = db.insert(TABLE_NAME, null, values);
                }

                // update returns a count of changed rows and so is never -1, which means every
                // update is counted here; only an insert that reports -1 is left out.
                if (index != -1) {
                    lstInsertedItems.add(obj);
                }
            }

            // rows that were not in the new list are removed
            if (mapOldData != null) {
                // Whatever is still in the map had no incoming counterpart; the map is only read
                // during this loop, not modified.
                for (Integer key : mapOldData.keySet()) {
                    // Deletes by the local id column, which the map's keys come from.
                    db.delete(TABLE_NAME,  COLUMN_ID + " = " + key, null);
                }
            }

            // Marked successful only after every write and delete, so a failure at any step leaves
            // the table as it was before the call.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            ErrorLogger.log("", e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return lstInsertedItems;
    }

    /**
     * update Advertisement by local id
     */
    public static boolean updateAdvertisement(Context context, AdvertisementModel obj) {

        // Matches on the local id column through obj.id, not on IdInServer, and overwrites every
        // stored column except id and Params. Returns true only when at least one row changed; a
        // missing row, a null model or any other exception gives false.
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance(context).openDatabase();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID_IN_SERVER, obj.idInServer);
            values.put(COLUMN_NAME, obj.name);
            values.put(COLUMN_LINK, obj.link);
            values.put(COLUMN_OTHER, obj.other);
            values.put(COLUMN_FILE_NAME, obj.fileName);
            values.put(COLUMN_CAPACITY, obj.capacity);
            values.put(COLUMN_TIME, obj.time);
            values.put(COLUMN_IS_DOWNLOADED, obj.isDownloaded ? 1:0);

            //update
            long index = db.update(TABLE_NAME,  values, COLUMN_ID + " = " + obj.id, null);
            db.setTransactionSuccessful();
            // The return value is computed after the transaction is marked successful; the finally
            // block then ends the transaction, which commits it.
            return index > 0 ;
        } catch (Exception e) {
            ErrorLogger.log("", e);
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * deleteAll Advertisement
     */
    public static int deleteAll(Context context) {
        // Runs without a transaction or WHERE clause and returns the row count SQLite reports. A
        // result of 0 means either an empty table or a failure, because errors are only logged.
        int effectedRows = 0;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance((context)).openDatabase();
            effectedRows = db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            AppLogger.error("delete: bị lỗi khi xóa dữ liệu cho bảng: " + TABLE_NAME, e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return effectedRows;
    }

    /**
     * recreateTable Advertisement
     */
    public static void recreateTable(Context context){
        // Drops and recreates the table, so all stored advertisements are lost. The two statements
        // run without a transaction around them.
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            db.execSQL(dropTableQuery());
            db.execSQL(createTableQuery());
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        } finally {
            DatabaseManager.getInstance(context).close();
        }
    }
}
