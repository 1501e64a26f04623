/*
 * Collects text log lines in memory and appends them to a daily file on external storage, along
 * with reflective dumps of objects and network packets. Every log call ends in enqueue, which
 * timestamps the line under the class lock and writes the batch once more than 40 lines are
 * waiting, or at once while no file exists yet. writeLines creates the file on first use through
 * createLogFile. That method builds one folder per day, prunes old day folders and reuses the
 * saved file name only if it belongs to today's folder. init should run first, so that the folder
 * name, the saved file name and the packet filters come from resources and preferences.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;


public class ErrorLogger {

    /**
     * When more lines than this are waiting in pendingLines, enqueue writes them out, so the 41st
     * line triggers the write.
     */
    private static final int MAX_PENDING_LINES = 40;
    private static final int MAX_LOG_FOLDERS = 4;
    /**
     * Day, hour and minute are not zero-padded. This format is only used through stamp, which
     * holds the class lock.
     */
    private static final SimpleDateFormat messageTimeFormat = new SimpleDateFormat("yyyy-MM-d H:m:ss.SSS", Locale.getDefault());
    /**
     * Gives the name of each day folder. createLogFile compares it with characters 6 to 15 of the
     * saved file name.
     */
    public final static SimpleDateFormat dayFormat = new SimpleDateFormat("dd_MM_yyyy", Locale.getDefault());
    /**
     * File names follow this pattern plus .txt, so the dd_MM_yyyy part starts at index 6 and
     * matches dayFormat.
     */
    public final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH_mm_dd_MM_yyyy", Locale.getDefault());
    /**
     * Set by createLogFile. getLogDate reads it, so a file must have been created first.
     */
    public static File logDir;
    /**
     * Null until the first write. While it is null, enqueue writes every line at once, and
     * writeLines creates the file.
     */
    public static File logFile;
    /**
     * If this is empty or null, createLogDir falls back to LogFile.
     */
    public static String logFolderName = "";
    /**
     * The saved name restored by init. createLogFile keeps it only when it belongs to today's
     * folder.
     */
    public static String logFileName = "";
    public static int logCount;
    public static int logLimit;

    /**
     * Not synchronized itself: enqueue adds, and flush and flushAsync copy and clear, under the
     * class lock.
     */
    public final static List<String> pendingLines = new ArrayList<>();
    /**
     * Per-class list of all fields for dumpFields, filled on first use and never cleared.
     */
    private static final HashMap<Class<?>, List<Field>> fieldCache = new HashMap<>();
    /**
     * Per-class list of PropertyField fields sorted by index, used by dump.
     */
    private static final HashMap<Class<?>, List<Field>> annotatedFieldCache = new HashMap<>();

    /**
     * When false, packets whose type uses the LOOPER connection are left out of the TCP log.
     */
    public static boolean printUpdateStatus = false;

    /**
     * When false, ping and ping acknowledgement packets are left out of the BB log.
     */
    public static boolean printPingBB = false;

    /**
     * Loads the folder name, the saved file name and both filters. Without this call, logs go to
     * LogFile and both filters stay false.
     */
    public static void init(Context context) {
        ErrorLogger.logFolderName = context.getResources().getString(StringResourceIds.Log_FOLDER);
        ErrorLogger.logFileName = AppPrefs.getLogFileName();
        printUpdateStatus = context.getResources().getBoolean(ResConfigIds.ALLOW_PRINT_LOG_UPDATE_STATUS);
        printPingBB = context.getResources().getBoolean(ResConfigIds.ALLOW_PRINT_LOG_PING_BB);
    }

    public static void logBinary(byte[] in) {
        if (in != null && in.length > 0) {
            String strCurThread = null;

            // Masking with 0xff prints each byte as 0 to 255, so {1, -1} gives {1, 255};.
            StringBuilder sb = new StringBuilder("{" + ((int) in[0] & 0xff));
            for (int i = 1; i < in.length; i++) {
                sb.append(", ").append((int) in[i] & 0xff);
            }
            sb.append("};");
            strCurThread = sb.toString();

            log(strCurThread);
        } else {
            // An empty array logs the same message as null.
            log("logBinary dữ liệu null");
        }
    }

    public static void logBinaryHex(byte[] in) {
        if (in != null && in.length > 0) {
            String strCurThread = null;

            // Hex digits are not padded, so {5, -1} gives { 0x5, 0xff};.
            StringBuilder sb = new StringBuilder("{ 0x" + Integer.toHexString((int) in[0] & 0xff));
            for (int i = 1; i < in.length; i++) {
                sb.append(", 0x").append(Integer.toHexString((int) in[i] & 0xff));
            }
            sb.append("};");
            strCurThread = sb.toString();

            log(strCurThread);
        } else {
            log("logBinary dữ liệu null");
        }
    }

    public static void logBits(int a) {
        StringBuilder sb = new StringBuilder();
        // Bits are appended lowest first, with a space after each group of eight, and then the
        // whole string is reversed. So 5 prints as a leading space followed by 00000000 00000000
        // 00000000 00000101.
        for (int i = 0; i < 32; i++) {
            boolean isOne = (a & 1) == 1;
            sb.append(isOne ? '1' : '0');
            a = a >> 1;
            if ((i + 1) % 8 == 0) {
                sb.append(" ");
            }
        }
        log(sb.reverse().toString());
    }

    public static void log(Class<?> clz, String string, Exception e) {
        log(LogType.DEBUG, clz, string, e);
    }

    /**
     * Central entry for typed messages. When an exception is given, its stack trace is added after
     * a line break before the text is queued.
     */
    public static void log(LogType type, Class<?> clz, String string, Exception e) {

        String t = "";
        t = type.name();

        String cz = "";
        if (clz != null) {
            cz = clz.getSimpleName();
        } else {
            cz = t;
        }

        String what = string;
        if (e != null) {
            what = string + "\r\n" + Log.getStackTraceString(e);
        }


        enqueue(cz, what);
    }

    public static void log(String string) {
        log(LogType.DEBUG, null, string, null);
    }

    /**
     * Goes straight to Logcat with the current thread's name and never reaches the log file.
     */
    public static void logThread(String string) {
        Log.d(LogType.DEBUG.name(), String.format("[%1s]: %2s\r\n", Thread.currentThread().getName(), string));
    }

    public static void log(Class<?> clz, String string) {
        log(LogType.DEBUG, clz, string, null);
    }

    public static void log(String string, Exception e) {
        log(LogType.DEBUG, null, string, e);
    }

    /**
     * Logs an error that need not be an Exception (the main loop also catches Errors).
     */
    public static void log(Throwable e) {
        // Only the stack trace is queued, with no message ahead of it.
        enqueue(LogType.DEBUG.name(), Log.getStackTraceString(e));
    }

    @NonNull
    static StringBuilder dumpFields(Object obj) {

        if (obj == null) {
            return new StringBuilder("Giá trị truyền vào null");
        }

        StringBuilder sb = new StringBuilder(obj.getClass().getSimpleName());
        sb.append(":");

        for (Field f : cachedFields(obj.getClass())) {
            // Fields whose type is a local class are skipped as well.
            if (f.getType().isLocalClass()
                    || Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            // This is needed each time because cachedFields, unlike annotatedFields, does not make
            // its fields accessible.
            f.setAccessible(true);
            String prefix = f.getName() + " = ";
            appendField(sb, f, obj, FieldDumpFunction.getInstance(), prefix);
        }
        return sb;
    }

    /**
     * Logs a readable form of obj. Simple values are logged by text or name, and lists and arrays
     * as their elements' field dumps run together. SparseArray and ArrayMap become key and dump
     * pairs, and anything else becomes its own field dump.
     */
    public static <T> void logObject(T obj) {
        if (obj == null) {
            log("Giá trị truyền vào = null: ");
            return;
        }

        if (obj instanceof Exception) {
            Exception e = (Exception) obj;
            log("Exception", e);
            return;
        }
        if (obj instanceof String) {
            log(obj.toString());
            return;
        }
        if (obj instanceof Enum) {
            log(((Enum<?>) obj).name());
            return;
        }
        // A boxed value's class is a wrapper, not a primitive, so wrappers are matched by type.
        if (obj.getClass().isPrimitive() || obj instanceof Number || obj instanceof Boolean || obj instanceof Character) {
            log(String.valueOf(obj));
            return;
        }
        try {
            StringBuilder sb = new StringBuilder();
            Class<?> clz = obj.getClass();

            if (CollectionUtils.isSubclassOf(clz, List.class)) {
                List<?> arr = (List<?>) obj;
                for (Object obj1 : arr) {
                    sb.append(dumpFields(obj1));
                }

            } else if (clz.isArray()) {
                // Array.get works for primitive and object arrays alike, boxing primitive
                // elements.
                List<Object> arr = new ArrayList<>();
                // Each item is added, so dumpFields is applied to every element.
                for (int i = 0; i < Array.getLength(obj); i++) {
                    arr.add(Array.get(obj, i));
                }
                for (Object obj1 : arr) {
                    sb.append(dumpFields(obj1));
                }
            } else if (obj instanceof SparseArray) {
                SparseArray<?> sparseArray = (SparseArray<?>) obj;
                appendSparseArray(sb, sparseArray);
            } else if (obj instanceof ArrayMap) {
                ArrayMap<?, ?> arrayMap = (ArrayMap<?, ?>) obj;
                appendArrayMap(sb, arrayMap);
            } else {
                sb.append(dumpFields(obj));
            }

            log(LogType.DEBUG, obj.getClass(), sb.toString(), null);
        } catch (Exception e) {
            // Any failure goes only to Logcat, and nothing is queued.
            Log.e("", "", e);
        }
    }

    /**
     * Uses the same dispatch as logObject but returns the text. An exception is also logged, and
     * its message, which may be null, is returned.
     */
    public static String objectToString(Object obj) {
        if (obj == null) {
            return "Giá trị truyền vào = null: ";
        }

        if (obj instanceof Exception) {
            Exception e = (Exception) obj;
            log("Exception", e);
            return e.getMessage();
        }
        if (obj instanceof String) {
            return obj.toString();
        }
        if (obj instanceof Enum) {
            return ((Enum<?>) obj).name();
        }
        if (obj.getClass().isPrimitive() || obj instanceof Number || obj instanceof Boolean || obj instanceof Character) {
            return obj.toString();
        }
        StringBuilder sb;
        try {
            sb = new StringBuilder();
            Class<?> clz = obj.getClass();

            if (CollectionUtils.isSubclassOf(clz, List.class)) {
                List<?> arr = (List<?>) obj;
                for (Object obj1 : arr) {
                    sb.append(dumpFields(obj1));
                }

            } else if (clz.isArray()) {
                List<Object> arr = new ArrayList<>();
                for (int i = 0; i < Array.getLength(obj); i++) {
                    arr.add(Array.get(obj, i));
                }
                for (Object obj1 : arr) {
                    sb.append(dumpFields(obj1));
                }
            } else if (obj instanceof SparseArray) {
                SparseArray<?> sparseArray = (SparseArray<?>) obj;
                appendSparseArray(sb, sparseArray);
            } else if (obj instanceof ArrayMap) {
                ArrayMap<?, ?> arrayMap = (ArrayMap<?, ?>) obj;
                appendArrayMap(sb, arrayMap);
            } else {
                sb.append(dumpFields(obj));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e("", "", e);
            // On failure, the exception's message is returned in place of the dump.
            return e.getMessage();
        }
    }

    /**
     * Logs a received packet as TYPE[time]{fields}, using the packet's own timestamp and only its
     * PropertyField fields.
     */
    public static void logTcpReceived(Packet2 incomingPacket) {
        if (incomingPacket != null &&
                (printUpdateStatus || incomingPacket.messageType.getConnectionType() != ConnectionType.LOOPER)
                ) {

            StringBuilder log = new StringBuilder();
            log.append(incomingPacket.messageType);
            log.append("[");
            long time = incomingPacket.timestamp;
            log.append(stamp(time));
            log.append("]");
            log.append("{");
            log.append(dump(incomingPacket.getData()));
            log.append("}");

            ErrorLogger.log(LogType.MSG_TCP, null, log.toString(), null);
        }
    }

    public static void logTcpSent(Packet2 outgoingPacket) {
        if (outgoingPacket != null) {

            // The packet data must be a BaseCommand, otherwise this cast throws.
            BaseCommand command = (BaseCommand) outgoingPacket.getData();
            if (printUpdateStatus || command.getType().getConnectionType() != ConnectionType.LOOPER) {
                StringBuilder log = new StringBuilder();
                log.append(command.getType());
                log.append("[");
                // A sent packet has no timestamp here, so the current time is used.
                long time = System.currentTimeMillis();
                log.append(stamp(time));
                log.append("]");
                log.append("{");
                log.append(dump(command));
                log.append("}");

                ErrorLogger.log(LogType.MSG_TCP, null, log.toString(), null);
            }
        }
    }

    /**
     * Writes only PropertyField-annotated fields, tagged with the object's class. Null is ignored.
     */
    public static void dumpObject(Object o) {
        if (o != null) {
            StringBuilder sb = dump(o);
            ErrorLogger.log(LogType.DEBUG, o.getClass(), sb.toString(), null);
        }
    }

    /**
     * Appends one field as prefix, value and a closing #. Branch order matters: null comes first,
     * then enum name, String, primitives, then Dumpable and collection types expanded through
     * dumper, and toString for anything else. The String branch also catches fields typed Object
     * or CharSequence, because String is assignable to them.
     */
    private static void appendField(@NonNull StringBuilder sb, @NonNull Field f, Object obj, @NonNull Mapper2<Object, StringBuilder> dumper, String prefix) {
        try {
            Class<?> fieldType = f.getType();
            Object fieldValue = f.get(obj);

            if (prefix != null) {
                sb.append(prefix);
            }

            if (fieldValue == null) {
                sb.append("NULL");
            } else if (fieldType.isEnum()) {
                sb.append(((Enum<?>) fieldValue).name());
            } else if (fieldType.isAssignableFrom(String.class)) {
                sb.append(fieldValue.toString());
            } else if (fieldType.isPrimitive()) {
                // double and float fields print rounded to whole numbers, so 2.6 gives 3 and -0.5
                // gives 0.
                if (fieldType == double.class || fieldType == Double.class) {
                    Double fieldValueDbl = (Double) fieldValue;
                    long round = Math.round(fieldValueDbl);
                    sb.append(round);
                } else if (fieldType == float.class || fieldType == Float.class) {
                    Float fieldValueFlt = (Float) fieldValue;
                    long round = Math.round(fieldValueFlt);
                    sb.append(round);
                } else {
                    sb.append(fieldValue);
                }
            } else if (CollectionUtils.isSubclassOf(fieldType, Dumpable.class)) {
                // Dumpable values print as [TypeName]=>(...).
                sb.append("[");
                String simpleName = fieldType.getSimpleName();
                sb.append(simpleName);
                sb.append("]=>(");
                sb.append(dumper.apply(fieldValue));
                sb.append(")");
            } else if (fieldType.isAssignableFrom(LatLng.class)) {
                LatLng latLng = (LatLng) fieldValue;
                sb.append(latLng.latitude);
                sb.append(",");
                sb.append(latLng.longitude);
            } else if (CollectionUtils.isSubclassOf(fieldType, List.class)) {
                List<?> arr = (List<?>) fieldValue;
                // List items print as [0]=>(...)[1]=>(...), each through dumper.
                for (int i = 0; i < arr.size(); i++) {
                    sb.append("[");
                    sb.append(i);
                    sb.append("]=>(");
                    sb.append(dumper.apply(arr.get(i)));
                    sb.append(")");
                }
            } else if (fieldType.isAssignableFrom(SparseArray.class)) {
                SparseArray<?> sparseArray = (SparseArray<?>) fieldValue;
                for (int i = 0; i < sparseArray.size(); i++) {
                    sb.append("[");
                    sb.append(sparseArray.keyAt(i));
                    sb.append("]=>(");
                    sb.append(dumper.apply(sparseArray.valueAt(i)));
                    sb.append(")");
                }
            } else if (CollectionUtils.isSubclassOf(fieldType, ArrayMap.class)) {
                ArrayMap<?, ?> arrayMap = (ArrayMap<?, ?>) fieldValue;
                for (int i = 0; i < arrayMap.size(); i++) {
                    sb.append("[");
                    sb.append(arrayMap.keyAt(i).toString());
                    sb.append("]=>(");
                    sb.append(dumper.apply(arrayMap.valueAt(i)));
                    sb.append(")");
                }
            } else {
                sb.append(fieldValue.toString());
            }
            sb.append("#");
        } catch (Exception e) {
            // On failure only Logcat is told. Text already appended stays in sb, and no # follows
            // it.
            Log.e("", "Trường không truy cập = " + f.getName());
        }
    }

    public static StringBuilder dump(Object obj) {
        return dump(obj, null);
    }

    /**
     * Dumps only PropertyField fields in index order, each preceded by prefix when prefix is not
     * null. Nested Dumpable and list values go back through dump by way of DumpFunction.
     */
    public static StringBuilder dump(Object obj, String prefix) {

        if (obj == null) {
            return new StringBuilder("NULL");
        }
        StringBuilder sb = new StringBuilder();

        for (Field f : annotatedFields(obj.getClass())) {
            appendField(sb, f, obj, DumpFunction.getInstance(), prefix);
        }
        return sb;
    }

    /**
     * Each entry prints as [key]=>{field dump}, with one # after all entries, so an empty map
     * gives just #.
     */
    private static void appendArrayMap(StringBuilder sb, ArrayMap<?, ?> arrayMap) {
        for (int i = 0; i < arrayMap.size(); i++) {
            sb.append("[");
            sb.append(arrayMap.keyAt(i).toString());
            sb.append("]=>{");
            sb.append(dumpFields(arrayMap.valueAt(i)));
            sb.append("}");
        }
        sb.append("#");
    }

    /**
     * Uses the same layout as appendArrayMap, with int keys.
     */
    private static void appendSparseArray(StringBuilder sb, SparseArray<?> sparseArray) {
        for (int i = 0; i < sparseArray.size(); i++) {
            sb.append("[");
            sb.append(sparseArray.keyAt(i));
            sb.append("]=>{");
            sb.append(dumpFields(sparseArray.valueAt(i)));
            sb.append("}");
        }
        sb.append("#");
    }

    /**
     * SimpleDateFormat is not thread-safe, so every thread formats under the class lock.
     */
    private static synchronized String stamp(long time) {
        return messageTimeFormat.format(time);
    }

    /**
     * Holding the class lock, adds the stamped line to pendingLines. It writes at once when no
     * file exists or the batch passes the limit. stamp takes the same lock, which Java allows
     * re-entrantly.
     */
    private static synchronized void enqueue(String tag, String content) {
        String string = String.format("[%1s] %2s \r\n",
                stamp(System.currentTimeMillis()), content);
        pendingLines.add(string);
        if (logFile == null || pendingLines.size() > MAX_PENDING_LINES) {
            flush();
        }
    }

    /**
     * Copies and clears the batch, then writes it on the calling thread while still holding the
     * class lock, so other log calls wait for the file write.
     */
    public static synchronized void flush() {
        if (pendingLines.isEmpty()) {
            return;
        }
        List<String> toWrite = new ArrayList<>(pendingLines);
        pendingLines.clear();
        ErrorLogger.writeLines(toWrite);
    }

    /**
     * Creates the file on first use and appends the lines in append mode. On failure, the lines,
     * already removed from pendingLines, are reported to Logcat and not written.
     */
    static void writeLines(List<String> lines) {
        try {
            if (logFile == null) {
                logFile = createLogFile();
            }
            BufferedWriter bw = null;
            bw = new BufferedWriter(new FileWriter(logFile, true));
            for (String line : lines) {
                bw.append(line);
            }
            bw.close();
        } catch (FileNotFoundException e) {
            Log.e(LogType.DEBUG.name(), "Log file không được tìm thấy", e);
        } catch (Exception e) {
            Log.e(LogType.DEBUG.name(), "Không tạo được Log file", e);
        }
    }

    @WorkerThread
    public static synchronized void flushAsync() {
        if (pendingLines.isEmpty()) {
            return;
        }
        List<String> toWrite = new ArrayList<>(pendingLines);
        pendingLines.clear();
        new Thread(LogWriteTask.create(toWrite)).start();
    }

    public static void logBB(String content) {
        log(LogType.BB, null, content, null);
    }

    public static void logBBError(String content, Exception e) {
        log(LogType.BB, null, content, e);
    }

    /**
     * Collects the PropertyField fields of clz and its superclasses, makes them accessible once,
     * sorts them by annotation index and caches the list per class.
     */
    private static List<Field> annotatedFields(final Class<?> clz) {
        // Annotated lists are cached apart from cachedFields, so each path gets its own list.
        List<Field> fields = annotatedFieldCache.get(clz);
        if (fields == null) {
            List<Field> allFields = allFields(clz);
            fields = new ArrayList<>();
            for (Field f : allFields) {
                PropertyField annotation = f.getAnnotation(PropertyField.class);
                if (annotation != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            Collections.sort(fields, AnnotationOrderComparator.getInstance());
            annotatedFieldCache.put(clz, fields);
        }
        return fields;
    }

    /**
     * Returns all fields of cls, cached per class, without changing their accessibility.
     */
    private static List<Field> cachedFields(Class<?> cls) {
        List<Field> fields = fieldCache.get(cls);
        if (fields == null) {
            fields = allFields(cls);
            fieldCache.put(cls, fields);
        }
        return fields;
    }

    /**
     * Lists the declared fields of cls first, then those of each superclass up to but not
     * including Object. Static fields are included, and a null class returns null.
     */
    private static List<Field> allFields(Class<?> cls) {
        if (cls == null) return null;

        List<Field> ret = new ArrayList<>(Arrays.asList(cls.getDeclaredFields()));

        Class<?> parent = cls.getSuperclass();
        while (parent != null &&
                !parent.isInterface() &&
                !parent.isAssignableFrom(Object.class)) {
            ret.addAll(Arrays.asList(parent.getDeclaredFields()));
            parent = parent.getSuperclass();
        }

        return ret;
    }

    /**
     * Deletes the current file and forgets its name here and in preferences. The next log line is
     * then written at once into a freshly named file.
     */
    public static void clearLogFile() {
        // Nothing to delete if no file was created yet.
        if (logFile != null) logFile.delete();
        ErrorLogger.logFile = null;
        ErrorLogger.logFileName = null;
        AppPrefs.setLogFileName("");
    }

    /**
     * Makes today's folder, then chooses a name. The saved name is kept only if its characters 6
     * to 15 equal the folder name. Otherwise, or when the saved name is too short, a new
     * HH_mm_dd_MM_yyyy.txt name is made. The chosen name is saved to preferences, and the file is
     * created if it is missing.
     */
    private static File createLogFile() throws IOException {
        logDir = createLogDir();
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(logFileName)) {
            try {
                String substring = logFileName.substring(6, 16);
                boolean equals = substring.equalsIgnoreCase(logDir.getName());
                if (!equals) {
                    logFileName = timeFormat.format(c.getTime()) + ".txt";
                }
            } catch (Exception e) {
                logFileName = timeFormat.format(c.getTime()) + ".txt";
            }

        } else {
            logFileName = timeFormat.format(c.getTime()) + ".txt";
        }

        String logPath = logDir.getAbsolutePath() + "/" + logFileName;
        AppPrefs.setLogFileName(logFileName);
        File file = new File(logPath);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    public static void setLogFileName(String name) {
        ErrorLogger.logFileName = name;
    }

    public static void setLogFolderName(String name) {
        ErrorLogger.logFolderName = name;
    }

    /**
     * Builds the path from external storage, then the folder name (LogFile if unset), then a
     * dd_MM_yyyy folder for today.
     */
    private static File createLogDir() {
        String folderName = logFolderName;
        if (folderName == null || folderName.isEmpty()) {
            folderName = "/LogFile";
        } else {
            folderName = "/" + folderName;
        }
        String[] params = {folderName, "/" + dayFormat.format(System.currentTimeMillis())};
        StringBuilder src = new StringBuilder(Environment.getExternalStorageDirectory().toString());
        File logDir = null;
        // mkdir makes only one level, so the parent is made before the day folder. Nothing is made
        // when storage is not mounted, yet the path is still returned.
        for (int i = 0; i < params.length; i++) {
            src.append(params[i]);
            logDir = new File(src.toString());
            if (CollectionUtils.isExternalStorageMounted() && !logDir.exists()) {
                logDir.mkdir();
            }
        }
        // Prunes old entries beside today's folder.
        deleteOldLogs(logDir);
        return logDir;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns the day folder's name, which is exactly the ten characters of dd_MM_yyyy. logDir
     * must have been set by a file creation first.
     */
    public static String getLogDate() {
        String name = logDir.getName();
        String substring = name.substring(0, 10);
        return substring;
    }

    /**
     * Looks in the parent of dataDir. Folders last modified more than 72 hours ago are removed
     * with their contents, and every plain file there is deleted whatever its age.
     */
    public static void deleteOldLogs(File dataDir) {
        try {
            File parent = new File(dataDir.getParentFile().getAbsolutePath());
            long now = System.currentTimeMillis();
            // listFiles gives null if the folder can't be read, and the exception that follows is
            // caught and only logged.
            File[] files = parent.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    long modifiedDate = file.lastModified();
                    // folders older than three days are removed
                    boolean isOverTtl = (now - modifiedDate) > 259200000L;
                    if (isOverTtl) {
                        CollectionUtils.deleteRecursively(file);
                    }
                } else {
                    file.delete();
                }
            }
        } catch (Exception e) {
            Log.d("", "", e);
        }
    }

    /**
     * Received BB packets are logged with their own time. ACK_PING packets are logged only when
     * printPingBB is set.
     */
    public static void logBbMessage(Packet incomingPacket) {
        if (incomingPacket != null && (printPingBB || incomingPacket.getMessageId() != MessageType.ACK_PING)) {
            StringBuilder log = new StringBuilder();
            log.append(incomingPacket.getMessageId());
            log.append("[");
            long time = incomingPacket.getTime();
            log.append(stamp(time));
            log.append("]");
            log.append("{");
            log.append(dump(incomingPacket.getMessage()));
            log.append("}");

            ErrorLogger.log(LogType.MSG_BB, null, log.toString(), null);
        }
    }

    /**
     * Outgoing BB packets are logged with the current time. PING packets are logged only when
     * printPingBB is set.
     */
    public static void logBbOutgoing(Packet outgoingPacket) {
        if (outgoingPacket != null && (printPingBB || outgoingPacket.getMessageId() != MessageType.PING)) {

            StringBuilder log = new StringBuilder();
            log.append(outgoingPacket.getMessageId());
            log.append("[");
            long time = System.currentTimeMillis();
            log.append(stamp(time));
            log.append("]");
            log.append("{");
            log.append(dump(outgoingPacket.getMessage()));
            log.append("}");


            ErrorLogger.log(LogType.MSG_BB, null, log.toString(), null);
        }
    }

}
