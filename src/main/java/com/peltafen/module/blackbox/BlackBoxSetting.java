/*
 * Holds the black box the driver chose and tells whether a device and a clock type have been
 * picked; BlackBoxSettingStore saves and loads it as a whole.
 */
package com.peltafen.module.blackbox;

import android.text.TextUtils;

/**
 * The black box chosen by the driver: the Bluetooth device, its type and the clock type; stored
 * as JSON by {@link BlackBoxSettingStore}.
 */
public class BlackBoxSetting {
    /** MAC address of the device. */
    public String address;

    /**
     * Shown name of the device; it must be non-empty as well for isConfigured to be true.
     */
    public String deviceName;

    /** BluetoothDevice.getType(): 2 (LE) and 3 (dual) are connected over BLE. */
    public int deviceType;

    /** Ordinal of the chosen ClockType; -1 while none is chosen. */
    public int clockType = -1;

    /** True once the device has been registered with the server. */
    public boolean registered;

    /**
     * A device has been chosen.
     */
    public boolean isConfigured() {
        return !TextUtils.isEmpty(address) && !TextUtils.isEmpty(deviceName);
    }

    /**
     * A clock type has been chosen.
     */
    public boolean isClockEnabled() {
        // Any ordinal from 0 up counts, so the default -1 is the only value that means no clock.
        return clockType >= 0;
    }
}
