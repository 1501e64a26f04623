/*
 * Maps support-answer rows in one SQLite table to SupportItem objects and back. Static helpers
 * supply the create and drop SQL, read every row into a sorted list, and upsert a list of items
 * keyed by each item's order value. The read and save methods get the database from
 * DatabaseManager, do their work inside a transaction, and end the transaction and call
 * closeDatabase in finally.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peltafen.sdriver.support.SupportItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SupportAnswerTable {
	private static final String TABLE_NAME = "SupportAnswer";
	private static final String COL_ID = "ID";
	private static final String COL_TITLE = "Title";
	private static final String COL_LINK = "Link";
	private static final String COL_UPDATE_DATE = "UpdateDate";

	public static String getCreateTableQuery(){
		String query = "";
		// ID is declared AUTOINCREMENT, but saveSupportItems writes item.order into it explicitly,
		// so stored IDs follow the order values.
		query = query + "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + COL_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT not null, " + COL_TITLE + " VARCHAR(255), " + COL_LINK
				+ " TEXT, " + COL_UPDATE_DATE + "  INTEGER)";
		AppLogger.debug("getQueryCreateTable .................... " + TABLE_NAME);
		return query;
	}

	public static String getDropTableQuery(){
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

	public static List<SupportItem> getSupportItems(Context context){
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<SupportItem> list = new ArrayList<SupportItem>();
		try{
			db = DatabaseManager.getInstance(context).openDatabase();
			db.beginTransaction();
			String[] columns = new String[]{COL_ID,COL_TITLE,COL_LINK,COL_UPDATE_DATE};

			int tries = 0;
			// Runs the query up to three times and stops at the first cursor holding at least one
			// row; an empty table gives three tries and then a zero-row cursor, so the list stays
			// empty.
			while(tries++ < 3){
				cursor = db.query(TABLE_NAME, columns, null, null, null, null, null);
				if(cursor == null || cursor.getCount() <= 0){
					continue;
				} else{
					break;
				}
			}
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);

				SupportItem item = new SupportItem();
				// Columns are read by position, so this sequence must match the columns array: ID
				// to order, Title, Link, then UpdateDate to timestamp.
				int index = 0;
				item.order = cursor.getInt(index++);
				item.title = cursor.getString(index++);
				item.link = cursor.getString(index++);
				item.timestamp = cursor.getInt(index++);

				list.add(item);
			}
			cursor.close();
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			AppLogger.error("getSupportItem: Lấy dữ liệu của bảng bị lỗi: " + TABLE_NAME, ex);
		} finally {
			// If an exception skipped setTransactionSuccessful, ending the transaction here rolls
			// it back.
			if (db != null) {
				db.endTransaction();
			}
			DatabaseManager.getInstance(context).closeDatabase();
		}
		// Sorting uses SupportItem's natural ordering and runs after the database is released, so
		// a partly filled list from a failed read is still sorted.
		Collections.sort(list);
		return list;
	}

	public static long saveSupportItems(Context context, List<SupportItem> items){
		SQLiteDatabase db = null;
		try{
			db = DatabaseManager.getInstance(context).openDatabase();
			db.beginTransaction();

			String[] columns = new String[]{COL_ID};
			ContentValues values = new ContentValues();

			// One ContentValues is reused for every item, and all four keys are put again each
			// pass, so no value carries over between items.
			for(SupportItem item : items){
				if(item == null){
					continue;
				}
				values.put(COL_ID, item.order);
				values.put(COL_TITLE, item.title);
				values.put(COL_LINK, item.link);
				values.put(COL_UPDATE_DATE, item.timestamp);

				String where = COL_ID + " = " + item.order;
				Cursor cursor = db.query(TABLE_NAME, columns, where, null, null, null, null);

				// An existing row with this ID is updated; otherwise the row is inserted with the
				// same ID.
				if(cursor != null && cursor.getCount() > 0){
					db.update(TABLE_NAME, values, where, null);
					cursor.close();
				} else{
					if(cursor != null){
						cursor.close();
					}
					db.insert(TABLE_NAME, null, values);
				}
			}

			// All upserts commit together; an exception on any item skips this, so endTransaction
			// rolls back the whole batch.
			db.setTransactionSuccessful();
			return -1;
		} catch (Exception ex) {
			AppLogger.error(TABLE_NAME, ex);
			return -1;
		}finally {

			if (db != null) {
				db.endTransaction();
			}
			DatabaseManager.getInstance(context).closeDatabase();
		}
	}

	public static boolean createTable(Context context){
		try{
			// The statement uses IF NOT EXISTS, so calling this again is harmless; false is
			// returned only when opening or executing throws.
			DatabaseManager.getInstance(context).openDatabase().execSQL(getCreateTableQuery());
			return true;
		} catch (Exception e) {
			AppLogger.error(TABLE_NAME, e);
			return false;
		}finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
	}
}
