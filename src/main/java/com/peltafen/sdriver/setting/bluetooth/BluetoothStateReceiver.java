/*
 * Broadcast receiver that reacts to bonding changes and pairing requests for the device dialog. A
 * bond that moves from bonding to bonded shows a toast and selects the device. A bond lost from
 * bonded clears the selection if the device is the saved black box address; otherwise it only
 * refreshes the list. A failed bonding shows a toast. Where pairing requests are supported, they
 * are answered automatically with the fragment's PIN bytes.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltafen.base.base.DeviceCheck;

import unnamed.ErrorLogger;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

class BluetoothStateReceiver extends BroadcastReceiver {
    final BluetoothDeviceDialogFragment fragment;

    BluetoothStateReceiver(BluetoothDeviceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            // ERROR is the fallback for a missing extra, so a missing state can never match the
            // bond constants compared below.
            final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
            final int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // The previous state is checked too, so only a real bonding-to-bonded transition
            // selects the device.
            if (bondState == BluetoothDevice.BOND_BONDED && prevState == BluetoothDevice.BOND_BONDING) {
                ToastUtils.showSimple(fragment.mainActivity, StringResourceIds.setting_bluetooth_paired_success);

                // kết nối
                fragment.selectDevice(device);
            } else if (bondState == BluetoothDevice.BOND_NONE && prevState == BluetoothDevice.BOND_BONDED) {
                // hủy ghép đôi thành công
                if(device!=null && device.getAddress().equalsIgnoreCase(fragment.blackBoxSetting.address)){
                    // Reached only when the device's address equals the saved black box address,
                    // ignoring case. A null device or any other address only refreshes the list.
                    ToastUtils.showSimple(fragment.mainActivity, StringResourceIds.setting_bluetooth_unpaired_success);
                    // xóa kết nối
                    fragment.clearSelection();
                }else{
                    // cập nhật list nếu khách unpair những thiết bị mà không liên quan đến dialog này
                    fragment.deviceAdapter.notifyDataSetChanged();
                }
            } else if (bondState == BluetoothDevice.BOND_NONE && prevState == BluetoothDevice.BOND_BONDING) {
                // ghép đôi không thành công
                ToastUtils.showSimple(fragment.mainActivity, "Ghép đôi không thành công");
            }
        } else if (DeviceCheck.supportsPairingRequest()) {
            /*Try to bond automatically*/
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                // tắt dialog hệ thống để pair tự động
                fragment.mainActivity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                // The system pairing dialog is closed first, so the request is answered here
                // rather than by the user.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // The extra is read by its string key, and -1 marks a missing value, which never
                // passes the check below.
                int varient = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_VARIANT", -1);
                ErrorLogger.log("BluetoothDevice.EXTRA_PAIRING_VARIANT varient = " + varient);
                // Only variant 0 with a non-null device is answered; any other variant is just
                // logged.
                if (varient == 0 && device != null) {
                    try {
                        // đặt pin
                        device.setPin(fragment.pinBytes);

                        // đồng ý ghép đôi
                        device.setPairingConfirmation(true);
                    } catch (Exception e) {
                        // Failures from setPin or setPairingConfirmation are logged and swallowed,
                        // and the receiver does not retry.
                        ErrorLogger.log("ACTION_PAIRING_REQUEST: " + e.getMessage());
                    }

                }
            }

        }
    }
}
