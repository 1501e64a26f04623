/*
 * Stores additional fees, each a fee type id, a booking id and an amount, in the AdditionalFee
 * table. Fees are read back joined with AdditionalFeeType so each one carries its type's name.
 * Methods that take a Context open and close the shared database through DatabaseManager, and
 * methods that take an SQLiteDatabase work on a database the caller already holds open.
 * replaceAdditionalFees swaps the whole table contents inside one transaction.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdditionalFeeTable extends BaseTable {
   public static final String TABLE_NAME = "AdditionalFee";
   private static final String COLUMN_AF_TYPE_ID = "AFTypeID";
   private static final String COLUMN_BOOK_ID = "BookID";
   private static final String COLUMN_VALUE = "Value";

   public AdditionalFeeTable() {
   }

   public static String getCreateTableQuery() {
      Log.d("", "getQueryCreateTable .................... AdditionalFee");
      return "CREATE TABLE IF NOT EXISTS AdditionalFee(AFTypeID INTEGER ,Value FLOAT ,BookID VARCHAR(40))";
   }

   public static String getDropTableQuery() {
      Log.d("", "getQueryDropTable .................... AdditionalFee");
      return "DROP TABLE IF EXISTS AdditionalFee";
   }

   /**
    * afs stays null only when opening the database throws. queryAdditionalFees catches its own
    * errors and always returns a list.
    */
   public static ArrayList<AdditionalFeeEntry> loadAdditionalFees(Context context) {
      ArrayList<AdditionalFeeEntry> afs = null;

      try {
         SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
         afs = queryAdditionalFees(db);
      } catch (Exception e) {
         ErrorLogger.log("", e);
      } finally {
         DatabaseManager.getInstance(context).closeDatabase();
      }

      return afs;
   }

   /**
    * The inner join keeps only fee rows whose AFTypeID matches an ID in AdditionalFeeType. A type
    * id listed twice there yields the fee twice. On error the error is logged and the rows read so
    * far are returned.
    */
   public static ArrayList<AdditionalFeeEntry> queryAdditionalFees(SQLiteDatabase mDb) {
      ArrayList<AdditionalFeeEntry> afs = new ArrayList<>();

      try {
         Cursor cursor = mDb.rawQuery("SELECT AFTypeID, BookID, Value, Name FROM AdditionalFee " + "INNER JOIN AdditionalFeeType " + "ON AFTypeID = ID", (String[])null);

         for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            AdditionalFeeEntry af = new AdditionalFeeEntry();
            af.feeType = new AdditionalFeeTypeEntry();
            af.feeType.id = getInt(cursor, "AFTypeID");
            af.feeType.name = getString(cursor, "Name");
            af.bookId = getString(cursor, "BookID");
            af.amount = getFloat(cursor, "Value");
            afs.add(af);
         }

         cursor.close();
      } catch (Exception e) {
         ErrorLogger.log("getAdditionalFees", e);
      }

      return afs;
   }

   /**
    * rowsAffected stays -1 only when delete throws, so false means an exception was logged.
    */
   public static boolean deleteAdditionalFees(SQLiteDatabase db, String bookId) {
      int rowsAffected = -1;

      try {
         rowsAffected = db.delete("AdditionalFee", (String)null, (String[])null);
      } catch (Exception e) {
         AppLogger.error("delete: bị lỗi khi xóa dữ liệu cho bảng: " + "AdditionalFee", e);
      }

      return rowsAffected != -1;
   }

   /**
    * A null where clause deletes every row. delete returns a count, so this returns true whenever
    * it does not throw, even when the table was already empty.
    */
   public static boolean clearAdditionalFees(SQLiteDatabase db) {
      int rowsAffected = -1;

      try {
         rowsAffected = db.delete("AdditionalFee", (String)null, (String[])null);
      } catch (Exception e) {
         AppLogger.error("delete: bị lỗi khi xóa dữ liệu cho bảng: " + "AdditionalFee", e);
      }

      return rowsAffected != -1;
   }

   /**
    * Returns the new row id, or -1 if the insert failed or threw. For example, a null feeType
    * throws inside the try and yields -1.
    */
   public static long insertAdditionalFee(Context context, AdditionalFeeEntry item) {
      long insertId = -1L;

      try {
         SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
         ContentValues values = new ContentValues();
         values.put("AFTypeID", Integer.valueOf(item.feeType.id));
         values.put("BookID", item.bookId);
         values.put("Value", Float.valueOf(item.amount));
         insertId = db.insert("AdditionalFee", (String)null, values);
      } catch (Exception e) {
         ErrorLogger.log("", e);
      } finally {
         DatabaseManager.getInstance(context).closeDatabase();
      }

      return insertId;
   }

   /**
    * Returns true only when the delete and every insert succeeded and the transaction was
    * committed. A null or empty list commits an emptied table and returns true.
    */
   public static boolean replaceAdditionalFees(Context context, List<AdditionalFeeEntry> additionalFees) {
      long insertId = -1L;
      SQLiteDatabase db = null;

      try {
         db = DatabaseManager.getInstance(context).openDatabase();
         db.beginTransaction();
         db.delete("AdditionalFee", (String)null, (String[])null);
         if(CollectionUtils.isEmptyList(additionalFees)) {
            // Any value other than -1 lets the commit check below pass, so clearing the table
            // alone counts as success.
            insertId = 1L;
         } else {
            // One ContentValues is reused for every entry. Each pass overwrites the same three
            // keys, so no value carries over from the previous fee.
            ContentValues values = new ContentValues();
            Iterator<AdditionalFeeEntry> iterator = additionalFees.iterator();

            while(iterator.hasNext()) {
               AdditionalFeeEntry af = iterator.next();
               values.put("AFTypeID", Integer.valueOf(af.feeType.id));
               values.put("BookID", af.bookId);
               values.put("Value", Float.valueOf(af.amount));
               insertId = db.insert("AdditionalFee", (String)null, values);
               // Stops at the first failed insert; the transaction is then not marked successful,
               // so the old rows stay and false is returned.
               if(insertId == -1L) {
                  break;
               }
            }
         }

         if(insertId != -1L) {
            db.setTransactionSuccessful();
         }
      } catch (Exception e) {
         // Forces a false result even if some inserts had succeeded, because the transaction was
         // not marked successful and is rolled back.
         insertId = -1L;
         ErrorLogger.log("", e);
      } finally {
         if(db != null) {
            db.endTransaction();
         }

         DatabaseManager.getInstance(context).closeDatabase();
      }

      return insertId != -1L;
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
         DatabaseManager.getInstance(context).close();
      }

   }
}
