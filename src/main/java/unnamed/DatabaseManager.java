/*
 * Provides one process-wide SQLiteOpenHelper for the app database. initDatabase seeds the database
 * file from a bundled asset of the same name when no file exists. The helper's onCreate builds
 * every table from the SQL supplied by the table and DAO classes. Callers then open, use and close
 * the shared connection: the open methods keep the handle in a field that closeDatabase later
 * closes. A single ContentValues object is reused across callers.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

/**
 * Quản lý kết nối đến CSDL
 *
 */
public class DatabaseManager extends SQLiteOpenHelper {
    // Database file name, also the asset it is copied from
    private static final String DATABASE_NAME = "db.s3db";
    private SQLiteDatabase database;
    private static final int DATABASE_VERSION = 1;
    private ContentValues contentValues;

    /**
     * volatile makes a fully constructed instance visible to other threads once the double-checked
     * lock in getInstance publishes it.
     */
    private static volatile DatabaseManager instance = null;

    private DatabaseManager(Context context) {
        // The application context is passed to the helper, so the singleton does not keep a
        // shorter-lived context such as an Activity alive.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The first check avoids locking once the instance exists; the second check inside the lock
     * stops two threads that both saw null from each building a helper.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null)
                    instance = new DatabaseManager(context);
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * Runs only when the helper creates a fresh database. Every table is created in this one pass,
     * so a new table must be added here to exist on first install.
     */
    private static void createTables(SQLiteDatabase db) {
        db.execSQL(UserDao.getCreateTableSql());
        db.execSQL(TripTable.getCreateTableQuery());
        db.execSQL(CompanyTable.getCreateTableQuery());
        db.execSQL(VersionDataDao.getCreateTableSql());
        db.execSQL(VehicleTypeDao.getCreateTableSql());
        db.execSQL(SettingTable.getCreateTableQuery());
        db.execSQL(SupportAnswerTable.getCreateTableQuery());
        db.execSQL(AcronymTable.getCreateTableQuery());
        db.execSQL(CommandDao.createTableQuery());
        db.execSQL(AdditionalFeeTable.getCreateTableQuery());
        db.execSQL(AdditionalFeeTypeTable.getCreateTableQuery());
        db.execSQL(AdvertisementDao.createTableQuery());
    }

    /**
     * Left empty, so raising DATABASE_VERSION changes no schema on existing installs; only the
     * stored version number would move.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // ignore for this time
    }

    /**
     * The handle is stored in database so that closeDatabase can close it; a later call to either
     * open method replaces the stored handle.
     */
    public SQLiteDatabase openDatabase() {
        database = this.getWritableDatabase();
        return database;
    }

    public SQLiteDatabase openReadableDatabase() {
        database = this.getReadableDatabase();
        return database;
    }

    /**
     * Empties the shared ContentValues, closes the stored handle, then closes the helper itself.
     */
    public void closeDatabase() {
        if (contentValues != null && contentValues.size() > 0) {
            contentValues.clear();
        }
        if (database != null) {
            database.close();
        }
        close();
    }

    /**
     * Reads the whole asset into one buffer sized by available(). It returns null when the asset
     * cannot be opened or reports size 0; IOExceptions are caught and not passed on.
     */
    private static byte[] readAssetBytes(Context context) {
        InputStream is = null;
        byte[] buffer = null;
        try {
            is = context.getAssets().open(DATABASE_NAME);
            if (is != null) {
                int size = is.available();
                if (size > 0) {
                    buffer = new byte[size];
                    is.read(buffer);
                }
            }
        } catch (IOException ex) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ex) {
            }
        }
        return buffer;
    }

    /**
     * Writes the asset bytes over the database path. Nothing is written when the asset read
     * returned null, and any exception is caught and ignored. The return value is always null.
     */
    private static byte[] copyAssetToFile(Context context) {
        try {
            byte[] dbData = readAssetBytes(context);
            if (dbData != null) {
                File database = new File(context.getDatabasePath(DATABASE_NAME).getPath());
                FileOutputStream fos = new FileOutputStream(database);
                fos.write(dbData);
                fos.close();
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Runs only when no database file exists yet, so an installed database is never overwritten by
     * the asset.
     */
    public static void initDatabase(Context context) {
        if (!databaseExists(context)) {
            try {
                // The database directory may not exist on a first run, and FileOutputStream cannot
                // create missing parent directories.
                context.getDatabasePath(DATABASE_NAME).getParentFile().mkdirs();
                copyAssetToFile(context);
                // Opening through the helper lets it check the file's stored version and run
                // onCreate or onUpgrade. If the copy wrote nothing, SQLite creates an empty
                // database and onCreate builds the tables.
                DatabaseManager.getInstance(context).openDatabase();
            } catch (Exception ex) {
            } finally {
                // Closing in finally releases the helper and handle even when the copy or the open
                // failed.
                DatabaseManager.getInstance(context).closeDatabase();
            }
        }
    }

    public static boolean databaseExists(Context context) {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    /**
     * Copies the database file to backup_driver_db.s3db in the root of external storage. It does
     * this only when that storage is writable and the database file exists. Any exception is
     * caught and ignored, so callers get no sign that the copy failed.
     */
    public void backupDatabase(Context context) {
        try {
            File sd = Environment.getExternalStorageDirectory();
            if (sd.canWrite()) {
                File currentDB = context.getDatabasePath(DATABASE_NAME);
                File backupDB = new File(sd, "backup_driver_db" + "." + "s3db");
                FileChannel src, dst;
                if (currentDB.exists()) {
                    src = new FileInputStream(currentDB).getChannel();
                    dst = new FileOutputStream(backupDB).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Created lazily with capacity 1. The same object is handed to every caller, so values put by
     * one caller remain until closeDatabase or a caller clears them.
     */
    public ContentValues getContentValues() {
        if (contentValues == null) {
            contentValues = new ContentValues(1);
        }
        return contentValues;
    }
}
