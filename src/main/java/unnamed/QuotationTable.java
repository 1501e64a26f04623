/*
 * Stores quotations in the SQLite table Quotation and reads them back, either all of them or the
 * first one that lists a given vehicle type id. saveQuotations takes an open database from the
 * caller and rebuilds the table. The two readers open and close the shared database through
 * DatabaseManager in a finally block. The vehicle type ids go through Quotation's text form and
 * its parser, and the Params column holds toJson output that the readers pass back to fromJson.
 * The readers log errors instead of throwing.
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

public class QuotationTable extends BaseTable {

	public static final String TABLE_NAME = "Quotation";

	private static final String COLUMN_ID = "ID";
	private static final String COLUMN_COMPANY_ID = "CompanyID";
	private static final String COLUMN_APPLY_DATE = "ApplyDate";
	private static final String COLUMN_END_DATE = "EndDate";
	private static final String COLUMN_FORMULA = "Formula";
	private static final String COLUMN_DOWN_PERCENT_2_WAYS = "DownPercent2ways";
	private static final String COLUMN_BEGIN_KM_2_WAYS = "BeginKm2Ways";
	private static final String COLUMN_PARAMS = "Params";
	private static final String COLUMN_VEHICLE_TYPE_IDS = "VehiceTypeIds";
	private static final String COLUMN_QUOTATION_JSON = "QuotationJson";

	/**
	 * The date columns are INTEGER, and readers fetch them with getLong, so the full 64-bit values
	 * of applyDate and endDate are kept.
	 */
	public static String getCreateTableQuery() {
		Log.d("", "getQueryCreateTable .................... " + TABLE_NAME);
		final StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(");
		sql.append(COLUMN_ID).append(" INTEGER ,");
		sql.append(COLUMN_COMPANY_ID).append(" INTEGER,");
		sql.append(COLUMN_APPLY_DATE).append(" INTEGER,");
		sql.append(COLUMN_FORMULA).append(" VARCHAR, ");
		sql.append(COLUMN_DOWN_PERCENT_2_WAYS).append(" INTEGER,");
		sql.append(COLUMN_BEGIN_KM_2_WAYS).append(" INTEGER ,");
		sql.append(COLUMN_VEHICLE_TYPE_IDS).append(" VARCHAR, ");
		sql.append(COLUMN_QUOTATION_JSON).append(" VARCHAR, ");
		sql.append(COLUMN_PARAMS).append(" VARCHAR, ");
		sql.append(COLUMN_END_DATE).append(" INTEGER)");
		return sql.toString();

	}

	public static String getDropTableQuery() {
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

	public static boolean saveQuotations(
			final SQLiteDatabase databaseHandler,
			final List<Quotation> quotations) throws SQLDataException {
		boolean isSuccess = true;
		// A null or empty list returns true and leaves the current table as it is.
		if (quotations == null || quotations.isEmpty()) {
			return isSuccess;
		}
		// Drop then create empties the table before inserting. If an insert fails, the exception
		// is thrown with the earlier rows of this call already written.
		databaseHandler.execSQL(getDropTableQuery());
		databaseHandler.execSQL(getCreateTableQuery());
		/*
		 * INSERT NEW
		 */
		ContentValues values;
		for (Quotation m : quotations) {
			if (m == null) {
				continue;
			}
			values = new ContentValues();
			values.put(COLUMN_ID, m.id);
			values.put(COLUMN_COMPANY_ID, m.companyId);
			values.put(COLUMN_APPLY_DATE, m.applyDate);
			values.put(COLUMN_END_DATE, m.endDate);
			values.put(COLUMN_FORMULA, m.formula);
			values.put(COLUMN_DOWN_PERCENT_2_WAYS, m.downPercent2Ways);
			values.put(COLUMN_BEGIN_KM_2_WAYS, m.beginKm2Ways);
			// Stored as the text from getVehicleTypeIdsText. Both readers rebuild the list with
			// Quotation.parseVehicleTypeIds.
			values.put(COLUMN_VEHICLE_TYPE_IDS, m.getVehicleTypeIdsText());
			values.put(COLUMN_QUOTATION_JSON, m.quotationJson);

			values.put(COLUMN_PARAMS, toJson(m));

			if (databaseHandler.insert(TABLE_NAME, null, values) == -1) {
				throw new SQLDataException("Không insertOrUpdate được dữ liệu vào bảng Quotation");
			}
		}
		return isSuccess;

	}

	//TODO get theo company nao khong ??

	/**
	 * Trả về danh sách các Quotation
	 */
	public static ArrayList<Quotation> getQuotations(Context context) {
		// Returned even on error, so an empty list can mean either no rows or a logged failure.
		// Rows for every company are included.
		final ArrayList<Quotation> quotations = new ArrayList<Quotation>();
		try {
			final SQLiteDatabase databaseHandler = DatabaseManager.getInstance(context).openDatabase();
			final String[] COLUMN = {
					COLUMN_ID,
					COLUMN_COMPANY_ID,
					COLUMN_FORMULA,
					COLUMN_END_DATE,
					COLUMN_DOWN_PERCENT_2_WAYS,
					COLUMN_BEGIN_KM_2_WAYS,
					COLUMN_APPLY_DATE,
					COLUMN_PARAMS,
					COLUMN_VEHICLE_TYPE_IDS,
					COLUMN_QUOTATION_JSON
			};
			final Cursor cursor = databaseHandler.query(TABLE_NAME, COLUMN, null, null, null, null, null, null);
			Quotation m;
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				m = new Quotation();
				m.id = getInt(cursor, COLUMN_ID);
				m.companyId = getInt(cursor, COLUMN_COMPANY_ID);
				m.applyDate = getLong(cursor, COLUMN_APPLY_DATE);
				m.endDate = getLong(cursor, COLUMN_END_DATE);
				m.beginKm2Ways = getInt(cursor, COLUMN_BEGIN_KM_2_WAYS);
				m.downPercent2Ways = getInt(cursor, COLUMN_DOWN_PERCENT_2_WAYS);
				m.formula = getString(cursor, COLUMN_FORMULA);
				m.quotationJson= getString(cursor, COLUMN_QUOTATION_JSON);
				// fromJson runs after the fields backed by columns are set and before
				// vehicleTypeIds. Anything it writes to those earlier fields replaces the column
				// values, while vehicleTypeIds always comes from its own column.
				fromJson(m, getString(cursor, COLUMN_PARAMS));
				m.vehicleTypeIds = Quotation.parseVehicleTypeIds(getString(cursor, COLUMN_VEHICLE_TYPE_IDS));
				quotations.add(m);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("", "", e);
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}

		return quotations;
	}

	public static Quotation getQuotationByVehicleTypeId(Context context, int typeId) {
		final String[] COLUMN = {
				COLUMN_ID, COLUMN_COMPANY_ID,
				COLUMN_FORMULA, COLUMN_END_DATE,
				COLUMN_DOWN_PERCENT_2_WAYS,
				COLUMN_BEGIN_KM_2_WAYS,
				COLUMN_APPLY_DATE,
				COLUMN_PARAMS,
				COLUMN_VEHICLE_TYPE_IDS,
				COLUMN_QUOTATION_JSON
		};
		Quotation m = null;
		try {
			final SQLiteDatabase databaseHandler = DatabaseManager.getInstance(context).openDatabase();
			// Every row is fetched and filtered in Java, because the ids are packed into one text
			// column.
			final Cursor cursor = databaseHandler.query(TABLE_NAME, COLUMN, null, null, null, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				List<Integer> typeIds = Quotation.parseVehicleTypeIds(getString(cursor, COLUMN_VEHICLE_TYPE_IDS));
				if (typeIds != null) {
					for (Integer i : typeIds) {
						// Compares by unboxing each Integer. Example: with typeId 3 and a row
						// listing 1 and 3, the second element matches and a Quotation is created
						// for this row.
						if (i == typeId) {
							m = new Quotation();
						}
					}
				}
				if (m != null) {
					m.id = getInt(cursor, COLUMN_ID);
					m.companyId = getInt(cursor, COLUMN_COMPANY_ID);
					m.applyDate = getLong(cursor, COLUMN_APPLY_DATE);
					m.endDate = getLong(cursor, COLUMN_END_DATE);
					m.beginKm2Ways = getInt(cursor, COLUMN_BEGIN_KM_2_WAYS);
					m.downPercent2Ways = getInt(cursor, COLUMN_DOWN_PERCENT_2_WAYS);
					m.formula = getString(cursor, COLUMN_FORMULA);
					m.quotationJson= getString(cursor, COLUMN_QUOTATION_JSON);
					fromJson(m, getString(cursor, COLUMN_PARAMS));
					m.vehicleTypeIds = typeIds;
					// Stops at the first matching row, so when several quotations list the same
					// type id, the one the cursor returns first wins. If nothing matches, m stays
					// null.
					break;
				}
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("", "", e);
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}

		return m;

	}

}
