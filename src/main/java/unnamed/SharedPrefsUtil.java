/*
 * Static helpers that read or write single SharedPreferences entries: strings and primitives
 * written with apply, objects stored as Gson JSON strings, and removal with commit. AppPrefs
 * inherits them and passes in its own preferences instance.
 */
package unnamed;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class SharedPrefsUtil {

    /**
     * Builds a new Gson on each call and writes with apply, so the in-memory value changes at once
     * while the disk write finishes later; only JsonSyntaxException is caught and logged.
     */
    public static void saveObject(@NonNull SharedPreferences prefs, @NonNull String key, @NonNull Object value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(value);
            editor.putString(key, json);
            editor.apply();
        } catch (JsonSyntaxException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Returns null when the key is absent or the JSON fails to parse, so callers supply their own
     * default, as getFtpConfig does.
     */
    public static <T> T loadObject(@NonNull SharedPreferences prefs, @NonNull String key, @NonNull Class<T> classOfT) {
        T obj = null;
        String json = prefs.getString(key, null);
        if (json != null) {
            try {
                Gson gson = new GsonBuilder().create();
                obj = gson.fromJson(json, classOfT);
            } catch (JsonSyntaxException e) {
                obj = null;
            }
        }
        return obj;
    }

    public static void saveString(@NonNull SharedPreferences prefs, @NonNull String key, @NonNull String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void saveInt(@NonNull SharedPreferences prefs, @NonNull String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void saveBoolean(@NonNull SharedPreferences prefs, @NonNull String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void saveLong(@NonNull SharedPreferences prefs, @NonNull String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static boolean removeKey(@NonNull SharedPreferences prefs, @NonNull String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // commit writes synchronously; a false result is logged and passed back to the caller.
        boolean status = editor.commit();

        if (!status) {
            ErrorLogger.log("SharedCache remove editor.commit(): " + status);
        }

        return status;
    }
}
