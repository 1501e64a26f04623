/*
 * Actions a device list row can request for one Bluetooth device: pair, unpair, connect or
 * disconnect.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface DeviceActionListener {
  void pairDevice(BluetoothDevice device);

  void unpairDevice(BluetoothDevice device);

  void connectDevice(BluetoothDevice device);

  void disconnectDevice(BluetoothDevice device);
}
