/*
 * Keeps the version numbers of synced data sets as a single ServiceOptions row in the VesionData
 * table. saveVersionData drops and recreates the table and inserts one row. readVersionData
 * returns the row with the highest ID, and resyncVersionData zeroes the flagged versions and
 * rewrites all rows in place. Four versions have their own integer columns, and the whole object
 * is also serialised by the inherited toJson into Params. Methods taking a SQLiteDatabase rely on
 * the caller's connection, while methods taking a Context open and close the shared
 * DatabaseManager connection around their work.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Bảng lưu phiên bản dữ liệu (VehicleType, LandMark, Command, Setting, Params)
 */
public class VersionDataDao extends BaseTable {
    public static final String TABLE_NAME = "VesionData";
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_VEHICLE_TYPE = "VehicleType";
    private static final String COLUMN_LAND_MARK = "LandMark";
    private static final String COLUMN_COMMAND = "Command";
    private static final String COLUMN_SETTING = "Setting";
    private static final String COLUMN_PARAMS = "Params";

    /**
     * Tạo bảng VesionData
     *
     * @return lệnh tạo bảng VesionData
     */
    public static String getCreateTableSql() {
        AppLogger.debug("getQueryCreateTable .................... " + TABLE_NAME);
        // There is no IF NOT EXISTS, because saveVersionData drops the table first. SQLite does
        // not enforce the VARCHAR(50) length, so longer Params text is still stored.
        return "CREATE TABLE " + TABLE_NAME
                + "(ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_VEHICLE_TYPE + " INTEGER ,"        //1.
                + COLUMN_LAND_MARK + " INTEGER,"           //2
                + COLUMN_SETTING + " INTEGER,"            //3
                + COLUMN_COMMAND + " INTEGER,"             //4
                + COLUMN_PARAMS + " VARCHAR(50)"
                + ")";
    }

