/*
 * Cooldown key for tracking timers, each with its own interval in milliseconds.
 */
package com.peltafen.sdriver.main.passenger;

import android.support.annotation.IntegerRes;

import unnamed.CooldownKey;

public enum TrackingTimerType implements CooldownKey {
    /**
     * 30000 ms, so the auto-update timer's limit is 30 seconds.
     */
    AUTO_UPDATE_TRACKING_TIMER(30000);

    @IntegerRes
    private long intervalMillis;

    @Override
    public final int getId() {
        // The id is the ordinal, so reordering the constants changes their ids.
        return ordinal();
    }

    TrackingTimerType(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final long getLimit() {
        return intervalMillis;
    }
}
