/*
 * Row button handler that asks the device list adapter's listener to disconnect the bound device;
 * if no listener is set, the click is ignored.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.view.View;

class DisconnectClickListener implements View.OnClickListener {
  final DeviceListAdapter adapter;

  final BluetoothDevice device;

  DisconnectClickListener(DeviceListAdapter adapter, BluetoothDevice device) {
    this.adapter = adapter;
    this.device = device;
  }

  @Override
  public void onClick(View view) {
    // Gọi lệnh disconnect cho dialog (của Fragment)
    if (adapter.listener != null) {
      adapter.listener.disconnectDevice(device);
    }
  }
}
