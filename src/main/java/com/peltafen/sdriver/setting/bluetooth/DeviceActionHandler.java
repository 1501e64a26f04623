/*
 * Fragment-side implementation of the device row actions. Pairing goes straight to the fragment.
 * Unpairing the black box while it is connected first asks for confirmation; any other unpair
 * shows a warning and proceeds at once. Connecting requires a bond for non-BLE devices, then asks
 * a logged-in user to confirm logout or selects the device directly. Disconnecting clears the
 * selection.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.sdriver.main.StatusManager;

import unnamed.StringResourceIds;
import unnamed.ToastUtils;

class DeviceActionHandler implements DeviceActionListener {
    final BluetoothDeviceDialogFragment fragment;

    DeviceActionHandler(BluetoothDeviceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void pairDevice(BluetoothDevice device) {
        fragment.enablePairing(device);
    }

    @Override
    public void unpairDevice(BluetoothDevice device) {
        // Both conditions are needed: if either the connected status or the address match is
        // missing, the device is unpaired without confirmation.
        if (StatusManager.isBlackboxConnected() && device.getAddress().equalsIgnoreCase(fragment.blackBoxSetting.address)) {
            AlertDialogBuilder builder = new AlertDialogBuilder();
            builder.setMessage(StringResourceIds.setting_bluetooth_unpaired_when_connected_alert)
                    .setPositiveListener(new UnpairConfirmClickListener(this, device))
                    .show(fragment.mainActivity);
        } else {
            ToastUtils.showSimple(fragment.mainActivity, StringResourceIds.setting_bluetooth_disable_pairing_alert);
            fragment.unpairDevice(device);
        }
    }

    @Override
    public void connectDevice(BluetoothDevice device) {
        // BLE devices skip the bond check and can connect unpaired; a classic device that is not
        // bonded gets a toast and no connection.
        if (!fragment.isBleDevice(device) && device.getBondState() != BluetoothDevice.BOND_BONDED) {
            ToastUtils.showSimple(fragment.mainActivity, StringResourceIds.setting_bluetooth_paired_before_connected);
            return;
        }

        if (fragment.mainActivity.isLoggedIn()) {
            // Xác nhận logout
            BluetoothDeviceDialogFragment.showLogoutConfirmDialog(fragment, device);
        } else {
            // Kết nối trực tiếp
            fragment.selectDevice(device);
        }
    }

    @Override
    public void disconnectDevice(BluetoothDevice device) {
        // Chuyển về trạng thái không kết nối
        fragment.clearSelection();
    }
}
