/*
 * One receiver handles three broadcast actions by comparing the intent action, and it reacts only
 * to the actions it was registered for. Each branch calls back into the dialog fragment, and the
 * found-device branch updates the fragment's device list and adapter directly.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the adapter being switched on or off and the classic discovery: found devices that pass
 * the dialog's filter are listed, and the end of discovery closes the search.
 */
class FoundReceiver extends BroadcastReceiver {
    final BluetoothDeviceDialogFragment fragment;

    FoundReceiver(BluetoothDeviceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // ERROR is the fallback when the extra is missing and matches neither branch below.
            // The turning-on and turning-off states are ignored as well.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON) {
                fragment.showBluetoothEnabled();
            } else if (state == BluetoothAdapter.STATE_OFF) {
                fragment.showBluetoothDisabled();
            }
        } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A null result from filterDevice rejects the device. Any non-null result accepts it,
            // and that result is not used further.
            if (device != null && fragment.filterDevice(device) != null) {
                fragment.addDevice(device);
                // Notified right after each addition so the new row appears at once.
                fragment.deviceAdapter.notifyDataSetChanged();
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            fragment.onSearchFinished();
        }
    }
}
