/*
 * Starts and removes the Bluetooth bond of a black box device: pair calls the public createBond,
 * and unpair looks up removeBond by reflection at run time.
 */
package com.peltafen.module.blackbox;

import android.bluetooth.BluetoothDevice;

import unnamed.ErrorLogger;

/**
 * Pairs and unpairs a Bluetooth device; removeBond is hidden in the SDK and is called by
 * reflection.
 */
public class BlackBoxPairing {

    public static void pair(BluetoothDevice device) {
        device.createBond();
    }

    public static void unpair(BluetoothDevice device) {
        try {
            device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            // A failure to look up or invoke the method is only logged, so the caller gets no sign
            // that the bond is still there.
            ErrorLogger.log("unpair: " + e.getMessage());
        }
    }
}
