/*
 * Stores the additional fee types, each an id and a name, which AdditionalFeeTable joins on to
 * name its fees. insertAdditionalFeeTypes rebuilds the table on a database the caller holds open.
 * loadAdditionalFeeTypes and recreateTable open and close the shared database through
 * DatabaseManager themselves.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.sql.SQLDataException;
import java.util.ArrayList;
import java.util.List;

public class AdditionalFeeTypeTable extends BaseTable {
   public static final String TABLE_NAME = "AdditionalFeeType";
   private static final String COLUMN_ID = "ID";
   public static final String COLUMN_NAME = "Name";

   public AdditionalFeeTypeTable() {
   }

   public static String getCreateTableQuery() {
      Log.d("", "getQueryCreateTable .................... AdditionalFeeType");
      return "CREATE TABLE IF NOT EXISTS AdditionalFeeType(ID INTEGER ,Name VARCHAR(100))";
   }

   public static String getDropTableQuery() {
      Log.d("", "getQueryDropTable .................... AdditionalFeeType");
      return "DROP TABLE IF EXISTS AdditionalFeeType";
   }

   /**
    * A null or empty list returns true and leaves the existing table untouched. Otherwise the
    * table is dropped and refilled, skipping null entries. The first failed insert throws, and the
    * rows already written stay unless the caller's transaction rolls them back.
    */
   public static boolean insertAdditionalFeeTypes(SQLiteDatabase db, List<AdditionalFeeTypeEntry> types) throws SQLDataException {
      if(types == null || types.isEmpty()) {
         return true;
      } else {
         db.execSQL(getDropTableQuery());
         db.execSQL(getCreateTableQuery());

         for(int i = 0; i < types.size(); ++i) {
            AdditionalFeeTypeEntry entry = types.get(i);
            if(entry != null) {
               ContentValues values = new ContentValues();
               values.put("ID", Integer.valueOf(entry.id));
               values.put("Name", entry.name);
               long insertId = db.insert("AdditionalFeeType", (String)null, values);
               if(insertId == -1L) {
                  throw new SQLDataException("Không insertOrUpdate được dữ liệu vào bảng Command");
               }
            }
         }

         return true;
      }
   }

   /**
    * Rows come back in the order the database returns them, since no ordering is given. On error
    * the error is logged and the entries read so far are returned, so the result is never null.
    */
   public static ArrayList<AdditionalFeeTypeEntry> loadAdditionalFeeTypes(Context context) {
      ArrayList<AdditionalFeeTypeEntry> items = new ArrayList<>();

      try {
         SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
         Cursor cursor = db.query("AdditionalFeeType", new String[]{"ID", "Name"}, (String)null, (String[])null, (String)null, (String)null, (String)null, (String)null);

         for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            AdditionalFeeTypeEntry entry = new AdditionalFeeTypeEntry();
            entry.id = getInt(cursor, "ID");
            entry.name = getString(cursor, "Name");
            items.add(entry);
         }

         cursor.close();
      } catch (Exception e) {
         ErrorLogger.log("", e);
      } finally {
         DatabaseManager.getInstance(context).closeDatabase();
      }

      return items;
   }

   /**
    * Drops and recreates the table empty. Errors are logged and not rethrown.
    */
   public static void recreateTable(Context context) {
      try {
         SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
         db.execSQL(getDropTableQuery());
         db.execSQL(getCreateTableQuery());
      } catch (Exception e) {
         ErrorLogger.log(e);
      } finally {
         DatabaseManager.getInstance(context).closeDatabase();
      }

   }
}
