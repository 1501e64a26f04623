/*
 * Shared helpers for the table classes: typed column readers that look a column up by name in a
 * Cursor, a comma-separated text form for LatLng values, and reflection-based JSON conversion
 * keyed by the JsonField annotation. The DAOs read plain columns with the getters, then pass a
 * stored JSON string to fromJson to fill annotated fields; toJson produces that string on writes.
 * The JSON helpers catch errors field by field and log them, so one bad field does not stop the
 * rest.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class BaseTable {

    public BaseTable() {
    }

    //for Column
    public static boolean getBoolean(Cursor cursor, String coloumName) {
        // Each reader resolves the column with getColumnIndex on every call, so the column must be
        // in the query's projection. Here any positive value is true; 0 and negatives are false.
        return cursor.getInt(cursor.getColumnIndex(coloumName)) > 0;
    }

    public static byte getByte(Cursor cursor, String coloumName) {
        // The narrowing cast keeps the low 8 bits: a stored 300 comes back as 44.
        return (byte) cursor.getInt(cursor.getColumnIndex(coloumName));
    }

    public static short getShort(Cursor cursor, String coloumName) {
        // Keeps the low 16 bits: a stored 70000 comes back as 4464.
        return (short) cursor.getInt(cursor.getColumnIndex(coloumName));
    }

    public static int getInt(Cursor cursor, String coloumName) {
        return cursor.getInt(cursor.getColumnIndex(coloumName));
    }

    public static long getLong(Cursor cursor, String coloumName) {
        return cursor.getLong(cursor.getColumnIndex(coloumName));
    }

    public static String getString(Cursor cursor, String coloumName) {
        return cursor.getString(cursor.getColumnIndex(coloumName));
    }

    public static float getFloat(Cursor cursor, String coloumName) {
        return cursor.getFloat(cursor.getColumnIndex(coloumName));
    }

    public static byte[] getBlob(Cursor cursor, String coloumName) {
        return cursor.getBlob(cursor.getColumnIndex(coloumName));
    }

    public static LatLng getLatLng(Cursor cursor, String coloumName) {
        // Expects "latitude,longitude" text as formatLatLng writes it, so "10.5,106.7" gives
        // LatLng(10.5, 106.7). Null or empty text gives null, and parts after the second are
        // ignored.
        LatLng value = null;
        String strLatLng = getString(cursor, coloumName);
        if (strLatLng != null && !strLatLng.isEmpty()) {
            try {
                String[] arrLatLng = strLatLng.split(",");
                value = new LatLng(Double.valueOf(arrLatLng[0]), Double.valueOf(arrLatLng[1]));
            } catch (Exception ex) {
                // Any parse failure, including a missing second part, surfaces as a
                // NumberFormatException with no message or cause.
                throw (new NumberFormatException());
            }
        }
        return value;
    }

    public static String formatLatLng(LatLng latLng) {
        // Null becomes the empty string, which getLatLng reads back as null.
        return latLng == null ? "" : latLng.latitude + "," + latLng.longitude;
    }

    //for json
    public static String toJson(Object entity) {
        // Returns an empty string for a null entity or when the whole conversion fails.
        String json = "";
        if (entity == null) {
            return json;
        }

        try {
            List<Field> lstField = LocationConverter.getAllFields(entity.getClass());
            JSONObject objJson = new JSONObject();
            for (Field field : lstField) {
                try {
                    field.setAccessible(true);
                    // Null field values are left out of the JSON entirely, so fromJson finds no
                    // key for them and keeps the target's current value.
                    Object value = field.get(entity);
                    if (value != null) {
                        Class<?> classField = field.getType();
                        // A field without JsonField makes getAnnotation return null, so name()
                        // throws; the inner catch logs it and only that field is skipped.
                        JsonField jsonKeyAnnotation = field.getAnnotation(JsonField.class);
                        if (classField.isEnum()) {
                            // Enums are written as their ordinal, so reordering an enum's
                            // constants changes what stored JSON means.
                            int ordinal = ((Enum) value).ordinal();
                            objJson.put(jsonKeyAnnotation.name(), ordinal);
                        } else {
                            objJson.put(jsonKeyAnnotation.name(), value);
                        }
                    }
                }
                catch (Exception ex) {
                    ErrorLogger.log(ex.getMessage());
                }
            }

            json = objJson.toString();
        } catch (Exception e) {
            ErrorLogger.log(e.getMessage());
        }

        return json;
    }

    public static <T> T fromJson(T currentInstance, String jsonInstance) {

        // Fills the given instance in place and returns it. A null instance or empty JSON returns
        // null without touching anything, which the DAOs tolerate because they ignore the return
        // value.
        if (currentInstance == null || TextUtils.isEmpty(jsonInstance)) {
            return null;
        }

        try {
            Class classType = currentInstance.getClass();
            List<Field> lstField = LocationConverter.getAllFields(classType);
            JSONObject objJson = new JSONObject(jsonInstance);
            for (Field field : lstField) {
                try {
                    field.setAccessible(true);
                    Class<?> classField = field.getType();
                    JsonField jsonKeyAnnotation = field.getAnnotation(JsonField.class);

                    Object value = null;
                    if (classField.isEnum()) {
                        // getInt throws when the key is absent, so a missing enum key leaves the
                        // field unchanged through the catch below.
                        int ordinal = objJson.getInt(jsonKeyAnnotation.name());
                        Object[] enums = classField.getEnumConstants();

                        // out-of-range ordinals fall back to the first constant
                        if (ordinal < enums.length && ordinal >= 0) {
                            value = enums[ordinal];
                        } else {
                            value = enums[0];
                        }
                    } else {
                        // A missing key makes get throw JSONException, and only that field is
                        // skipped. A value the field's type cannot accept fails in set and is
                        // skipped the same way.
                        value = objJson.get(jsonKeyAnnotation.name());
                    }

                    if (value != null) {
                        field.set(currentInstance, value);
                    }
                } catch (Exception ex) {
                    ErrorLogger.log(ex.getMessage() + " === " + field.getName());
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e.getMessage());
        }

        return currentInstance;
    }

    public static <T> T fromJsonClass(Class<T> classIntance, String jsonInstance) {
        T currentInstance = null;
        if (classIntance == null || TextUtils.isEmpty(jsonInstance)) {
            return currentInstance;
        }

        try {
            // Needs an accessible no-argument constructor; if creation fails, or the JSON is null
            // or empty, null is returned.
            currentInstance = classIntance.newInstance();
            currentInstance = fromJson(currentInstance, jsonInstance);
        } catch (Exception er) {
            ErrorLogger.log(er.getMessage());
        }
        return currentInstance;
    }
}
