package com.peltafen.sdriver.main;

import android.renderscript.Element;
import android.support.annotation.StringRes;

import unnamed.DataTypeHint;
import unnamed.StringResourceIds;

/**
 * Trạng thái cảnh báo rời xe
 * <li>{@link #messageResId} thông báo của popup cảnh báo
 */
@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum FarVehicleMode {
    /**
     * NONE carries 0 as it has no popup message; ordinals are stored as status values, so order
     * matters.
     */
    NONE(0),
    FAR_VEHICLE(StringResourceIds.wait_alert_device_far_vehicle),
    FAR_VEHICLE_BY_BB(StringResourceIds.wait_alert_device_far_vehicle_by_blackbox);
    private int messageResId;
    FarVehicleMode(@StringRes int resId) {
        messageResId = resId;
    }

    public final int getMessageResId() {
        return messageResId;
    }
}
