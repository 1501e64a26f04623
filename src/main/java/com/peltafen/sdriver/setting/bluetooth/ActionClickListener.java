/*
 * Click handler that sends the user from the device dialog to the system Bluetooth settings
 * screen, using the fragment's hosting activity.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.view.View;

import unnamed.UiUtils;

class ActionClickListener implements View.OnClickListener {
  final BluetoothDeviceDialogFragment fragment;

  ActionClickListener(BluetoothDeviceDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Mở lên màn hình cài đặt
    UiUtils.openBluetoothSettings(fragment.mainActivity);
  }
}
