/*
 * Reads and writes the Acronyms table, which pairs a short word with its full word. The two
 * loaders open the shared database through DatabaseManager, read every row inside a transaction,
 * and close it again on every path. loadAcronymMap returns the rows as a map, and loadAcronyms
 * returns them as trimmed entries. insertAcronyms and resetTable drop and recreate the table
 * before any new rows go in.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArrayMap;

import java.sql.SQLDataException;
import java.util.ArrayList;
import java.util.List;

public class AcronymTable extends BaseTable {
   private static final String TABLE_NAME = "Acronyms";
   private static final String COLUMN_SHORT_WORD = "ShortWord";
   private static final String COLUMN_FULL_WORD = "FullWord";
   /**
    * Projection used by both loaders, in the order short word, full word.
    */
   private static final String[] COLUMN_NAMES = new String[]{"ShortWord", "FullWord"};

   public AcronymTable() {
   }

   public static String getCreateTableQuery() {
      AppLogger.debug("getQueryCreateTable .................... Acronyms");
      return "CREATE TABLE IF NOT EXISTS Acronyms(ShortWord VACHAR(50) ,FullWord VACHAR(50))";
   }

   public static String getDropTableQuery() {
      AppLogger.debug("getQueryDropTable .................... Acronyms");
      return "DROP TABLE IF EXISTS Acronyms";
   }

   /**
    * Keys are short words and values are full words, stored as read. A repeated short word
    * overwrites the earlier entry, so the last row read wins. On any exception the error is logged
    * and the map built so far is returned, which may be empty.
    */
   public static ArrayMap<String, String> loadAcronymMap(Context context) {
      SQLiteDatabase db = null;
      Cursor cursor = null;
      ArrayMap<String, String> list = new ArrayMap<>();

      try {
         db = DatabaseManager.getInstance(context).openDatabase();
         db.beginTransaction();

         // query up to three times until rows come back
         for(int i = 0; i < 3; ++i) {
            cursor = db.query("Acronyms", COLUMN_NAMES, (String)null, (String[])null, (String)null, (String)null, (String)null);
            if(cursor.getCount() > 0) {
               break;
            }
         }

         // If all three queries came back empty, moveToFirst fails and isAfterLast is already
         // true, so no rows are added and an empty map is returned.
         for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            list.put(getString(cursor, "ShortWord"), getString(cursor, "FullWord"));
         }

         cursor.close();
         // This is reached only when reading finished without an exception, so endTransaction in
         // the finally block commits; otherwise it rolls back.
         db.setTransactionSuccessful();
      } catch (Exception e) {
         AppLogger.error("Acronyms", e);
      } finally {
         // db stays null only when openDatabase threw, and then there is no transaction to end.
         if(db != null) {
            db.endTransaction();
         }

         // Runs on every path, including when opening failed, to pair with the openDatabase call
         // above.
         DatabaseManager.getInstance(context).closeDatabase();
      }

      return list;
   }

   /**
    * Unlike loadAcronymMap, this normalizes each row. For example, " atm " becomes "ATM" and "
    * Teller " becomes "Teller". toUpperCase() uses the default locale. If a column value comes
    * back null, the call throws, the error is logged, and the entries read so far are returned.
    */
   public static List<AcronymEntry> loadAcronyms(Context context) {
      SQLiteDatabase db = null;
      Cursor cursor = null;
      List<AcronymEntry> list = new ArrayList<>();

      try {
         db = DatabaseManager.getInstance(context).openDatabase();
         db.beginTransaction();

         // query up to three times until rows come back
         for(int i = 0; i < 3; ++i) {
            cursor = db.query("Acronyms", COLUMN_NAMES, (String)null, (String[])null, (String)null, (String)null, (String)null);
            if(cursor.getCount() > 0) {
               break;
            }
         }

         for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            AcronymEntry entry = new AcronymEntry();
            entry.shortWord = getString(cursor, "ShortWord").toUpperCase().trim();
            entry.fullWord = getString(cursor, "FullWord").trim();
            list.add(entry);
         }

         cursor.close();
         db.setTransactionSuccessful();
      } catch (Exception e) {
         AppLogger.error("Acronyms", e);
      } finally {
         if(db != null) {
            db.endTransaction();
         }

         DatabaseManager.getInstance(context).closeDatabase();
      }

      return list;
   }

   /**
    * The drop and recreate run first, so old rows are gone even when the list is empty. Nothing
    * here starts a transaction, so rows inserted before a throw stay unless the caller wraps this
    * in one. Null entries are skipped, and a null list throws from the for-each.
    */
   public static boolean insertAcronyms(SQLiteDatabase db, List<AcronymEntry> list) throws SQLDataException {
      db.execSQL(getDropTableQuery());
      db.execSQL(getCreateTableQuery());

      for(AcronymEntry entry : list) {
         if(entry != null) {
            ContentValues values = new ContentValues();
            values.put("ShortWord", entry.shortWord);
            values.put("FullWord", entry.fullWord);
            long insertId = 0L;

            // try each insert up to three times
            for(int i = 0; i < 3; ++i) {
               insertId = db.insert("Acronyms", (String)null, values);
               if(insertId != -1L) {
                  break;
               }
            }

            // Three -1 results in a row mean the entry could not be stored, and the throw abandons
            // the entries still left in the list.
            if(insertId == -1L) {
               throw new SQLDataException("Không insertOrUpdate được dữ liệu vào bảng Command");
            }
         }
      }

      return true;
   }

   /**
    * Leaves an empty table. Any failure is logged and not rethrown.
    */
   public static void resetTable(Context context) {
      try {
         SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
         db.execSQL(getDropTableQuery());
         db.execSQL(getCreateTableQuery());
      } catch (Exception e) {
         ErrorLogger.log("", e);
      } finally {
         DatabaseManager.getInstance(context).closeDatabase();
      }

   }
}
