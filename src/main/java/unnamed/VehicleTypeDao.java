/*
 * Stores vehicle types in the VehicleTypes table and looks them up by ID. saveVehicleTypes drops,
 * recreates and refills the table through the caller's database handle, and findVehicleType and
 * getAllVehicleTypes read it back. Each type's seats value is written both as ID and as Seat, and
 * lookups match on ID, so seats acts as the key; UserDao stores that same number as a user's
 * carType. Methods taking a Context open and close the shared DatabaseManager connection
 * themselves. Methods taking a SQLiteDatabase leave opening, closing and transactions to the
 * caller.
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

/**
 * Bảng dữ liệu của các loại xe trong hệ thống
 */
public class VehicleTypeDao {

    public static final String TABLE_NAME = "VehicleTypes";
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME_VI = "NameVI";
    private static final String COLUMN_NAME_EN = "NameEN";
    private static final String COLUMN_SEAT = "Seat";
    private static final String COLUMN_ICON_CODE = "IconCode";
    private static final String COLUMN_DESCRIPTION = "Description";

    /**
     * Tạo bảng VehicleTypes
     *
     * @return lệnh tạo bảng VehicleTypes
     */
    public static String getCreateTableSql() {
        Log.d("", "getQueryCreateTable .................... " + TABLE_NAME);
        // IF NOT EXISTS makes this a no-op when the table is present. ID has no PRIMARY KEY or
        // UNIQUE constraint, so two types with equal seats are both stored, and findVehicleType's
        // LIMIT 1 returns one of them.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + "("
                + COLUMN_ID + " INTEGER ,"                   //1.
                + COLUMN_NAME_VI + " VARCHAR(50) ,"         //2
                + COLUMN_NAME_EN + " VARCHAR(50),"         //3
                + COLUMN_SEAT + " INTEGER, "                 //4
                + COLUMN_ICON_CODE + " VARCHAR(50),"        //5
                + COLUMN_DESCRIPTION + " VARCHAR(100)"
                + ")";
    }

    /**
     * Xóa bảng VehicleTypes
     *
     * @return lệnh xóa bảng VehicleTypes
     */
    public static String getDropTableSql() {
        Log.d("", "getQueryDropTable .................... " + TABLE_NAME);
        return "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Tìm kiếm trong SQL dựa vào id là khóa chính có trả về giá trị
     *
     * @param context       ngữ cảnh của ứng dụng
     * @param vehicleTypeId Khóa chính của bảng loại xe khách hàng
     * @return loại xe tìm được, null nếu không có hoặc bị lỗi
     */
    public static SeatCategory getVehicleType(Context context, int vehicleTypeId) {
        // Any exception is swallowed and null is returned, the same value as for an unknown ID, so
        // a caller cannot tell the two cases apart.
        SeatCategory vehicleType = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance(context).openDatabase();
            vehicleType = findVehicleType(db, vehicleTypeId);
        } catch (Exception localException) {
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return vehicleType;
    }

    public static SeatCategory findVehicleType(SQLiteDatabase db, int vehicleTypeId) {
        SeatCategory type = null;
        // Xác định cột dữ liệu cần truy vấn sau đó chèn vào câu lệnh truy vấn
        String[] cols = new String[]{COLUMN_ID, COLUMN_ICON_CODE, COLUMN_NAME_VI};
        String condition = COLUMN_ID + " = " + vehicleTypeId;
        Cursor cursor = null;
        // Cố gắng cấu hình query và truy vấn tối đa 3 lần, lần nào được thì thoát vòng lặp
        for (int i = 0; i < 3; i++) {
            // Retries up to three times until a row comes back. With no match, the last empty
            // cursor is read, the copy block is skipped and null is returned.
            cursor = db.query(TABLE_NAME, cols, condition, null, null, null, null, "1");
            if (cursor != null && cursor.getCount() > 0) break;
        }
        if (cursor != null) {
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                type = new SeatCategory();
                // Column 0 is ID, which saveVehicleTypes fills from seats, so seats reads back the
                // saved value. icon receives the same string as iconCode, and label comes from
                // NameVI.
                type.seats = cursor.getInt(0);
                type.iconCode = cursor.getString(1);
                type.icon = type.iconCode;
                type.label = cursor.getString(2);
            }
            cursor.close();
        }
        return type;
    }

    /**
     * Ghi dữ liệu các loại xe được hỗ trợ vào trong bảng
     *
     * @param db    : Đối tượng truy cập vào bảng
     * @param vList : Danh sách loại xe cần ghi
     * @return true khi hoàn tất; nếu không chèn được dòng nào thì ném SQLDataException
     */
    public static boolean saveVehicleTypes(SQLiteDatabase db, List<SeatCategory> vList) throws SQLDataException {
        // A null or empty list returns true before the drop, so the existing rows stay untouched.
        if ((vList == null) || vList.isEmpty()) return true;
        // Xóa tất cả dữ liệu của bảng và cấu trúc
        db.execSQL(getDropTableSql());
        db.execSQL(getCreateTableSql());
        long result;
        for (int i = 0; i < vList.size(); i++) {
            SeatCategory type = vList.get(i);
            if (type == null) continue;
            ContentValues values = new ContentValues();
            // ID and Seat both receive seats. For example, a 7-seat type is stored with ID 7 and
            // Seat 7, which is what findVehicleType(db, 7) and UserDao's carType rely on.
            values.put(COLUMN_ID, type.seats);
            values.put(COLUMN_NAME_VI, type.label);
            values.put(COLUMN_DESCRIPTION, type.note);
            values.put(COLUMN_ICON_CODE, type.iconCode);
            values.put(COLUMN_SEAT, type.seats);
            values.put(COLUMN_ID, type.seats);
            result = db.insert(TABLE_NAME, null, values);
            // Throws at the first insert that reports -1, so the later list entries are never
            // written.
            if (result == -1) {
                throw new SQLDataException("Không insertOrUpdate được dữ liệu vào bảng Command");
            }
        }
        return true;
    }

    /* lấy về tất cả loại xe từ danh sách loại xe trong database*/
    public static ArrayList<SeatCategory> getAllVehicleTypes(Context context) {
        ArrayList<SeatCategory> res = new ArrayList<>();
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
            // Reads ID into code and Seat into seats; for rows written by saveVehicleTypes, both
            // equal the type's seats. Any failure is logged, and the rows gathered so far are
            // returned, possibly as an empty list.
            Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_ID, COLUMN_NAME_VI, COLUMN_SEAT}, null, null, null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SeatCategory vt = new SeatCategory();
                vt.code = cursor.getInt(0);
                vt.label = cursor.getString(1);
                vt.seats = cursor.getInt(2);
                res.add(vt);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            ErrorLogger.log("", e);
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return res;
    }
}
