/*
 * Cancels classic discovery, then always runs the fragment's end-of-search handling, so the dialog
 * leaves its searching state whatever cancelDiscovery returns.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.view.View;

class CancelDiscoveryClickListener implements View.OnClickListener {
    final BluetoothDeviceDialogFragment fragment;

    CancelDiscoveryClickListener(BluetoothDeviceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bluetoothAdapter.cancelDiscovery();
        fragment.onSearchFinished();
    }
}