    /**
     * Xóa bảng VesionData
     *
     * @return lệnh xóa bảng VesionData
     */
    public static String getDropTableSql() {
        return "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Any exception, a missing table included, is logged and a default ServiceOptions is returned,
     * so the result is never null.
     */
    public static ServiceOptions getVersionData(Context context) {
        ServiceOptions result = new ServiceOptions();
        try {

            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            result = readVersionData(db);
        } catch (Exception e) {
            ErrorLogger.log("", e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return result;
    }

    /**
     * Đọc dòng dữ liệu phiên bản mới nhất trong bảng
     *
     * @param db : Cơ sở dữ liệu cần đọc
     * @return ServiceOptions : Trả về đối tượng dữ liệu
     */
    public static ServiceOptions readVersionData(SQLiteDatabase db) {
        ServiceOptions versionData = new ServiceOptions();
        // Orders by ID descending with limit 1 to pick the newest row, and an empty table yields
        // the defaults. The columns map as VehicleType to feeType, LandMark to serviceType,
        // Command to bookingType and Setting to paymentType, and Params is then applied through
        // fromJson.
        Cursor cursor = db.query(
                TABLE_NAME,
                new String[]{COLUMN_VEHICLE_TYPE, COLUMN_LAND_MARK, COLUMN_COMMAND, COLUMN_SETTING, COLUMN_PARAMS},
                null, null, null, null, " " + COLUMN_ID + " DESC ", "1");
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            versionData.feeType = getInt(cursor, COLUMN_VEHICLE_TYPE);
            versionData.serviceType = getInt(cursor, COLUMN_LAND_MARK);
            versionData.bookingType = getInt(cursor, COLUMN_COMMAND);
            versionData.paymentType = getInt(cursor, COLUMN_SETTING);
            fromJson(versionData, getString(cursor, COLUMN_PARAMS));
        }
        cursor.close();
        return versionData;
    }

    /**
     * Tạo lại bảng rồi lưu dữ liệu phiên bản vào trong cơ sở dữ liệu
     *
     * @param db          : Cơ sở dữ liệu
     * @param versionData : Khối dữ liệu cần lưu
     * @return boolean kết quả sau khi cập nhật
     */
    public static boolean saveVersionData(SQLiteDatabase db, ServiceOptions versionData) {
        // Xóa tất cả dữ liệu cũ và cấu trúc của nó sau đó chèn mới tạo
        db.execSQL(getDropTableSql());
        // No transaction is opened here. If the insert then fails, the recreated table stays empty
        // and false is returned.
        db.execSQL(getCreateTableSql());
        return updateVersionData(db, versionData);
    }

    /**
     * Sau khi tạo bảng xong cập nhật dữ liệu vào bảng
     *
     * @param db          : Cơ sở dữ liệu
     * @param versionData : Đối tượng cần lưu vào bảng
     * @return kết quả sau khi cập nhật
     */
    private static boolean updateVersionData(SQLiteDatabase db, ServiceOptions versionData) {
        return writeVersionData(db, versionData, true);
    }

    /**
     * checkInsert chooses between inserting a new row and updating all rows without a WHERE
     * clause. Both paths write the four version columns plus the JSON of the whole object. Only -1
     * counts as failure, so an update touching 0 rows still returns true.
     */
    private static boolean writeVersionData(SQLiteDatabase db, ServiceOptions versionData, boolean checkInsert) {
        long status;
        ContentValues values = new ContentValues();
        values.put(COLUMN_VEHICLE_TYPE, versionData.feeType);
        values.put(COLUMN_LAND_MARK, versionData.serviceType);
        values.put(COLUMN_COMMAND, versionData.bookingType);
        values.put(COLUMN_SETTING, versionData.paymentType);
        values.put(COLUMN_PARAMS, toJson(versionData));
        if (checkInsert) {
            status = db.insert(TABLE_NAME, null, values);
        } else {
            status = db.update(TABLE_NAME, values, null, null);
        }
        return status != -1;
    }

    /**
     * Đặt lại phiên bản của các dữ liệu cần đồng bộ lại
     *
     * @param context : Ngữ cảnh hiện tại
     * @param flags   cờ của các dữ liệu cần đồng bộ lại
     * @return True nếu ghi thành công, ngược lại trả về False
     */
    public static boolean resyncVersionData(Context context, int flags) {
        boolean status = false;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            // The newest row is read first, so versions whose flag is not set are written back
            // unchanged.
            ServiceOptions versionData = readVersionData(db);
            // Xét từng cờ đồng bộ, cờ nào được bật thì đặt phiên bản tương ứng về 0
            if (BitUtils.hasFlag(flags, 1)) {
                ErrorLogger.log("Đồng bộ lại LANDMARK");
                versionData.serviceType = 0;
            }
            if (BitUtils.hasFlag(flags, 2)) {
                ErrorLogger.log("Đồng bộ lại REGION");
                // region and quotation have no column of their own. The only field written that
                // can carry them is the Params text from toJson.
                versionData.region = 0;
            }
            if (BitUtils.hasFlag(flags, 4)) {
                ErrorLogger.log("Đồng bộ lại QUOTATION");
                versionData.quotation = 0;
            }
            // Rewrites every row with an update rather than an insert. On an empty table it
            // touches nothing and still reports true.
            status = writeVersionData(db, versionData, false);
        } catch (Exception e) {
            ErrorLogger.log("", e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return status;
    }

    /**
     * Xóa tất cả dữ liệu của bảng hiện tại
     *
     * @param context : Ngữ cảnh hiện tại
     * @return số dòng bị ảnh hưởng
     */
    public static int deleteVersionData(Context context) {
        int status = 0;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            // Returns the deleted row count, or 0 when the delete failed and was logged. The table
            // itself is kept.
            status = db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            AppLogger.error("delete: bị lỗi khi xóa dữ liệu cho bảng: " + TABLE_NAME, e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return status;
    }

    /**
     * Chèn thêm trường Params vào bảng
     *
     * @param context : Ngữ cảnh hiện tại của ứng dụng
     */
    public static void addParamsColumn(Context context) {
        // Thêm trường Params vào VesionData
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            // On a table created by getCreateTableSql, which already has Params, SQLite raises a
            // duplicate-column error that is only logged.
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_PARAMS + " VARCHAR(50);");
        } catch (Exception e) {
            AppLogger.error("createParamsColum: tạo cột: " + TABLE_NAME, e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

}
