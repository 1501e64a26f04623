/*
 * Persists a single user profile in the User table of the app's SQLite database. insertUser wipes
 * the table and writes one row, readUser returns the row with the newest UpdateDate, and the
 * update methods patch columns of that row. Every public method takes the shared DatabaseManager
 * connection for the Context and releases it with closeDatabase in a finally block, so each open
 * is matched by a close even on failure. loadUser also reads the company record and app settings
 * in the same transaction, while queryUser reads only the user row. Most errors are logged and
 * turned into a blank profile, -1, 0 or false.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserDao extends BaseTable {
    private static final String TABLE_NAME = "User";
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "Name";
    private static final String COLUMN_PHONE = "Phone";
    private static final String COLUMN_AVATAR_LINK = "AvatarLink";
    private static final String COLUMN_EMAIL = "Email";
    private static final String COLUMN_ACTIVE = "Active";
    private static final String COLUMN_PASSWORD = "Password";
    private static final String COLUMN_USERNAME = "Username";
    private static final String COLUMN_VEHICLE_PLATE = "VehiclePlate";
    private static final String COLUMN_WATCH_KM = "WatchKm";
    private static final String COLUMN_OUT_WORKING = "OutWorking";
    private static final String COLUMN_TRIP_NUMBER = "TripNumber";
    private static final String COLUMN_RATE = "Rate";
    private static final String COLUMN_WORKING_TIME = "WorkingTime";
    private static final String COLUMN_VEHICLE_NO = "vehicleNo";
    private static final String COLUMN_COMPANY_ID = "companyID";
    private static final String COLUMN_DRIVER_CODE = "driverCode";
    private static final String COLUMN_CAR_TYPE = "carType";
    private static final String COLUMN_UPDATE_DATE = "UpdateDate";
    private static final String COLUMN_PARAMS = "Params";

    public static String getCreateTableSql() {
        AppLogger.debug("getQueryCreateTable .................... " + TABLE_NAME);
        // ID is an AUTOINCREMENT key, so it keeps growing across insertUser's delete-and-insert
        // cycles. Params is already part of this schema, so addParamsColumn's ALTER fails on a
        // table created here and only logs the error.
        return "CREATE TABLE " + TABLE_NAME
                + "(ID INTEGER PRIMARY KEY AUTOINCREMENT not null, Name VARCHAR(30), Username VARCHAR(50), Password VARCHAR(30), Phone VARCHAR(15), AvatarLink VARCHAR, Email VARCHAR(30), Active BOOL, OutWorking BOOL, VehiclePlate  VARCHAR(15), TripNumber  INTEGER, Rate  FLOAT, WorkingTime  INTEGER, vehicleNo  VARCHAR(15), companyID  INTEGER, WatchKm  INTEGER, Params VARCHAR, driverCode  VARCHAR(10), carType  INTEGER, UpdateDate  INTEGER)";
    }

    public static String getDropTableSql() {
        return "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Wraps loadUser so that any failure, including readUser's null-cursor exception, yields a
     * blank UserProfile instead of an exception.
     */
    public static UserProfile getUser(Context context) {
        UserProfile user;
        try {
            user = loadUser(context);
        } catch (Exception localException) {
            AppLogger.error("getUser: Lấy dữ liệu của bảng bị lỗi: " + TABLE_NAME, localException);
            user = new UserProfile();
        }
        return user;
    }

    public static UserProfile loadUser(Context context) {
        SQLiteDatabase db = null;
        UserProfile user = null;
        try {
            // One transaction spans the user, company and settings reads. Any exception propagates
            // to the caller after the finally block has ended the transaction and released the
            // connection.
            db = DatabaseManager.getInstance(context).openReadableDatabase();
            db.beginTransaction();
            // Đọc dữ liệu user
            user = readUser(db);
            // Đọc dữ liệu của công ty user
            user.trip = CompanyTable.readCompany(db);
            // Đọc thiết lập
            AppConfig.loadSettings(context, db);
            // Reached only after readUser, readCompany and loadSettings all return. If any of them
            // throws, this is skipped and endTransaction rolls the transaction back.
            db.setTransactionSuccessful();
        } finally {
            // db is null when opening failed, so endTransaction is skipped, but closeDatabase
            // still runs to pair with the open call.
            if (db != null) db.endTransaction();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return user;
    }


    /**
     * Reads just the user row, without company or settings. On any error the exception is logged
     * and the blank profile created at the start is returned.
     */
    public static UserProfile queryUser(Context context) {
        UserProfile user = new UserProfile();
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance(context).openDatabase();
            db.beginTransaction();
            user = readUser(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.error("getUser: Lấy dữ liệu của bảng bị lỗi: " + TABLE_NAME, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return user;
    }

    /**
     * Builds a UserProfile from the row with the newest UpdateDate. When the table is empty, every
     * field keeps its UserProfile default.
     */
    private static UserProfile readUser(SQLiteDatabase db) {
        UserProfile user = new UserProfile();
        Cursor cursor = null;
        // Cố gắng cấu hình query và truy vấn tối đa 3 lần, lần nào được thì thoát vòng lặp
        for (int j = 0; j < 3; j++) {
            cursor = db.query(TABLE_NAME,
                    new String[]{COLUMN_ID, COLUMN_NAME, COLUMN_PHONE, COLUMN_AVATAR_LINK, COLUMN_EMAIL, COLUMN_PASSWORD, COLUMN_USERNAME, COLUMN_VEHICLE_PLATE, COLUMN_WATCH_KM, COLUMN_OUT_WORKING, COLUMN_TRIP_NUMBER, COLUMN_RATE, COLUMN_WORKING_TIME, COLUMN_VEHICLE_NO, COLUMN_DRIVER_CODE, COLUMN_CAR_TYPE, COLUMN_UPDATE_DATE, COLUMN_ACTIVE, COLUMN_PARAMS},
                    null, null, null, null, COLUMN_UPDATE_DATE + " DESC ", "1");
            // Retries the query up to three times until it yields a row. If all attempts are
            // empty, the last empty cursor is used and the copy block below is skipped.
            if (cursor != null && cursor.getCount() > 0) break;
        }
        // Only a null cursor after three tries is fatal. getUser and queryUser catch this
        // exception, while loadUser lets it through.
        if (cursor == null) throw new IllegalArgumentException("getActiveUser Lỗi khi không lấy được Cursor");
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            user.userId = getLong(cursor, COLUMN_ID);
            user.name = getString(cursor, COLUMN_NAME);
            user.phone = getString(cursor, COLUMN_PHONE);
            user.avatarUrl = getString(cursor, COLUMN_AVATAR_LINK);
            user.email = getString(cursor, COLUMN_EMAIL);

            // Password and Username are put into token and sessionKey through CipherUtils.encrypt,
            // mirrored by decrypt in insertUser. Both calls are identities, so the stored strings
            // come back unchanged.
            user.token = CipherUtils.encrypt(getString(cursor, COLUMN_PASSWORD));
            user.sessionKey = CipherUtils.encrypt(getString(cursor, COLUMN_USERNAME));

            user.lastName = getString(cursor, COLUMN_VEHICLE_PLATE);
            user.watchKm = getInt(cursor, COLUMN_WATCH_KM);
            // OutWorking goes through the notifications accessor pair, matched by
            // getNotificationsEnabled in insertUser and updateUserStatus.
            user.setNotificationsEnabled(getBoolean(cursor, COLUMN_OUT_WORKING));
            user.tripNo = getInt(cursor, COLUMN_TRIP_NUMBER);
            user.distance = getFloat(cursor, COLUMN_RATE);
            user.expiresAt = getLong(cursor, COLUMN_WORKING_TIME);
            user.displayName = getString(cursor, COLUMN_VEHICLE_NO);

            user.code = getString(cursor, COLUMN_DRIVER_CODE);
            // carType holds a VehicleTypes ID. When no such row exists, findVehicleType returns
            // null and account stays null.
            user.account = VehicleTypeDao.findVehicleType(db, getInt(cursor, COLUMN_CAR_TYPE));

            user.lastLoginTime = getLong(cursor, COLUMN_UPDATE_DATE);
            user.enabled = getBoolean(cursor, COLUMN_ACTIVE);
            // savedActive is set from the same stored Active value as enabled. Nothing in this
            // class changes it afterwards.
            user.savedActive = user.enabled;
            // The Params text is passed with the profile to the inherited fromJson. insertUser,
            // updateTripNumber and updateParams produce that text with toJson.
            fromJson(user, getString(cursor, COLUMN_PARAMS));
        }
        cursor.close();
        return user;
    }

    /**
     * Xóa dữ liệu cũ của bảng và ghi thông tin người dùng mới
     *
     * @param context : ngữ cảnh của ứng dụng
     * @param user    : thông tin người dùng
     * @return id của dòng vừa thêm, -1 nếu thêm thất bại
     */
    public static long insertUser(Context context, UserProfile user) {
        // The delete and the insert share one transaction, so the table keeps at most one row. If
        // anything throws, setTransactionSuccessful is skipped and the delete is rolled back too.
        // An insert that merely returns -1 still commits the delete, leaving the table empty.
        long status = -1;
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance(context).openDatabase();
            db.beginTransaction();
            // Đầu tiên lệnh đơn xóa tất cả dữ liệu cũ của bảng profile
            db.delete(TABLE_NAME, null, null);

            ContentValues values = new ContentValues();
            values.put(COLUMN_USERNAME, CipherUtils.decrypt(user.sessionKey));
            values.put(COLUMN_PASSWORD, CipherUtils.decrypt(user.token));
            values.put(COLUMN_NAME, user.name);
            values.put(COLUMN_EMAIL, user.email);
            values.put(COLUMN_AVATAR_LINK, user.avatarUrl);
            values.put(COLUMN_VEHICLE_PLATE, user.lastName);
            // SQLite stores the Boolean values as 1 or 0, and readUser turns them back into
            // booleans through getBoolean.
            values.put(COLUMN_ACTIVE, user.enabled);
            values.put(COLUMN_WATCH_KM, user.watchKm);
            values.put(COLUMN_OUT_WORKING, user.getNotificationsEnabled());
            values.put(COLUMN_TRIP_NUMBER, user.tripNo);
            values.put(COLUMN_RATE, user.distance);
            values.put(COLUMN_WORKING_TIME, user.expiresAt);

            values.put(COLUMN_VEHICLE_NO, user.displayName);
            // A null trip throws here, which is logged and rolls back as above. readUser never
            // reads companyID; the company comes from CompanyTable in loadUser.
            values.put(COLUMN_COMPANY_ID, user.trip.id);
            values.put(COLUMN_DRIVER_CODE, user.code);
            // carType stores account.seats, the same number VehicleTypeDao saves as the
            // VehicleTypes ID. For example, seats 7 is stored as carType 7, and readUser looks up
            // VehicleTypes ID 7. A null account throws and rolls back the delete, returning -1.
            values.put(COLUMN_CAR_TYPE, user.account.seats);
            values.put(COLUMN_UPDATE_DATE, user.lastLoginTime);
            values.put(COLUMN_PARAMS, toJson(user));

            status = db.insert(TABLE_NAME, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.error(TABLE_NAME, e);
        } finally {
            if (db != null) db.endTransaction();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return status;
    }

    /**
     * Writes OutWorking, WatchKm and UpdateDate without a WHERE clause, so every row changes; with
     * the single row insertUser keeps, that is the current user. There is no transaction here. The
     * method returns the updated row count, or -1 after a logged exception.
     */
    public static long updateUserStatus(Context context, UserProfile user) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_OUT_WORKING, user.getNotificationsEnabled());
            values.put(COLUMN_WATCH_KM, user.watchKm);
            values.put(COLUMN_UPDATE_DATE, user.lastLoginTime);
            return db.update(TABLE_NAME, values, null, null);
        } catch (Exception e) {
            AppLogger.error(TABLE_NAME, e);
            return -1;
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * Targets the row whose ID equals userId and repeats only while update reports -1. A result of
     * 0, meaning no row has that ID, ends the loop at once and is returned.
     */
    public static long setUserActive(Context context, UserProfile user) {
        long result = -1;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_ACTIVE, user.enabled);
            String c = COLUMN_ID + " = " + user.userId;
            for (int i = 0; i < 3; i++) {
                result = db.update(TABLE_NAME, values, c, null);
                if (result != -1) return result;
            }
        } catch (Exception e) {
            AppLogger.error(TABLE_NAME, e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return result;
    }

    /**
     * Xóa tất cả dữ liệu của bảng hiện tại
     *
     * @param context : ngữ cảnh của ứng dụng
     * @return số dòng đã xóa
     */
    public static int deleteAllUsers(Context context) {
        // Returns the deleted row count. 0 covers both an empty table and a logged failure.
        int status = 0;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            status = db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            AppLogger.error("delete: bị lỗi khi xóa dữ liệu cho bảng: " + TABLE_NAME, e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return status;
    }

    /**
     * Tạo thêm một trường mới tên là Params vào trong bảng
     *
     * @param context : ngữ cảnh của ứng dụng
     */
    public static void addParamsColumn(Context context) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            // SQLite rejects the ALTER when Params already exists. The error is only logged, so
            // calling this again leaves the table as it was.
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_PARAMS + " VARCHAR;");
        } catch (Exception e) {
            AppLogger.error("createParamsColum: tạo cột: " + TABLE_NAME, e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    public static boolean updatePassword(Context context, long userId, String newPassword) {
        int status = -1;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_PASSWORD, CipherUtils.decrypt(newPassword));
            String c = COLUMN_ID + " = " + userId;
            status = db.update(TABLE_NAME, values, c, null);
        } catch (Exception e) {
            AppLogger.error(TABLE_NAME, e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        // Anything short of an exception counts as success, including 0 rows changed when no row
        // has that userId.
        return status != -1;
    }

    public static boolean updateTripNumber(Context context, UserProfile user, int id) {
        int status = -1;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            ContentValues values = new ContentValues(1);
            // tripNo is raised on the caller's object before the write and stays raised even if
            // the update fails. Only Params is written, so the TripNumber column keeps its old
            // value. For example, tripNo 4 with id 0 becomes 5 and leaves blackboxBookId as it
            // was.
            user.tripNo += 1;
            // Chỉ lưu lại id khi id lớn hơn 0
            if (id > 0) user.blackboxBookId = id;
            values.put(COLUMN_PARAMS, toJson(user));
            status = db.update(TABLE_NAME, values, null, null);
        } catch (Exception e) {
            AppLogger.error(TABLE_NAME, e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return status != -1;
    }
    public static boolean updateParams(Context context, UserProfile user) {
        int status = -1;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            ContentValues values = new ContentValues(1);
            values.put(COLUMN_PARAMS, toJson(user));
            // Rewrites Params on every row from the current profile. Returns true unless an
            // exception was logged.
            status = db.update(TABLE_NAME, values, null, null);
        } catch (Exception e) {
            AppLogger.error(TABLE_NAME, e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return status != -1;
    }

}
