package com.peltafen.sdriver.main.wait.node;

import com.peltafen.widget.alert.AlertType;

/**
 * Alert keys; each key holds one alert per holder.
 */
public enum NodeAlertType implements AlertType {
    FROM_SERVER, OUT_IN_REGION
}
