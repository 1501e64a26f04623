/*
 * LE scan callback for the pre-Lollipop path. Each reported device is logged and added to the
 * fragment's list only when filterDevice returns non-null; signal strength and scan record are
 * ignored.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import unnamed.AppLogger;

class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
    final BluetoothScanner scanner;

    LegacyScanCallback(BluetoothScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        AppLogger.error("onLeScan JELLY_BEAN_MR2: " + device.getName() + ";" + device.getAddress());
        if (scanner.fragment.filterDevice(device) != null) {
            scanner.fragment.addDevice(device);
        }
    }
}
