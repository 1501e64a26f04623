/*
 * Carries the device name, address and PIN for Bluetooth registration, with PropertyField indexes
 * 0 to 2 fixing their order; the UserProfile goes to the RequestInfo constructor.
 */
package com.peltafen.protocol.http.bluetooth;

import unnamed.PropertyField;
import unnamed.RequestInfo;
import unnamed.UserProfile;

public class RegisterBluetoothRequest extends RequestInfo {
    @PropertyField(index = 0)
    public String deviceName;

    @PropertyField(index = 1)
    public String deviceAddress;

    @PropertyField(index = 2)
    public String devicePin;

    public RegisterBluetoothRequest(UserProfile profile) {
        super(profile);
    }
}
