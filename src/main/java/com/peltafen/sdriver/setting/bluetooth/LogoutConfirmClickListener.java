/*
 * Holds the dialog fragment and the device picked in it. On click the steps run in order: save the
 * device through selectDevice, dismiss the dialog, then log out with DRIVER_LOGOUT.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.peltafen.sdriver.login.LoginErrorType;

/**
 * Confirms changing the black box while working: the chosen device is saved and the driver is
 * logged out, so the next login connects to it.
 */
class LogoutConfirmClickListener implements View.OnClickListener {
    final BluetoothDeviceDialogFragment fragment;

    final BluetoothDevice device;

    LogoutConfirmClickListener(BluetoothDeviceDialogFragment fragment, BluetoothDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void onClick(View view) {
        // Saved before logout so the choice outlasts the session that is ending.
        fragment.selectDevice(device);
        fragment.dismiss();
        fragment.mainActivity.logout(LoginErrorType.DRIVER_LOGOUT);
    }
}
