/*
 * Handles the result of a Bluetooth black box registration request: a non-null response marks the
 * shared BlackBoxSetting as registered and saves it, so later registration attempts are skipped.
 */
package com.peltafen.sdriver.main;

import android.arch.lifecycle.Observer;

import com.peltafen.module.blackbox.BlackBoxSetting;
import com.peltafen.module.blackbox.BlackBoxSettingStore;
import com.peltafen.protocol.http.bluetooth.RegisterBluetoothResponse;

import unnamed.ErrorLogger;

final class BluetoothRegisterObserver implements Observer {
    /**
     * This is the same instance that MainHelper.registerBluetooth loaded, so setting it here is
     * what gets saved.
     */
    private final BlackBoxSetting blackboxState;
    private final MainActivity activity;

    private BluetoothRegisterObserver(BlackBoxSetting blackboxState, MainActivity activity) {
        this.blackboxState = blackboxState;
        this.activity = activity;
    }

    public static Observer create(BlackBoxSetting blackboxState, MainActivity activity) {
        return new BluetoothRegisterObserver(blackboxState, activity);
    }

    @Override
    public final void onChanged(Object o) {
        RegisterBluetoothResponse response = ((RegisterBluetoothResponse) o);
        // A null result leaves registered false and saves nothing, so the next registerBluetooth
        // call sends the request again.
        if (response != null) {
            ErrorLogger.log("registryBluetooth Đăng ký thành công");
            blackboxState.registered = true;
            BlackBoxSettingStore.save(activity, blackboxState);
        }
    }
}
