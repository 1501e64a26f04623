/*
 * Keeps key-value settings in the SQLite table Setting and mirrors them into an ArrayMap keyed by
 * setting key. loadSettings and readSettings fill such a map from every row: the first opens the
 * shared database itself, and the second uses one the caller holds. getSetting fetches a single
 * key. saveSettings rebuilds the table from a list and adds each saved entry to the map.
 * updateSetting replaces one key by deleting it and inserting it again.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArrayMap;

import java.sql.SQLDataException;
import java.util.List;

public class SettingTable extends BaseTable {

	private static final String TABLE_NAME = "Setting";

	private static final String COLUMN_PK_ID = "PkID";
	private static final String COLUMN_DATA_TYPE= "DataType";
	private static final String COLUMN_KEY = "Key";
	private static final String COLUMN_VALUE = "Value";

	/**
	 * getSetting reads columns 0 to 3 by position, so this order must match it.
	 */
	private static final String[] COLUMNS = new String[] { COLUMN_PK_ID, COLUMN_DATA_TYPE, COLUMN_KEY,
			COLUMN_VALUE };

	public static String getCreateTableQuery() {
		AppLogger.debug("getQueryCreateTable .................... "
				+ TABLE_NAME);
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
				.append("(");
		// No method writes PkID, so SQLite assigns it on each insert. The readers copy it into the
		// timestamp field of ConfigValue.
		sql.append(COLUMN_PK_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT not null,");
		sql.append(COLUMN_DATA_TYPE).append(" INTEGER ,");
		sql.append(COLUMN_KEY).append(" VACHAR(50) ,");
		sql.append(COLUMN_VALUE).append(" VACHAR(50))");
		return sql.toString();

	}

	public static String getDropTableQuery() {
		AppLogger.debug("getQueryDropTable .................... "
				+ TABLE_NAME);
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

	public static boolean loadSettings(Context context, ArrayMap<String, ConfigValue> settings) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = DatabaseManager.getInstance(context).openDatabase();
			// The read runs in a transaction that is marked successful only after the map is
			// filled. endTransaction in the finally runs on both paths and is skipped only when db
			// is still null.
			db.beginTransaction();
			// Select All Query
			for (int i = 0; i < 3; i++) {
				// Up to three queries, stopping at the first cursor with rows. If the table is
				// empty, the last empty cursor is used, nothing is added, and true is still
				// returned.
				cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null,
						null);
				if (cursor.getCount() > 0) {
					break;
				}
			}
			cursor.moveToFirst();
			// looping through all rows and adding to list
			ConfigValue value;
			while (!cursor.isAfterLast()) {
				value = new ConfigValue();
				value.timestamp = getInt(cursor, COLUMN_PK_ID);
				value.dataType = getInt(cursor, COLUMN_DATA_TYPE);
				value.key = getString(cursor, COLUMN_KEY);
				value.value = getString(cursor, COLUMN_VALUE);
				// Rows that share a Key value collapse to the last one, because ArrayMap.put
				// replaces the earlier value.
				settings.put(value.key, value);
				cursor.moveToNext();
			}
			cursor.close();
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			AppLogger.error(TABLE_NAME, e);
		} finally {
			if (db != null) db.endTransaction();
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return false;

	}

	/**
	 * Load CSDL, trả về true nếu lấy được đầy đủ dữ liệu
	 */
	public static boolean readSettings(SQLiteDatabase db, ArrayMap<String, ConfigValue> settings) {
		Cursor cursor = null;
		// Select All Query
		for (int i = 0; i < 3; i++) {
			cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null,
					null);
			if (cursor != null && cursor.getCount() > 0) {
				break;
			}
		}
		// Throws when there is no cursor. A non-null empty cursor returns true with no entries
		// added, so true does not mean that any rows were found.
		if (cursor == null) {
			throw new IllegalArgumentException("getSettings Lỗi khi không lấy được Cursor");
		}
		cursor.moveToFirst();
		// looping through all rows and adding to list
		ConfigValue value;
		while (!cursor.isAfterLast()) {
			value = new ConfigValue();
			value.timestamp = getInt(cursor, COLUMN_PK_ID);
			value.dataType = getInt(cursor, COLUMN_DATA_TYPE);
			value.key = getString(cursor, COLUMN_KEY);
			value.value = getString(cursor, COLUMN_VALUE);
			settings.put(value.key, value);
			cursor.moveToNext();
		}
		cursor.close();
		return true;
	}

	/**
	 * Lấy về cả cục ConfigValue của trường settingKey, <br>
	 * null nếu settingKey không tồn tại trong cơ sở dữ liệu;
	 */
	public static ConfigValue getSetting(Context context, String settingKey) {
		ConfigValue value = null;
		try {
			SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
			// The key is bound as a parameter. String.valueOf turns a null settingKey into the
			// text "null", which matches only a row whose Key is that text.
			Cursor cursor = db.query(TABLE_NAME, COLUMNS, COLUMN_KEY + " = ?",
					new String[] { String.valueOf(settingKey) }, null, null,
					null);
			cursor.moveToFirst();
			// If several rows share the key, each pass overwrites value, so the last row wins.
			// With no rows, value stays null.
			while (!cursor.isAfterLast()) {
				value = new ConfigValue();
				value.timestamp = cursor.getInt(0);
				value.dataType = cursor.getInt(1);
				value.key = cursor.getString(2);
				value.value = cursor.getString(3);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			AppLogger.error(TABLE_NAME, e);
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}

		return value;
	}

	public static boolean saveSettings(
			final SQLiteDatabase databaseHandler,
			final List<ConfigValue> listResult,
			final ArrayMap<String,ConfigValue> settings) throws SQLDataException {
		// A null or empty list returns true and leaves both the table and the map unchanged.
		if (listResult == null || listResult.isEmpty()) {
			return true;
		}
		databaseHandler.execSQL(getDropTableQuery());
		databaseHandler.execSQL(getCreateTableQuery());
		/*
		 * INSERT NEW
		 */
		ContentValues values;
		for (ConfigValue configValue : listResult) {
			if (configValue == null) {
				continue;// bỏ qua các trường bị null
			}
			values = new ContentValues();
			values.put(COLUMN_KEY, configValue.key);
			values.put(COLUMN_DATA_TYPE, configValue.dataType);
			values.put(COLUMN_VALUE, configValue.value);

			long rowID = -1;
			// Each entry gets up to three insert attempts. A SQLDataException is thrown only when
			// all three return -1, and by then the earlier entries are already in the table and in
			// the map.
			for (int i = 0; i < 3; i++) {
				rowID = databaseHandler.insert(TABLE_NAME, null, values);
				if (rowID != -1) {
					break;
				}
			}
			if (rowID == -1) {
				throw new SQLDataException("Không insertOrUpdate được dữ liệu vào bảng Command");
			}

			/* sau khi lưu thành công thì thêm vào hashmap */
			settings.put(configValue.key, configValue);
		}
		return true;
	}

	public static boolean updateSetting(Context context, ConfigValue value) {
		boolean result = false;
		try {
			// Deleting by key first keeps one row per key. If an exception follows the delete, the
			// key is missing from the table and false is returned.
			SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
			// delete row in case exist
			db.delete(TABLE_NAME, COLUMN_KEY + " = ?",
					new String[] { String.valueOf(value.key) });
			// insert new row
			result = insertSetting(db, value);
		} catch (Exception e) {
			AppLogger.error(TABLE_NAME, e);
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return result;
	}

	public static boolean insertSetting(SQLiteDatabase db, ConfigValue value) {
		// Returns false only for a null value. Otherwise it calls insert and returns true without
		// checking the row id.
		if (value == null) {
			return false;
		}

		ContentValues values = new ContentValues();
		values.put(COLUMN_KEY, value.key);
		values.put(COLUMN_DATA_TYPE, value.dataType);
		values.put(COLUMN_VALUE, value.value);
		// Inserting Row
		db.insert(TABLE_NAME, null, values);
		return true;
	}

	/**
	 * Xóa đi tạo lại cho sạch sẽ
	 */
	public static void recreateSettingTable(Context context) {
		try {
			SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
			// Leaves an empty Setting table with the current schema. Errors are logged, not
			// thrown.
			db.execSQL(getDropTableQuery());
			db.execSQL(getCreateTableQuery());
		} catch (Exception e) {
			ErrorLogger.log("", e);
		} finally {
			DatabaseManager.getInstance(context).close();
		}
	}

}
