/*
 * Keeps a set of readiness flags, keyed by priority ordinal, and reports whether every flag added
 * so far is true.
 */
package com.peltafen.sdriver.main.wait;

import android.util.SparseBooleanArray;

import com.peltafen.widget.alert.AlertPriority;

import unnamed.ErrorLogger;

class ReadyState {
    final TripWaitFragment fragment;
    protected final SparseBooleanArray readyFlags;

    public ReadyState(TripWaitFragment fragment) {
        this.fragment = fragment;
        this.readyFlags = new SparseBooleanArray(4);
        // Four checks start out ready. Other priorities stay absent until setReady adds them, and
        // isReady returns false for an absent key.
        setReady(ReadyPriority.BB_HAS_USER, true);
        setReady(ReadyPriority.FAR_VEHICLE_PRIORITY, true);
        setReady(ReadyPriority.BB_CONNECT_STATE, true);
        setReady(ReadyPriority.LOCK_TRIP, true);
    }

    final void setReady(AlertPriority priority, boolean value) {
        readyFlags.put(priority.ordinal(), value);
    }

    final boolean isReady(AlertPriority priority) {
        return readyFlags.get(priority.ordinal());
    }

    final boolean allReady() {
        // Walks the flags in ascending key order, logs the first false key and returns false at
        // once.
        for (int i = 0; i < readyFlags.size(); i++) {
            if (!readyFlags.valueAt(i)) {
                ErrorLogger.log("ReadyState isReady priority: " + readyFlags.keyAt(i));
                return false;
            }
        }
        return true;
    }
}
