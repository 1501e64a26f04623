/*
 * Stores the advanced settings object as a single JSON string in a private SharedPreferences file
 * and reads it back. getAdvanceConfig takes the stored string, or a string resource when nothing
 * has been saved yet, and parses it with Gson; if parsing gives null it returns a new
 * AdvanceConfig instead. saveAdvanceConfig serializes the object with Gson and writes it with
 * apply.
 */
package com.peltafen.sdriver.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltafen.sdriver.setting.advance.AdvanceConfig;
import com.google.gson.GsonBuilder;

import unnamed.ErrorLogger;
import unnamed.StringResourceIds;

public class SettingStore {

    private static final String prefsName = "PREFS_FAST_TAXI_SETTING";
    private static final String advanceConfigKey = "SETTING_ADVANCE_CONFIG";
    /**
     * Created on first use by getPrefs and then reused, whatever Context later callers pass.
     */
    private static SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getAdvanceConfigJson(Context context) {
        // The string resource supplies the JSON used until a config has been saved under
        // advanceConfigKey.
        return getPrefs(context).getString(advanceConfigKey, context.getString(StringResourceIds.SETTING_ADVANCE_CONFIG));
    }

    public static void saveAdvanceConfig(Context context, AdvanceConfig advanceConfig) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(advanceConfigKey, toJson2(advanceConfig));
        editor.apply();
    }


    private static <T> T fromJson2(String json, Class<T> type) {
        T obj = null;
        if (json != null) {
            try {
                obj = new GsonBuilder().create().fromJson(json, type);
            } catch (Exception ex) {
                // Parse failures are logged and the method returns null, which getAdvanceConfig
                // turns into a default object.
                ErrorLogger.log("SharedCacheSetting - getJsonObj : " + ex.getMessage());
            }
        }
        return obj;
    }

    private static String toJson2(Object obj) {
        String json = null;
        try {
            json = new GsonBuilder().create().toJson(obj);
        } catch (Exception ex) {
            ErrorLogger.log("SharedCacheSetting - getJsonFromObj : " + ex.getMessage());
        }
        return json;
    }

    public static AdvanceConfig getAdvanceConfig(Context context) {
        AdvanceConfig advanceConfig = fromJson2(SettingStore.getAdvanceConfigJson(context), AdvanceConfig.class);
        // Null covers both unparseable JSON and valid JSON such as the literal null, so callers
        // never get null back.
        if (advanceConfig == null) {
            advanceConfig = new AdvanceConfig();
        }
        return advanceConfig;
    }
}
