/*
 * Maps integer feature keys to flags, seeded at construction from AppConfig: key 11 is lock
 * driver, 10 is wallet and 9 is survey. Any other key returns null until it is put.
 */
package com.peltafen.sdriver.main;

import android.support.v4.util.ArrayMap;

import unnamed.AppConfig;

class FeatureFlagMap extends ArrayMap<Integer, Boolean> {
    final MainActivity activity;

    FeatureFlagMap(MainActivity activity, int capacity) {
        super(capacity);
        this.activity = activity;
        put(11, AppConfig.getBoolean("ENABLE_LOCK_DRIVER"));
        put(10, AppConfig.getBoolean("ENABLE_WALLET"));
        put(9, AppConfig.getBoolean("ENABLE_SURVEY"));
    }
}
