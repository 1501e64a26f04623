/*
 * Alert priorities whose ordinals are used as keys for ReadyState's flags, so reordering these
 * constants changes those keys.
 */
package com.peltafen.sdriver.main.wait;

import com.peltafen.widget.alert.AlertPriority;

public enum ReadyPriority implements AlertPriority {
    NONE,
    LOCK_TRIP,
    BB_CONNECT_STATE,
    BB_HAS_USER,
    LOCATION_MODE_PRIORITY,
    FAR_VEHICLE_PRIORITY,
    POWER_SAVE_MODE,
    NETWORK_TYPE,
    DISABLE_NOTIFY,
    DO_NOT_DISTURB
}
