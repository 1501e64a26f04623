/*
 * Scan callback for Lollipop and later. It takes the device from each ScanResult, logs it and adds
 * it to the fragment's list when filterDevice returns non-null. Batch results and scan failures
 * are not overridden here.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import unnamed.AppLogger;

class LollipopScanCallback extends ScanCallback {
    final BluetoothScanner scanner;

    LollipopScanCallback(BluetoothScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        BluetoothDevice device = result.getDevice();
        AppLogger.error( "onScanResult LOLLIPOP: " + device.getName() + ";" + device.getAddress());
        if (scanner.fragment.filterDevice(device) != null) {
            scanner.fragment.addDevice(device);
        }
    }
}
