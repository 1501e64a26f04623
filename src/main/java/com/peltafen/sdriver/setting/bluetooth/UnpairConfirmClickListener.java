/*
 * Positive button of the unpair-while-connected alert. It shows the unpair warning, unpairs the
 * device through the fragment, then calls stop on the activity's black box.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import unnamed.StringResourceIds;
import unnamed.ToastUtils;

class UnpairConfirmClickListener implements View.OnClickListener {
    final DeviceActionHandler owner;

    final BluetoothDevice device;

    UnpairConfirmClickListener(DeviceActionHandler owner, BluetoothDevice device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.showSimple(owner.fragment.mainActivity, StringResourceIds.setting_bluetooth_disable_pairing_alert);
        owner.fragment.unpairDevice(device);
        owner.fragment.mainActivity.getBlackbox().stop();
    }
}
