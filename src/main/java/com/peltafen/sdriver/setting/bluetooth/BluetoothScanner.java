/*
 * Starts and stops Bluetooth LE scanning for the device dialog, choosing the API by platform
 * level: BluetoothLeScanner with a ScanCallback on Lollipop and later, or the adapter's
 * startLeScan with a LeScanCallback before that. Both callbacks are created lazily and cached, so
 * stopScan hands the platform the same object that startScan registered. Both routes feed found
 * devices back into the fragment. Nothing happens when the fragment reports no BLE feature.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.peltafen.base.base.DeviceCheck;

import unnamed.AppLogger;

@SuppressLint("NewApi")
class BluetoothScanner {
  final BluetoothDeviceDialogFragment fragment;

  private BluetoothAdapter.LeScanCallback leScanCallback;

  private ScanCallback scanCallback;

  BluetoothScanner(BluetoothDeviceDialogFragment fragment) {
    this.fragment = fragment;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private ScanCallback getScanCallback() {
    // Created once and then reused, because stopping a scan only matches when the same callback
    // instance is passed as at start.
    if (scanCallback == null) {
      scanCallback = new LollipopScanCallback(this);
    }
    return scanCallback;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  public BluetoothAdapter.LeScanCallback getLeScanCallback() {
    if (leScanCallback == null) {
      leScanCallback = new LegacyScanCallback(this);
    }
    return leScanCallback;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  protected void startScan() {
    AppLogger.error( "startScan ...................................");
    if (fragment.hasBleFeature()) {
      // thay đổi cách scan
      if (DeviceCheck.isLollipopOrLater()) {
        BluetoothLeScanner scanner = fragment.bluetoothAdapter.getBluetoothLeScanner();
        // getBluetoothLeScanner returns null while Bluetooth is off, and scanning is then skipped
        // silently.
        if (scanner != null) {
          scanner.startScan(getScanCallback());
        }
      } else {
        // Khởi động chức năng scan đơn giản
        fragment.bluetoothAdapter.startLeScan(getLeScanCallback());
      }

    }
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  protected void stopScan() {
    AppLogger.error( "stopScan ...................................");
    if (fragment.hasBleFeature()) {
      // thay đổi cách scan lollipop
      if (DeviceCheck.isLollipopOrLater()) {
        BluetoothLeScanner scanner = fragment.bluetoothAdapter.getBluetoothLeScanner();
        // Same null check as in startScan; with no scanner there is nothing to stop.
        if (scanner != null) {
          scanner.stopScan(getScanCallback());
        }
      } else {
        fragment.bluetoothAdapter.stopLeScan(getLeScanCallback());
      }
    }

  }
}
