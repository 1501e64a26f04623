/*
 * Row button handler that asks the device list adapter's listener to connect the bound device;
 * when the adapter has no listener, the click does nothing.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.view.View;

class ConnectClickListener implements View.OnClickListener {
  final DeviceListAdapter adapter;

  final BluetoothDevice device;

  ConnectClickListener(DeviceListAdapter adapter, BluetoothDevice device) {
    this.adapter = adapter;
    this.device = device;
  }

  @Override
  public void onClick(View view) {
    // Gọi lệnh connect cho dialog (của Fragment)
    if (adapter.listener != null) {
      adapter.listener.connectDevice(device);
    }
  }
}
