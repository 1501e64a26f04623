/*
 * Row button handler that asks the device list adapter's listener to pair the bound device; a null
 * listener makes the click a no-op.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.view.View;

class PairClickListener implements View.OnClickListener {
  final DeviceListAdapter adapter;

  final BluetoothDevice device;

  PairClickListener(DeviceListAdapter adapter, BluetoothDevice device) {
    this.adapter = adapter;
    this.device = device;
  }

  @Override
  public void onClick(View view) {
    // Gọi lệnh pair cho dialog (của Fragment)
    if (adapter.listener != null) {
      adapter.listener.pairDevice(device);
    }
  }
}
