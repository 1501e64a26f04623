/*
 * Toggle button handler: when Bluetooth is on, it switches the dialog to its disabled view and
 * turns the adapter off; when Bluetooth is off, it starts the system enable-request activity.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

class BluetoothToggleClickListener implements View.OnClickListener {
    final BluetoothDeviceDialogFragment fragment;

    BluetoothToggleClickListener(BluetoothDeviceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.bluetoothAdapter.isEnabled()) {
            fragment.showBluetoothDisabled();

            fragment.bluetoothAdapter.disable();
        } else {
            Intent startBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // 1000 is the request code the fragment's activity-result handling must match to see
            // the user's answer.
            fragment.startActivityForResult(startBtIntent, 1000);
        }
    }
}
