/*
 * Keeps one company record in the SQLite table Company and reads it back into a CompanyInfo.
 * Methods that take a Context open the shared database through DatabaseManager and close it in a
 * finally block, so the close runs even when the body throws. readCompany works on a database the
 * caller has already opened, and getCompany wraps it. Writing replaces instead of updating:
 * insertOrUpdateCompany deletes every row before it inserts. Queries and inserts are retried up to
 * three times when they come back empty or fail.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CompanyTable extends BaseTable {

	public static final String TABLE_NAME = "Company";

	private static final String COLUMN_ID = "id";
	private static final String COLUMN_NAME = "name";
	private static final String COLUMN_BRAND_NAME = "brandName";
	private static final String COLUMN_PHONE = "phone";
	private static final String COLUMN_LINK_LOGO = "LinkLogo";
	private static final String COLUMN_ADDRESS = "address";
	private static final String COLUMN_XN_CODE = "xnCode";
	private static final String COLUMN_LICENCE_KEY = "licenceKey";
	private static final String COLUMN_CODE = "code";
	private static final String COLUMN_LOGO = "Logo";

	/**
	 * The statement has no IF NOT EXISTS, so it fails if Company already exists; run
	 * getDropTableQuery first in that case. SQLite gives VARCHAR(n) text affinity and does not
	 * enforce the length.
	 */
	public static String getCreateTableQuery() {
		AppLogger.debug("getQueryCreateTable .................... Company");
		final StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE ").append(TABLE_NAME).append("(");
		sql.append(COLUMN_ID).append(" INTEGER ,");
		sql.append(COLUMN_NAME).append(" VARCHAR(100),");
		sql.append(COLUMN_BRAND_NAME).append(" VARCHAR(50) ,");
		sql.append(COLUMN_ADDRESS).append(" VARCHAR(30),");
		sql.append(COLUMN_XN_CODE).append(" VARCHAR(30),");
		sql.append(COLUMN_LICENCE_KEY).append(" VARCHAR(50) ,");
		sql.append(COLUMN_CODE).append(" VARCHAR(50),");
		sql.append(COLUMN_PHONE).append(" VARCHAR(15), ");
		sql.append(COLUMN_LINK_LOGO).append(" VARCHAR(100), ");
		sql.append(COLUMN_LOGO).append(" BLOB )");
		return sql.toString();

	}

	public static String getDropTableQuery() {
		AppLogger.debug("getQueryDropTable .................... " + "Company");
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}


	/**
	 * Lấy về thông tin của công ty trong bảng Company
	 *
	 * @return null nếu không tìm thấy dữ liệu
	 */
	public static CompanyInfo readCompany(SQLiteDatabase databaseHandler) {
		final String[] columns = {
				COLUMN_ID,
				COLUMN_NAME,
				COLUMN_BRAND_NAME,
				COLUMN_ADDRESS,
				COLUMN_XN_CODE,
				COLUMN_PHONE,
				COLUMN_LINK_LOGO,
				COLUMN_CODE,
				COLUMN_LICENCE_KEY,
				COLUMN_LOGO
		};

		Cursor cursor = null;
		// Runs the query up to three times and stops at the first cursor that has a row. Because
		// of the limit "1", each try returns at most one row. If all three tries are empty, the
		// last empty cursor is kept, the loop below never runs, and null is returned.
		for (int i = 0; i < 3; i++) {
			cursor = databaseHandler.query(TABLE_NAME, columns, null, null, null, null, null, "1");
			if (cursor != null && cursor.getCount() > 0) {
				break;
			}
		}
		if (cursor == null) {
			// A null cursor is thrown as an error instead of being returned as null; getCompany
			// catches the exception and logs it.
			throw new IllegalArgumentException("getCompany Lỗi khi không lấy được Cursor");
		}

		CompanyInfo obj = null;
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			obj = new CompanyInfo();
			obj.id = getInt(cursor, COLUMN_ID);
			obj.name = getString(cursor, COLUMN_NAME);
			obj.address = getString(cursor, COLUMN_ADDRESS);
			obj.brandName = getString(cursor, COLUMN_BRAND_NAME);
			obj.xnCode = getString(cursor, COLUMN_XN_CODE);
			obj.phone = getString(cursor, COLUMN_PHONE);
			obj.linkLogo = getString(cursor, COLUMN_LINK_LOGO);
			obj.code = getString(cursor, COLUMN_CODE);
			obj.licenceKey = getString(cursor, COLUMN_LICENCE_KEY);
			cursor.moveToNext();
		}
		cursor.close();
		return obj;
	}

	/**
	 * Lấy về thông tin của công ty trong bảng Company
	 * @return null nếu không tìm thấy dữ liệu
	 */
	public static CompanyInfo getCompany(Context context) {
		// Stays null when no row exists or when an exception is logged, so callers must check for
		// null.
		CompanyInfo obj = null;
		try {
			final SQLiteDatabase databaseHandler = DatabaseManager.getInstance(context).openDatabase();
			obj = readCompany(databaseHandler);
		} catch (Exception e) {
			AppLogger.error("", e);
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return obj;
	}

	/**
	 * Return Số lượng công ty của cơ quan được lưu trong cơ sở dữ liệu
	 */
	public static int getCompanyCount(Context context) {
		int count = 0;
		try {
			final SQLiteDatabase databaseHandler = DatabaseManager.getInstance(context).openDatabase();
			final String[] columns = {COLUMN_ID};
			for (int i = 0; i < 3; i++) {
				// Each query is limited to one row, so count is only ever 0 or 1. It shows whether
				// a company row exists, not how many rows there are. The three tries stop at the
				// first non-zero count.
				final Cursor cursor = databaseHandler.query(TABLE_NAME, columns, null, null, null, null, null, "1");
				count = cursor.getCount();
				cursor.close();
				if (count > 0) {
					return count;
				}
			}
		} catch (Exception e) {
			AppLogger.error("", e);
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}

		return count;
	}

	public static long insertOrUpdateCompany(Context context, CompanyInfo tripInfo) {

		ErrorLogger.log("chèn cuốc insertOrUpdate ...........................................");
		long newRowId = -1;
		try {
			final SQLiteDatabase databaseHandler = DatabaseManager.getInstance(context).openDatabase();
			final ContentValues values;

			// Clears every row first, so a successful insert leaves exactly this company in the
			// table. If all three inserts fail, the table stays empty and -1 is returned.
			databaseHandler.delete(TABLE_NAME, null, null);

			/*
			 * INSERT NEW
			 */
			values = new ContentValues();
			values.put(COLUMN_ID, tripInfo.id);
			values.put(COLUMN_NAME, tripInfo.name);
			values.put(COLUMN_BRAND_NAME, tripInfo.brandName);
			values.put(COLUMN_ADDRESS, tripInfo.address);
			values.put(COLUMN_XN_CODE, tripInfo.xnCode);
			values.put(COLUMN_LINK_LOGO, tripInfo.linkLogo);
			values.put(COLUMN_PHONE, tripInfo.phone);
			values.put(COLUMN_LICENCE_KEY, tripInfo.licenceKey);
			values.put(COLUMN_CODE, tripInfo.code);
			// insert reports failure as -1 instead of throwing. That is also the value returned
			// when every try fails or when an exception is logged.
			for (int i = 0; i < 3; i++) {
				newRowId = databaseHandler.insert(TABLE_NAME, null, values);
				if (newRowId != -1) {
					break;
				}
			}
		} catch (Exception e) {
			ErrorLogger.log("", e);
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return newRowId;
	}

	public static int deleteCompany(Context context) {
		int deletedCount = 0;
		try {
			final SQLiteDatabase databaseHandler = DatabaseManager.getInstance(context).openDatabase();

			// A null where clause removes every row. The result is the number of rows removed: 0
			// for an empty table or after a logged error.
			deletedCount = databaseHandler.delete(TABLE_NAME, null, null);
		} catch (Exception e) {
			AppLogger.error("delete: bị lỗi khi xóa dữ liệu cho bảng: " + TABLE_NAME, e);
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return deletedCount;
	}

}
