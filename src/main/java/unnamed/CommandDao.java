/*
 * Persists MobileOperationCommand objects in a SQLite table and reads them back, filtered by step,
 * source, show type or command id. recreateAndInsert replaces the whole table on a database the
 * caller supplies. Every lookup funnels into queryMap, which opens and releases the shared
 * database itself. Each row stores plain fields in columns plus the whole object as JSON in Param,
 * and a read applies that JSON after the columns. Lookups give empty collections or a fresh model
 * rather than null.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.peltafen.sdriver.main.common.TripStatus;

import java.sql.SQLDataException;
import java.util.ArrayList;
import java.util.List;

public class CommandDao extends BaseTable {
    public static final String TABLE_NAME = "MobileOperationCommands";
    /**
     * No primary key or unique constraint is declared on this column, so several rows can share an
     * id; queryMap keys its result by it, so only one of them survives a read.
     */
    protected static final String COLUMN_COMMAND_ID = "PK_CommandID";
    protected static final String COLUMN_STEP_WORKFLOW_ID = "FK_StepWorkflowID";
    protected static final String COLUMN_COMMAND_NAME = "CommandName";
    protected static final String COLUMN_HAS_LIMITED_TIME = "HasLimitedTime";
    protected static final String COLUMN_FROM_MINUTES = "FromMinutes";
    protected static final String COLUMN_TO_MINUTES = "ToMinutes";
    protected static final String COLUMN_PRIORITY = "Priority";
    protected static final String COLUMN_HAS_ALARM_VOICE = "HasAlarmVoice";
    protected static final String COLUMN_VOICE_ALARM = "VoiceAlarm";
    protected static final String COLUMN_BACKGROUND_COLOR = "BackgroundColor";
    protected static final String COLUMN_FORE_COLOR = "ForeColor";
    protected static final String COLUMN_ICON = "Icon";
    protected static final String COLUMN_SHOW = "Show";
    protected static final String COLUMN_ORDERS = "Orders";
    protected static final String COLUMN_SOURCE = "Source";
    /**
     * Holds toJson of the whole command as it was at insert time.
     */
    protected static final String COLUMN_PARAM = "Param";
    protected static final String COLUMN_SPEECH_SYNTHESIZER_VOICE = "SpeechSynthesizerVoice";

    public CommandDao() {
    }

    /**
     * get CreateQuery
     */
    public static String createTableQuery() {
        // The BOOL columns default to 0, and no column is declared as a key.
        Log.d("", "getQueryCreateTable .................... " + TABLE_NAME);
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(TABLE_NAME);
        sb.append("(");
        sb.append(COLUMN_COMMAND_ID).append(" INTEGER ,");
        sb.append(COLUMN_STEP_WORKFLOW_ID).append(" INTEGER ,");
        sb.append(COLUMN_COMMAND_NAME).append(" VARCHAR(100),");
        sb.append(COLUMN_HAS_LIMITED_TIME).append(" BOOL DEFAULT (0) ,");
        sb.append(COLUMN_FROM_MINUTES).append(" INTEGER, ");
        sb.append(COLUMN_TO_MINUTES).append(" INTEGER, ");
        sb.append(COLUMN_PRIORITY).append(" INTEGER, ");
        sb.append(COLUMN_HAS_ALARM_VOICE).append(" BOOL DEFAULT (0) ,");
        sb.append(COLUMN_VOICE_ALARM).append(" VARCHAR(50),");
        sb.append(COLUMN_BACKGROUND_COLOR).append(" INTEGER, ");
        sb.append(COLUMN_FORE_COLOR).append(" INTEGER,");
        sb.append(COLUMN_ICON).append(" VARCHAR(50),");
        sb.append(COLUMN_SHOW).append(" INTEGER, ");
        sb.append(COLUMN_ORDERS).append(" INTEGER, ");
        sb.append(COLUMN_SOURCE).append(" INTEGER, ");
        sb.append(COLUMN_PARAM).append(" VARCHAR,");
        sb.append(COLUMN_SPEECH_SYNTHESIZER_VOICE).append(" VARCHAR(100)");
        sb.append(")");

        return sb.toString();
    }

    /**
     * get DropQuery
     */
    public static String dropTableQuery() {
        Log.d("", "getQueryDropTable .................... " + TABLE_NAME);
        return "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * recreate Table Command And Insert
     */
    public static boolean recreateAndInsert(SQLiteDatabase sqlLiteDb, List<MobileOperationCommand> commandsList) throws SQLDataException {
        // A null or empty list returns true without dropping, so the existing rows stay. Otherwise
        // the table is dropped and recreated first, which discards every earlier command.
        if(commandsList == null || commandsList.isEmpty()) {
            return true;
        }
        //recreate table
        sqlLiteDb.execSQL(dropTableQuery());
        sqlLiteDb.execSQL(createTableQuery());

        //insert
        for (final MobileOperationCommand obj : commandsList) {
            // Null entries are skipped without failing the call.
            if (obj == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(COLUMN_COMMAND_ID, obj.id);
            // Each field written here is read back into the same field in queryMap, so this
            // mapping and that one must change together.
            values.put(COLUMN_STEP_WORKFLOW_ID, obj.state);
            values.put(COLUMN_COMMAND_NAME, obj.token);
            values.put(COLUMN_HAS_LIMITED_TIME, obj.enabled);
            values.put(COLUMN_FROM_MINUTES, obj.retryCount);
            values.put(COLUMN_TO_MINUTES, obj.maxRetries);
            values.put(COLUMN_PRIORITY, obj.priority);
            values.put(COLUMN_HAS_ALARM_VOICE, obj.active);
            values.put(COLUMN_VOICE_ALARM, obj.message);
            values.put(COLUMN_BACKGROUND_COLOR, obj.sequence);
            values.put(COLUMN_FORE_COLOR, obj.timeout);
            values.put(COLUMN_ICON, obj.region);
            values.put(COLUMN_SHOW, obj.code);
            values.put(COLUMN_ORDERS, obj.errorCode);
            values.put(COLUMN_SOURCE, obj.status);
            // Serialises the whole object, so Param repeats the values of any JsonField-annotated
            // fields that also have columns.
            values.put(COLUMN_PARAM, toJson(obj));
            values.put(COLUMN_SPEECH_SYNTHESIZER_VOICE, obj.extra);
            long index = sqlLiteDb.insert(TABLE_NAME, null, values);
            // Stops at the first failed insert by throwing. No transaction is opened here, so the
            // drop and the rows already inserted stay unless the caller wraps the call in one.
            if (index == -1) {
                throw new SQLDataException("Không insertOrUpdate được dữ liệu vào bảng Command");
            }
        }
        return true;
    }

    public static ArrayList<MobileOperationCommand> getByStepAndSource(Context ctx, TripStatus tripStatus, int commandSource) {
        // The filter is built by concatenating numeric codes; step code 2 and source 1 give
        // "FK_StepWorkflowID = 2 AND Source = 1".
        String whereClause = COLUMN_STEP_WORKFLOW_ID + " = " + tripStatus.getCode() + " AND " + COLUMN_SOURCE + " = " + commandSource;
        return queryList(ctx, whereClause);
    }

    public static ArrayList<MobileOperationCommand> getByStepShowAndSource(Context ctx, TripStatus tripStatus, CommandShowType commandShowType, CommandSource commandSource) {
        // Same as getByStepAndSource, with an extra Show filter taken from the show type's code.
        String whereClause = COLUMN_STEP_WORKFLOW_ID + " = " + tripStatus.getCode() + " AND " + COLUMN_SOURCE + " = " + commandSource.code + " AND " + COLUMN_SHOW + " = " + commandShowType.code;
        return queryList(ctx, whereClause);
    }

    public static ArrayMap<Integer, MobileOperationCommand> getMapByStepShowAndSource(Context ctx, TripStatus tripStatus, CommandShowType commandShowType, CommandSource commandSource) {
        String whereClause = COLUMN_STEP_WORKFLOW_ID + " = " + tripStatus.getCode() + " AND " + COLUMN_SOURCE + " = " + commandSource.code + " AND " + COLUMN_SHOW + " = " + commandShowType.code;
        // Returns queryMap's map keyed by command id instead of copying the values into a list.
        return queryMap(ctx, whereClause);
    }

    public static ArrayList<MobileOperationCommand> getAll(Context ctx) {
        // A null where clause selects every row.
        return queryList(ctx, null);
    }

    public static MobileOperationCommand getByCommandIdAndSource(Context ctx, int commandId, int commandSource) {
        // Never returns null: a commandId of -1 skips the query, and when no row matches the
        // freshly constructed model is returned.
        MobileOperationCommand obj = new MobileOperationCommand();
        if (commandId != -1) {
            String whereClause = COLUMN_COMMAND_ID + " = " + commandId + " AND " + COLUMN_SOURCE + " = " + commandSource;
            ArrayList<MobileOperationCommand> lst = queryList(ctx, whereClause);
            if (lst.size() > 0) {
                obj = lst.get(0);
            }
        }
        return obj;
    }

    public static MobileOperationCommand getByCommandId(Context ctx, int commandId) {
        MobileOperationCommand obj = new MobileOperationCommand();
        if (commandId != -1) {
            String whereClause = COLUMN_COMMAND_ID + " = " + commandId;
            ArrayList<MobileOperationCommand> lst = queryList(ctx, whereClause);
            if (lst.size() > 0) {
                // Rows sharing this id were already collapsed by queryMap, so the list holds at
                // most one element.
                obj = lst.get(0);
            }
        }
        return obj;
    }

    public static ArrayList<MobileOperationCommand> queryList(Context ctx, String whereClause) {
        // Copies the map's values, so rows with a duplicated command id appear only once.
        ArrayMap<Integer, MobileOperationCommand> mapResult = queryMap(ctx, whereClause);
        return new ArrayList<>(mapResult.values());
    }

    public static ArrayMap<Integer, MobileOperationCommand> queryMap(Context ctx, String whereClause) {
        // Reads each matching row into a model keyed by command id and releases the database in
        // finally. Exceptions are logged, and the map built so far is returned, which may be
        // partial or empty.
        ArrayMap<Integer, MobileOperationCommand> mapResult = new ArrayMap<>();
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(ctx).openDatabase();
            // Every column read below must be listed here, because the getters look columns up by
            // name.
            Cursor cursor = db.query(TABLE_NAME,
                    new String[]{
                            COLUMN_COMMAND_ID,
                            COLUMN_COMMAND_NAME,
                            COLUMN_HAS_LIMITED_TIME,
                            COLUMN_FROM_MINUTES,
                            COLUMN_TO_MINUTES,
                            COLUMN_PRIORITY,
                            COLUMN_HAS_ALARM_VOICE,
                            COLUMN_VOICE_ALARM,
                            COLUMN_BACKGROUND_COLOR,
                            COLUMN_FORE_COLOR,
                            COLUMN_ICON,
                            COLUMN_SHOW,
                            COLUMN_ORDERS,
                            COLUMN_SPEECH_SYNTHESIZER_VOICE,
                            COLUMN_STEP_WORKFLOW_ID,
                            COLUMN_SOURCE,
                            COLUMN_PARAM
                    }, whereClause, null, null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MobileOperationCommand obj = new MobileOperationCommand();
                obj.id = getInt(cursor, COLUMN_COMMAND_ID);
                obj.token = getString(cursor, COLUMN_COMMAND_NAME);
                obj.enabled = getInt(cursor, COLUMN_HAS_LIMITED_TIME) > 0;
                obj.retryCount = getInt(cursor, COLUMN_FROM_MINUTES);
                obj.maxRetries = getInt(cursor, COLUMN_TO_MINUTES);
                obj.priority = getInt(cursor, COLUMN_PRIORITY);
                obj.active = getInt(cursor, COLUMN_HAS_ALARM_VOICE) > 0;
                obj.message = getString(cursor, COLUMN_VOICE_ALARM);
                obj.sequence = getInt(cursor, COLUMN_BACKGROUND_COLOR);
                obj.timeout = getInt(cursor, COLUMN_FORE_COLOR);
                obj.region = getString(cursor, COLUMN_ICON);
                // Show is narrowed to a byte, keeping only the low 8 bits of the stored value.
                obj.code = (byte) getInt(cursor, COLUMN_SHOW);
                obj.errorCode = getInt(cursor, COLUMN_ORDERS);
                obj.extra = getString(cursor, COLUMN_SPEECH_SYNTHESIZER_VOICE);
                obj.state = getInt(cursor, COLUMN_STEP_WORKFLOW_ID);
                obj.status = getInt(cursor, COLUMN_SOURCE);

                // Applied after the column reads, so fields stored in Param's JSON overwrite the
                // values just read; an empty Param leaves them as read.
                fromJson(obj, getString(cursor, COLUMN_PARAM));

                // A later row with the same id replaces an earlier one.
                mapResult.put(obj.id, obj);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            ErrorLogger.log("", e);
        } finally {
            DatabaseManager.getInstance(ctx).closeDatabase();
        }

        return mapResult;
    }
}
