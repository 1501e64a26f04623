/*
 * Reads and writes the black box setting, the connection type and the far-vehicle state in one
 * private preferences file. Every method goes through getPrefs, which opens the file once and
 * keeps it in a static. Every write uses apply, so the new value is seen at once in memory while
 * the disk write happens later. The setting is stored as one Gson JSON string, so load and save
 * always handle the whole object.
 */
package com.peltafen.module.blackbox;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;

import unnamed.AppConstants;
import unnamed.ErrorLogger;

/**
 * Keeps the black box setting (as one JSON string), the connection type and the far-vehicle state
 * in a private preferences file.
 */
public class BlackBoxSettingStore {

    private static final String prefsName = "PREFS_FAST_TAXI_BLACKBOX";
    private static final String settingKey = "BLUETOOTH_CONFIG";
    private static final String connectionTypeKey = "BLACKBOX_CONNECTION_TYPE";
    private static final String farStateKey = "FAR_STATE";
    private static SharedPreferences prefs;

    /**
     * The preferences object is cached in a static on first call, so later calls ignore the
     * context they are given.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Never returns null: missing or unreadable data gives a new, empty setting.
     */
    public static BlackBoxSetting load(Context context) {
        String json = getPrefs(context).getString(settingKey, null);
        BlackBoxSetting setting = null;
        if (json != null) {
            try {
                // Gson builds the object through the no-arg constructor, so a field missing from
                // stored JSON keeps its default, such as clockType -1.
                setting = new GsonBuilder().create().fromJson(json, BlackBoxSetting.class);
            } catch (Exception ex) {
                // The unreadable string stays stored until the next save overwrites it.
                ErrorLogger.log("BlackBoxSettingStore - load : " + ex.getMessage());
            }
        }
        if (setting == null) {
            setting = new BlackBoxSetting();
        }
        return setting;
    }

    public static void save(Context context, BlackBoxSetting setting) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(settingKey, new GsonBuilder().create().toJson(setting));
        editor.apply();
    }

    /**
     * Takes a raw preference key; the key constants here are private, so the caller must pass the
     * same string, for example BLUETOOTH_CONFIG to drop the saved setting.
     */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Falls back to the integer resource BLACKBOX_CONNECTION_TYPE while nothing is stored.
     */
    public static int getConnectionType(Context context) {
        // The resource default is read on every call, even when a value is stored.
        return getPrefs(context).getInt(connectionTypeKey,
                context.getResources().getInteger(AppConstants.BLACKBOX_CONNECTION_TYPE));
    }

    public static void setConnectionType(Context context, int connectionType) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(connectionTypeKey, connectionType);
        editor.apply();
    }

    public static int getFarState(Context context) {
        // Gives 0 while no far state has been saved.
        return getPrefs(context).getInt(farStateKey, 0);
    }

    public static void setFarState(Context context, int farState) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(farStateKey, farState);
        editor.apply();
    }
}
