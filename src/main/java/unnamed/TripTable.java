/*
 * Keeps the driver's current trip as a row in the Trip SQLite table and rebuilds a TripSession
 * from it. insertOrUpdate empties the table and writes the session, putting scalar fields in
 * columns and the rest as JSON in Params, with optional estimate JSON in its own column;
 * getTripById reads those columns, applies the JSON blobs, and attaches additional fees. Most
 * update methods pass no where clause, so they change every row, which matches the table holding
 * the one trip insertOrUpdate leaves. The database methods get the database from DatabaseManager
 * and release it in finally.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.main.common.TripStatus;
import com.google.android.gms.maps.model.LatLng;

public class TripTable extends BaseTable{

	private static final String NEW_BOOK_ID = "NewBookID";
	private static final String TRIP_TYPE = "TripType";
	private static final String CREATED_TRIP_ID = "CreatedTripID";
	private static final String USER_TYPE = "UserType";
	private static final String PARAMS = "Params";
	private static final String TRACKING_PARAM = "TrackingParam";
	private static final String ESTIMATE_PARAM = "EstimateParam";
	private static final String BLACKBOX_BOOK_ID = "blackboxBookId";
	private static final String TABLE_NAME = "Trip";
	private static final String COL_TRIP_ID = "TripID";
	private static final String COL_USER_ID = "UserID";
	private static final String COL_FROM_NAME = "FromName";
	private static final String COL_FROM_ADDRESS = "FromAddress";
	private static final String COL_FROM_LOCATION = "FromLocation";
	private static final String COL_TO_NAME = "ToName";
	private static final String COL_TO_ADDRESS = "ToAddress";
	private static final String COL_TO_LOCATION = "ToLocation";
	private static final String COL_NOTE = "Note";
	private static final String COL_TIME = "Time";
	private static final String COL_PHONE = "Phone";
	private static final String COL_IS_ROUTE = "isRoute";
	private static final String COL_ROUTE_NAME = "RouteName";
	private static final String COL_PRICE = "Price";
	private static final String COL_STATUS = "Status";
	private static final String COL_DISTANCE = "Distance";
	private static final String COL_UPDATE_DATE = "UpdateDate";
	private static final String COL_SALE_OFF_TYPE = "SaleOffType";
	private static final String COL_VALUE_SALE_OFF = "ValueSaleOff";
	private static final String COL_UNIT_SOURCE = "UnitSource";
	private static final String COL_OPERATOR = "Operator";
	private static final String COL_BOOK_TYPE = "BookType";
	private static final String COL_PRIORITY = "Priority";
	private static final String COL_IS_RECEIVED_CALL = "IsReceivedCall";
	/**
	 * The value's spelling matches the LanmarkName column in the CREATE statement; the two must
	 * stay identical.
	 */
	private static final String COL_LANDMARK_NAME = "LanmarkName";


	public static String getCreateTableQuery() {
		String query = "";
		// Plain CREATE TABLE without IF NOT EXISTS, so running it on an existing table throws;
		// recreateTable drops first. There is no primary key and TripID is text.
		query = query + "CREATE TABLE " + TABLE_NAME + "(TripID VARCHAR(255),UserID INTEGER ,FromAddress VARCHAR(100) ,"
				+ "FromName VARCHAR(30),FromLocation VARCHAR(30) ,ToName VARCHAR(30), ToAddress VARCHAR(100), "
				+ "ToLocation VARCHAR(30), Note VARCHAR(255) ,Time INTEGER ,Phone VARCHAR(15), isRoute BOOL DEFAULT (0),"
				+ "RouteName VARCHAR(100),Price INTEGER, Status INTEGER, Distance FLOAT, SaleOffType INTEGER, "
				+ "ValueSaleOff INTEGER, UnitSource INTEGER, Operator INTEGER, BookType INTEGER, Priority INTEGER, "
				+ "IsReceivedCall BOOL DEFAULT (1), LanmarkName VARCHAR(100), NewBookID VARCHAR(40), TripType INTEGER, "
				+ "CreatedTripID VARCHAR(40), UserType INTEGER, TrackingParam VARCHAR, Params VARCHAR, "
				+ "EstimateParam VARCHAR, blackboxBookId INTEGER ,UpdateDate  INTEGER)";
		AppLogger.debug("getQueryCreateTable .................... " + TABLE_NAME);
		return query;
	}

	public static String getDropTableQuery() {
		AppLogger.debug("getQueryDropTable .................... " + TABLE_NAME);
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

	/**
	 * Chèn cuốc vào đầu
	 * <p>
	 * hãy dùng <b>updateTrip</b> nếu bạn muốn update
	 */
	public static long insertOrUpdate(Context context,TripSession trip) {
		SQLiteDatabase db = null;
		long id = -1;
		try {
			db = DatabaseManager.getInstance(context).openDatabase();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			// Emptying the table here and again before each insert attempt leaves at most the one
			// new row.
			db.delete(TABLE_NAME, null, null);
			values.put(COL_TRIP_ID, trip.tripId);
			// trip.session, trip.pickup and trip.status are dereferenced without checks; if one is
			// null the exception is logged, the transaction rolls back and -1 is returned.
			values.put(COL_USER_ID, trip.session.userId);

			values.put(COL_FROM_ADDRESS, trip.pickup.address);
			values.put(COL_FROM_NAME, trip.pickup.name);
			values.put(COL_FROM_LOCATION, LocationConverter.formatLatLng(trip.pickup.location));
			// Without a dropoff the To columns stay null; getTripById treats an empty ToAddress as
			// no dropoff.
			if(trip.dropoff != null){
				values.put(COL_TO_NAME, trip.dropoff.name);
				values.put(COL_TO_ADDRESS, trip.dropoff.address);
				values.put(COL_TO_LOCATION, LocationConverter.formatLatLng(trip.dropoff.location));
			}
			values.put(COL_NOTE, trip.tripNote);
			// Several columns hold fields with other names: baseFare in Time, startTime in
			// UpdateDate, fare in ValueSaleOff, paymentType in Priority and ready in
			// IsReceivedCall; getTripById reads them back from the same columns, so both sides
			// must change together.
			values.put(COL_TIME, trip.baseFare);
			values.put(COL_PHONE, trip.phone);
			values.put(COL_STATUS, trip.status.getCode());
			values.put(COL_UPDATE_DATE, trip.startTime);
			// Enums are stored by ordinal and read back with getEnumConstant from that int, so
			// reordering enum constants changes what saved rows mean; status instead uses its
			// code.
			values.put(COL_SALE_OFF_TYPE, trip.valueType.ordinal());
			values.put(COL_VALUE_SALE_OFF, trip.fare);
			values.put(COL_UNIT_SOURCE, trip.source.ordinal());
			values.put(COL_OPERATOR, trip.calcType.ordinal());
			values.put(COL_BOOK_TYPE, trip.calcMode.ordinal());
			values.put(COL_PRIORITY, trip.paymentType);
			values.put(COL_IS_RECEIVED_CALL, trip.ready);
			values.put(COL_LANDMARK_NAME, trip.landmarkName);
			values.put(USER_TYPE, trip.extra.ordinal());
			values.put(COL_PRICE, trip.getTripMetrics().price);
			values.put(BLACKBOX_BOOK_ID, trip.pendingCode);//pendingCode luu bangbox bookId
			// Params holds the whole session as JSON; getTripById applies it onto the session
			// after the column values are read.
			values.put(PARAMS, toJson(trip));
			if(trip.getRouteEstimate()!=null){
				values.put(ESTIMATE_PARAM, toJson(trip.getRouteEstimate()));
			}
			id = -1;

			int tries = 0;
			// Up to three attempts, each clearing the table then inserting; the loop stops at the
			// first row id other than -1.
			while (tries++ < 3) {
				db.delete(TABLE_NAME, null, null);
				id = db.insert(TABLE_NAME, null, values);
				if (id == -1) {
					continue;
				} else {
					break;
				}
			}
			// Commits even if all three inserts returned -1, in which case the table is left empty
			// and -1 is returned.
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			ErrorLogger.log("",ex);
		}finally {
			if (db != null) {
				db.endTransaction();
			}
			DatabaseManager.getInstance(context).closeDatabase();
		}
		ErrorLogger.log("chèn cuốc insertOrUpdate id = "+id);


		return id;

	}

	/**
	 * A null session returns -1 without opening the database; otherwise the status goes to every
	 * row, since no trip id is passed.
	 */
	public static int updateStatusByTrip(Context context,TripSession tripSession){
		if (tripSession==null)
			return -1;
		return updateStatusByTripId(context,tripSession.status,null);

	}
	/**
	 * update theo trip hien tai
	 */
	public static int updateStatus(Context context, TripStatus status) {
		return updateStatusByTripId(context,status,null);
	}

	/**
	 * A null or empty tripId means no where clause and every row is updated; otherwise only rows
	 * whose TripID matches. The result is the affected row count, or -1 when an exception is
	 * thrown.
	 */
	public static int updateStatusByTripId(Context context, TripStatus status,String tripId) {
		SQLiteDatabase db = null;
		int id = -1;
		try {
			db = DatabaseManager.getInstance(context).openDatabase();
			ContentValues values = new ContentValues();
			values.put(COL_STATUS, status.getCode());
			String whereClause=null;
			String[] whereArgs=null;
			if(tripId!=null && !tripId.isEmpty()) {
				whereClause=COL_TRIP_ID+" = ?";
				whereArgs=new String[]{tripId};
			}
			id = -1;
			int tries = 0;
			// Retries the update up to three times while it returns -1; any other count, including
			// 0, ends the loop.
			while (tries++ < 3) {
				id = db.update(TABLE_NAME, values, whereClause, whereArgs);
				if (id == -1) {
					continue;
				} else {
					break;
				}
			}
			return id;
		} catch (Exception ex) {
			ErrorLogger.log("",ex);
		}finally {
			DatabaseManager.getInstance(context).close();
		}
		return id;
	}

	/**
	 * doi TripID cua cuoc hien tai va xoa NewBookID
	 */
	public static boolean updateTripId(Context context, String newTripId, String tripId){
		SQLiteDatabase db = null;
		int id = -1;
		try {
			db = DatabaseManager.getInstance(context).openDatabase();
			ContentValues values = new ContentValues();
			// Every row gets the new TripID and an empty NewBookID; the result is true when the
			// update did not report -1, including when zero rows changed.
			values.put(COL_TRIP_ID, newTripId);
			values.put(NEW_BOOK_ID, "");
			
			id = -1;
			int tries = 0;
			while(tries++ < 3){
				id = db.update(TABLE_NAME, values, null, null);
				if(id == -1){
					continue;
				} else {
					break;
				}
			}
		} catch (Exception ex) {
			ErrorLogger.log("",ex);
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return id != -1;
	}
	/**
	 * Applies caller-built values to every row, so keys must be Trip column names; returns false
	 * only when each attempt gave -1 or an exception occurred.
	 */
	public static boolean updateTrip(Context context,ContentValues values){
		SQLiteDatabase db=null;
		int id = -1;
		try {
			db = DatabaseManager.getInstance(context).openDatabase();

			int tries = 0;
			while(tries++ < 3){
				id = db.update(TABLE_NAME, values, null, null);
				if(id == -1){
					continue;
				} else {
					break;
				}
			}
		} catch (Exception ex) {
			ErrorLogger.log("",ex);
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return id != -1;
	}
	/**chi update NewBookID,
	 * cho cuoc ko ton tai thi ko insert vao
	 */
	public static boolean updateNewBookId(Context context, String newTripId, String tripId){
		SQLiteDatabase db = null;
		int id = -1;
		try {
			db = DatabaseManager.getInstance(context).openDatabase();
			ContentValues values = new ContentValues();

			values.put(NEW_BOOK_ID, newTripId);
			String whereClause=null;
			String[] whereArgs=null;
			// As in updateStatusByTripId, an empty tripId updates all rows; a missing trip changes
			// nothing, since no insert follows.
			if(tripId!=null && !tripId.isEmpty()) {
				whereClause=COL_TRIP_ID+" = ?";
				whereArgs=new String[]{tripId};
			}
			id = -1;
			int tries = 0;
			while(tries++ < 3){
				id = db.update(TABLE_NAME, values, whereClause, whereArgs);
				if(id == -1){
					continue;
				} else {
					break;
				}
			}
		} catch (Exception ex) {
			ErrorLogger.log("",ex);
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return id != -1;
	}

	public static int updateToAddress(Context context, String toAddress, LatLng location){
		SQLiteDatabase db = null;
		int id = -1;
		try {
			db = DatabaseManager.getInstance(context).openDatabase();
			ContentValues values = new ContentValues();
			values.put(COL_TO_ADDRESS, toAddress);
			// Location is formatted the same way as in insertOrUpdate so getTripById can parse it
			// back; this update runs once, without retries.
			values.put(COL_TO_LOCATION, LocationConverter.formatLatLng(location));

			id = db.update(TABLE_NAME, values, null, null);
		} catch (Exception ex) {
			ErrorLogger.log("",ex);
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return id;
	}

	public static boolean updateBlackboxBookId(Context context, int blackboxBookId){
		int id = -1;
		try {
			SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
			ContentValues values = new ContentValues();
			values.put(BLACKBOX_BOOK_ID, blackboxBookId);

			// Starting at 0 means a successful loop returns true even when no row changed; the
			// catch resets to -1 so any exception returns false.
			id = 0;
			int tries = 0;
			while(tries++ < 3){
				id = db.update(TABLE_NAME, values, null, null);
				if(id == -1){
					continue;
				} else {
					break;
				}
			}
		} catch (Exception ex) {
			ErrorLogger.log("",ex);
			id = -1;
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return id != -1;
	}

	/**
	 *lay trip session co update_date cao nhat
	 */
	public static TripSession getActiveTrip(Context context){
		TripSession session = null;
		try {
			SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
			// Ordering by UpdateDate descending with limit 1 picks the latest row; only TripID and
			// Status are loaded, other session fields keep their defaults.
			Cursor cursor = db.query(TABLE_NAME, new String[] {COL_TRIP_ID,COL_STATUS}, null, null, null, null,
					COL_UPDATE_DATE + " DESC ", "1");
			cursor.moveToFirst();
			// moveToFirst on an empty result leaves the cursor after the last row, so no session
			// is built and null is returned.
			if(!cursor.isAfterLast()) {
				session = new TripSession();
				session.tripId = cursor.getString(0);
				session.status = TripStatus.fromCode(cursor.getInt(1));
			}
			cursor.close();
		} catch (Exception ex) {
		} finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return session;
	}

	public static TripSession getTripById(Context context,String tripId) {

		TripSession session = null;
		// A null or empty tripId returns null without opening the database.
		if (!TextUtils.isEmpty(tripId)) {
			try {
				SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
				Cursor cursor = database.query(TABLE_NAME, new String[]{COL_TRIP_ID, COL_FROM_NAME, COL_FROM_LOCATION,
								COL_FROM_ADDRESS, COL_TO_NAME, COL_TO_ADDRESS, COL_TO_LOCATION, COL_NOTE, COL_TIME,
								COL_PHONE, COL_IS_ROUTE, COL_ROUTE_NAME, COL_PRICE, COL_DISTANCE, COL_UPDATE_DATE,
								COL_STATUS, COL_SALE_OFF_TYPE, COL_VALUE_SALE_OFF, COL_UNIT_SOURCE, COL_OPERATOR,
								COL_BOOK_TYPE, COL_PRIORITY, COL_IS_RECEIVED_CALL, COL_LANDMARK_NAME, USER_TYPE,
								NEW_BOOK_ID, PARAMS, TRACKING_PARAM, ESTIMATE_PARAM, BLACKBOX_BOOK_ID},
						COL_TRIP_ID + " = ?", new String[]{tripId}, null, null, COL_UPDATE_DATE + " DESC ", "1");
				cursor.moveToFirst();
				if (!cursor.isAfterLast()) {
					session = new TripSession();
					session.tripId = getString(cursor, COL_TRIP_ID);
					session.pickup = new Address();
					session.pickup.name = getString(cursor, COL_FROM_NAME);
					session.pickup.location = getLatLng(cursor, COL_FROM_LOCATION);
					session.pickup.address = getString(cursor, COL_FROM_ADDRESS);

					String toAdress = getString(cursor, COL_TO_ADDRESS);
					// A dropoff is created only when ToAddress is non-empty, mirroring
					// insertOrUpdate leaving the To columns null without one.
					if (toAdress != null && !toAdress.isEmpty()) {
						session.dropoff = new Address();
						session.dropoff.name = getString(cursor, COL_TO_NAME);
						session.dropoff.address = toAdress;
						session.dropoff.location = getLatLng(cursor, COL_TO_LOCATION);
					}

					session.tripNote = getString(cursor, COL_NOTE);
					// Time is read as a short and Priority as a byte, narrower than the integers
					// written by insertOrUpdate.
					session.baseFare = getShort(cursor, COL_TIME);
					session.phone = getString(cursor, COL_PHONE);
					session.startTime = getLong(cursor, COL_UPDATE_DATE);
					session.status = TripStatus.fromCode(getInt(cursor, COL_STATUS));
					session.valueType = CollectionUtils.getEnumConstant(DiscountUnit.class, getInt(cursor, COL_SALE_OFF_TYPE));
					session.fare = getInt(cursor, COL_VALUE_SALE_OFF);
					session.source = CollectionUtils.getEnumConstant(SenderType.class, getInt(cursor, COL_UNIT_SOURCE));
					session.calcType = CollectionUtils.getEnumConstant(OperatorType.class, getInt(cursor, COL_OPERATOR));
					session.calcMode = CollectionUtils.getEnumConstant(AccountType.class, getInt(cursor, COL_BOOK_TYPE));
					session.paymentType = getByte(cursor, COL_PRIORITY);
					session.ready = getBoolean(cursor, COL_IS_RECEIVED_CALL);
					session.landmarkName = getString(cursor, COL_LANDMARK_NAME);
					session.extra = CollectionUtils.getEnumConstant(MemberLevel.class, getInt(cursor, USER_TYPE));
					session.tripCode = getString(cursor, NEW_BOOK_ID);
					session.getTripMetrics().price = getInt(cursor, COL_PRICE);
					session.pendingCode = getInt(cursor, BLACKBOX_BOOK_ID);//luu blackboxBookId
					// The Params JSON is applied after the column values are set.
					fromJson(session, getString(cursor, PARAMS));
					// region tracking param and estimate param of trip session
					fromJson(session.getTripMetrics(), getString(cursor, TRACKING_PARAM));
					// The tracking JSON fills polyline, which must then be decoded for the
					// route points to come back.
					session.getTripMetrics().decodePolyline(session.getTripMetrics().polyline);

					// Fees are read from the same open database before it is released.
					session.setExtraCharges(AdditionalFeeTable.queryAdditionalFees(database));
					String estimateParam = getString(cursor, ESTIMATE_PARAM);
					// The estimate JSON is optional; when empty, the session's route estimate is
					// left unset.
					if (!TextUtils.isEmpty(estimateParam)) {
						session.setRouteEstimate(fromJsonClass(RouteEstimate.class, estimateParam));
					}
					// endregion
				}
				cursor.close();
			} catch (Exception ex) {
				ErrorLogger.log("getActiveTrip", ex);
			} finally {
				DatabaseManager.getInstance(context).closeDatabase();
			}
		}
		return session;
	}


	/**
	 * Clears additional fees before deleting every trip row; returns the number of trip rows
	 * deleted, or 0 if either step throws.
	 */
	public static int deleteAllTrips(Context context){
		SQLiteDatabase db = null;
		int id = 0;
		try {
			db = DatabaseManager.getInstance(context).openDatabase();
			AdditionalFeeTable.clearAdditionalFees(db);
			id = db.delete(TABLE_NAME, null, null);
		} catch (Exception e) {
			AppLogger.error("delete: bị lỗi khi xóa dữ liệu cho bảng: " + TABLE_NAME, e);
		}finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return id;
	}



	/**
	 * xoa het cac cuoc hien tai trong bang DB
	 *
	 */
	public static int deleteTripsByUser(Context context,String tripId){
		SQLiteDatabase db = null;
		int id = 0;
		try {
			db = DatabaseManager.getInstance(context).openDatabase();
			// Fees are removed only for the given tripId, but the delete below still removes every
			// trip row.
			AdditionalFeeTable.deleteAdditionalFees(db, tripId);
			id = db.delete(TABLE_NAME, null, null);
		} catch (Exception e) {
			AppLogger.error("delete: bị lỗi khi xóa dữ liệu cho bảng: " + TABLE_NAME, e);
		}finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return id;
	}

	public static void recreateTable(Context context){
		SQLiteDatabase database = null;
		try {
			database = DatabaseManager.getInstance(context).openDatabase();
			// Drop must precede create because the create statement has no IF NOT EXISTS; all
			// stored trip data is lost.
			database.execSQL(getDropTableQuery());
			database.execSQL(getCreateTableQuery());
		} catch (Exception e) {
			ErrorLogger.log(e);
		}finally {
			DatabaseManager.getInstance(context).closeDatabase();
		}

	}

	public static int updateTrackingParam(Context context, TripSession tripSession) {
		int id = -1;
		// Without a session or its metrics nothing is written and -1 is returned.
		if (tripSession != null && tripSession.getTripMetrics() != null) {
			try {
				SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
				// The polyline is encoded from the points before serialising so the saved JSON
				// holds the current route.
				tripSession.getTripMetrics().encodePolyline();
				String json = toJson(tripSession.getTripMetrics());

				ContentValues values = DatabaseManager.getInstance(context).getContentValues();
				values.put(TRACKING_PARAM, json);

				// Writes the tracking JSON to every row and returns the affected count; -1 comes
				// back only from an exception.
				id = db.update(TABLE_NAME, values, null, null);
				return id;
			} catch (Exception ex) {
				ErrorLogger.log("",ex);
			}finally {
				DatabaseManager.getInstance(context).closeDatabase();
			}
		}
		return id;
	}

	public static int updateEstimateParam(Context context, TripSession session) {
		int id = -1;
		// Nothing is written when there is no session or route estimate; the JSON goes to every
		// row and the affected count is returned.
		if(session != null && session.getRouteEstimate() != null){
			try {
				SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
				ContentValues values = new ContentValues();
				values.put(ESTIMATE_PARAM, toJson(session.getRouteEstimate()));

				return db.update(TABLE_NAME, values, null, null);
			} catch (Exception ex) {
				ErrorLogger.log("",ex);
			} finally {
				DatabaseManager.getInstance(context).closeDatabase();
			}
		}
		return id;
	}

}
