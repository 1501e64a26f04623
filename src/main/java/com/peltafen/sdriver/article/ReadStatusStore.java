/*
 * Keeps read article ids in one SharedPreferences string, joined with semicolons, and turns that
 * string into a SparseArray keyed by the parsed id, with the id text as value. The preferences
 * handle is cached in a static field, taken from the application context, until clearCache clears
 * it.
 */
package com.peltafen.sdriver.article;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import unnamed.CollectionUtils;

public class ReadStatusStore {
    private static final String PREFS_NAME = "PREFS_TC_ARTILCE";
    private static final String READ_STATUS_KEY = "ARTICLE_READ_STATUS";
    private static final String SEPARATOR = ";";
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static SparseArray<String> loadReadStatus(Context context) {
        SparseArray<String> readStatus = new SparseArray<>();

        // A missing or empty entry yields an empty map, never null.
        String data = getPrefs(context).getString(READ_STATUS_KEY, null);
        if (!TextUtils.isEmpty(data)) {
            String[] splits = data.split(SEPARATOR);
            for (String split1 : splits) {
                // Each piece's parsed number becomes the key and its raw text the value, so
                // "12;40" gives keys 12 and 40; a repeated id collapses into one key.
                readStatus.put(CollectionUtils.safeParseInt(split1), split1);
            }
        }
        return readStatus;
    }

    public static void saveReadStatus(Context context, @NonNull SparseArray<String> readStatus) {
        StringBuilder builder = new StringBuilder();
        int size = readStatus.size();
        for (int i = 0; i < size; i++) {
            String itemId = readStatus.valueAt(i);
            if (!TextUtils.isEmpty(itemId)) {
                builder.append(itemId);
                // The separator follows every entry except the last index, so "12" and "40" save
                // as "12;40". An empty value at the last index leaves a trailing separator, which
                // split drops on load.
                if (i < size - 1) {
                    builder.append(SEPARATOR);
                }
            }
        }

        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(READ_STATUS_KEY, builder.toString());
        editor.apply();
    }

    public static void clearCache() {
        prefs = null;
    }
}
