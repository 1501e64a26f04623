/*
 * Stores landmark records in the SQLite table Landmarks and reads them back either as a map keyed
 * by code or as a plain list. saveLandmarks uses a database the caller has already opened, and it
 * replaces the whole table by dropping and recreating it before inserting. The two readers open
 * and close the shared database through DatabaseManager themselves. The location is written as
 * text through formatLatLng and read back through getLatLng, both inherited from BaseTable. The
 * readers log errors and return whatever they collected before the failure.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.peltafen.android.serializer.model.ArrayListStream;
import com.peltafen.android.serializer.model.ArrayMapStream;

import java.sql.SQLDataException;
import java.util.List;

public class LandmarkTable extends BaseTable {

	public static final String TABLE_NAME = "Landmarks";
	private static final String COLUMN_PK_LANDMARK_ID = "PK_LandmarkID";
	private static final String COLUMN_NAME = "Name";
	private static final String COLUMN_CODE = "Code";
	private static final String COLUMN_ADDRESS = "Address";
	private static final String COLUMN_LOCATION = "Location";
	private static final String COLUMN_ACTIVE = "Acitive";
	private static final String COLUMN_POLYGON = "Polygon";
	private static final String COLUMN_PARENT_ID = "ParentID";
	private static final String COLUMN_RADIUS = "Radius";
	private static final String COLUMN_PARAMS = "Params";

	/**
	 * Because of IF NOT EXISTS, the statement does nothing if the table is already there. Readers
	 * pass column names to the BaseTable getters, so the column order here does not affect them.
	 */
	public static String getCreateTableQuery() {
		Log.d("", "getQueryCreateTable .................... " + TABLE_NAME);
		final StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(");
		sql.append(COLUMN_PK_LANDMARK_ID).append(" INTEGER ,");
		sql.append(COLUMN_NAME).append(" VARCHAR(50),");
		sql.append(COLUMN_ADDRESS).append(" VARCHAR(100),");
		sql.append(COLUMN_ACTIVE).append(" INTEGER, ");
		sql.append(COLUMN_POLYGON).append(" VARCHAR,");
		sql.append(COLUMN_PARENT_ID).append(" VARCHAR ,");
		sql.append(COLUMN_RADIUS).append(" INTEGER ,");
		sql.append(COLUMN_PARAMS).append(" VARCHAR,");
		sql.append(COLUMN_CODE).append(" VARCHAR,");
		sql.append(COLUMN_LOCATION).append(" VARCHAR(30))");
		return sql.toString();

	}

	public static String getDropTableQuery() {
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

	public static boolean saveLandmarks(
			final SQLiteDatabase databaseHandler,
			final List<Landmark> landmarks) throws SQLDataException {
		boolean isSuccess = true;
		// A null or empty list returns true without touching the table, so the existing landmarks
		// are kept and not wiped.
		if (landmarks == null || landmarks.isEmpty()) {
			return isSuccess;
		}
		// Drop then create leaves an empty table with the current schema before the inserts start.
		// If an insert fails later, the exception leaves only the rows inserted before it.
		databaseHandler.execSQL(getDropTableQuery());
		databaseHandler.execSQL(getCreateTableQuery());
		/*
		 * INSERT NEW
		 */
		ContentValues values;
		for (Landmark m : landmarks) {
			// Null entries are skipped and do not count as failures.
			if (m == null) {
				continue;
			}
			values = new ContentValues();
			values.put(COLUMN_PK_LANDMARK_ID, m.id);
			values.put(COLUMN_NAME, m.name);
			values.put(COLUMN_ADDRESS, m.address);
			values.put(COLUMN_LOCATION, formatLatLng(m.location));
			values.put(COLUMN_POLYGON, m.polygon);
			values.put(COLUMN_PARENT_ID, m.parentId);
			values.put(COLUMN_RADIUS, m.radius);
			values.put(COLUMN_PARAMS, m.params);
			// The active flag is written so that reads of it return the stored value.
			values.put(COLUMN_ACTIVE, m.active);
			values.put(COLUMN_CODE, m.code);

			// insert signals failure with -1 instead of throwing. Here that becomes a
			// SQLDataException, which stops the loop at the first row that fails.
			if (databaseHandler.insert(TABLE_NAME, null, values) == -1) {
				throw new SQLDataException("Không insertOrUpdate được dữ liệu vào bảng Command");
			}
		}
		return isSuccess;
	}

	/**
	 * Trả về Map<code, Landmark>
	 */
	public static ArrayMapStream<String, Landmark> getLandmarkStream(Context context) {
		// The map is returned even on error, so callers get an empty or partly filled map, never
		// null.
		final ArrayMapStream<String, Landmark> landmarks = new ArrayMapStream<String, Landmark>();
		try {
			final SQLiteDatabase databaseHandler = DatabaseManager.getInstance(context).openDatabase();
			final String[] LANDMARK_COLUMN = {COLUMN_PK_LANDMARK_ID, COLUMN_NAME, COLUMN_ACTIVE,
					COLUMN_LOCATION, COLUMN_POLYGON, COLUMN_PARENT_ID,
					COLUMN_ADDRESS, COLUMN_RADIUS, COLUMN_PARAMS,
					COLUMN_CODE};
			final Cursor cursor = databaseHandler.query(TABLE_NAME, LANDMARK_COLUMN,
					null, null, null, null, null, null);
			Landmark m;
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				m = new Landmark();
				m.id = getInt(cursor, COLUMN_PK_LANDMARK_ID);
				m.name = getString(cursor, COLUMN_NAME);
				m.active = getInt(cursor, COLUMN_ACTIVE);
				m.location = getLatLng(cursor, COLUMN_LOCATION);
				m.polygon = getString(cursor, COLUMN_POLYGON);
				m.parentId = getString(cursor, COLUMN_PARENT_ID);
				m.address = getString(cursor, COLUMN_ADDRESS);
				m.radius = getInt(cursor, COLUMN_RADIUS);
				m.params = getString(cursor, COLUMN_PARAMS);
				m.code = getString(cursor, COLUMN_CODE);
				// The key is the code value read from the same row just above.
				landmarks.put(m.code, m);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			ErrorLogger.log(e.getMessage());
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}

		return landmarks;
	}

	/**
	 * Trả về Danh sách các Landmark
	 */
	public static ArrayListStream<Landmark> getLandmarkList(Context context) {
		// Gets one entry per row, in the order the cursor returns them. It is returned even after
		// a logged error, so it may be empty or partial.
		final ArrayListStream<Landmark> landmarks = new ArrayListStream<Landmark>();
		try {
			final SQLiteDatabase databaseHandler = DatabaseManager.getInstance(context).openDatabase();
			final String[] LANDMARK_COLUMN = {COLUMN_PK_LANDMARK_ID, COLUMN_NAME, COLUMN_ACTIVE,
					COLUMN_LOCATION, COLUMN_POLYGON, COLUMN_PARENT_ID,
					COLUMN_ADDRESS, COLUMN_RADIUS, COLUMN_PARAMS,
					COLUMN_CODE};
			final Cursor cursor = databaseHandler.query(TABLE_NAME, LANDMARK_COLUMN,
					null, null, null, null, null, null);
			Landmark m;
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				m = new Landmark();
				m.id = getInt(cursor, COLUMN_PK_LANDMARK_ID);
				m.name = getString(cursor, COLUMN_NAME);
				m.active = getInt(cursor, COLUMN_ACTIVE);
				m.location = getLatLng(cursor, COLUMN_LOCATION);
				m.polygon = getString(cursor, COLUMN_POLYGON);
				m.parentId = getString(cursor, COLUMN_PARENT_ID);
				m.address = getString(cursor, COLUMN_ADDRESS);
				m.radius = getInt(cursor, COLUMN_RADIUS);
				m.params = getString(cursor, COLUMN_PARAMS);
				m.code = getString(cursor, COLUMN_CODE);
				landmarks.add(m);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			ErrorLogger.log(e.getMessage());
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}

		return landmarks;
	}
}
