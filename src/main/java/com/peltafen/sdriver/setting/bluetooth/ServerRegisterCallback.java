/*
 * Handles the server's reply to registering a Bluetooth device. On success it shows a toast, marks
 * the black box setting registered and selects the device; on error it only shows a toast.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.protocol.http.bluetooth.RegisterBluetoothResponse;

import unnamed.ProtocolCallback;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

class ServerRegisterCallback implements ProtocolCallback<RegisterBluetoothResponse> {
    final BluetoothDeviceDialogFragment fragment;

    final BluetoothDevice device;

    ServerRegisterCallback(BluetoothDeviceDialogFragment fragment, BluetoothDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void notifyFinished(int statusCode) {
        // Closes the dialog Dialogs tracks for the activity; the success and error handlers leave
        // that to this method.
        Dialogs.dismiss(fragment.mainActivity);
    }

    @Override
    public void notifySuccess(int responseCode, RegisterBluetoothResponse obj) {
        ToastUtils.showSimple(fragment.mainActivity, StringResourceIds.setting_bluetooth_register_to_server_success);
        // The flag is set before selectDevice runs, so any check of it during selection already
        // reads true.
        fragment.blackBoxSetting.registered = true;

        // Kết nối
        fragment.selectDevice(device);
    }

    @Override
    public void notifyError(int responseCode, Throwable throwable) {
        ToastUtils.showSimple(fragment.mainActivity, StringResourceIds.setting_bluetooth_register_to_server_fail);
    }
}
